package com.erp.callform.service.impl;

import com.erp.callform.domain.SysParam;
import com.erp.callform.domain.SysParamDir;
import com.erp.callform.pojo.rf.paramrf.ParamAddRf;
import com.erp.callform.pojo.rf.paramrf.ParamEditRf;
import com.erp.callform.pojo.rf.paramrf.SystemSettingsRf;
import com.erp.callform.pojo.vo.ParamVo;
import com.erp.callform.pojo.vo.SysParamVo;
import com.erp.callform.service.baseinter.SysParamDirService;
import com.erp.callform.service.baseinter.SysParamService;
import com.erp.callform.service.inter.ParamService;
import com.erp.core.error.CustomException;
import com.erp.core.redis.RedisService;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.IdUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 功能描述：参数逻辑层
 */
@Service
public class ParamServiceImpl implements ParamService {

    private static final Logger logger = LoggerFactory.getLogger(ParamServiceImpl.class);
    @Autowired
    private SysParamService sysParamService;
    @Autowired
    private SysParamDirService acParamDirService;
    @Autowired
    private RedisService redisService;
    @Autowired
    private TokenService tokenService;

    @Override
    public boolean add(ParamAddRf rf) {
        // Parameter names and key names are each unique across all parameters, not per directory.
        if (sysParamService.nameExist(rf.getName())) {
            throw CustomException.instance("参数名已存在！");
        }
        if (sysParamService.keyExist(rf.getKeyName())) {
            throw CustomException.instance("键名已存在！");
        }
        SysParamDir acParamDir = acParamDirService.getByDirId(rf.getDirId());
        if (acParamDir == null) {
            throw CustomException.instance("分类不存在！");
        }
        SysParam acParam = new SysParam(IdUtils.getUnid(), rf.getDirId(),rf.getName(), rf.getKeyName(), rf.getValue(), rf.getSort(),rf.getRemark());
        // The cache is cleared after the save, so later reads load the saved row.
        boolean saved = sysParamService.save(acParam);
        clearParamCache();
        return saved;
    }

    @Override
    public boolean del(Long id) {
        SysParam acParam = sysParamService.getById(id);
        if (acParam == null) {
            throw CustomException.instance("参数不存在！");
        }
        boolean removed = sysParamService.removeById(id);
        clearParamCache();
        return removed;
    }

    @Override
    public boolean edit(ParamEditRf rf) {
        SysParam acParam = sysParamService.getById(rf.getId());
        if (acParam == null) {
            throw CustomException.instance("参数不存在！");
        }
        SysParamDir acParamDir = acParamDirService.getByDirId(rf.getDirId());
        if (acParamDir == null) {
            throw CustomException.instance("分类不存在！");
        }
        if (!rf.getName().equals(acParam.getName())) {
            if (sysParamService.nameExist(rf.getName())) {
                throw CustomException.instance("参数名已存在！");
            } else {
                acParam.setName(rf.getName());
            }
        }
        if (!rf.getKeyName().equals(acParam.getKeyName())) {
            if (sysParamService.keyExist(rf.getKeyName())) {
                throw CustomException.instance("键名已存在！");
            } else {
                acParam.setKeyName(rf.getKeyName());
            }
        }
        acParam.setDirId(rf.getDirId());
        acParam.setValue(rf.getValue());
        acParam.setSort(rf.getSort());
        acParam.setRemark(rf.getRemark());
        // Clears every cached parameter, not only this key, since the key name may itself be
        // changing.
        boolean updated = sysParamService.updateById(acParam);
        clearParamCache();
        return updated;
    }

    @Override
    public SysParam getOne(Long id) {
        return sysParamService.getById(id);
    }

    @Override
    public List<ParamVo> getAllVo(Long dirId,String name,String keyName) {
        List<ParamVo> userVoList = new ArrayList<>();
        List<SysParam> acParamList = sysParamService.getAll(dirId,name,keyName);

        List<SysParamDir> acDeptList = acParamDirService.list();
        // Keyed by dirId; on a duplicate dirId the later row wins.
        Map<Long, SysParamDir> acDeptMap = acDeptList.stream().collect(Collectors.toMap(SysParamDir::getDirId, Function.identity(), (key1, key2) -> key2));

        for (SysParam acParam : acParamList) {
            ParamVo vo = new ParamVo(acParam);
            SysParamDir acParamDir = acDeptMap.get(acParam.getDirId());
            // A parameter whose directory is missing fails the whole listing rather than being
            // skipped.
            if (acParamDir == null) {
                throw CustomException.instance("获取分类信息失败！");
            }
            vo.setDirName(acParamDir.getName());
            userVoList.add(vo);
        }
        return userVoList;
    }

