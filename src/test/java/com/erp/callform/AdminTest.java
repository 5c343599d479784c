/*
 * Exercises the administration endpoints end to end, mostly as the admin account, checking both
 * JSON replies and the rows left in sys_user, sys_dept, sys_role, sys_menu and their link tables.
 * Every test logs in afresh and builds its own users, roles, departments and menus through the
 * private helpers, each name suffixed by uid, so tests can run in any order against the shared
 * database. User, department and menu rows each carry a table id and a separate business id. The
 * tests read both through JdbcTemplate so they can pass each endpoint the key it expects.
 */
package com.erp.callform;

import com.erp.BaseTest;
import com.erp.core.utils.SecurityUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * System administration as the seeded admin: /user, /dept, /role, /menu.
 */
class AdminTest extends BaseTest {

    /**
     * Department id used as the default department of new users and as the parent of new
     * departments; the tests expect its name to be 总部.
     */
    private static final long HQ = 165366359189817L;

    @Test
    void userJobs() throws Exception {
        String admin = admin();
        String name = "user" + uid();
        long roleId = role(admin);
        // The user is created through the API so the server stores the password itself; the rows
        // are then read back directly.
        assertOk(post("/user/add", admin, user(name).put("password", "old123")));
        long id = jdbc.queryForObject("SELECT id FROM sys_user WHERE user_name = ?", Long.class, name);
        // sys_user has a row id, taken by getOne, edit and del, and a user_id, taken by the grant
        // and password endpoints.
        long userId = jdbc.queryForObject("SELECT user_id FROM sys_user WHERE user_name = ?", Long.class, name);
        // salted: the same password is stored differently for another user
        String other = "other" + uid();
        assertOk(post("/user/add", admin, user(other).put("password", "old123")));
        assertNotEquals(password(name), password(other));

        // Grants the new role, so getAll below must list its key.
        assertOk(post("/user/roleAccredit", admin, JSON.createObjectNode().put("userId", userId).set("roleIds", JSON.createArrayNode().add(roleId))));
        // Both filters must match, and the unique name narrows the page to one row.
        JsonNode page = get("/user/getAll", admin, "defaultDeptId", "" + HQ, "userName", name);
        assertEquals(1, page.get("total").asInt());
        assertEquals("总部", page.at("/rows/0/defaultDeptName").asText());
        // Contains key because role() builds every roleKey as key plus a suffix.
        assertTrue(page.at("/rows/0/roleKeyList").toString().contains("key"));
        // getOne hides the stored hash and returns an empty password.
        assertEquals("", get("/user/getOne", admin, "id", "" + id).at("/data/password").asText());
        assertEquals("ls", get("/user/get_by_user_name", admin, "userName", name).at("/data/jpm").asText());
        assertEquals(roleId, get("/role/getRoleByUserId", admin, "userId", "" + userId).at("/data/roleIds/0").asLong());
        // the role's data scope (own department) becomes a sys_user_dept row
        assertEquals(HQ, jdbc.queryForObject("SELECT dept_id FROM sys_user_dept WHERE user_id = ? AND type = 0", Long.class, userId));

        String renamed = name + "r";
        // Edit is keyed by the row id, so the user name itself can change; both the new real name
        // and the new user name are checked below.
        assertOk(post("/user/edit", admin, user(renamed).put("id", id).put("realName", "李五").put("status", 1)));
        assertEquals("李五", get("/user/getOne", admin, "id", "" + id).at("/data/realName").asText());
        assertEquals(renamed, get("/user/getOne", admin, "id", "" + id).at("/data/userName").asText());
        assertOk(post("/user/restPassword", admin, JSON.createObjectNode().put("userId", userId).put("newPassword", "new123")));
        // The reset password is not stored as its plain md5.
        assertNotEquals(SecurityUtils.md5("new123"), password(renamed));
        // login asserts success itself, so this line proves the new password works under the new
        // name.
        login(renamed, "new123");

        long deptId = dept(admin, HQ, "数据" + uid());
        // Data grants take the department's dept_id, as returned by dept(), not its row id.
        assertOk(post("/user/dataAccredit", admin, JSON.createObjectNode().put("userId", userId).set("deptIds", JSON.createArrayNode().add(deptId))));
        assertEquals(deptId, get("/dept/getDeptByUserId", admin, "userId", "" + userId).at("/data/userDeptIds/0").asLong());

        // del is a form post keyed by the row id, and the count check confirms the row is gone.
        assertOk(form("/user/del", admin, "id", "" + id));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_user WHERE id = ?", Integer.class, id));
    }

