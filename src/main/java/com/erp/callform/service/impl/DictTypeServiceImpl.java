/*
 * Manages the hierarchy of dictionary types, each with a parent id, a name and a dictKey. Adding
 * and editing enforce name uniqueness under a parent and dictKey uniqueness, and edit also rejects
 * a parent that would create a cycle. getDictTypeAndChild loads all types into a map and collects
 * a type plus all its descendants through setDictTypeChild; both del and edit rely on it. Deletion
 * also asks DictService for the type's entries, so a type can be removed only when it has neither
 * child types nor entries.
 */
package com.erp.callform.service.impl;

import com.erp.callform.domain.SysDictType;
import com.erp.callform.pojo.rf.dictrf.DictTypeAddRf;
import com.erp.callform.pojo.rf.dictrf.DictTypeEditRf;
import com.erp.callform.pojo.vo.DictTypeVo;
import com.erp.callform.pojo.vo.DictVo;
import com.erp.callform.service.baseinter.SysDictTypeService;
import com.erp.callform.service.inter.DictService;
import com.erp.callform.service.inter.DictTypeService;
import com.erp.core.bean.Tree;
import com.erp.core.error.CustomException;
import com.erp.core.utils.IdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字典类型
 */
@Service
public class DictTypeServiceImpl implements DictTypeService {

    @Autowired
    private SysDictTypeService sysDictTypeService;
    @Autowired
    private DictService dictService;
    /**
     * 添加字典类型
     *
     * @param rf rf
     * @return boolean
     */
    @Override
    public boolean add(DictTypeAddRf rf) {
        // Name uniqueness is checked under the requested parent, while the dictKey check takes no
        // parent, so a key must be unique across all types.
        if (sysDictTypeService.typeNameExist(rf.getParentId(), rf.getTypeName()))
            throw CustomException.instance("字典类型名称已存在！");
        if (sysDictTypeService.dictKeyExist( rf.getDictKey()))
            throw CustomException.instance("字典类型已存在！");
        // New types always start with status 1.
        SysDictType sysDictType = new SysDictType(IdUtils.getUnid(), rf.getParentId(), rf.getTypeName(), rf.getDictKey(), 1, rf.getSort(), rf.getRemark());
        return sysDictTypeService.save(sysDictType);
    }

    /**
     * 删除字典类型
     *
     * @param id id
     * @return boolean
     */
    @Override
    public boolean del(Long id) {

        SysDictType sysDictType = sysDictTypeService.getById(id);
        if (sysDictType == null) {
            throw CustomException.instance("分类不存在！");
        }
        // 存在子字典类型 不能删除
        List<SysDictType> sysDictTypeList = getDictTypeAndChild(sysDictType.getTypeId());
        // The returned list includes the type itself, so a size greater than one means at least
        // one descendant exists.
        if (sysDictTypeList.size() > 1) {
            throw CustomException.instance("删除失败！该分类存在子分类");
        }
        // 存在子字典数据 不能删除
        List<DictVo> dictVoList = dictService.getByTypeId(sysDictType.getTypeId(), null);
        if (dictVoList.size() > 0) {
            throw CustomException.instance("删除失败！该分类存在字典数据");
        }
        return sysDictTypeService.removeById(id);
    }

    /**
     * 编辑字典类型
     *
     * @param rf rf
     * @return boolean
     */
    @Override
    public boolean edit(DictTypeEditRf rf) {

        SysDictType sysDictType = sysDictTypeService.getById(rf.getId());
        if (sysDictType == null) {
            throw CustomException.instance("字典类型不存在！");
        }

        // A name is checked when it or the parent changes, a key only when it changes.
        if (!rf.getTypeName().equals(sysDictType.getTypeName()) || !rf.getParentId().equals(sysDictType.getParentId())) {
            if (sysDictTypeService.typeNameExist(rf.getParentId(), rf.getTypeName()))
                throw CustomException.instance("字典类型名称已存在！");
            sysDictType.setTypeName(rf.getTypeName());
        }
        if (!rf.getDictKey().equals(sysDictType.getDictKey())) {
            if (sysDictTypeService.dictKeyExist(rf.getDictKey()))
                throw CustomException.instance("字典类型已存在！");
            sysDictType.setDictKey(rf.getDictKey());
        }
        // Unlike add, which always sets 1, status here is taken from the request.
        sysDictType.setStatus(rf.getStatus());
        // A type under itself or its descendant would make setDictTypeChild recurse without end.
        if (getDictTypeAndChild(sysDictType.getTypeId()).stream().anyMatch(t -> t.getTypeId().equals(rf.getParentId())))
            throw CustomException.instance("上级类型不能为自身或其子类型！");
        sysDictType.setParentId(rf.getParentId());
        sysDictType.setSort(rf.getSort());
        sysDictType.setRemark(rf.getRemark());
        return sysDictTypeService.updateById(sysDictType);
    }

