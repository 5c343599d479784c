/*
 * Looks up SysSource rows by md5 hash, either one at a time or for a list of hashes in a single IN
 * query.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysSource;
import com.erp.callform.mapper.SysSourceMapper;
import com.erp.callform.service.baseinter.SysSourceService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SysSourceImpl extends ServiceImpl<SysSourceMapper, SysSource> implements SysSourceService {

    @Override
    public SysSource getByMd5(String md5) {
        LambdaQueryWrapper<SysSource> query = new LambdaQueryWrapper<>();
        // getOne fails if two rows share the md5 and returns null when none does.
        query.eq(SysSource::getMd5, md5);
        return this.getOne(query);
    }

    @Override
    public List<SysSource> listByMd5(List<String> listMd5) {
        LambdaQueryWrapper<SysSource> query = new LambdaQueryWrapper<>();
        // Hashes without a matching row are simply missing from the result, and the result order
        // does not follow listMd5.
        query.in(SysSource::getMd5, listMd5);
        return this.list(query);
    }

}