    @Test
    void userRefusals() throws Exception {
        String admin = admin();
        String name = "dup" + uid();
        assertOk(post("/user/add", admin, user(name)));
        // A second add with the same userName is refused.
        assertError("用户名已存在！", post("/user/add", admin, user(name)));
        assertError("部门不存在！", post("/user/add", admin, user("x" + uid()).put("defaultDeptId", -1)));
        // Id 1 is refused for del, edit and password reset, whether it is passed as row id or
        // userId; the count afterwards confirms the row survived.
        assertError("无权操作超级管理员信息！", form("/user/del", admin, "id", "1"));
        assertError("无权操作超级管理员信息！", post("/user/edit", admin, user("admin").put("id", 1).put("status", 1)));
        assertError("无权操作超级管理员信息！", post("/user/restPassword", admin, JSON.createObjectNode().put("userId", 1).put("newPassword", "x")));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_user WHERE id = 1", Integer.class));
    }

    @Test
    void deptJobs() throws Exception {
        String admin = admin();
        String name = "研发" + uid();
        long deptId = dept(admin, HQ, name);
        // dept() returns dept_id, while getOne, edit and del take the row id, so the row id is
        // looked up here.
        long id = jdbc.queryForObject("SELECT id FROM sys_dept WHERE dept_id = ?", Long.class, deptId);

        // The tree is queried by the parent's dept_id.
        assertTrue(get("/dept/getDeptTree", admin, "parentId", "" + HQ).toString().contains(name));
        assertTrue(get("/dept/getAll", admin).toString().contains(name));
        assertEquals(name, get("/dept/getOne", admin, "id", "" + id).at("/data/deptName").asText());
        // Edit sends the full set of fields with a new description, which getOne then returns.
        assertOk(post("/dept/edit", admin, JSON.createObjectNode().put("id", id).put("parentId", HQ)
                .put("deptName", name + "2").put("status", 1).put("description", "改")));
        assertEquals("改", get("/dept/getOne", admin, "id", "" + id).at("/data/description").asText());
        assertOk(form("/dept/del", admin, "id", "" + id));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_dept WHERE id = ?", Integer.class, id));
    }

    @Test
    void deptRefusals() throws Exception {
        String admin = admin();
        String name = "上级" + uid();
        long parent = dept(admin, HQ, name);
        // The child exists so that deleting the parent and moving the parent under its own child
        // can both be refused.
        long child = dept(admin, parent, "下级" + uid());
        long parentId = jdbc.queryForObject("SELECT id FROM sys_dept WHERE dept_id = ?", Long.class, parent);
        assertError("删除失败！该部门存在子部门", form("/dept/del", admin, "id", "" + parentId));
        assertError("上级部门不能为自身或其子部门！", post("/dept/edit", admin, JSON.createObjectNode().put("id", parentId)
                .put("parentId", child).put("deptName", name).put("status", 1)));
        long withUser = dept(admin, HQ, "有人" + uid());
        // A user whose default department is the new one blocks that department's deletion.
        assertOk(post("/user/add", admin, user("d" + uid()).put("defaultDeptId", withUser)));
        assertError("删除失败！该部门存在用户", form("/dept/del", admin, "id",
                "" + jdbc.queryForObject("SELECT id FROM sys_dept WHERE dept_id = ?", Long.class, withUser)));
        assertError("部门不存在！", form("/dept/del", admin, "id", "-1"));
    }

