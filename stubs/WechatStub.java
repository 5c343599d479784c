/*
 * Plain stand-in for the WeChat mini-program API (a sign-in service, not rebuilt), for WechatAppletRequest.
 * JDK only: java stubs/WechatStub.java <port> <appid> <secret> [code=phone ...]
 * GET  /cgi-bin/token?grant_type=client_credential&appid=&secret=  -> access_token, expires_in
 * POST /wxa/business/getuserphonenumber?access_token=  {"code":""} -> phone_info of a code given on the command line
 * Anything else answers errcode/errmsg. Listens on 127.0.0.1 only.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WechatStub {

    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> PHONES = new HashMap<>();
    private static final Pattern CODE = Pattern.compile("\"code\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws Exception {
        String appId = args[1];
        String secret = args[2];
        for (int i = 3; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            PHONES.put(pair[0], pair[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/cgi-bin/token", ex -> {
            Map<String, String> query = query(ex);
            if (appId.equals(query.get("appid")) && secret.equals(query.get("secret"))
                    && "client_credential".equals(query.get("grant_type"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                // Issued tokens stay valid for as long as the stub runs, although expires_in
                // announces 7200; real WeChat access tokens lapse after that many seconds.
                TOKENS.add(token);
                json(ex, "{\"access_token\":\"" + token + "\",\"expires_in\":7200}");
            } else {
                json(ex, "{\"errcode\":40013,\"errmsg\":\"invalid appid or secret\"}");
            }
        });
        server.createContext("/wxa/business/getuserphonenumber", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher code = CODE.matcher(body);
            // Here a code can be used any number of times, unlike WeChat, where a phone-number
            // code is good for a single use.
            String phone = code.find() ? PHONES.get(code.group(1)) : null;
            if (!TOKENS.contains(query(ex).get("access_token"))) {
                json(ex, "{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid\"}");
            } else if (phone == null) {
                json(ex, "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
            } else {
                json(ex, "{\"errcode\":0,\"errmsg\":\"ok\",\"phone_info\":{\"phoneNumber\":\"" + phone
                        + "\",\"purePhoneNumber\":\"" + phone + "\",\"countryCode\":\"86\"}}");
            }
        });
        server.start();
        System.out.println("wechat stub ready on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
