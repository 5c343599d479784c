/*
 * Calls the WeChat mini-program HTTP API to turn a phone-number code into a PhoneInfo.
 * getPhoneInfo first gets an access token from getAccessToken. That method reads the token from
 * Redis or, when the cached value is blank, requests a new one with the configured app id and
 * secret and caches it. The token is then appended to the POST URL. Both the GET and POST helpers
 * log the exchange and hand the response text to parseToBean, which throws CustomException on an
 * empty body or a non-zero errcode.
 */
package com.erp.callform.module.wechat;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.Header;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.erp.callform.module.wechat.bean.PhoneInfo;
import com.erp.callform.module.wechat.config.WechatAppletConfig;
import com.erp.core.error.CustomException;
import com.erp.core.redis.RedisService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 微信小程序单实例请求接口类
 */
@Component
public class WechatAppletRequest {

    private static final Logger logger = LoggerFactory.getLogger(WechatAppletRequest.class);

    /**
     * One fixed Redis key holds the token, so every caller that shares this Redis reuses the same
     * cached token instead of requesting a new one each time.
     */
    private static final String WECHAT_APPLET_ACCESS_TOKEN = "WECHAT_APPLET_ACCESS_TOKEN:";

    @Autowired
    private RedisService redisService;

    @Autowired
    private WechatAppletConfig wechatAppletConfig;

    /**
     * Function       调用接口获取微信用户绑定手机号信息
     *
     * @param code    微信用户绑定手机号唯一码
     * @return        com.erp.callform.module.wechat.bean.PhoneInfo
     */
    public PhoneInfo getPhoneInfo(String code) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("code", code);
        // The token travels in the query string while the code goes in the JSON body. The POST
        // helper logs only the part of the URL before "?", which keeps the token out of the log.
        JSONObject res = toPostJsonBean(wechatAppletConfig.getApiUrl() + "/wxa/business/getuserphonenumber?access_token=".concat(getAccessToken()), param);
        return JSONUtil.toBean(res.getJSONObject("phone_info"), PhoneInfo.class);
    }

    /**
     * Function       获取微信小程序接口调用凭证
     *
     * @return        java.lang.String
     */
    private String getAccessToken() {
        // A missing or blank cached value causes a new token request, and the result is written
        // back under the same key.
        String accessToken = redisService.getCacheObject(WECHAT_APPLET_ACCESS_TOKEN);
        if(StrUtil.isBlank(accessToken)) {
            Map<String, Object> param = new HashMap<>(3);
            param.put("grant_type","client_credential");
            param.put("appid", wechatAppletConfig.getAppId());
            param.put("secret", wechatAppletConfig.getAppSecret());
            JSONObject res = toGetBean(wechatAppletConfig.getApiUrl() + "/cgi-bin/token", param);
            accessToken = res.getStr("access_token");
            // The cache lifetime is expires_in less five minutes, so a cached token is never sent
            // in its last seconds; for example, 7200 keeps it for 115 minutes.
            redisService.setCacheObject(WECHAT_APPLET_ACCESS_TOKEN, accessToken, res.getLong("expires_in") - 300, TimeUnit.SECONDS);
        }
        return accessToken;
    }

    /**
     * Function       微信小程序 get请求
     *
     * @param url
     * @param param
     * @return        cn.hutool.json.JSONObject
     */
    private JSONObject toGetBean(String url, Map<String, Object> param) {
        String resStr = HttpUtil.get(url, param);
        // 日志中隐藏小程序密钥
        Map<String, Object> logParam = new HashMap<>(param);
        // The copy leaves the caller's map unchanged. computeIfPresent masks the secret only when
        // that key holds a value, so maps without it are logged as they are.
        logParam.computeIfPresent("secret", (key, value) -> "******");
        logger.info("\n请求微信小程序接口：{}\n入参：{}\n出参：{}", url, logParam, resStr);
        return parseToBean(resStr);
    }

    /**
     * Function       微信小程序 post请求
     *
     * @param url
     * @param param
     * @return        cn.hutool.json.JSONObject
     */
    private JSONObject toPostJsonBean(String url, Map<String, Object> param) {
        // The parameter map is serialized to a JSON string as the request body, and the response
        // body is read back as text.
        String resStr = HttpUtil.createPost(url)
                // 设置json格式
                .header(Header.CONTENT_TYPE, "application/json")
                // 传入json格式的参数
                .body(JSONUtil.toJsonStr(param))
                .execute()
                .body();
        // 日志中不输出地址上的接口调用凭证
        logger.info("\n请求微信小程序接口：{}\n入参：{}\n出参：{}", StrUtil.subBefore(url, "?", false), param, resStr);
        return parseToBean(resStr);
    }

    /**
     * Function       解析转为JSONObject
     *
     * @param resStr
     * @return        cn.hutool.json.JSONObject
     */
    private JSONObject parseToBean(String resStr) {
        if (StrUtil.isBlank(resStr)) {
            throw CustomException.instance("请求微信小程序接口获取数据为空");
        }
        JSONObject res = JSONUtil.parseObj(resStr);
        if(res == null) {
            throw CustomException.instance("请求微信小程序接口获取数据解析为空");
        }
        // A response without errcode counts as success. Any errcode other than 0 aborts with
        // WeChat's errmsg as the exception message.
        if(res.getInt("errcode") != null && res.getInt("errcode") != 0) {
            throw CustomException.instance(res.getStr("errmsg"));
        }
        return res;
    }

}
