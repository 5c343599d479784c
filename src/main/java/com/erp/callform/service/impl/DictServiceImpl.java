/*
 * Manages dictionary entries that belong to dictionary types, and serves cached lookups of them by
 * dictKey. Each write (add, delete, edit, status change) first checks the database through the
 * dict and dict-type services. On success it wipes every cached dictionary list through
 * clearDictCache. Reads by dictKey go through getCacheByDictKey, which fills a Redis entry from
 * getByTypeId with status 1 and keeps it for ten minutes; the label and value lookups all search
 * that cached list. getAllVo builds the view objects by joining each entry with its type to copy
 * in the type's dictKey.
 */
package com.erp.callform.service.impl;

import com.erp.callform.domain.SysDict;
import com.erp.callform.domain.SysDictType;
import com.erp.callform.pojo.rf.dictrf.DictAddRf;
import com.erp.callform.pojo.rf.dictrf.DictEditRf;
import com.erp.callform.pojo.vo.DictVo;
import com.erp.callform.service.baseinter.SysDictService;
import com.erp.callform.service.baseinter.SysDictTypeService;
import com.erp.callform.service.inter.DictService;
import com.erp.core.bean.TableDataInfo;
import com.erp.core.error.CustomException;
import com.erp.core.redis.CacheConstants;
import com.erp.core.redis.RedisService;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.IdUtils;
import com.erp.core.utils.ToolUtils;
import com.github.pagehelper.PageInfo;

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
 * 字典
 */
@Service
public class DictServiceImpl implements DictService {
    private static final Logger logger = LoggerFactory.getLogger(DictServiceImpl.class);

    @Autowired
    private SysDictService sysDictService;
    @Autowired
    private SysDictTypeService sysDictTypeService;
    @Autowired
    private RedisService redisService;
    @Autowired
    private TokenService tokenService;

    /**
     * 添加字典
     *
     * @param rf rf
     * @return boolean
     */
    @Override
    public boolean add(DictAddRf rf) {
        // The type must exist first, because label and value uniqueness are checked within that
        // type's id rather than across all types.
        SysDictType sysDictType = sysDictTypeService.getByTypeId(rf.getDictTypeId());
        if (sysDictType == null) {
            throw CustomException.instance("字典类型不存在！");
        }
        // 判断字典标签是否存在
        if (sysDictService.dictLabelExist(sysDictType.getTypeId(), rf.getDictLabel())) {
            throw CustomException.instance("字典数据名已存在！");
        }
        // 判断字典值是否存在
        if (sysDictService.dictValueExist(sysDictType.getTypeId(), rf.getDictValue())) {
            throw CustomException.instance("字典数据值已存在！");
        }
        // New entries always start with status 1, the status getCacheByDictKey loads, so an added
        // entry shows up in cached lookups once the cache is rebuilt.
        SysDict sysDict = new SysDict(IdUtils.getUnid(), rf.getDictTypeId(), rf.getDictLabel(), rf.getDictValue(), 1, rf.getSort(), rf.getRemark());
        if (!sysDictService.save(sysDict)) {
            return false;
        }
        // Runs only after a successful save, and drops the cached lists for every dictKey, not
        // just this type's, so the next lookup of any key reloads from the database.
        clearDictCache();
        return true;
    }


    /**
     * 删除字典
     *
     * @param id id
     * @return boolean
     */
    @Override
    public boolean del(Long id) {

        // Existence is checked before removal, so a missing id raises an error instead of
        // returning false.
        SysDict sysDict = sysDictService.getById(id);
        if (sysDict == null) {
            throw CustomException.instance("字典数据不存在！");
        }
        if (!sysDictService.removeById(id)) {
            return false;
        }
        clearDictCache();
        return true;
    }


    /**
     * 编辑字典
     *
     * @param rf rf
     * @return boolean
     */
    @Override
    public boolean edit(DictEditRf rf) {

        SysDict sysDict = sysDictService.getById(rf.getId());
        if (sysDict == null) {
            throw CustomException.instance("字典数据不存在！");
        }
        SysDictType sysDictType = sysDictTypeService.getByTypeId(rf.getDictTypeId());
        if (sysDictType == null) {
            throw CustomException.instance("字典类型不存在！");
        }
        // 判断字典标签是否 存在
        boolean typeChanged = !rf.getDictTypeId().equals(sysDict.getDictTypeId());
        if ((typeChanged || !rf.getDictLabel().trim().equals(sysDict.getDictLabel().trim())) &&
                sysDictService.dictLabelExist(sysDictType.getTypeId(), rf.getDictLabel())) {
            throw CustomException.instance("字典数据名已存在！");
        }
        // 判断字典值是否存在
        if ((typeChanged || !rf.getDictValue().equals(sysDict.getDictValue())) &&
                sysDictService.dictValueExist(sysDictType.getTypeId(), rf.getDictValue())) {
            throw CustomException.instance("字典数据值已存在！");
        }
        // The entry's status is left as loaded; status changes go through editStatus.
        sysDict.setDictValue(rf.getDictValue());
        sysDict.setDictLabel(rf.getDictLabel());
        sysDict.setDictTypeId(rf.getDictTypeId());
        sysDict.setSort(rf.getSort());
        sysDict.setRemark(rf.getRemark());
        if (!sysDictService.updateById(sysDict)) {
            return false;
        }
        clearDictCache();
        return true;
    }

