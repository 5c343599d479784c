/*
 * Mirrors the file service for SysFileTemp records: fetch by sid singly or for a list of sids, and
 * two MD5-based counts.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysFileTemp;

import java.util.List;

public interface SysFileTempService extends IService<SysFileTemp> {

    SysFileTemp getBySid(String sid);

    List<SysFileTemp> listBySid(List<String> listSid);

    public abstract int countByMd5(String md5);

    public abstract int countByMd5(String md5, String sid);
}
