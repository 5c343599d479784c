/*
 * Covers the login flow against the running application: fetching a captcha, signing in, passing
 * the token three ways, refreshing, logging out, and reading user info, menus and the department
 * tree. Sign-ins go through tryLogin, which fetches a new captcha uuid before every attempt
 * because one uuid is used up by a single login call, as captchaErrors shows. Several tests add
 * users, menus or departments through the API, then change rows directly with JDBC to set up a
 * disabled user, a granted role or an unknown department. The admin user with role 1 and
 * department 165366359189817 are the seed rows checked after rerunning data.sql.
 */
package com.erp.callform;

import com.erp.BaseTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Connection;
import java.util.Base64;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /login: captcha, login, token forms, logout, refresh, user info, department tree.
 */
class LoginTest extends BaseTest {

    @Autowired
    private DataSource dataSource;

    @Test
    void getCodeGivesUuidAndPngImage() throws Exception {
        JsonNode res = get("/login/getCode", null);
        assertOk(res);
        // The uuid that keys the captcha is 32 characters long.
        assertEquals(32, res.at("/data/uuid").asText().length());
        byte[] img = Base64.getDecoder().decode(res.at("/data/img").asText());
        // In every PNG file, bytes 1 to 3 are the ASCII letters PNG, following the leading 0x89
        // byte of the signature.
        assertEquals("PNG", new String(img, 1, 3));
    }