    /**
     * 编辑字典状态
     *
     * @param id     id
     * @param status 状态
     * @return boolean
     */
    @Override
    public boolean editStatus(Long id, Integer status) {
        SysDict sysDict = sysDictService.getById(id);
        if (sysDict == null) {
            throw CustomException.instance("字典数据不存在！");
        }
        // The status is written as given, with no range check here; only entries with status 1
        // reach the cached lookups.
        sysDict.setStatus(status);
        if (!sysDictService.updateById(sysDict)) {
            return false;
        }
        clearDictCache();
        return true;
    }

    /**
     * 获取字典
     *
     * @param id id
     * @return {@link SysDict}
     */
    @Override
    public SysDict getOne(Long id) {
        return sysDictService.getById(id);
    }

    /**
     * 获取字典列表
     *
     * @param dictTypeId  字典类型ID
     * @param dictLabel   字典标签
     * @param dictValue 字典值
     * @param status      状态
     * @return {@link TableDataInfo}
     */
    @Override
    public TableDataInfo getAllVo(Long dictTypeId, String dictLabel, String dictValue, Integer status) {
        List<DictVo> dictVoList = new ArrayList<>();

        List<SysDict> sysDictList = sysDictService.getAll(dictTypeId, dictLabel, dictValue, status);

        // PageHelper's PageInfo takes the total from the list when it is a paged Page result and
        // otherwise uses the list size, so total is the full match count only when paging was
        // started for this query.
        long total = new PageInfo(sysDictList).getTotal();

        List<SysDictType> dictTypeList = sysDictTypeService.list();
        // Every type is loaded and indexed by typeId; if two share an id, the later one wins.
        Map<Long, SysDictType> dictTypeMap = dictTypeList.stream().collect(Collectors.toMap(SysDictType::getTypeId, Function.identity(), (key1, key2) -> key2));
        SysDictType sysDictType;
        DictVo vo;
        for (SysDict sysDict : sysDictList) {
            vo = new DictVo(sysDict);
            sysDictType = dictTypeMap.get(sysDict.getDictTypeId());
            // An entry whose type id matches no loaded type aborts the whole listing rather than
            // being skipped.
            if (sysDictType == null) {
                throw CustomException.instance("获取字典类型失败！");
            }
            vo.setDictKey(sysDictType.getDictKey());
            dictVoList.add(vo);
        }

        return TableDataInfo.success(total, dictVoList);
    }

    /**
     * 根据字典类型ID获取字典 集合
     *
     * @return {@link List<DictVo>}
     */
    @Override
    public List<DictVo> getByTypeId(Long typeId, Integer status) {
        // Reuses the listing with the label and value filters left null; status is passed through
        // unchanged, and DictTypeServiceImpl.del passes null to count entries of any status.
        return getAllVo(typeId, null, null, status).getRows();
    }


    /***
     * 根据字典类型id集合获取字典集合
     * @param typeIdList 字典类型id集合
     * @return List<com.erp.callform.domain.SysDict>
     */
    @Override
    public List<SysDict> getByTypeIdList(List<Long> typeIdList) {
        return sysDictService.getByTypeIdList(typeIdList);
    }

    /**
     * 根据字典类型 获取缓存 字典集合列表
     *
     * @param dictKey 字典类型
     * @return {@link List<DictVo>}
     */
    @Override
    public List<DictVo> getCacheByDictKey(String dictKey) {
        // A blank key returns null, while an unknown key or one without active entries returns an
        // empty list; the lookups below test only for null.
        if (StringUtils.isBlank(dictKey)) {
            logger.info("字典类型：" + dictKey + " 为空");
            return null;
        }
        List<DictVo> dictVoList = redisService.getCacheObject(getCacheKey(dictKey));
        // On a miss, only active entries (status 1) are reloaded; empty results are returned
        // without being cached, so such keys reach the database on every call.
        if (dictVoList == null) {
            SysDictType sysDictType = sysDictTypeService.getByDictKey(dictKey);
            if (sysDictType == null) {
                logger.info("字典类型：" + dictKey + "不存在");
                return new ArrayList<>();
            }
            dictVoList = getByTypeId(sysDictType.getTypeId(), 1);
            if (dictVoList == null || dictVoList.size() == 0) {
                logger.info("字典类型：" + dictKey + "不存在生效字典数据");
                return new ArrayList<>();
            }
            // 缓存 10分钟
            redisService.setCacheObject(getCacheKey(dictKey), dictVoList, 10L, TimeUnit.MINUTES);
        }

        return dictVoList;
    }

