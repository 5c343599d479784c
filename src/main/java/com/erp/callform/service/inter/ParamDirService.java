package com.erp.callform.service.inter;

import com.erp.callform.domain.SysParamDir;
import com.erp.callform.pojo.rf.paramrf.ParamDirAddRf;
import com.erp.callform.pojo.rf.paramrf.ParamDirEditRf;
import com.erp.callform.pojo.vo.ParamDirVo;

import java.util.List;

/**
 * 参数目录接口
 */
public interface ParamDirService {

    /**
     * 添加参数目录
     */
    boolean add(ParamDirAddRf paramDirAddRf);

    /**
     * 删除参数目录
     */
    boolean del(Long id);

    /**
     * 修改参数目录
     */
    boolean edit(ParamDirEditRf paramDirEditRf);

    /**
     * 根据ID获取参数目录信息
     */
    SysParamDir getOne(Long id);

    /**
     * 根据参数目录ID获取参数目录信息
     */
    SysParamDir getByDirId(Long dirId);

    /**
     * 获取所有参数目录
     */
    List<SysParamDir> getAll(ParamDirAddRf paramDirAddRf);

    /**
     * 根据参数目录Id集合查询
     */
    List<SysParamDir> getByDirIdList(List<Long> dirIdList);

    /**
     * 根据父ID查询参数目录
     */
    List<SysParamDir> getParamDirByParentId(Long parentId);

    /**
     * 获取参数目录树
     */
    List<ParamDirVo> getParamDirTree(Long parentId);

    /**
     * 获取参数目录及子参数目录
     */
    List<SysParamDir> getParamDirAndChild(Long dirId);

}
