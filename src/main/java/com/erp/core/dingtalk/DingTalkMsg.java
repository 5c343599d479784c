/*
 * Message body for a DingTalk robot, shaped to serialize as msgtype, text.content and an at block.
 */
package com.erp.core.dingtalk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 钉钉机器人消息
 */
@Data
public class DingTalkMsg {
    private String msgtype;
    private Map<String, String> text = new HashMap<>();
    private Map<String, Object> at = new HashMap<>();

    /**
     * The at lists are stored as given, so a null list stays null in the message.
     */
    public DingTalkMsg(String content, List<String> atMobiles, List<String> atUserIds, boolean isAtAll, String msgtype) {
        this.msgtype = msgtype;
        text.put("content", content);
        at.put("atMobiles", atMobiles);
        at.put("atUserIds", atUserIds);
        at.put("isAtAll", isAtAll);
    }
}
