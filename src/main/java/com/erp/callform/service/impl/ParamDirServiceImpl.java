/*
 * Keeps the parameter directory tree, in which each directory points at its parent through
 * parentId holding the parent's dirId. add and edit check names with nameExist, and edit also
 * refuses a parent that is the directory itself or one of its descendants. getParamDirAndChild
 * loads every directory into a map keyed by dirId and walks it depth first with setParamDirChild;
 * del and edit both use that walk. getParamDirTree turns all directories into view objects and
 * shapes them with Tree.tree, narrowing the result with Tree.screen when a parent is given. The
 * other getters pass straight through to SysParamDirService.
 */
package com.erp.callform.service.impl;

import com.erp.callform.domain.SysParamDir;
import com.erp.callform.pojo.rf.paramrf.ParamDirAddRf;
import com.erp.callform.pojo.rf.paramrf.ParamDirEditRf;
import com.erp.callform.pojo.vo.ParamDirVo;
import com.erp.callform.pojo.vo.ParamVo;
import com.erp.callform.service.baseinter.SysParamDirService;
import com.erp.callform.service.inter.ParamDirService;
import com.erp.callform.service.inter.ParamService;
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
 * 功能描述：参数目录逻辑层
 */
@Service
public class ParamDirServiceImpl implements ParamDirService {
    @Autowired
    private SysParamDirService sysParamDirService;
    @Autowired
    private ParamService paramService;

    @Override
    public boolean add(ParamDirAddRf rf) {
        // nameExist receives the parent id together with the name.
        if (sysParamDirService.nameExist(rf.getParentId(), rf.getName())) {
            throw CustomException.instance("该名称已存在！");
        }
        // A new dirId comes from IdUtils.getUnid. The parentId is stored without checking that
        // such a directory exists.
        SysParamDir sysParamDir = new SysParamDir(IdUtils.getUnid(), rf.getParentId(), rf.getName(),
                rf.getSort(), rf.getRemark());
        return sysParamDirService.save(sysParamDir);
    }

    @Override
    public boolean del(Long id) {
        // The directory is found by primary key, but the child and parameter checks below use its
        // dirId.
        SysParamDir sysParamDir = sysParamDirService.getById(id);
        if (sysParamDir == null) {
            throw CustomException.instance("分类不存在！");
        }
        //删除前需检查分类下是否存在子分类
        List<SysParamDir> sysParamDirList = getParamDirAndChild(sysParamDir.getDirId());
        // The walk adds the directory itself first, so size 1 means a leaf and anything more means
        // at least one descendant.
        if (sysParamDirList.size() > 1) {
            throw CustomException.instance("删除失败！该分类存在子分类");
        }
        //删除目录前需要检查目录下是否存在参数
        List<ParamVo> paramVoList = paramService.getByDirId(sysParamDir.getDirId());
        if (paramVoList.size() > 0) {
            throw CustomException.instance("删除失败！该分类存在参数");
        }
        return sysParamDirService.removeById(id);
    }

    @Override
    public boolean edit(ParamDirEditRf rf) {
        SysParamDir sysParamDir = sysParamDirService.getById(rf.getId());
        if (sysParamDir == null) {
            throw CustomException.instance("该分类不存在！");
        }
        // The duplicate check runs when the name or the parent changes, against the new parent.
        if (!rf.getName().equals(sysParamDir.getName()) || !rf.getParentId().equals(sysParamDir.getParentId())) {
            if (sysParamDirService.nameExist(rf.getParentId(),rf.getName())) {
                throw CustomException.instance("名称已存在！");
            } else {
                sysParamDir.setName(rf.getName());
            }
        }
        // A directory under itself or its descendant would make setParamDirChild recurse without end.
        if (getParamDirAndChild(sysParamDir.getDirId()).stream().anyMatch(d -> d.getDirId().equals(rf.getParentId()))) {
            throw CustomException.instance("上级目录不能为自身或其子目录！");
        }
        // These fields are applied only after both checks pass, so a rejected edit leaves the
        // stored row unchanged.
        sysParamDir.setParentId(rf.getParentId());
        sysParamDir.setSort(rf.getSort());
        sysParamDir.setRemark(rf.getRemark());
        return sysParamDirService.updateById(sysParamDir);
    }

