/*
 * Exercises the request guard and the operation and login logs end to end. Calls are made with and
 * without a token, and the tests wait for the resulting rows in sys_operator_log and sys_sign_log
 * before querying the /log list endpoints. A department name or user name carrying a uid() tag
 * ties each log row back to the call that produced it.
 */
package com.erp.callform;

import com.erp.BaseTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * @Authorize (login and permission check, operation log) and the log lists (/log).
 */
class LogTest extends BaseTest {

    @Test
    void authorizeRefusesCallsWithoutLogin() throws Exception {
        JsonNode res = post("/dept/add", null, JSON.createObjectNode().put("parentId", 0).put("deptName", "x"));
        // The refusal comes back as code 401 inside the JSON body, both with no token and with a
        // token that no session knows.
        assertEquals(401, res.get("code").asInt());
        assertEquals(401, post("/dept/add", "stale-token", JSON.createObjectNode().put("parentId", 0).put("deptName", "x")).get("code").asInt());
    }

    @Test
    void operationsAreLoggedWithOutcome() throws Exception {
        String token = admin();
        String name = "部门" + uid();
        assertOk(post("/dept/add", token, JSON.createObjectNode().put("parentId", 0).put("deptName", name)));
        assertError("部门名称已存在！", post("/dept/add", token, JSON.createObjectNode().put("parentId", 0).put("deptName", name)));

        // Two rows are expected, one for the successful add and one for the refused duplicate,
        // both found by the department name in request_param.
        eventually(() -> jdbc.queryForObject("SELECT COUNT(*) FROM sys_operator_log WHERE request_param LIKE ?", Integer.class, "%" + name + "%") == 2);
        JsonNode rows = get("/log/listOperLog", token, "requestUrl", "/dept/add", "operName", "admin", "pageSize", "100").get("rows");
        JsonNode ok = null;
        JsonNode failed = null;
        // Rows are split by status: 0 for the call that succeeded, anything else for the failure;
        // if either row is absent, its variable stays null and the asserts below fail on it.
        for (JsonNode row : rows) {
            if (row.get("requestParam").asText().contains(name)) {
                if (row.get("status").asInt() == 0) {
                    ok = row;
                } else {
                    failed = row;
                }
            }
        }
        assertEquals("其它模块", ok.get("title").asText());
        assertEquals("POST", ok.get("requestMethod").asText());
        assertTrue(ok.get("responeResult").asText().contains("新增成功"));
        assertEquals("部门名称已存在！", failed.get("msg").asText());
        assertEquals(1, failed.get("status").asInt());

        // the status filter narrows the list
        for (JsonNode row : get("/log/listOperLog", token, "status", "1", "pageSize", "100").get("rows")) {
            assertEquals(1, row.get("status").asInt());
        }
    }

    @Test
    void loginsAreListed() throws Exception {
        String token = admin();
        eventually(() -> jdbc.queryForObject("SELECT COUNT(*) FROM sys_sign_log WHERE user_name = 'admin'", Integer.class) > 0);
        // Both filters apply together, user admin and a msg matching the login text, and the first
        // row is a successful login.
        JsonNode res = get("/log/listLoginLog", token, "userName", "admin", "msg", "登入");
        assertOk(res);
        assertTrue(res.get("total").asInt() > 0);
        assertEquals("登入成功", res.at("/rows/0/msg").asText());
        assertEquals(0, get("/log/listLoginLog", token, "userName", "nobody" + uid()).get("total").asInt());
    }
}
