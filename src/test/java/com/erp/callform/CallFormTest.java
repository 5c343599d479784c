/*
 * Drives contracts, call users and call forms through the controllers, with contracts inserted
 * directly into call_contract. Adding a call user registers a sys_user named after the phone and
 * links it to the contract. The tests then log in as that user to check which contracts and forms
 * they can list. Each test tags numbers and names with uid, so filters return only its own rows.
 */
package com.erp.callform;

import com.erp.BaseTest;
import com.erp.callform.service.baseinter.CallContractService;
import com.erp.core.utils.SecurityUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

/**
 * Contracts, call users and call forms (/contract, /call_user, /form).
 */
class CallFormTest extends BaseTest {

    /**
     * Lets a test call the service's list directly, without the controller.
     */
    @Autowired
    private CallContractService callContractService;

    @Test
    void contractListFiltersAndCountsCallUsers() throws Exception {
        String admin = admin();
        String tag = uid();
        // The second argument is data_from; the other contract gets 8 so the dataFrom filter can
        // tell the two apart.
        long contractId = contract("HT-" + tag, 7);
        contract("HT-" + tag + "-other", 8);
        // One call user, so callUserNum should be 1 for this contract.
        addCallUser(admin, contractId, "赵六", "137" + tag);

        JsonNode res = get("/contract/list", admin, "likeStr", tag, "dataFrom", "7");
        assertEquals(1, res.get("total").asInt(), res.toString());
        assertEquals(contractId, res.at("/rows/0/contractId").asLong());
        assertEquals(1, res.at("/rows/0/callUserNum").asInt());
        // Without dataFrom, both contracts match the tag.
        assertEquals(2, get("/contract/list", admin, "likeStr", tag).get("total").asInt());
        // the keyword also finds a contract by its number alone
        jdbc.update("UPDATE call_contract SET contract_project_name = '其它' WHERE contract_id = ?", contractId);
        // The keyword also matches the -other contract, so a single result depends on the other
        // arguments leaving that contract out.
        assertEquals(1, callContractService.list(null, 1, 7, "HT-" + tag).size());
    }

    @Test
    void addCallUserRegistersThePhoneOnceAndLinksOnce() throws Exception {
        String admin = admin();
        String phone = "138" + uid();
        long first = contract("A" + phone, 1);
        long second = contract("B" + phone, 1);
        JsonNode added = addCallUser(admin, first, "张三", phone);
        // A new link starts with status 1.
        assertEquals(1, added.at("/data/status").asInt());
        // Adding the same phone to the same contract again returns the existing link id.
        assertEquals(added.at("/data/id").asLong(), addCallUser(admin, first, "张三", phone).at("/data/id").asLong());
        // On a second contract the link is new, but the userId is reused.
        assertEquals(added.at("/data/userId").asLong(), addCallUser(admin, second, "张三", phone).at("/data/userId").asLong());

        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_user WHERE user_name = ?", Integer.class, phone));
        assertEquals("zs", jdbc.queryForObject("SELECT jpm FROM sys_user WHERE user_name = ?", String.class, phone));
        // The initial password is not stored as its plain md5.
        assertNotEquals(SecurityUtils.md5(phone), jdbc.queryForObject("SELECT password FROM sys_user WHERE user_name = ?", String.class, phone));
        // The repeated add left a single link row.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM call_contract_user WHERE contract_id = ?", Integer.class, first));
    }

    @Test
    void listEditAndSwitchCallUsers() throws Exception {
        String admin = admin();
        String tag = uid();
        long contractId = contract("C" + tag, 1);
        long id = addCallUser(admin, contractId, "钱七", "135" + tag).at("/data/id").asLong();
        // A second user makes the paging and name filters below meaningful.
        addCallUser(admin, contractId, "孙八", "136" + tag);

        assertEquals(2, get("/call_user/list_by_contract_id", admin, "contractId", "" + contractId).get("total").asInt());
        // Page 2 of size 1 still reports total 2, with one row.
        JsonNode page = get("/call_user/list_by_contract_id", admin, "contractId", "" + contractId, "pageNum", "2", "pageSize", "1");
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("rows").size());
        JsonNode byPhone = get("/call_user/list_by_contract_id", admin, "contractId", "" + contractId, "callUserTell", "135" + tag);
        assertEquals("钱七", byPhone.at("/rows/0/callUserName").asText());
        // A partial name is enough to match.
        assertEquals(1, get("/call_user/list_by_contract_id", admin, "contractId", "" + contractId, "callUserName", "孙").get("total").asInt());

