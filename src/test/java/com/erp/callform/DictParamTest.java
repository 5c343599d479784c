/*
 * Drives the dictionary and parameter endpoints through BaseTest's request helpers and checks both
 * the JSON replies and the rows in sys_dict_type, sys_dict, sys_param_dir and sys_param with
 * direct JDBC queries. Each test appends a tag from uid() to every name and key it creates, then
 * walks either a create, read, edit and delete sequence or a series of refusals. The helpers at
 * the bottom post a creation request and read back the generated business id by the key or name
 * just used, so those keys and names must be unique. The cache tests change rows with JDBC behind
 * the service and show the old value lasting until the clear endpoint is called.
 */
package com.erp.callform;

import com.erp.BaseTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Dictionaries and parameters (/dict, /param) with their Redis caches.
 */
class DictParamTest extends BaseTest {

    @Test
    void dictTypeJobs() throws Exception {
        String tag = uid();
        long parent = dictType(0, "类型" + tag, "key" + tag);
        long child = dictType(parent, "子类型" + tag, "sub" + tag);
        // dictType returns the business type_id, but getOneType, editType and delType address the
        // row by its id column, so the row id is looked up separately; parentId and typeId in the
        // replies carry type_id.
        long id = jdbc.queryForObject("SELECT id FROM sys_dict_type WHERE type_id = ?", Long.class, child);

        assertEquals("sub" + tag, get("/dict/getOneType", null, "id", "" + id).at("/data/dictKey").asText());
        assertEquals(child, get("/dict/getTypeByDictKey", null, "dictKey", "sub" + tag).at("/data/typeId").asLong());
        assertEquals("子类型" + tag, get("/dict/getTypeTree", null, "parentId", "" + parent).at("/data/0/name").asText());
        // The tree from root 0 also contains the child two levels down, not only the direct
        // children of 0.
        assertTrue(get("/dict/getTypeTree", null, "parentId", "0").toString().contains("子类型" + tag));
        // editType is sent a full body (id, parentId, typeName, dictKey and status), not only the
        // changed name.
        assertOk(post("/dict/editType", null, JSON.createObjectNode().put("id", id).put("parentId", parent)
                .put("typeName", "改名" + tag).put("dictKey", "sub" + tag).put("status", 1)));
        assertEquals("改名" + tag, get("/dict/getOneType", null, "id", "" + id).at("/data/typeName").asText());
        assertOk(form("/dict/delType", null, "id", "" + id));
        // Deleting the same id a second time finds no row and fails with the not-found message.
        assertError("分类不存在！", form("/dict/delType", null, "id", "" + id));
    }