    @Test
    void roleJobs() throws Exception {
        String admin = admin();
        long roleId = role(admin);
        String roleName = jdbc.queryForObject("SELECT role_name FROM sys_role WHERE role_id = ?", String.class, roleId);
        // The page envelope echoes the requested pageSize.
        JsonNode list = get("/role/list", admin, "roleName", roleName, "pageSize", "5");
        assertEquals(1, list.get("total").asInt());
        assertEquals(5, list.get("pageSize").asInt());
        // Role endpoints take roleId directly, and appending the roleId keeps the new key unique.
        assertOk(post("/role/edit", admin, JSON.createObjectNode().put("roleId", roleId).put("roleKey", "k2" + roleId).put("roleName", roleName)));
        assertEquals("k2" + roleId, get("/role/getOne", admin, "roleId", "" + roleId).at("/data/roleKey").asText());
        // changeStatus returns the updated role, so the status is read from the reply.
        assertEquals(0, post("/role/changeStatus", admin, JSON.createObjectNode().put("roleId", roleId).put("status", 0)).at("/data/status").asInt());

        long deptId = dept(admin, HQ, "自定义" + uid());
        // dataScope 4 is sent with an explicit department list, which getDeptByRoleId then returns
        // in deptIds.
        assertOk(post("/role/dataAccredit", admin, JSON.createObjectNode().put("roleId", roleId).put("dataScope", 4)
                .set("deptIds", JSON.createArrayNode().add(deptId))));
        JsonNode roleDept = get("/dept/getDeptByRoleId", admin, "roleId", "" + roleId);
        assertEquals(deptId, roleDept.at("/data/deptIds/0").asLong());
        // The same reply also carries a deptVoList in which 总部 has the HQ id.
        assertEquals(HQ, LoginTest.find(roleDept.at("/data/deptVoList"), "总部").get("deptId").asLong());

        // Parent 0 makes it a top-level menu.
        long menuId = menu(admin, 0, "角色菜单" + uid(), null);
        assertOk(post("/role/menuAccredit", admin, JSON.createObjectNode().put("roleId", roleId).set("menuIds", JSON.createArrayNode().add(menuId))));
        assertEquals(menuId, get("/menu/listByRole", admin, "roleId", "" + roleId).at("/data/menuIds/0").asLong());

        // Deleting the role also clears its sys_role_menu rows, and getOne then reports the role
        // as absent.
        assertOk(post("/role/del", admin, JSON.createObjectNode().put("roleId", roleId)));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_role_menu WHERE role_id = ?", Integer.class, roleId));
        assertError("对象不存在", get("/role/getOne", admin, "roleId", "" + roleId));
    }

    @Test
    void roleDataGrantRebuildsHoldersDepartmentsFromAllTheirRoles() throws Exception {
        String admin = admin();
        // The user holds two roles. Giving the second one a department list must add that
        // department to the user's rows while keeping HQ from the first. Switching it to scope 1
        // must rebuild the rows from both roles again.
        long own = role(admin);
        long custom = role(admin);
        String name = "s" + uid();
        assertOk(post("/user/add", admin, user(name)));
        long userId = jdbc.queryForObject("SELECT user_id FROM sys_user WHERE user_name = ?", Long.class, name);
        assertOk(post("/user/roleAccredit", admin, JSON.createObjectNode().put("userId", userId).set("roleIds", JSON.createArrayNode().add(own).add(custom))));
        long deptId = dept(admin, HQ, "授权" + uid());
        String rows = "SELECT dept_id FROM sys_user_dept WHERE user_id = ? AND type = 0 ORDER BY dept_id";

        assertOk(post("/role/dataAccredit", admin, JSON.createObjectNode().put("roleId", custom).put("dataScope", 4)
                .set("deptIds", JSON.createArrayNode().add(deptId))));
        // The expected order comes from ORDER BY dept_id, so it assumes the new department's id
        // sorts after HQ.
        assertEquals(Arrays.asList(HQ, deptId), jdbc.queryForList(rows, Long.class, userId));
        // a scope given without departments still derives the holders' rows
        assertOk(post("/role/dataAccredit", admin, JSON.createObjectNode().put("roleId", custom).put("dataScope", 1)));
        assertEquals(Arrays.asList(HQ), jdbc.queryForList(rows, Long.class, userId));
    }