    /**
     * 根据字典类型id获取 字典类型
     *
     * @param id id
     * @return {@link SysDictType}
     */
    @Override
    public SysDictType getOne(Long id) {
        return sysDictTypeService.getById(id);
    }

    /**
     * 根据字典类型id获取 字典类型
     *
     * @param typeId 字典类型id
     * @return {@link SysDictType}
     */
    @Override
    public SysDictType getByTypeId(Long typeId) {
        return sysDictTypeService.getByTypeId(typeId);
    }

    /**
     * 根据条件获取字典类型列表
     *
     * @param rf rf
     * @return {@link List<SysDictType>}
     */
    @Override
    public List<SysDictType> getAll(DictTypeAddRf rf) {
        return sysDictTypeService.getAll(rf);
    }

    /***
     * 根据字典类型id集合获取字典类型集合
     * @param typeIdList 字典类型id集合
     * @return List<com.erp.callform.domain.SysDictType>
     */
    @Override
    public List<SysDictType> getByTypeIdList(List<Long> typeIdList) {
        return sysDictTypeService.getByTypeIdList(typeIdList);
    }

    /**
     * 根据父id查询字典类型集合
     * @param parentId 父id
     * @return 字典类型集合
     */
    @Override
    public List<SysDictType> getDictTypeByParentId(Long parentId){
        return sysDictTypeService.getByParentId(parentId);
    }

    /**
     * 所有字典树
     *
     * @return {@link List<DictTypeVo>}
     */
    @Override
    public List<DictTypeVo> getDictTypeTree(Long parentId) {

        List<DictTypeVo> dictTypeVoList = new ArrayList<>();

        List<SysDictType> sysDictTypeList = sysDictTypeService.getAll(null);
        for (SysDictType sysDictType : sysDictTypeList) {
            dictTypeVoList.add(new DictTypeVo(sysDictType));
        }

        // parentId is unboxed for this comparison, so a null value throws NullPointerException; 0
        // returns the whole built tree, and any other id passes the full tree with that id to
        // Tree.screen.
        if (parentId == 0L){
            return Tree.tree(dictTypeVoList);
        } else {
            return Tree.screen(Tree.tree(dictTypeVoList),parentId);
        }

    }

    /**
     * 获取字典类型和子字典类型
     *
     * @param typeId 字典分类id
     * @return {@link List<SysDictType>}
     */
    @Override
    public List<SysDictType> getDictTypeAndChild(Long typeId) {
        List<SysDictType> sysDictTypeList = sysDictTypeService.getAll(null);
        // With no types at all an empty list is returned, which del's size check treats as having
        // no children.
        if (sysDictTypeList == null || sysDictTypeList.size() == 0) {
            return new ArrayList<>();
        }
        // Duplicate type ids keep the later type.
        Map<Long, SysDictType> mapDictType = sysDictTypeList.stream().collect(Collectors.toMap(SysDictType::getTypeId, d -> d, (key1, key2) -> key2));
        List<SysDictType> _sysDictTypeList = new ArrayList<>();
        setDictTypeChild(typeId, mapDictType, _sysDictTypeList);
        return _sysDictTypeList;
    }

    /**
     * 根据字典类型查询字典类型
     * @param dictKey 字典类型
     * @return {@link SysDictType}
     */
    @Override
    public SysDictType getTypeByDictKey(String dictKey){
        return sysDictTypeService.getByDictKey(dictKey);
    }


    /**
     * 递归遍历子字典类型
     *
     * @param typeId          字典分类id
     * @param mapDictType     字典类型id映射
     * @param sysDictTypeList 字典类型列表
     */
    private void setDictTypeChild(Long typeId, Map<Long, SysDictType> mapDictType, List<SysDictType> sysDictTypeList) {
        SysDictType sysDictType = mapDictType.get(typeId);
        // An id not present in the map ends this branch with nothing added.
        if (sysDictType == null) {
            return;
        }
        // The type is added before its children, giving a depth-first pre-order list; each level
        // scans every entry, so the work grows with the square of the type count.
        sysDictTypeList.add(sysDictType);
        // 递归遍历子字典类型
        for (Map.Entry<Long, SysDictType> entry : mapDictType.entrySet()) {
            SysDictType tmpDictType = entry.getValue();
            // Children are found by comparing each type's parentId with this id.
            if (typeId.equals(tmpDictType.getParentId())) {
                setDictTypeChild(tmpDictType.getTypeId(), mapDictType, sysDictTypeList);
            }
        }
    }


}