    /**
     * 校验字典集合 是否存在 该字典值
     *
     * @param dictKey   字典类型
     * @param dictValue 字典值
     * @return boolean
     */
    @Override
    public boolean checkCacheValueInKey(String dictKey, String dictValue) {

        if (ToolUtils.isBlank(dictKey, dictValue)) {
            logger.info("字典类型：" + dictKey + " 或字典值：" + dictValue + " 为空");
            return false;
        }

        List<DictVo> dictVoList = getCacheByDictKey(dictKey);
        if (dictVoList == null) {
            logger.info("字典类型：" + dictKey + "不存在生效字典数据");
            return false;
        }
        // Matches on exact, case-sensitive string equality of the value; any number of matches
        // counts as present.
        long count = dictVoList.stream().filter(dictVo -> dictValue.equals(dictVo.getDictValue())).count();

        return count > 0;
    }

    /**
     * 根据字典类型和字典名获取 字典
     *
     * @param dictKey   字典类型
     * @param dictLabel 字典标签
     * @return {@link DictVo}
     */
    @Override
    public DictVo getCacheByDictKeyAndLabel(String dictKey, String dictLabel) {

        if (ToolUtils.isBlank(dictKey, dictLabel)) {
            logger.info("字典类型：" + dictKey + " 或字典名称：" + dictLabel + " 为空");
            return null;
        }

        List<DictVo> dictVoList = getCacheByDictKey(dictKey);
        if (dictVoList == null) {
            logger.info("字典类型：" + dictKey + "不存在生效字典数据");
            return null;
        }

        // Returns the first entry in cached list order whose label matches exactly, or null when
        // none does.
        for (DictVo dictVo : dictVoList) {
            if (dictLabel.equals(dictVo.getDictLabel())) {
                return dictVo;
            }
        }

        return null;
    }

    /**
     * 根据字典类型和字典值获取 字典
     *
     * @param dictKey   字典类型
     * @param dictValue 字典值
     * @return {@link DictVo}
     */
    @Override
    public DictVo getCacheByDictKeyAndValue(String dictKey, String dictValue) {

        if (ToolUtils.isBlank(dictKey, dictValue)) {
            logger.info("字典类型：" + dictKey + " 或字典值：" + dictValue + " 为空");
            return null;
        }

        List<DictVo> dictVoList = getCacheByDictKey(dictKey);
        if (dictVoList == null) {
            logger.info("字典类型：" + dictKey + "不存在字典数据");
            return null;
        }

        // Same linear search as the label lookup but keyed on the value; the first match in cached
        // order wins.
        for (DictVo dictVo : dictVoList) {
            if (dictValue.equals(dictVo.getDictValue())) {
                return dictVo;
            }
        }

        return null;
    }

    /**
     * 根据字典类型和字典值获取字典名
     *
     * @param dictKey   字典类型
     * @param dictValue 字典值
     * @return {@link String}
     */
    @Override
    public String getCacheLabel(String dictKey, String dictValue) {
        // A null result covers a blank argument, an unknown key and an unmatched value alike.
        DictVo vo = getCacheByDictKeyAndValue(dictKey, dictValue);
        if (vo == null) {
            return null;
        }

        return vo.getDictLabel();
    }

    /**
     * 根据字典类型和字典名获取字典值
     *
     * @param dictKey   字典类型
     * @param dictLabel 字典名
     * @return {@link String}
     */
    @Override
    public String getCacheValue(String dictKey, String dictLabel) {
        // Mirror of getCacheLabel: resolves a label back to its value through the same cached
        // list.
        DictVo vo = getCacheByDictKeyAndLabel(dictKey, dictLabel);
        if (vo == null) {
            return null;
        }

        return vo.getDictValue();
    }

    /**
     * 清除字典类型缓存
     *
     * @return boolean
     */
    @Override
    public boolean clearDictCache() {
        try {
            // The pattern is the key prefix followed by "*", so every dictKey's cached list is
            // matched and deleted in one call.
            Collection<String> keys = redisService.keys(getCacheKey("*"));
            redisService.deleteObject(keys);
            return true;
        } catch (Exception e) {
            logger.error("清除字典缓存 异常", e);
            return false;
        }
    }


    /**
     * 设置字典类型key ，缓存二级分类中
     *
     * @param dictKey 字典类型
     * @return {@link String}
     */
    public String getCacheKey(String dictKey) {

        // Builds the Redis key by appending dictKey to the shared prefix; clearDictCache relies on
        // every cached list being stored under this prefix.
        return CacheConstants.SYS_DICT_KEY + dictKey;
    }
}
