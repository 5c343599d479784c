/*
 * Declares lookups of SysFile records by sid, singly or for a list, plus two MD5-based counts,
 * beside IService's generic CRUD.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysFile;

import java.util.List;

public interface SysFileService extends IService<SysFile> {

    SysFile getBySid(String sid);

    List<SysFile> listBySid(List<String> listSid);

    public abstract int countByMd5(String md5);

    public abstract int countByMd5(String md5, String sid);
}
