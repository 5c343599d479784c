/*
 * Reads file records by sid, singly or in bulk, and counts the records that share an MD5 digest,
 * optionally leaving out one sid.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysFile;
import com.erp.callform.mapper.SysFileMapper;
import com.erp.callform.service.baseinter.SysFileService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * @Description: 文件操作
 */
@Service
public class SysFileImpl extends ServiceImpl<SysFileMapper, SysFile> implements SysFileService {
    /**
     * @param sid
     * @return SysFile
     * @description 根据sid查询文件
     */
    @Override
    public SysFile getBySid(String sid) {
        LambdaQueryWrapper<SysFile> query = new LambdaQueryWrapper<>();
        query.eq(SysFile::getSid,sid);
        // getOne expects one record per sid; none gives null.
        return this.getOne(query);
    }

    /**
     * @param listSid
     * @return List<SysFile>
     * @description 批量查询文件信息
     */
    @Override
    public List<SysFile> listBySid(List<String> listSid) {
        LambdaQueryWrapper<SysFile> query = new LambdaQueryWrapper<>();
        // Sids with no record are simply absent from the result, and no ordering ties the result
        // to the order of listSid.
        query.in(SysFile::getSid,listSid);
        return list(query);
    }

    /**
     * 根据文件MD5 查询文件数量
     * @param md5
     * @return
     */
    @Override
    public int countByMd5(String md5) {
        LambdaQueryWrapper<SysFile> query = new LambdaQueryWrapper<>();
        query.eq(SysFile::getMd5,md5);
        // The count covers every record with this digest, including the caller's own if it is
        // already stored.
        return count(query);
    }

    /**
     * 根据文件MD5 查询文件数量,更新除自身文件
     * @param md5
     * @param exceptSid
     * @return
     */
    @Override
    public int countByMd5(String md5,String exceptSid) {
        LambdaQueryWrapper<SysFile> query = new LambdaQueryWrapper<>();
        query.eq(SysFile::getMd5,md5);
        // Excluding exceptSid lets an update ask whether other records hold the same digest. For
        // example, two records with the digest, one of them exceptSid, gives 1.
        query.ne(SysFile::getSid,exceptSid);
        return count(query);
    }


}
