/*
 * Exposes the call-form endpoints: a paged search over all forms, a paged search over the
 * logged-in user's forms, creation, and fetch by id, each delegating to FormService. The query
 * object CallFormQueryRf carries both the filters and the page number and size.
 */
package com.erp.callform.controller;

import com.erp.callform.domain.CallForm;
import com.erp.callform.pojo.rf.formrf.CallFormAddRf;
import com.erp.callform.pojo.rf.formrf.CallFormQueryRf;
import com.erp.callform.service.inter.FormService;
import com.erp.core.bean.AjaxResult;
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
@RequestMapping("/form")
@Validated
public class FormController {

    @Autowired
    private FormService formService;

    /**
     * 条件查询报单列表
     */
    @GetMapping("/list")
    public TableDataInfo<CallForm> list(CallFormQueryRf rf) {
        // PageHelper.startPage binds paging to the next MyBatis query on this thread, so it must
        // run immediately before formService.list.
        PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
        return TableDataInfo.success(formService.list(rf));
    }

    /**
     * 条件查询当前登录用户的报单列表
     */
    @GetMapping("/list_by_login_user")
    public TableDataInfo<CallForm> listByLoginUser(CallFormQueryRf rf) {
        PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
        return TableDataInfo.success(formService.listByLoginUser(rf));
    }

    /**
     * 新增
     */
    @PostMapping("/add")
    public AjaxResult<CallForm> add(@Validated @RequestBody CallFormAddRf rf) {
        return AjaxResult.success(formService.add(rf));
    }

    /**
     * 根据Id查询一条报单
     */
    @GetMapping("/get_one")
    public AjaxResult<CallForm> getOne(@NotNull(message = "自增Id不能为空") Long id) {
        // The @NotNull check fires through the class-level @Validated. The service result is
        // wrapped as a success with no null check, so an unknown id is not turned into an error
        // here.
        return AjaxResult.success(formService.getOne(id));
    }
}
