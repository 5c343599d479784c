/*
 * Declares parameter lookups: a list filtered by directory, name and key name, existence checks
 * for a name or a key, and fetches by directory ids or key.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysParam;

import java.util.List;

public interface SysParamService extends IService<SysParam> {

    List<SysParam> getAll(Long dirId, String name, String keyName);

    boolean nameExist(String name);

    boolean keyExist(String key);

    List<SysParam> getByDirIdList(List<Long> dirIdList);

    SysParam getByKeyName(String key);
}
