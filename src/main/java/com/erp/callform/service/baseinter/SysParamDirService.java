package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysParamDir;
import com.erp.callform.pojo.rf.paramrf.ParamDirAddRf;

import java.util.List;

/**
 * Parameter directories, looked up by id or by parent.
 */
public interface SysParamDirService extends IService<SysParamDir> {

    SysParamDir getByDirId(Long dirId);

    List<SysParamDir> getByDirIdList(List<Long> dirIdList);

    /**
     * The parentId is passed with the name, as names need only be unique under one parent.
     */
    boolean nameExist(Long parentId, String name);

    List<SysParamDir> getAll(ParamDirAddRf paramDirAddRf);

    List<SysParamDir> getByParentId(Long parentId);

    List<SysParamDir> listById();
}
