/*
 * Stores named key/value parameters that are filed under directories, and serves them by key
 * through a Redis cache. add, del, edit and systemSettings write to the database and then call
 * clearParamCache, which deletes every entry under the SYS_PARAM_KEY prefix. getCacheByKeyName
 * reads the cache first, falls back to the database on a miss and caches the row for ten minutes.
 * getValueByKeyName returns key/value pairs limited to the directories that listById gives, and
 * getCacheKey builds every cache key used here.
 */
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
import com.erp.core.redis.CacheConstants;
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
    private SysParamDirService sysParamDirService;
    @Autowired
    private RedisService redisService;
    @Autowired
    private TokenService tokenService;

    @Override
    public boolean add(ParamAddRf rf) {
        // The name and the key are each checked with no directory argument.
        if (sysParamService.nameExist(rf.getName())) {
            throw CustomException.instance("参数名已存在！");
        }
        if (sysParamService.keyExist(rf.getKeyName())) {
            throw CustomException.instance("键名已存在！");
        }
        // The directory is looked up by its dirId, not by its row key.
        SysParamDir sysParamDir = sysParamDirService.getByDirId(rf.getDirId());
        if (sysParamDir == null) {
            throw CustomException.instance("分类不存在！");
        }
        SysParam sysParam = new SysParam(IdUtils.getUnid(), rf.getDirId(),rf.getName(), rf.getKeyName(), rf.getValue(), rf.getSort(),rf.getRemark());
        // The cache is cleared after the save, so later reads load the saved row.
        boolean saved = sysParamService.save(sysParam);
        // The cache is cleared whether or not the save succeeded, and the result of
        // clearParamCache is not checked.
        clearParamCache();
        return saved;
    }

    @Override
    public boolean del(Long id) {
        SysParam sysParam = sysParamService.getById(id);
        if (sysParam == null) {
            throw CustomException.instance("参数不存在！");
        }
        boolean removed = sysParamService.removeById(id);
        clearParamCache();
        return removed;
    }

    @Override
    public boolean edit(ParamEditRf rf) {
        SysParam sysParam = sysParamService.getById(rf.getId());
        if (sysParam == null) {
            throw CustomException.instance("参数不存在！");
        }
        SysParamDir sysParamDir = sysParamDirService.getByDirId(rf.getDirId());
        if (sysParamDir == null) {
            throw CustomException.instance("分类不存在！");
        }
        // An unchanged name or key skips the check, so the row does not clash with itself.
        if (!rf.getName().equals(sysParam.getName())) {
            if (sysParamService.nameExist(rf.getName())) {
                throw CustomException.instance("参数名已存在！");
            } else {
                sysParam.setName(rf.getName());
            }
        }
        if (!rf.getKeyName().equals(sysParam.getKeyName())) {
            if (sysParamService.keyExist(rf.getKeyName())) {
                throw CustomException.instance("键名已存在！");
            } else {
                sysParam.setKeyName(rf.getKeyName());
            }
        }
        // The dirId was confirmed above, so it is applied unconditionally, together with the
        // value, sort and remark.
        sysParam.setDirId(rf.getDirId());
        sysParam.setValue(rf.getValue());
        sysParam.setSort(rf.getSort());
        sysParam.setRemark(rf.getRemark());
        boolean updated = sysParamService.updateById(sysParam);
        clearParamCache();
        return updated;
    }

    @Override
    public SysParam getOne(Long id) {
        return sysParamService.getById(id);
    }

    @Override
    public List<ParamVo> getAllVo(Long dirId,String name,String keyName) {
        List<ParamVo> paramVoList = new ArrayList<>();
        List<SysParam> sysParamList = sysParamService.getAll(dirId,name,keyName);

        List<SysParamDir> paramDirList = sysParamDirService.list();
        // If two directories share a dirId, the later one is kept in the map.
        Map<Long, SysParamDir> paramDirMap = paramDirList.stream().collect(Collectors.toMap(SysParamDir::getDirId, Function.identity(), (key1, key2) -> key2));

        for (SysParam sysParam : sysParamList) {
            ParamVo vo = new ParamVo(sysParam);
            SysParamDir sysParamDir = paramDirMap.get(sysParam.getDirId());
            // One parameter whose directory is missing fails the whole call rather than being
            // skipped.
            if (sysParamDir == null) {
                throw CustomException.instance("获取分类信息失败！");
            }
            vo.setDirName(sysParamDir.getName());
            paramVoList.add(vo);
        }
        return paramVoList;
    }

    @Override
    public List<ParamVo> getByDirId(Long dirId) {
        // Passing null name and key filters leaves only the directory filter.
        return getAllVo(dirId, null, null);
    }

    @Override
    public List<SysParam> getByDirIdList(List<Long> dirIdList) {
        return sysParamService.getByDirIdList(dirIdList);
    }

    @Override
    public SysParam getCacheByKeyName(String keyName) {
        // isBlank treats null, empty and whitespace-only keys alike and returns null without
        // touching Redis.
        if (StringUtils.isBlank(keyName)) {
            logger.info("参数键名：" + keyName + " 为空");
            return null;
        }
        // A miss reads the database and caches the row. A key found in neither place is not
        // cached, so every later lookup for it reaches the database again.
        SysParam sysParam = redisService.getCacheObject(getCacheKey(keyName));
        if (sysParam == null) {
            sysParam = sysParamService.getByKeyName(keyName);
            if (sysParam == null) {
                logger.info("参数键名：" + keyName + "不存在");
                return null;
            }
            // The ten-minute expiry limits how long a value stays stale after a change that does
            // not go through this class's write methods.
            redisService.setCacheObject(getCacheKey(keyName), sysParam, 10L, TimeUnit.MINUTES);
        }
        return sysParam;
    }

    @Override
    public String getCacheValueByKeyName(String keyName) {
        SysParam sysParam = getCacheByKeyName(keyName);
        if (sysParam == null) {
            return null;
        }
        return sysParam.getValue();
    }

    @Override
    public List<SysParamVo> getValueByKeyName(List<String> keyNames) {
        List<SysParamVo> paramVoList = new ArrayList<>();
        // Only parameters in these directories are returned; having none is treated as an error.
        List<SysParamDir> paramDirList = sysParamDirService.listById();
        if (paramDirList == null || paramDirList.size() == 0){
            throw CustomException.instance("未找打系统参数");
        }
        List<Long> dirIds = paramDirList.stream().map(SysParamDir::getDirId).collect(Collectors.toList());
        // With a null or empty keyNames, every parameter of each allowed directory is read
        // straight from the database, one query per directory, bypassing the cache.
        if (keyNames == null || keyNames.size() == 0){
            for (Long dirId : dirIds){
                List<SysParam> sysParamList = sysParamService.getAll(dirId,null,null);
                for (SysParam sysParam : sysParamList){
                    paramVoList.add(new SysParamVo(sysParam.getKeyName(),sysParam.getValue()));
                }
            }
        }else{
            // Each requested key goes through the cache. Unknown keys and keys outside the allowed
            // directories are silently left out, and the output keeps the request's order and key
            // spelling.
            for (String keyName : keyNames){
                SysParam sysParam = getCacheByKeyName(keyName);
                if (sysParam == null){
                    continue;
                }
                if(dirIds.contains(sysParam.getDirId())){
                    paramVoList.add(new SysParamVo(keyName,sysParam.getValue()));
                }
            }
        }

        return paramVoList;
    }

    @Override
    public boolean clearParamCache() {
        try {
            // getCacheKey with "*" yields the prefix followed by "*", matching every parameter
            // entry. Any failure is logged and reported as false rather than thrown.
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
        // Every key is resolved before anything is written, so one unknown key aborts the call
        // with no update. An empty list returns true without writing.
        for (SystemSettingsRf rf : rfList){
            SysParam sysParam = sysParamService.getByKeyName(rf.getKeyName());
            if (sysParam == null) {
                logger.info("参数键名：" + rf.getKeyName() + "不存在");
                throw  CustomException.instance("做账设置保存失败");
            }
            sysParam.setValue(rf.getValue());
            paramList.add(sysParam);
        }
        // The cache is cleared only when something was updated.
        if (paramList.size() > 0){
            if (!sysParamService.updateBatchById(paramList)){
                throw CustomException.instance("做账设置保存失败！");
            }
            clearParamCache();
        }
        return true;
    }


    /**
     * The key is the prefix followed by keyName; for example, "abc" becomes SYS_PARAM_KEY + "abc".
     * The login lookup's result is not used, so the key does not depend on the user and all users
     * share the same entries.
     */
    public String getCacheKey(String keyName) {
        tokenService.getLoginInfo();
        return CacheConstants.SYS_PARAM_KEY + keyName;
    }

}
