/*
 * Exposes HTTP endpoints for the call users of a contract: a paged list filtered by contract,
 * creation, renaming and a status toggle. Each handler unpacks its request object, hands the
 * fields to CallUserService, and wraps the result in TableDataInfo or AjaxResult. The class-level
 * @Validated makes the @NotNull on plain method parameters such as contractId take effect.
 */
package com.erp.callform.controller;

import com.erp.callform.pojo.rf.IdRf;
import com.erp.callform.pojo.rf.calluserrf.CallUserAddRf;
import com.erp.callform.pojo.rf.calluserrf.CallUserEditRf;
import com.erp.callform.pojo.vo.calluser.CallUserVo;
import com.erp.callform.service.inter.CallUserService;
import com.erp.core.bean.AjaxResult;
import com.erp.core.bean.PageRf;
import com.erp.core.bean.TableDataInfo;
import com.github.pagehelper.PageHelper;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/call_user")
@Validated
public class CallUserController {
  @Autowired private CallUserService callUserService;

  /**
   * 查询方列表
   *
   * @param contractId 合同Id
   * @param callUserName 名称
   * @param callUserTell 电话
   * @param rf 分页
   * @return 方列表
   */
  @GetMapping("/list_by_contract_id")
  public TableDataInfo<CallUserVo> listByContractId(
      @NotNull(message = "合同Id不能为空") Long contractId,
      String callUserName,
      String callUserTell,
      PageRf rf) {
    // PageHelper pages the next MyBatis query run on this thread, so this call must stay directly
    // before the service query. Any query run in between would take the paging instead.
    PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
    return TableDataInfo.success(
        callUserService.listByContractId(contractId, callUserName, callUserTell));
  }

  /**
   * 新增
   *
   * @param rf 新增信息
   * @return 签约方信息
   */
  @PostMapping("/add")
  public AjaxResult<CallUserVo> add(@RequestBody @Validated CallUserAddRf rf) {
    return AjaxResult.success(
        callUserService.add(rf.getContractId(), rf.getCallUserName(), rf.getCallUserTell()));
  }

  /**
   * 编辑
   *
   * @param rf 编辑消息
   * @return 签约方信息
   */
  @PostMapping("/edit")
  public AjaxResult<CallUserVo> edit(@RequestBody @Validated CallUserEditRf rf) {
    // Only the id and the name are forwarded, so the phone number cannot be changed through this
    // endpoint.
    return AjaxResult.success(callUserService.edit(rf.getId(), rf.getCallUserName()));
  }

  @PostMapping("switch_status")
  public AjaxResult switchStatus(@RequestBody @Validated IdRf rf) {
    // The service gives back nothing here, so success is reported whenever switchStatus returns
    // without throwing.
    callUserService.switchStatus(rf.getId());
    return AjaxResult.success();
  }
}
