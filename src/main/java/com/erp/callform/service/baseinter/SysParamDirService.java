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
     * The id is passed with the name so that the directory being edited is not counted as a
     * duplicate.
     */
    boolean nameExist(Long id, String name);

    List<SysParamDir> getAll(ParamDirAddRf paramDirAddRf);

    List<SysParamDir> getByParentId(Long parentId);

    List<SysParamDir> listById();
}
