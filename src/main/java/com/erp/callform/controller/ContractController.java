/*
 * Serves paged contract lists. One list covers all contracts, with an optional fuzzy match and a
 * data-source filter; the other is limited to the logged-in user. Both set up PageHelper paging
 * from PageRf and then delegate to ContractService.
 */
package com.erp.callform.controller;

import com.erp.callform.pojo.vo.contract.CallContractVo;
import com.erp.callform.service.inter.ContractService;
import com.erp.core.bean.PageRf;
import com.erp.core.bean.TableDataInfo;
import com.github.pagehelper.PageHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/contract")
@Validated
public class ContractController {
    @Autowired
    private ContractService contractService;

    /**
     * 查询合同列表
     *
     * @param likeStr 模糊查询条件
     * @param dataFrom 数据来源
     * @param rf 分页
     * @return 合同list
     */
    @GetMapping("/list")
    public TableDataInfo<CallContractVo> list(String likeStr, Integer dataFrom, PageRf rf) {
        // startPage must come before the service call, because PageHelper applies to the first
        // MyBatis query that follows on this thread.
        PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
        return TableDataInfo.success(contractService.list(likeStr, dataFrom));
    }

    /**
     * 查询当前登录用户的合同列表
     *
     * @param likeStr 模糊查询条件
     * @param rf 分页
     * @return 合同list
     */
    @GetMapping("/list_by_login_user")
    public TableDataInfo<CallContractVo> listByLoginUser(String likeStr, PageRf rf) {
        PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
        // This endpoint takes no dataFrom filter; restricting the list to the current user is left
        // to the service's listByLoginUser.
        return TableDataInfo.success(contractService.listByLoginUser(likeStr));
    }
}
