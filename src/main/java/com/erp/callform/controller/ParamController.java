/*
 * Manages parameter directories and the parameters filed under them, under /param. Directory
 * handlers delegate to ParamDirService and parameter handlers to ParamService. Most write handlers
 * pass the whole validated request object on and turn the service's boolean into a fixed success
 * or error message. The paged listing depends on PageHelper state set on the current thread just
 * before the service query, and the cache-clear and settings endpoints are likewise thin boolean
 * wrappers.
 */
package com.erp.callform.controller;

import com.erp.callform.domain.SysParam;
import com.erp.callform.domain.SysParamDir;
import com.erp.callform.pojo.rf.IdRf;
import com.erp.callform.pojo.rf.ParentIdRf;
import com.erp.callform.pojo.rf.paramrf.ParamAddRf;
import com.erp.callform.pojo.rf.paramrf.ParamDirAddRf;
import com.erp.callform.pojo.rf.paramrf.ParamDirEditRf;
import com.erp.callform.pojo.rf.paramrf.ParamEditRf;
import com.erp.callform.pojo.rf.paramrf.ParamSelectRf;
import com.erp.callform.pojo.rf.paramrf.SystemSettingsRf;
import com.erp.callform.pojo.vo.ParamDirVo;
import com.erp.callform.pojo.vo.ParamVo;
import com.erp.callform.pojo.vo.SysParamVo;
import com.erp.callform.service.inter.ParamDirService;
import com.erp.callform.service.inter.ParamService;
import com.erp.core.bean.AjaxResult;
import com.erp.core.bean.TableDataInfo;
import com.github.pagehelper.PageHelper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 参数表 控制器
 *
 */
@RestController
@RequestMapping("param")
public class ParamController {

    @Autowired
    private ParamDirService paramDirService;

    @Autowired
    private ParamService paramService;


    @PostMapping("addDir")
    public AjaxResult addDir(@Validated @RequestBody ParamDirAddRf rf) {
        if (paramDirService.add(rf)) {
            return AjaxResult.success("新增成功！");
        }
        return AjaxResult.error("新增失败！");
    }

    @PostMapping("delDir")
    public AjaxResult delDir(@Validated IdRf rf) {
        if (paramDirService.del(rf.getId())) {
            return AjaxResult.success("删除成功！");
        }
        return AjaxResult.error("删除失败！");
    }

    @PostMapping("editDir")
    public AjaxResult editDir(@Validated @RequestBody ParamDirEditRf rf) {
        if (paramDirService.edit(rf)) {
            return AjaxResult.success("修改成功！");
        }
        return AjaxResult.error("修改失败！");
    }

    @GetMapping("getOneDir")
    public AjaxResult<SysParamDir> getOneDir(@Validated IdRf rf) {
        return AjaxResult.success(paramDirService.getOne(rf.getId()));
    }

    @GetMapping("getDirTree")
    public AjaxResult<List<ParamDirVo>> getDirTree(@Validated ParentIdRf rf) {
        return AjaxResult.success(paramDirService.getParamDirTree(rf.getParentId()));
    }

    @PostMapping("add")
    public AjaxResult add(@Validated @RequestBody ParamAddRf rf) {
        if (paramService.add(rf)) {
            return AjaxResult.success("新增成功！");
        }
        return AjaxResult.error("新增失败！");
    }

    @PostMapping("del")
    public AjaxResult del(@Validated IdRf rf) {
        if (paramService.del(rf.getId())) {
            return AjaxResult.success("删除成功！");
        }
        return AjaxResult.error("删除失败！");
    }

    @PostMapping("edit")
    public AjaxResult edit(@Validated @RequestBody ParamEditRf rf) {
        if (paramService.edit(rf)) {
            return AjaxResult.success("修改成功！");
        }
        return AjaxResult.error("修改失败！");
    }

    @GetMapping("getAll")
    public TableDataInfo<ParamVo> getAll(@Validated ParamSelectRf rf) {
        // PageHelper.startPage pages the next MyBatis query on this thread, so it must come right
        // before getAllVo with no other query in between. For example, pageNum 2 with pageSize 10
        // limits that query to rows 11 to 20.
        PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
        return TableDataInfo.success(rf.getPageNum(),
                rf.getPageSize(),
                paramService.getAllVo(rf.getDirId(), rf.getName(), rf.getKeyName()));
    }

    @GetMapping("getOne")
    public AjaxResult<SysParam> getOne(@Validated IdRf rf) {
        return AjaxResult.success(paramService.getOne(rf.getId()));
    }

    @GetMapping("get_value")
    public AjaxResult<List<SysParamVo>> getValueByKeyName(@RequestParam(value = "keyNames", required = false) List<String> keyNames) {
        // With required = false, an absent keyNames yields null, which is handed to the service
        // unchanged. Repeated or comma-separated values such as keyNames=a,b bind to a two-element
        // list.
        return AjaxResult.success(paramService.getValueByKeyName(keyNames));
    }


    @GetMapping("clearParamCache")
    public AjaxResult clearParamCache() {
        // The service reports success as a boolean, and a false result tells the client to retry
        // later rather than raising an error.
        if (paramService.clearParamCache()) {
            return AjaxResult.success("清空成功！");
        }
        return AjaxResult.error("清空失败！请稍后重试");
    }

    @PostMapping("system_settings")
    public AjaxResult systemSettings(@Validated @RequestBody List<SystemSettingsRf> rfList) {
        // The whole list is saved in one service call and a single boolean decides the message, so
        // outcomes are not reported per item.
        if (paramService.systemSettings(rfList)) {
            return AjaxResult.success("做账设置保存成功！");
        }
        return AjaxResult.error("做账设置保存失败！");
    }
}
