/*
 * Posts a chat-robot message to a webhook URL. The two shorter overloads supply empty mention
 * lists, and one of them also fixes the type to "text". The full send builds a DingTalkMsg, turns
 * it into JSON, posts it and reads errcode from the reply. Failures reported by the reply are only
 * logged, and the method returns nothing to the caller.
 */
package com.erp.core.dingtalk;

import com.alibaba.fastjson.JSONObject;
import com.erp.core.utils.JsonUtils;
import com.erp.core.utils.SujuHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DingTalkUtil {

    private static final Logger logger = LoggerFactory.getLogger(DingTalkUtil.class);

    public static void send(String url,String content,boolean isAtAll,String msgtype) {
        // 内容， @人手机号List， @人ID List，是否@所有人
        send(url,content,new ArrayList<>(),new ArrayList<>(),isAtAll, msgtype);
    }

    /**
     * Sets msgtype to "text", so callers of this overload always send a plain text message.
     */
    public static void send(String url,String content,boolean isAtAll) {

        // 内容， @人手机号List， @人ID List，是否@所有人
        send(url,content,new ArrayList<>(),new ArrayList<>(),isAtAll,"text");
    }

    public static void send(String url,String content, List<String> atMobiles, List<String> atUserIds, boolean isAtAll, String msgtype) {
        // 创建DTO对象
        DingTalkMsg dingTalkMsg = new DingTalkMsg(content, atMobiles, atUserIds, isAtAll, msgtype);
        String json = JsonUtils.toJson(dingTalkMsg);
        String response = SujuHttpUtil.post(url, json);
        // An empty or blank reply counts as a failed send and is logged before any JSON parsing is
        // tried.
        if (StringUtils.isBlank(response)) {
            logger.error("钉钉机器人发送消息失败，response："+ response);
            return;
        }

        JSONObject strJson = JSONObject.parseObject(response);
        String errcode = strJson.getString("errcode");
        String errmsg = strJson.getString("errmsg");
        // Success means errcode equals the string "0". A reply without errcode gives null here,
        // which counts as a failure.
        if (!"0".equals(errcode)) {
            logger.error("钉钉机器人发送消息失败；errcode=" + errcode + ",errmsg=" + errmsg);
            return;
        }
        // Success goes to standard output, not to the logger.
        System.out.println("钉钉机器人发送消息成功");
    }

}
