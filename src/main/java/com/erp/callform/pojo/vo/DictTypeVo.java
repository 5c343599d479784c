package com.erp.callform.pojo.vo;

import com.erp.callform.domain.SysDictType;
import com.erp.core.bean.Tree;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 字典类型树节点: key为typeId, name为typeName
 * Tree is extended raw: with Tree<DictTypeVo> the API doc parser (JApiDocs) follows children into itself without end
 */
@Data
@NoArgsConstructor
public class DictTypeVo extends Tree {
    private Long id;
    private Long typeId;
    private String typeName;
    private String dictKey;
    private Integer status;
    private Integer sort;
    private String remark;

    public DictTypeVo(SysDictType sysDictType) {
        // A null sysDictType throws here, before any field is copied.
        super(sysDictType.getTypeId(), sysDictType.getParentId(), sysDictType.getTypeName());
        this.id = sysDictType.getId();
        // typeId and typeName repeat the Tree key and name so they appear on this node as well.
        this.typeId = sysDictType.getTypeId();
        this.typeName = sysDictType.getTypeName();
        this.dictKey = sysDictType.getDictKey();
        this.status = sysDictType.getStatus();
        this.sort = sysDictType.getSort();
        this.remark = sysDictType.getRemark();
    }
}
