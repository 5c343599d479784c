/*
 * Request flag for whether a sorted tree is wanted. An absent value reads as true.
 */
package com.erp.core.bean;

/**
 * @description:树形结构请求体
 */
public class TreeRf {

    /**是否返回排序树*/
    private Boolean tree;

    public Boolean getTree() {
        if (tree == null){
            return true;
        }
        return tree;
    }

    public void setTree(Boolean tree) {
        this.tree = tree;
    }
}
