package com.erp.callform;

import com.erp.BaseTest;
import com.erp.core.redis.RedisService;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * /login/wechat_applet_login through the WeChat stand-in in stubs/.
 */
class WechatLoginTest extends BaseTest {

    @Autowired
    private RedisService redisService;

    /** an access token cached by an earlier run is unknown to this run's stand-in */
    @BeforeEach
    void forgetAccessToken() {
        redisService.deleteObject("WECHAT_APPLET_ACCESS_TOKEN:");
    }

    @Test
    void callUserWithRoleLogsInWithCode() throws Exception {
        String admin = admin();
        long userId = callUser(admin, WX_PHONE);
        long roleId = post("/role/add", admin, JSON.createObjectNode().put("roleKey", "caller" + uid())
                .put("roleName", "报单员" + uid()).put("status", 1)).at("/data/roleId").asLong();
        assertOk(post("/user/roleAccredit", admin, JSON.createObjectNode().put("userId", userId)
                .set("roleIds", JSON.createArrayNode().add(roleId))));
        post("/menu/add", admin, JSON.createObjectNode().put("parentId", 0).put("menuType", 1).put("menuName", "报单").put("status", 0));

        JsonNode res = post("/login/wechat_applet_login", null, JSON.createObjectNode().put("code", "wx-ok"));
        assertOk(res);
        // getInfo is called with the token issued by the WeChat login, so the user name it reports
        // shows which account that token belongs to.
        JsonNode info = get("/login/getInfo", res.at("/data/token").asText(), "tree", "false");
        assertOk(info);
        assertEquals(WX_PHONE, info.at("/data/userInfo/userName").asText());
    }

    @Test
    void errors() throws Exception {
        assertError("invalid code", post("/login/wechat_applet_login", null, JSON.createObjectNode().put("code", "unknown")));
        assertError("该手机号未分配账号！请联系管理员进行分配",
                post("/login/wechat_applet_login", null, JSON.createObjectNode().put("code", "wx-nouser")));
        callUser(admin(), WX_PHONE_DISABLED);
        // The account is created enabled through the API and then set to status 0 directly in
        // sys_user, which the login rejects as a disabled account.
        jdbc.update("UPDATE sys_user SET status = 0 WHERE user_name = ?", WX_PHONE_DISABLED);
        assertError("该账号已停用，请联系管理员进行启用",
                post("/login/wechat_applet_login", null, JSON.createObjectNode().put("code", "wx-disabled")));
        // A body with no code field at all is refused as a parameter error.
        assertError("参数错误", post("/login/wechat_applet_login", null, JSON.createObjectNode()));
    }

    /** registers the phone as a call user of a new contract, giving its user id */
    private long callUser(String admin, String phone) throws Exception {
        // The same nanoTime value serves as contract_id and inside contract_no "HT" + id, so each
        // call in a run gets its own contract.
        long contractId = System.nanoTime();
        // The contract row is inserted through JDBC with status 1 and data_from 1, not through an
        // endpoint, so /call_user/add has an existing contract id to attach the call user to.
        jdbc.update("INSERT INTO call_contract (contract_id, contract_no, status, data_from) VALUES (?, ?, 1, 1)", contractId, "HT" + contractId);
        return post("/call_user/add", admin, JSON.createObjectNode().put("contractId", contractId)
                .put("callUserName", "王五").put("callUserTell", phone)).at("/data/userId").asLong();
    }
}
