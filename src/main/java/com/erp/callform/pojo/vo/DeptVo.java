/*
 * Department tree node that holds both the tree identity handed to the Tree superclass and the
 * department's own row data, including who created and last changed it. The short constructor
 * builds a bare node; the full one chains to it and then fills every remaining field.
 */
package com.erp.callform.pojo.vo;

import com.erp.core.bean.Tree;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 部门树节点: key为deptId, name为deptName
 * Tree is extended raw: with Tree<DeptVo> the API doc parser (JApiDocs) follows children into itself without end
 */
@Data
@NoArgsConstructor
public class DeptVo extends Tree {
    private Long id;
    private Long deptId;
    private String deptName;
    private String description;
    private Integer status;
    private Integer sort;
    private Long createUser;
    private String createUserName;
    private Date createTime;
    private Long updateUser;
    private String updateUserName;
    private Date updateTime;

    public DeptVo(Long deptId, Long parentId, String deptName) {
        super(deptId, parentId, deptName);
        this.deptId = deptId;
        this.deptName = deptName;
    }

    /**
     * Chains to the three-argument constructor first, so the Tree superclass and the deptId and
     * deptName fields are set in one place; parentId is only passed to Tree and has no field here.
     */
    public DeptVo(Long id, Long deptId, Long parentId, String deptName, String description, Integer status, Integer sort,
                  Long createUser, String createUserName, Date createTime, Long updateUser, String updateUserName, Date updateTime) {
        this(deptId, parentId, deptName);
        this.id = id;
        this.description = description;
        this.status = status;
        this.sort = sort;
        this.createUser = createUser;
        this.createUserName = createUserName;
        this.createTime = createTime;
        this.updateUser = updateUser;
        this.updateUserName = updateUserName;
        this.updateTime = updateTime;
    }
}