    @Test
    void roleInUseIsNotDeleted() throws Exception {
        String admin = admin();
        long roleId = role(admin);
        String name = "r" + uid();
        // Return values are ignored here; only the refusal below is asserted.
        post("/user/add", admin, user(name));
        long userId = jdbc.queryForObject("SELECT user_id FROM sys_user WHERE user_name = ?", Long.class, name);
        post("/user/roleAccredit", admin, JSON.createObjectNode().put("userId", userId).set("roleIds", JSON.createArrayNode().add(roleId)));
        assertError("该角色已被使用，不可删除", post("/role/del", admin, JSON.createObjectNode().put("roleId", roleId)));
        // add validates the AddGroup constraints
        assertEquals("角色标识不能为空", post("/role/add", admin, JSON.createObjectNode().put("roleName", "x")).at("/data/roleKey").asText());
    }

    @Test
    void menuJobs() throws Exception {
        String admin = admin();
        String tag = uid();
        // menu() returns the business menuId, which the tree, getOne, edit and del use, while
        // edit_uuid takes row ids.
        long parent = menu(admin, 0, "父" + tag, null);
        long child = menu(admin, parent, "子" + tag, "perm:" + tag);
        JsonNode all = get("/menu/listAll", admin);
        // The menuName filter with the unique tag returns only the parent at the top level.
        assertEquals(1, get("/menu/listAll", admin, "menuName", "父" + tag).get("data").size());
        // The child appears nested under its parent in the children list of the full tree.
        assertEquals("子" + tag, LoginTest.find(all.get("data"), "父" + tag).at("/children/0/name").asText());
        assertEquals("子" + tag, get("/menu/getOne", admin, "menuId", "" + child).at("/data/menuName").asText());

        // Edit accepts a partial body holding only menuId and the changed routerPath.
        assertOk(post("/menu/edit", admin, JSON.createObjectNode().put("menuId", child).put("routerPath", "/c" + tag)));
        assertEquals("/c" + tag, get("/menu/getOne", admin, "menuId", "" + child).at("/data/routerPath").asText());
        assertError("外链地址必须以http(s)://开头", post("/menu/edit", admin, JSON.createObjectNode().put("menuId", child).put("isFrame", 1)));
        assertError("父级菜单不存在", post("/menu/edit", admin, JSON.createObjectNode().put("menuId", child).put("parentId", -1)));
        assertError("有子菜单，不能删除", post("/menu/del", admin, JSON.createObjectNode().put("menuId", parent)));

        long id = jdbc.queryForObject("SELECT id FROM sys_menu WHERE menu_id = ?", Long.class, child);
        // edit_uuid takes a JSON array of row ids and gives each of those menus a new menu_id.
        assertOk(post("/menu/edit_uuid", admin, JSON.createArrayNode().add(id)));
        long newMenuId = jdbc.queryForObject("SELECT menu_id FROM sys_menu WHERE id = ?", Long.class, id);
        assertNotEquals(child, newMenuId);
        // a re-ided parent keeps its child and its role link
        long roleId = role(admin);
        post("/role/menuAccredit", admin, JSON.createObjectNode().put("roleId", roleId).set("menuIds", JSON.createArrayNode().add(parent)));
        // The parent's row id is read before the call, because its menu_id is about to change.
        long parentRow = jdbc.queryForObject("SELECT id FROM sys_menu WHERE menu_id = ?", Long.class, parent);
        assertOk(post("/menu/edit_uuid", admin, JSON.createArrayNode().add(parentRow)));
        long newParent = jdbc.queryForObject("SELECT menu_id FROM sys_menu WHERE id = ?", Long.class, parentRow);
        assertEquals(newParent, jdbc.queryForObject("SELECT parent_id FROM sys_menu WHERE id = ?", Long.class, id));
        assertEquals(newParent, jdbc.queryForObject("SELECT menu_id FROM sys_role_menu WHERE role_id = ?", Long.class, roleId));
        // The child is deleted first, because a menu that still has children cannot be deleted.
        assertOk(post("/menu/del", admin, JSON.createObjectNode().put("menuId", newMenuId)));
        assertOk(post("/menu/del", admin, JSON.createObjectNode().put("menuId", newParent)));
        assertError("对象不存在", get("/menu/getOne", admin, "menuId", "" + newParent));
    }

