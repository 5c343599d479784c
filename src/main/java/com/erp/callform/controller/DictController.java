/*
 * Offers HTTP endpoints for two layers of a data dictionary. Dictionary types (add, delete, edit,
 * fetch by id or by key, tree under a parent) go through DictTypeService. Dictionary entries (add,
 * delete, edit, status change, paged search, fetch by id, lookup by key, cache clear) go through
 * DictService. Write handlers map the services' boolean result to a success or error AjaxResult
 * with a fixed message. The class-level @Validated lets parameter constraints such as @NotBlank on
 * dictKey be checked before the method body runs.
 */
package com.erp.callform.controller;

import com.erp.callform.domain.SysDict;
import com.erp.callform.domain.SysDictType;
import com.erp.callform.pojo.rf.IdRf;
import com.erp.callform.pojo.rf.ParentIdRf;
import com.erp.callform.pojo.rf.dictrf.DictAddRf;
import com.erp.callform.pojo.rf.dictrf.DictEditRf;
import com.erp.callform.pojo.rf.dictrf.DictEditStatusRf;
import com.erp.callform.pojo.rf.dictrf.DictSelectRf;
import com.erp.callform.pojo.rf.dictrf.DictTypeAddRf;
import com.erp.callform.pojo.rf.dictrf.DictTypeEditRf;
import com.erp.callform.pojo.vo.DictTypeVo;
import com.erp.callform.pojo.vo.DictVo;
import com.erp.callform.service.inter.DictService;
import com.erp.callform.service.inter.DictTypeService;
import com.erp.core.bean.AjaxResult;
import com.erp.core.bean.TableDataInfo;
import com.github.pagehelper.PageHelper;

import java.util.List;

import javax.validation.constraints.NotBlank;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Validated
@RequestMapping("dict")
public class DictController {
    @Autowired
    private DictTypeService dictTypeService;
    @Autowired
    private DictService dictService;

    /**
     * 新增字典类型
     */
    @PostMapping("addType")
    public AjaxResult addType(@Validated @RequestBody DictTypeAddRf rf) {
        if(dictTypeService.add(rf)){
            return AjaxResult.success("新增成功！");
        }else {
            return AjaxResult.error("新增失败！");
        }

    }

    @PostMapping("delType")
    public AjaxResult delType(@Validated IdRf rf) {
        if(dictTypeService.del(rf.getId())){
            return AjaxResult.success("删除成功！");
        }else {
            return AjaxResult.error("删除失败！");
        }

    }

    @PostMapping("editType")
    public AjaxResult editType(@Validated @RequestBody DictTypeEditRf rf) {
        if(dictTypeService.edit(rf)){
            return AjaxResult.success("修改成功！");
        }else {
            return AjaxResult.error("修改失败！");
        }

    }

    @GetMapping("getOneType")
    public AjaxResult<SysDictType> getOneType(@Validated IdRf rf) {
        return AjaxResult.success(dictTypeService.getOne(rf.getId()));
    }

    @GetMapping("getTypeByDictKey")
    public AjaxResult<SysDictType> getTypeByDictKey(@NotBlank(message = "字典键不能为空") String dictKey) {
        return AjaxResult.success(dictTypeService.getTypeByDictKey(dictKey));
    }

    @GetMapping("getTypeTree")
    public AjaxResult<List<DictTypeVo>> getTypeTree(@Validated ParentIdRf rf) {
        return AjaxResult.success(dictTypeService.getDictTypeTree(rf.getParentId()));
    }

    @PostMapping("add")
    public AjaxResult add(@Validated @RequestBody DictAddRf rf) {
        if(dictService.add(rf)){
            return AjaxResult.success("新增成功！");
        }else {
            return AjaxResult.error("新增失败！");
        }

    }

    @PostMapping("del")
    public AjaxResult del(@Validated IdRf rf) {
        if(dictService.del(rf.getId())){
            return AjaxResult.success("删除成功！");
        }else {
            return AjaxResult.error("删除失败！");
        }

    }

    @PostMapping("edit")
    public AjaxResult edit(@Validated @RequestBody DictEditRf rf) {
        if(dictService.edit(rf)){
            return AjaxResult.success("修改成功！");
        }else {
            return AjaxResult.error("修改失败！");
        }
    }

    @PostMapping("editStatus")
    public AjaxResult editStatus(@Validated @RequestBody DictEditStatusRf rf) {
        // Status changes go through their own service method rather than through edit, and take
        // just the id and the new status.
        if(dictService.editStatus(rf.getId(),rf.getStatus())){
            return AjaxResult.success("修改成功！");
        }else {
            return AjaxResult.error("修改失败！");
        }
    }

    @GetMapping("getAll")
    public TableDataInfo<DictVo> getAll(@Validated DictSelectRf rf){
        // Paging must be set immediately before getAllVo so that PageHelper attaches it to that
        // query. getAllVo already returns a TableDataInfo, so its result is passed through without
        // wrapping.
        PageHelper.startPage(rf.getPageNum(),rf.getPageSize());
        return dictService.getAllVo(rf.getDictTypeId(),rf.getDictLabel(),rf.getDictValue(),null);
    }

    @GetMapping("getOne")
    public AjaxResult<SysDict> getOne(@Validated IdRf rf){
        return AjaxResult.success(dictService.getOne(rf.getId()));
    }

    @GetMapping("getByDictKey")
    public AjaxResult<List<DictVo>> getByDictKey(String dictKey){
        // A blank key is rejected by hand here and returns an error body. getTypeByDictKey instead
        // relies on @NotBlank, so the same input fails validation there.
        if(StringUtils.isBlank(dictKey)){
            return AjaxResult.error("字典类型不能为空！");
        }
        return AjaxResult.success(dictService.getCacheByDictKey(dictKey));
    }

    @GetMapping("clearDictCache")
    public AjaxResult clearDictCache(){
        // A false from the service produces an error asking the caller to retry later, rather than
        // throwing.
        if(dictService.clearDictCache()){
            return AjaxResult.success("清空成功！");
        }
        return AjaxResult.error("清空失败！请稍后重试");
    }
}