    @Test
    void schemaAndSeedRunAgainOnASecondStart() throws Exception {
        // Running schema.sql and data.sql again on the live database must neither fail nor
        // duplicate the seed rows, so each count stays at 1.
        try (Connection connection = dataSource.getConnection()) {
            ScriptUtils.executeSqlScript(connection, new ClassPathResource("schema.sql"));
            ScriptUtils.executeSqlScript(connection, new ClassPathResource("data.sql"));
        }
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_user WHERE user_name = 'admin'", Integer.class));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_user_role WHERE user_id = 1 AND role_id = 1", Integer.class));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_dept WHERE dept_id = 165366359189817", Integer.class));
    }

    @Test
    void loginGivesTokenAndWritesLoginLog() throws Exception {
        String token = admin();
        assertOk(get("/login/getDeptInfo", token));
        eventually(() -> jdbc.queryForObject("SELECT COUNT(*) FROM sys_sign_log WHERE user_name = 'admin' AND msg = '登入成功'", Integer.class) > 0);
        assertTrue(jdbc.queryForObject("SELECT login_count FROM sys_user WHERE user_id = 1", Long.class) > 0);
    }

    @Test
    void tokenWorksAsBearerHeaderAndParameter() throws Exception {
        String token = admin();
        // The same token is sent as a token header, as a token request parameter and through form,
        // which the test labels bearer; refresh returns the unchanged token each time.
        JsonNode header = call(MockMvcRequestBuilders.post("/login/refresh").header("token", token), null);
        JsonNode param = call(MockMvcRequestBuilders.post("/login/refresh").param("token", token), null);
        JsonNode bearer = form("/login/refresh", token);
        for (JsonNode res : new JsonNode[]{header, param, bearer}) {
            assertOk(res);
            assertEquals(token, res.at("/data/token").asText());
        }
    }

    @Test
    void logoutEndsTheSession() throws Exception {
        String token = admin();
        assertOk(form("/login/logout", token));
        // After logout the token no longer refreshes, and a logout row appears in sys_sign_log.
        assertError("刷新TOKEN错误", form("/login/refresh", token));
        eventually(() -> jdbc.queryForObject("SELECT COUNT(*) FROM sys_sign_log WHERE msg = '登出成功'", Integer.class) > 0);
    }

    @Test
    void getInfoGivesMenusAsTreeOrList() throws Exception {
        String token = admin();
        String tag = uid();
        // A type 1 parent menu and a type 2 child with a perms value give getInfo one branch to
        // nest.
        JsonNode parent = post("/menu/add", token, JSON.createObjectNode().put("parentId", 0).put("menuType", 1)
                .put("menuName", "系统" + tag).put("status", 0).put("sort", 1));
        post("/menu/add", token, JSON.createObjectNode().put("parentId", parent.at("/data/menuId").asLong())
                .put("menuType", 2).put("menuName", "用户" + tag).put("perms", "sys:user:" + tag).put("status", 0).put("sort", 1));

        JsonNode tree = get("/login/getInfo", token, "tree", "true");
        assertOk(tree);
        assertEquals("admin", tree.at("/data/userInfo/userName").asText());
        assertTrue(tree.at("/data/roles").toString().contains("admin"));
        assertTrue(tree.at("/data/purview").toString().contains("*:*:*"));
        JsonNode root = find(tree.at("/data/permissions"), "系统" + tag);
        assertEquals("用户" + tag, root.at("/children/0/menuName").asText());

        JsonNode list = get("/login/getInfoList", token);
        assertOk(list);
        // In list form the same menu has children set to JSON null, so the menus are not nested.
        assertTrue(find(list.at("/data/permissions"), "用户" + tag).get("children").isNull());
        assertOk(get("/login/getInfo", token, "tree", "false"));
    }

    @Test
    void getDeptInfoGivesTheDepartmentTree() throws Exception {
        String token = admin();
        String name = "分部" + uid();
        // The new department goes under the seeded root, which getDeptInfo returns under the name
        // passed to find.
        assertOk(post("/dept/add", token, JSON.createObjectNode().put("parentId", 165366359189817L).put("deptName", name)));
        JsonNode root = find(get("/login/getDeptInfo", token).get("data"), "总部");
        assertTrue(root.get("children").toString().contains(name));
    }

    @Test
    void captchaErrors() throws Exception {
        JsonNode body = JSON.createObjectNode().put("username", "admin").put("password", "admin123").put("uuid", "none").put("code", "EEF4");
        // uuid none has no captcha behind it, so the reply is the expired-captcha error.
        assertError("验证码失效", post("/login/login", null, body));
        String uuid = get("/login/getCode", null).at("/data/uuid").asText();
        assertError("验证码不匹配", post("/login/login", null, JSON.createObjectNode().put("username", "admin")
                .put("password", "admin123").put("uuid", uuid).put("code", "AAAA")));
        // a captcha is used up by one try
        assertError("验证码失效", post("/login/login", null, JSON.createObjectNode().put("username", "admin")
                .put("password", "admin123").put("uuid", uuid).put("code", "EEF4")));
    }

    @Test
    void userErrors() throws Exception {
        assertError("用户不存在/密码错误", tryLogin("nobody" + uid(), "x"));
        assertError("用户不存在/密码错误", tryLogin("admin", "wrong"));
        String token = admin();
        String name = "u" + uid();
        assertOk(post("/user/add", token, JSON.createObjectNode().put("userName", name).put("password", "pw123456")
                .put("realName", "李四").put("defaultDeptId", 165366359189817L)));
        // The new user has no role yet, so sign-in stops at the role check; setting status 0 then
        // marks the user as disabled.
        assertError("用户未分配角色", tryLogin(name, "pw123456"));
        jdbc.update("UPDATE sys_user SET status = 0 WHERE user_name = ?", name);
        assertError("用户已停用，请联系管理员", tryLogin(name, "pw123456"));
        assertError("刷新TOKEN错误", form("/login/refresh", "no-such-token"));
    }

    @Test
    void userWhoseDepartmentIsGoneStillSignsIn() throws Exception {
        String name = "nd" + uid();
        assertOk(post("/user/add", admin(), JSON.createObjectNode().put("userName", name).put("password", "pw")
                .put("realName", "李四").put("defaultDeptId", 165366359189817L)));
        long userId = jdbc.queryForObject("SELECT user_id FROM sys_user WHERE user_name = ?", Long.class, name);
        // Role 1 is granted directly, so the only oddity left is default_dept_id -1, which matches
        // no department; sign-in still succeeds.
        jdbc.update("INSERT INTO sys_user_role (user_id, role_id) VALUES (?, 1)", userId);
        jdbc.update("UPDATE sys_user SET default_dept_id = -1 WHERE user_id = ?", userId);
        assertOk(tryLogin(name, "pw"));
    }

    @Test
    void getInfoWithoutMenus() throws Exception {
        String token = admin();
        // Every menu is deleted, so getInfo has nothing to build and answers with the no-menus
        // error.
        jdbc.update("DELETE FROM sys_menu");
        assertError("未添加菜单", get("/login/getInfo", token, "tree", "true"));
    }

    /**
     * Each attempt fetches a fresh captcha uuid, since one is used up per try, and sends the code
     * EEF4 with it.
     */
    private JsonNode tryLogin(String userName, String password) throws Exception {
        String uuid = get("/login/getCode", null).at("/data/uuid").asText();
        return post("/login/login", null, JSON.createObjectNode().put("username", userName)
                .put("password", password).put("uuid", uuid).put("code", "EEF4"));
    }

    /**
     * Returns the first node whose name matches exactly; when none does, assertFalse(true) fails
     * the test with the list in its message, so the null return is never reached.
     */
    static JsonNode find(JsonNode nodes, String name) {
        for (JsonNode node : nodes) {
            if (name.equals(node.get("name").asText())) {
                return node;
            }
        }
        assertFalse(true, name + " not in " + nodes);
        return null;
    }
}
