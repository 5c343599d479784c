package com.erp.core.http;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;

import com.erp.core.bean.HttpLog;
import com.erp.core.rabbitmq.LogRabbitmqSend;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 第三方http相关
 */
@Service
public class ThirdHttpService {

    private final Logger logger = LoggerFactory.getLogger(ThirdHttpService.class);

    @Autowired
    private LogRabbitmqSend logRabbitmqSend;

    @Autowired
    private TokenService tokenService;

    /**
     * 默认超时时间
     */
    private final int TIMEOUT = 30000;

    /**
     * 下载文件
     * @param type
     * @param url
     */
    public long requestFile(ThirdTypeEnum type, String url, String fileName){
        // The result is unused here; the call only invokes the token service before the request.
        tokenService.getLoginInfo();
        long fileSize = 0;
        String result = null;
        int code = 200;
        String msg = "";
        try {
            fileSize = HttpUtil.downloadFile(url, fileName);
            // A size of zero or less is logged with code 703 and no result; the size is returned.
            if(fileSize <= 0){
                result = null;
                code = 703;
                msg = "文件下载失败";
            } else {
                result = String.valueOf(fileSize);
            }
        } catch (Exception e) {
            code = 500;
            // The exception's class and message. The cut keeps 127 characters when the length is
            // over 128.
            msg = e.toString();
            if(StringUtils.isNotBlank(msg) && msg.length() > 128){
                msg = msg.substring(0, 127);
            }
            result = null;
            logger.error("第三方请求 异常",e);
            return 0;
        } finally {
            // Runs on success, on an empty reply and on exception alike, so every call sends
            // exactly one log on channel 3.
            logRabbitmqSend.send(LogRabbitmqSend.HTTP_LOG, new HttpLog(code, msg, type.getCode(), url, "",  (result==null ? "":result)));
        }
        return fileSize;
    }


    /**
     * 请求url地址信息 <br>
     * (use method get)<br>
     * (using default 30 second time-out)<br>
     * @param url   请求地址信息
     * @return
     */
    public String get(ThirdTypeEnum type, String url){
        // A null headers map and empty params fall through to the full overload, using the 30000
        // ms timeout.
        return get(type, url, null, new HashMap<>(), TIMEOUT);
    }

    /**
     * 请求url地址信息 <br>
     * (use method get)<br>
     * (using default 30 second time-out)<br>
     * @param headers 请求头
     * @param url   请求地址信息
     * @return
     */
    public String get(ThirdTypeEnum type, Map<String, String> headers, String url){
        return get(type, url, headers, new HashMap<>(), TIMEOUT);
    }

    /**
     * 请求url地址信息 <br>
     * (use method get)<br>
     * (using default 30 second time-out)<br>
     * @param url   请求地址信息
     * @param params 请求参数
     * @return
     */
    public String get(ThirdTypeEnum type, String url, Map<String, Object> params){
        return get(type, url, null, params, TIMEOUT);
    }

    /**
     * 请求url地址信息 <br>
     * (use method get)<br>
     * (using default 30 second time-out)<br>
     * @param headers 请求头
     * @param url   请求地址信息
     * @param params 请求参数
     * @return
     */
    public String get(ThirdTypeEnum type, String url, Map<String, String> headers, Map<String, Object> params){
        return get(type, url, headers, params, TIMEOUT);
    }

    /**
     * 请求url地址信息 <br>
     * (use method get)<br>
     * @param headers 请求头
     * @param url   请求地址信息
     * @param params 请求参数
     * @param timeout 请求超时时间
     * @return
     */
    public String get(ThirdTypeEnum type, String url, Map<String, String> headers, Map<String, Object> params, int timeout){
        tokenService.getLoginInfo();
        String result = null;
        int code = 200;
        String msg = "";

        try {
            HttpRequest request = HttpUtil.createGet(url)
                    .form(params)
                    .timeout(timeout);
            if (headers != null && !headers.isEmpty()) {
                request.addHeaders(headers);
            }
            result = request.execute()
                    .body();
            // A blank body is logged as 703 and returned as null, the same as a failed request.
            if(StringUtils.isBlank(result)){
                result = null;
                code = 703;
                msg = "获取的结果值为空";
            }
        } catch (Exception e) {
            code = 500;
            msg = e.toString();
            if(StringUtils.isNotBlank(msg) && msg.length() > 128){
                msg = msg.substring(0, 127);
            }
            result = null;
            logger.error("第三方请求 异常",e);
            return null;
        } finally {
            // The params are serialised only for the log; the request itself sends them as form
            // fields on the GET.
            String strParams = JsonUtils.toJson(params);
            logRabbitmqSend.send(LogRabbitmqSend.HTTP_LOG, new HttpLog(code, msg, type.getCode(), url, strParams, (result==null ? "":result)));
        }
        return result;
    }

    /**
     * 请求url地址信息 <br>
     * (use method post)<br>
     * (using default 30 second time-out)<br>
     * @param url   请求地址信息
     * @return
     */
    public String post(ThirdTypeEnum type, String url, String body){
        return post(type, url, body, TIMEOUT);
    }

    /**
     * 请求url地址信息 <br>
     * (use method post)<br>
     * @param url   请求地址信息
     * @param body body参数，json格式
     * @return
     */
    public String post(ThirdTypeEnum type, String url, String body, int timeout){
        return post(type, url, body, null, timeout);
    }


    /**
     * 请求url地址信息 <br>
     * (use method post)<br>
     * @param url   请求地址信息
     * @param body body参数，json格式
     * @param headers 请求头
     * @return
     */
    public String post(ThirdTypeEnum type, String url, String body, Map<String, String> headers, int timeout){
        tokenService.getLoginInfo();
        String result = null;
        int code = 200;
        String msg = "";

        try {
            HttpRequest request = HttpUtil.createPost(url)
                    .body(body)
                    .timeout(timeout);

            if (headers != null && !headers.isEmpty()) {
                request.addHeaders(headers);
            }
            result = request.execute()
                    .body();
            if(StringUtils.isBlank(result)){
                result = null;
                code = 703;
                msg = "获取的结果值为空";
            }
        } catch (Exception e) {
            code = 500;
            msg = e.toString();
            if(StringUtils.isNotBlank(msg) && msg.length() > 128){
                msg = msg.substring(0, 127);
            }
            result = null;
            logger.error("第三方请求 异常",e);
            return null;
        } finally {
            // The raw body is logged as the request params; an empty result is stored as "".
            logRabbitmqSend.send(LogRabbitmqSend.HTTP_LOG, new HttpLog(code, msg, type.getCode(), url, body, (result==null ? "":result)));
        }
        return result;
    }
}
