/*
 * Looks up SysFileTemp rows by sid or counts them by md5. Each method builds a MyBatis-Plus lambda
 * query and runs it through the inherited ServiceImpl helpers. The two countByMd5 overloads differ
 * only in whether one sid is left out of the count.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysFileTemp;
import com.erp.callform.mapper.SysFileTempMapper;
import com.erp.callform.service.baseinter.SysFileTempService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SysFileTempImpl extends ServiceImpl<SysFileTempMapper, SysFileTemp> implements SysFileTempService {


    @Override
    public SysFileTemp getBySid(String sid) {
        // getOne raises an error when more than one row matches the sid, and returns null when
        // none does.
        LambdaQueryWrapper<SysFileTemp> query = new LambdaQueryWrapper<>();
        query.eq(SysFileTemp::getSid, sid);
        return this.getOne(query);
    }

    @Override
    public List<SysFileTemp> listBySid(List<String> listSid) {
        LambdaQueryWrapper<SysFileTemp> query = new LambdaQueryWrapper<>();
        query.in(SysFileTemp::getSid, listSid);
        return this.list(query);
    }

    @Override
    public int countByMd5(String md5) {
        LambdaQueryWrapper<SysFileTemp> query = new LambdaQueryWrapper<>();
        query.eq(SysFileTemp::getMd5, md5);
        return this.count(query);
    }

    @Override
    public int countByMd5(String md5, String exceptSid) {
        // Counts the other rows that share the md5. With rows A and B both holding hash X,
        // countByMd5(X, A) returns 1.
        LambdaQueryWrapper<SysFileTemp> query = new LambdaQueryWrapper<>();
        query.eq(SysFileTemp::getMd5, md5);
        query.ne(SysFileTemp::getSid, exceptSid);
        return this.count(query);
    }

}