    @Override
    public List<ParamVo> getByDirId(Long dirId) {
        // Only dirId is set, so name and keyName go to getAll as whatever ParamAddRf defaults them
        // to.
        ParamAddRf rf = new ParamAddRf();
        rf.setDirId(dirId);
        return getAllVo(rf.getDirId(),rf.getName(),rf.getKeyName());
    }

    @Override
    public List<SysParam> getByDirIdList(List<Long> dirIdList) {
        return sysParamService.getByDirIdList(dirIdList);
    }

    @Override
    public SysParam getCacheByKeyName(String keyName) {
        if (StringUtils.isBlank(keyName)) {
            logger.info("参数键名：" + keyName + " 为空");
            return null;
        }
        // Cache-aside read: on a miss the row is loaded and cached for 10 minutes; missing keys
        // are not cached, so each lookup of an absent key hits the database.
        SysParam acParam = redisService.getCacheObject(getCacheKey(keyName));
        if (acParam == null) {
            acParam = sysParamService.getByKeyName(keyName);
            if (acParam == null) {
                logger.info("参数键名：" + keyName + "不存在");
                return null;
            }
            redisService.setCacheObject(getCacheKey(keyName), acParam, 10L, TimeUnit.MINUTES);
        }
        return acParam;
    }

    @Override
    public String getCacheValueByKeyName(String keyName) {
        SysParam acParam = getCacheByKeyName(keyName);
        if (acParam == null) {
            return null;
        }
        return acParam.getValue();
    }

    @Override
    public List<SysParamVo> getValueByKeyName(List<String> keyNames) {
        List<SysParamVo> paramVoList = new ArrayList<>();
        List<SysParamDir> paramDirList = acParamDirService.listById();
        if (paramDirList == null || paramDirList.size() == 0){
            throw CustomException.instance("未找打系统参数");
        }
        // Only parameters inside these directories are returned; keys outside them are dropped
        // silently.
        List<Long> dirIds = paramDirList.stream().map(SysParamDir::getDirId).collect(Collectors.toList());
        // An empty or null key list returns every parameter in those directories, read from the
        // database rather than the cache.
        if (keyNames == null || keyNames.size() == 0){
            for (Long dirId : dirIds){
                List<SysParam> acParamList = sysParamService.getAll(dirId,null,null);
                for (SysParam acParam : acParamList){
                    paramVoList.add(new SysParamVo(acParam.getKeyName(),acParam.getValue()));
                }
            }
        }else{
            for (String keyName : keyNames){
                SysParam acParam = getCacheByKeyName(keyName);
                // Unknown keys are skipped, so the result can be shorter than keyNames.
                if (acParam == null){
                    continue;
                }
                if(dirIds.contains(acParam.getDirId())){
                    paramVoList.add(new SysParamVo(keyName,acParam.getValue()));
                }
            }
        }

        return paramVoList;
    }

    @Override
    public boolean clearParamCache() {
        try {
            // Finds keys by the pattern sys_param:*, which visits the whole key space each call.
            Collection<String> keys = redisService.keys(getCacheKey("*"));
            redisService.deleteObject(keys);
            return true;
        } catch (Exception e) {
            logger.error("清除字典缓存 异常", e);
            return false;
        }
    }

    @Override
    public boolean systemSettings(List<SystemSettingsRf> rfList) {
        List<SysParam> paramList = new ArrayList<>();
        // Every key must already exist; one unknown key aborts the whole save before anything is
        // written.
        for (SystemSettingsRf rf : rfList){
            SysParam acParam = sysParamService.getByKeyName(rf.getKeyName());
            if (acParam == null) {
                logger.info("参数键名：" + rf.getKeyName() + "不存在");
                throw  CustomException.instance("做账设置保存失败");
            }
            acParam.setValue(rf.getValue());
            paramList.add(acParam);
        }
        if (paramList.size() > 0){
            if (!sysParamService.updateBatchById(paramList)){
                throw CustomException.instance("做账设置保存失败！");
            }
            clearParamCache();
        }
        return true;
    }


    public String getCacheKey(String keyName) {
        // The login info result is unused; the key depends only on keyName, so all users share one
        // cache entry per key.
        tokenService.getLoginInfo();
        return "sys_param:" + keyName;
    }

}