    @Override
    public SysParamDir getOne(Long id) {
        // Returns null for an unknown id rather than throwing, unlike del and edit.
        return sysParamDirService.getById(id);
    }

    @Override
    public SysParamDir getByDirId(Long dirId) {
        return sysParamDirService.getByDirId(dirId);
    }

    @Override
    public List<SysParamDir> getAll(ParamDirAddRf rf) {
        return sysParamDirService.getAll(rf);
    }

    @Override
    public List<SysParamDir> getByDirIdList(List<Long> dirIdList) {
        return sysParamDirService.getByDirIdList(dirIdList);
    }

    @Override
    public List<SysParamDir> getParamDirByParentId(Long parentId) {
        return sysParamDirService.getByParentId(parentId);
    }

    @Override
    public List<ParamDirVo> getParamDirTree(Long parentId) {
        List<ParamDirVo> paramDirVoList = new ArrayList<>();
        List<SysParamDir> sysParamDirList = sysParamDirService.getAll(null);
        for (SysParamDir sysParamDir : sysParamDirList) {
            paramDirVoList.add(new ParamDirVo(sysParamDir.getId(), sysParamDir.getDirId(), sysParamDir.getParentId(), sysParamDir.getName(), sysParamDir.getSort(), sysParamDir.getRemark(), sysParamDir.getCreateUser(), sysParamDir.getCreateUserName(), sysParamDir.getCreateTime(), sysParamDir.getUpdateUser(), sysParamDir.getUpdateUserName(), sysParamDir.getUpdateTime()));
        }
        // parentId is unboxed for the comparison, so it must not be null. 0 returns the whole
        // tree; any other value passes the full tree to Tree.screen with that id.
        if (parentId == 0) {
            return Tree.tree(paramDirVoList);
        } else {
            return Tree.screen(Tree.tree(paramDirVoList), parentId);
        }
    }

    @Override
    public List<SysParamDir> getParamDirAndChild(Long dirId) {
        List<SysParamDir> sysParamDirList = sysParamDirService.getAll(null);
        if (sysParamDirList == null || sysParamDirList.size() == 0) {
            return new ArrayList<>();
        }
        // If two rows share a dirId, the later one wins the map slot. For example, rows X and then
        // Y with dirId 9 leave only Y.
        Map<Long, SysParamDir> mapParamDir = sysParamDirList.stream().collect(Collectors.toMap(SysParamDir::getDirId, d -> d, (key1, key2) -> key2));

        List<SysParamDir> _sysParamDirList = new ArrayList<>();
        // An unknown dirId returns an empty list, because the walk stops at once.
        setParamDirChild(dirId, mapParamDir, _sysParamDirList);
        return _sysParamDirList;
    }

    /**
     * Depth-first walk adding the directory and then every descendant. Each level scans the whole
     * map, so the cost grows with directory count times tree size; edit keeps parent cycles out,
     * as one would recurse without end.
     */
    private void setParamDirChild(Long dirId, Map<Long, SysParamDir> mapParamDir, List<SysParamDir> listVo) {
        SysParamDir sysParamDir = mapParamDir.get(dirId);
        if (sysParamDir == null) {
            return;
        }
        listVo.add(sysParamDir);
        //查找子
        for (Map.Entry<Long, SysParamDir> entry : mapParamDir.entrySet()) {
            SysParamDir tmpParamDir = entry.getValue();
            // Calling equals on dirId keeps a child with a null parentId from throwing.
            if (dirId.equals(tmpParamDir.getParentId())) {
                setParamDirChild(tmpParamDir.getDirId(), mapParamDir, listVo);
            }
        }
    }
}
