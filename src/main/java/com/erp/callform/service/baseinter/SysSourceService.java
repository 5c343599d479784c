/*
 * Declares lookups of SysSource records keyed by MD5, for one value or a list of values.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysSource;

import java.util.List;

public interface SysSourceService extends IService<SysSource> {

    SysSource getByMd5(String md5);

    List<SysSource> listByMd5(List<String> listMd5);
}
