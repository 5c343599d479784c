/*
 * Declares system parameter operations, with parameters filed under directories. Add, edit and
 * delete return booleans, and reads go by id, directory ID or a list of directory IDs. Lookups by
 * key name can go through a cache and return either the whole parameter or only its value, and
 * systemSettings applies a batch of setting requests.
 */
package com.erp.callform.service.inter;

import com.erp.callform.domain.SysParam;
import com.erp.callform.pojo.rf.paramrf.ParamAddRf;
import com.erp.callform.pojo.rf.paramrf.ParamEditRf;
import com.erp.callform.pojo.rf.paramrf.SystemSettingsRf;
import com.erp.callform.pojo.vo.ParamVo;
import com.erp.callform.pojo.vo.SysParamVo;

import java.util.List;

/**
 * getValueByKeyName takes several key names at once and returns view objects, unlike the
 * single-key cached lookups.
 */
public interface ParamService {

    /**
     * 添加参数
     */
    boolean add(ParamAddRf paramAddRf);

    /**
     * 删除参数
     */
    boolean del(Long id);

    /**
     * 修改参数
     */
    boolean edit(ParamEditRf paramEditRf);

    /**
     * 根据Id获取参数
     */
    SysParam getOne(Long id);

    /**
     * 获取所有参数
     */
    List<ParamVo> getAllVo(Long dirId, String name, String keyName);

    /**
     * 根据目录ID获取参数信息
     */
    List<ParamVo> getByDirId(Long dirId);

    /**
     * 根据目录ID集合获取参数
     */
    List<SysParam> getByDirIdList(List<Long> dirIdList);

    /**
     * 根据参数键名从缓存里获取参数
     */
    SysParam getCacheByKeyName(String keyName);

    /**
     * 根据键名获取参数值
     */
    String getCacheValueByKeyName(String keyName);

    /**
     * 根据参数键名(keyName)查询相应的值（value）
     */
    List<SysParamVo> getValueByKeyName(List<String> keyNameList);

    /**
     * 清除缓存
     */
    boolean clearParamCache();

    /**
     * 系统设置接口
     *
     * @param list 参数集合
     */
    boolean systemSettings(List<SystemSettingsRf> list);

}