    @Test
    void grantedMenuShowsInTheUsersInfo() throws Exception {
        String admin = admin();
        String tag = uid();
        long menuId = menu(admin, 0, "授权" + tag, "grant:" + tag);
        // An ungranted menu with a different perm shows that only granted menus reach the user.
        menu(admin, 0, "未授权" + tag, "other:" + tag);
        long roleId = role(admin);
        post("/role/menuAccredit", admin, JSON.createObjectNode().put("roleId", roleId).set("menuIds", JSON.createArrayNode().add(menuId)));
        String name = "g" + uid();
        post("/user/add", admin, user(name));
        long userId = jdbc.queryForObject("SELECT user_id FROM sys_user WHERE user_name = ?", Long.class, name);
        post("/user/roleAccredit", admin, JSON.createObjectNode().put("userId", userId).set("roleIds", JSON.createArrayNode().add(roleId)));

        // Logs in with pw, the password user() sets, and asks getInfo for the tree form.
        JsonNode info = get("/login/getInfo", login(name, "pw"), "tree", "true");
        assertEquals(1, info.at("/data/permissions").size(), info.toString());
        assertEquals("授权" + tag, info.at("/data/permissions/0/menuName").asText());
        // purview holds only the granted perms string.
        assertEquals("[\"grant:" + tag + "\"]", info.at("/data/purview").toString());
    }

    /**
     * Reads the stored hash, so tests can compare two users without knowing the hashing scheme.
     */
    private String password(String userName) {
        return jdbc.queryForObject("SELECT password FROM sys_user WHERE user_name = ?", String.class, userName);
    }

    /**
     * A minimal valid user body. Callers add id, status, or a different password or department
     * with put, which replaces the field.
     */
    private ObjectNode user(String name) {
        return JSON.createObjectNode().put("userName", name).put("password", "pw").put("realName", "李四").put("defaultDeptId", HQ);
    }

    /**
     * A uid-based key and name avoid clashes with other tests, and the roleId comes from the
     * reply.
     */
    private long role(String admin) throws Exception {
        String tag = uid();
        JsonNode res = post("/role/add", admin, JSON.createObjectNode().put("roleKey", "key" + tag).put("roleName", "角色" + tag).put("status", 1));
        assertOk(res);
        return res.at("/data/roleId").asLong();
    }

    /**
     * The lookup is by name, so queryForObject needs exactly one match; callers pass uid-suffixed
     * names.
     */
    private long dept(String admin, long parentId, String name) throws Exception {
        assertOk(post("/dept/add", admin, JSON.createObjectNode().put("parentId", parentId).put("deptName", name)));
        return jdbc.queryForObject("SELECT dept_id FROM sys_dept WHERE dept_name = ?", Long.class, name);
    }

    /**
     * perms may be null, which puts a JSON null. menuType 1, status 0 and sort 1 are fixed for
     * every menu built here.
     */
    private long menu(String admin, long parentId, String name, String perms) throws Exception {
        JsonNode res = post("/menu/add", admin, JSON.createObjectNode().put("parentId", parentId).put("menuType", 1)
                .put("menuName", name).put("perms", perms).put("status", 0).put("sort", 1));
        assertOk(res);
        return res.at("/data/menuId").asLong();
    }
}