        assertEquals("钱九", post("/call_user/edit", admin, JSON.createObjectNode().put("id", id).put("callUserName", "钱九"))
                .at("/data/callUserName").asText());
        // switch_status toggles the link: the first call turns 1 into 0, the second turns it back
        // to 1.
        assertOk(post("/call_user/switch_status", admin, JSON.createObjectNode().put("id", id)));
        assertEquals(0, jdbc.queryForObject("SELECT status FROM call_contract_user WHERE id = ?", Integer.class, id));
        assertOk(post("/call_user/switch_status", admin, JSON.createObjectNode().put("id", id)));
        assertEquals(1, jdbc.queryForObject("SELECT status FROM call_contract_user WHERE id = ?", Integer.class, id));
    }

    @Test
    void callUserSeesOnlyOwnContractsAndForms() throws Exception {
        String admin = admin();
        String phone = "139" + uid();
        long mine = contract("M" + phone, 1);
        contract("N" + phone, 1);
        long linkId = addCallUser(admin, mine, "周九", phone).at("/data/id").asLong();
        long userId = jdbc.queryForObject("SELECT user_id FROM sys_user WHERE user_name = ?", Long.class, phone);
        // Grants role id 1 by direct insert before logging in.
        jdbc.update("INSERT INTO sys_user_role (user_id, role_id) VALUES (?, 1)", userId);
        // The call user's initial password is the phone number, and login asserts that it is
        // accepted.
        String token = login(phone, phone);

        JsonNode contracts = get("/contract/list_by_login_user", token);
        assertEquals(1, contracts.get("total").asInt());
        assertEquals(mine, contracts.at("/rows/0/contractId").asLong());

        // A form added by the call user starts at status 20 and records that user's id.
        JsonNode form = post("/form/add", token, form(mine, "工程" + phone));
        assertEquals(20, form.at("/data/status").asInt());
        assertEquals(userId, form.at("/data/callUserId").asLong());
        // An admin form with the same project name shows that list_by_login_user keeps only the
        // call user's own form.
        post("/form/add", admin, form(mine, "工程" + phone));
        JsonNode own = get("/form/list_by_login_user", token, "likeStr", phone);
        assertEquals(1, own.get("total").asInt());
        assertEquals(2, get("/form/list", admin, "likeStr", phone).get("total").asInt());
        assertEquals("工程" + phone, get("/form/get_one", token, "id", form.at("/data/id").asText()).at("/data/productProjectName").asText());

        // a disabled call user's contract drops out of their list
        post("/call_user/switch_status", admin, JSON.createObjectNode().put("id", linkId));
        assertEquals(0, get("/contract/list_by_login_user", token).get("total").asInt());
    }

    @Test
    void formListFiltersByPlanTimeAndStatus() throws Exception {
        String admin = admin();
        String tag = uid();
        long contractId = contract("T" + tag, 1);
        post("/form/add", admin, form(contractId, "时间" + tag));
        // The window contains the form's planTime, and status 20 matches the status a new form
        // starts with.
        assertEquals(1, get("/form/list", admin, "likeStr", tag, "planBeginTime", "2026/12/20 00:00:00",
                "planEndTime", "2026/12/21 00:00:00", "status", "20").get("total").asInt());
        // A begin time after the planTime excludes the form.
        assertEquals(0, get("/form/list", admin, "likeStr", tag, "planBeginTime", "2026/12/21 00:00:00").get("total").asInt());
        assertEquals(0, get("/form/list", admin, "likeStr", tag, "status", "30").get("total").asInt());
    }

    @Test
    void missingFieldsAnswerTheValidationMessage() throws Exception {
        String admin = admin();
        JsonNode res = post("/call_user/add", admin, JSON.createObjectNode().put("contractId", 1));
        // Validation failures answer code 4001, with per-field messages under data.
        assertEquals(4001, res.get("code").asInt());
        assertEquals("报单员姓名不能为空", res.at("/data/callUserName").asText());
        ObjectNode form = form(1, "x");
        // Only planTime is removed, so its message is the one checked.
        form.remove("planTime");
        assertEquals("浇捣时间不能为空", post("/form/add", admin, form).at("/data/planTime").asText());
        assertError("自增Id不能为空", get("/form/get_one", admin));
        assertError("报单信息不存在", get("/form/get_one", admin, "id", "-1"));
        // Name and phone are present, so the unknown contract id is what fails.
        assertError("获取合同信息失败", post("/call_user/add", admin, JSON.createObjectNode().put("contractId", -1)
                .put("callUserName", "x").put("callUserTell", "x")));
    }

    private long contract(String no, int dataFrom) {
        // nanoTime serves as the contract id, and every row is inserted with status 1.
        long contractId = System.nanoTime();
        jdbc.update("INSERT INTO call_contract (contract_id, contract_no, contract_project_name, status, data_from) VALUES (?, ?, ?, 1, ?)",
                contractId, no, "项目" + no, dataFrom);
        return contractId;
    }

    private JsonNode addCallUser(String token, long contractId, String name, String phone) throws Exception {
        JsonNode res = post("/call_user/add", token, JSON.createObjectNode().put("contractId", contractId)
                .put("callUserName", name).put("callUserTell", phone));
        assertOk(res);
        return res;
    }

    private static ObjectNode form(long contractId, String project) {
        // A complete form body; tests remove or change a single field to probe validation.
        return JSON.createObjectNode().put("contractId", contractId).put("productProjectName", project)
                .put("productConstructOrg", "施工单位").put("constructPosition", "一层").put("strengthLevel", "C30")
                .put("planNum", 12.5).put("planTime", "2026-12-20T08:00:00.000+00:00").put("planType", "泵送")
                .put("haulDistance", 8).put("spotUserName", "现场").put("spotUserTell", "13000000000").put("sendInspect", "否");
    }
}