    @Test
    void dictJobs() throws Exception {
        String tag = uid();
        long typeId = dictType(0, "性别" + tag, "sex" + tag);
        assertOk(post("/dict/add", null, dict(typeId, "男", "1")));
        assertOk(post("/dict/add", null, dict(typeId, "女", "2")));
        long id = jdbc.queryForObject("SELECT id FROM sys_dict WHERE dict_type_id = ? AND dict_value = '1'", Long.class, typeId);

        // pageSize 1 over the two items: total counts both (2) while rows holds one, and each row
        // carries the dictKey of its type.
        JsonNode page = get("/dict/getAll", null, "dictTypeId", "" + typeId, "pageSize", "1");
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("rows").size());
        assertEquals("sex" + tag, page.at("/rows/0/dictKey").asText());
        assertEquals("男", get("/dict/getOne", null, "id", "" + id).at("/data/dictLabel").asText());
        assertOk(post("/dict/edit", null, dict(typeId, "男性", "1").put("id", id)));
        assertEquals(2, get("/dict/getByDictKey", null, "dictKey", "sex" + tag).get("data").size());
        // Status 0 disables the item with value 1; afterwards getByDictKey returns only the value
        // 2 item, so the status change reaches the cached list without a clear.
        assertOk(post("/dict/editStatus", null, JSON.createObjectNode().put("id", id).put("status", 0)));
        // a disabled item drops out of the cached list
        JsonNode cached = get("/dict/getByDictKey", null, "dictKey", "sex" + tag).get("data");
        assertEquals(1, cached.size());
        assertEquals("女", cached.at("/0/dictLabel").asText());
        assertOk(form("/dict/del", null, "id", "" + id));
        // Two items were added and the disabled one is deleted, so getAll counts 1.
        assertEquals(1, get("/dict/getAll", null, "dictTypeId", "" + typeId).get("total").asInt());
    }

    @Test
    void dictCacheIsServedUntilCleared() throws Exception {
        String tag = uid();
        long typeId = dictType(0, "缓存" + tag, "cache" + tag);
        post("/dict/add", null, dict(typeId, "旧", "1"));
        assertEquals("旧", get("/dict/getByDictKey", null, "dictKey", "cache" + tag).at("/data/0/dictLabel").asText());
        // The label is changed with JDBC, bypassing the service, so the cached list keeps
        // returning the old label until clearDictCache runs.
        jdbc.update("UPDATE sys_dict SET dict_label = '新' WHERE dict_type_id = ?", typeId);
        assertEquals("旧", get("/dict/getByDictKey", null, "dictKey", "cache" + tag).at("/data/0/dictLabel").asText());
        assertOk(get("/dict/clearDictCache", null));
        assertEquals("新", get("/dict/getByDictKey", null, "dictKey", "cache" + tag).at("/data/0/dictLabel").asText());
        // A key of one space is treated as blank and refused.
        assertError("字典类型不能为空！", get("/dict/getByDictKey", null, "dictKey", " "));
    }

    @Test
    void dictRefusals() throws Exception {
        String tag = uid();
        long typeId = dictType(0, "拒绝" + tag, "deny" + tag);
        long sub = dictType(typeId, "下级" + tag, "denysub" + tag);
        // Each addType refusal reuses one field: first the same typeName with a new key, then a
        // new typeName with the same key.
        assertError("字典类型名称已存在！", post("/dict/addType", null, dictTypeBody(0, "拒绝" + tag, "other" + tag)));
        assertError("字典类型已存在！", post("/dict/addType", null, dictTypeBody(0, "其它" + tag, "deny" + tag)));
        post("/dict/add", null, dict(typeId, "甲", "1"));
        // Within one type both the label and the value must be unique, and dictTypeId -1 names no
        // type.
        assertError("字典数据名已存在！", post("/dict/add", null, dict(typeId, "甲", "2")));
        assertError("字典数据值已存在！", post("/dict/add", null, dict(typeId, "乙", "1")));
        assertError("字典类型不存在！", post("/dict/add", null, dict(-1, "丙", "3")));
        long id = jdbc.queryForObject("SELECT id FROM sys_dict_type WHERE type_id = ?", Long.class, typeId);
        assertError("删除失败！该分类存在子分类", form("/dict/delType", null, "id", "" + id));
        // Making the type's own child sub its parent is refused, since that would form a cycle in
        // the tree.
        assertError("上级类型不能为自身或其子类型！", post("/dict/editType", null, dictTypeBody(sub, "拒绝" + tag, "deny" + tag).put("id", id)));
        long leaf = dictType(0, "有数据" + tag, "data" + tag);
        post("/dict/add", null, dict(leaf, "丁", "4"));
        assertError("删除失败！该分类存在字典数据", form("/dict/delType", null, "id",
                "" + jdbc.queryForObject("SELECT id FROM sys_dict_type WHERE type_id = ?", Long.class, leaf)));
    }

    @Test
    void paramDirJobs() throws Exception {
        String tag = uid();
        long parent = paramDir(0, "目录" + tag);
        long child = paramDir(parent, "子目录" + tag);
        // getDirTree replies carry dirId, the business id, while getOneDir, editDir and delDir
        // take the row id.
        long id = jdbc.queryForObject("SELECT id FROM sys_param_dir WHERE dir_id = ?", Long.class, child);
        assertEquals("子目录" + tag, get("/param/getOneDir", null, "id", "" + id).at("/data/name").asText());
        assertEquals(child, get("/param/getDirTree", null, "parentId", "" + parent).at("/data/0/dirId").asLong());
        assertOk(post("/param/editDir", null, JSON.createObjectNode().put("id", id).put("parentId", parent).put("name", "改" + tag).put("remark", "r")));
        assertEquals("r", get("/param/getOneDir", null, "id", "" + id).at("/data/remark").asText());
        assertOk(form("/param/delDir", null, "id", "" + id));
        assertError("分类不存在！", form("/param/delDir", null, "id", "" + id));
    }

    @Test
    void paramJobs() throws Exception {
        String tag = uid();
        long dirId = paramDir(0, "参数" + tag);
        assertOk(post("/param/add", null, param(dirId, "名称" + tag, "k" + tag, "v1")));
        long id = jdbc.queryForObject("SELECT id FROM sys_param WHERE key_name = ?", Long.class, "k" + tag);
        JsonNode page = get("/param/getAll", null, "dirId", "" + dirId);
        assertEquals(1, page.get("total").asInt());
        // getAll rows carry the directory's name as dirName, so each parameter in the list is
        // joined to its directory.
        assertEquals("参数" + tag, page.at("/rows/0/dirName").asText());
        assertOk(post("/param/edit", null, param(dirId, "名称" + tag, "k" + tag, "v2").put("id", id)));
        assertEquals("v2", get("/param/getOne", null, "id", "" + id).at("/data/value").asText());
        assertOk(form("/param/del", null, "id", "" + id));
        assertEquals(0, get("/param/getAll", null, "dirId", "" + dirId).get("total").asInt());
    }

    @Test
    void systemParamsAreCachedAndSetTogether() throws Exception {
        String tag = uid();
        long plain = paramDir(0, "普通" + tag);
        // dirId -1 is accepted here, although paramRefusals shows -99 rejected as an unknown
        // directory; the -1 row is the one that get_value returns.
        post("/param/add", null, param(-1, "系统名" + tag, "sys" + tag, "a"));
        post("/param/add", null, param(plain, "普通名" + tag, "plain" + tag, "b"));

        // keyNames is a comma-separated list; of sys and plain, only the dirId -1 row comes back,
        // giving size 1 and value a.
        JsonNode values = get("/param/get_value", null, "keyNames", "sys" + tag + ",plain" + tag);
        assertEquals(1, values.get("data").size(), values.toString());
        assertEquals("a", values.at("/data/0/value").asText());
        // Without keyNames every such parameter is returned, this one included.
        assertTrue(get("/param/get_value", null).toString().contains("sys" + tag));

        // system_settings takes an array of keyName and value pairs and writes both the row and
        // the cached value, as the next two checks show.
        assertOk(post("/param/system_settings", null, JSON.createArrayNode().add(JSON.createObjectNode().put("keyName", "sys" + tag).put("value", "c"))));
        assertEquals("c", jdbc.queryForObject("SELECT value FROM sys_param WHERE key_name = ?", String.class, "sys" + tag));
        assertEquals("c", get("/param/get_value", null, "keyNames", "sys" + tag).at("/data/0/value").asText());
        // a change made outside the service shows once the cache is cleared
        jdbc.update("UPDATE sys_param SET value = 'z' WHERE key_name = ?", "sys" + tag);
        assertEquals("c", get("/param/get_value", null, "keyNames", "sys" + tag).at("/data/0/value").asText());
        assertOk(get("/param/clearParamCache", null));
        assertEquals("z", get("/param/get_value", null, "keyNames", "sys" + tag).at("/data/0/value").asText());

        // an unknown key aborts the whole save
        assertError("做账设置保存失败", post("/param/system_settings", null, JSON.createArrayNode()
                .add(JSON.createObjectNode().put("keyName", "sys" + tag).put("value", "d"))
                .add(JSON.createObjectNode().put("keyName", "none" + tag).put("value", "e"))));
        // The known key would have become d, but the row still holds z, so the batch is saved as a
        // whole or not at all.
        assertEquals("z", jdbc.queryForObject("SELECT value FROM sys_param WHERE key_name = ?", String.class, "sys" + tag));
    }

    @Test
    void paramRefusals() throws Exception {
        String tag = uid();
        long dirId = paramDir(0, "拒" + tag);
        long sub = paramDir(dirId, "下" + tag);
        // A second directory with the same name under the same parent 0 is refused.
        assertError("该名称已存在！", post("/param/addDir", null, JSON.createObjectNode().put("parentId", 0).put("name", "拒" + tag)));
        post("/param/add", null, param(dirId, "名" + tag, "key" + tag, "v"));
        assertError("参数名已存在！", post("/param/add", null, param(dirId, "名" + tag, "key2" + tag, "v")));
        assertError("键名已存在！", post("/param/add", null, param(dirId, "名2" + tag, "key" + tag, "v")));
        assertError("分类不存在！", post("/param/add", null, param(-99, "名3" + tag, "key3" + tag, "v")));
        long id = jdbc.queryForObject("SELECT id FROM sys_param_dir WHERE dir_id = ?", Long.class, dirId);
        assertError("删除失败！该分类存在子分类", form("/param/delDir", null, "id", "" + id));
        // Directory sub lies under dirId, so making sub the parent of dirId is refused.
        assertError("上级目录不能为自身或其子目录！", post("/param/editDir", null, JSON.createObjectNode().put("id", id).put("parentId", sub).put("name", "拒" + tag)));
        long withParam = paramDir(0, "有参" + tag);
        post("/param/add", null, param(withParam, "名4" + tag, "key4" + tag, "v"));
        assertError("删除失败！该分类存在参数", form("/param/delDir", null, "id",
                "" + jdbc.queryForObject("SELECT id FROM sys_param_dir WHERE dir_id = ?", Long.class, withParam)));
    }

    private ObjectNode dictTypeBody(long parentId, String name, String key) {
        return JSON.createObjectNode().put("parentId", parentId).put("typeName", name).put("dictKey", key);
    }

    /**
     * Adds a type and returns its type_id by looking up the key just used; queryForObject throws
     * unless exactly one row matches, so keys must not repeat.
     */
    private long dictType(long parentId, String name, String key) throws Exception {
        assertOk(post("/dict/addType", null, dictTypeBody(parentId, name, key)));
        return jdbc.queryForObject("SELECT type_id FROM sys_dict_type WHERE dict_key = ?", Long.class, key);
    }

    private static ObjectNode dict(long typeId, String label, String value) {
        return JSON.createObjectNode().put("dictTypeId", typeId).put("dictLabel", label).put("dictValue", value);
    }

    /**
     * Works like dictType but looks the directory up by name, so a name must be unique across all
     * directories, not only under one parent.
     */
    private long paramDir(long parentId, String name) throws Exception {
        assertOk(post("/param/addDir", null, JSON.createObjectNode().put("parentId", parentId).put("name", name)));
        return jdbc.queryForObject("SELECT dir_id FROM sys_param_dir WHERE name = ?", Long.class, name);
    }

    /**
     * The tests pass dirId -1 for the parameters they read back through get_value.
     */
    private static ObjectNode param(long dirId, String name, String keyName, String value) {
        return JSON.createObjectNode().put("dirId", dirId).put("name", name).put("keyName", keyName).put("value", value);
    }
}
