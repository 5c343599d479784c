/*
 * Stand-in for the go-fastdfs file server (it can't be had here), for FileDfs/GoFastdfsApi.
 * JDK only: java stubs/GoFastdfsStub.java [port] [storage dir] [group]
 * Stores each upload on disk by md5, serves it back at its path, deletes it by md5,
 * answering in go-fastdfs's JSON form. Listens on 127.0.0.1 only.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class GoFastdfsStub {

    private static Path store;
    private static String group;
    private static String domain;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        store = Files.createDirectories(Paths.get(args.length > 1 ? args[1] : "target/gofastdfs"));
        group = args.length > 2 ? args[2] : "group1";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        domain = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/" + group + "/upload", GoFastdfsStub::upload);
        server.createContext("/" + group + "/delete", GoFastdfsStub::delete);
        server.createContext("/" + group + "/", GoFastdfsStub::download);
        server.start();
        System.out.println("go-fastdfs stub ready on " + domain + "/" + group);
    }

    /** multipart fields: file, scene, path; the stored path is /group/scene/md5/filename */
    private static void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            json(ex, 200, "{\"retcode\":1,\"retmsg\":\"not multipart\"}");
            return;
        }
        Map<String, byte[]> fields = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        parseMultipart(readAll(ex), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields, names);
        byte[] data = fields.get("file");
        if (data == null) {
            json(ex, 200, "{\"retcode\":1,\"retmsg\":\"(error)file not found\"}");
            return;
        }
        String md5 = md5(data);
        Files.write(store.resolve(md5), data);
        String scene = fields.containsKey("scene") && fields.get("scene").length > 0 ? new String(fields.get("scene"), StandardCharsets.UTF_8) : "default";
        String fileName = names.getOrDefault("file", md5);
        String path = "/" + group + "/" + scene + "/" + md5 + "/" + fileName;
        long mtime = System.currentTimeMillis() / 1000;
        json(ex, 200, "{\"url\":\"" + domain + path + "\",\"md5\":\"" + md5 + "\",\"path\":\"" + path + "\",\"domain\":\"" + domain
                + "\",\"scene\":\"" + scene + "\",\"size\":" + data.length + ",\"mtime\":" + mtime + ",\"scenes\":\"" + scene
                + "\",\"retmsg\":\"\",\"retcode\":0,\"src\":\"" + path + "\"}");
    }

    /** form field md5 */
    private static void delete(HttpExchange ex) throws IOException {
        String md5 = "";
        for (String pair : new String(readAll(ex), StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("md5=")) {
                md5 = URLDecoder.decode(pair.substring(4), "UTF-8");
            }
        }
        if (md5.matches("[0-9a-f]{32}") && Files.deleteIfExists(store.resolve(md5))) {
            json(ex, 200, "{\"data\":null,\"message\":\"remove success\",\"status\":\"ok\"}");
        } else {
            json(ex, 200, "{\"data\":null,\"message\":\"file not found\",\"status\":\"fail\"}");
        }
    }

    private static void download(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        Path file = parts.length >= 2 && parts[parts.length - 2].matches("[0-9a-f]{32}") ? store.resolve(parts[parts.length - 2]) : null;
        if (file == null || !Files.exists(file)) {
            json(ex, 404, "{\"status\":\"fail\",\"message\":\"file not found\"}");
            return;
        }
        byte[] data = Files.readAllBytes(file);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, byte[]> fields, Map<String, String> names) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            byte[] value = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, value, 0, value.length);
            if (name != null) {
                fields.put(name, value);
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    names.put(name, fileName);
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(out);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, int status, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
