/*
 * Parameter directory tree node: the directory id, parent id and name go to the Tree superclass,
 * while sort order, remark and audit fields are held here. The name has no field of its own in
 * this class and is only passed to the Tree constructor.
 */
package com.erp.callform.pojo.vo;

import com.erp.core.bean.Tree;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 参数目录树节点: key为dirId
 * Tree is extended raw: with Tree<ParamDirVo> the API doc parser (JApiDocs) follows children into itself without end
 */
@Data
@NoArgsConstructor
public class ParamDirVo extends Tree {
    private Long id;
    private Long dirId;
    private Integer sort;
    private String remark;
    private Long createUser;
    private String createUserName;
    private Date createTime;
    private Long updateUser;
    private String updateUserName;
    private Date updateTime;

    /**
     * Builds the node in one step; dirId is both passed to Tree and kept in its own field, while
     * parentId and name go to Tree only.
     */
    public ParamDirVo(Long id, Long dirId, Long parentId, String name, Integer sort, String remark, Long createUser,
                      String createUserName, Date createTime, Long updateUser, String updateUserName, Date updateTime) {
        super(dirId, parentId, name);
        this.id = id;
        this.dirId = dirId;
        this.sort = sort;
        this.remark = remark;
        this.createUser = createUser;
        this.createUserName = createUserName;
        this.createTime = createTime;
        this.updateUser = updateUser;
        this.updateUserName = updateUserName;
        this.updateTime = updateTime;
    }
}
