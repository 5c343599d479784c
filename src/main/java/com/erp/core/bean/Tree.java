/*
 * Models a node with key, parent key and name, plus static helpers that work on lists of such
 * nodes. tree links a flat list into a forest by parent key, and screen finds one node's children
 * in that forest. calcIds and listChild flatten a subtree to all of its nodes or only its leaves,
 * and treeSort orders each level by sort value. Keys and parent keys read as 0 when null, and
 * parent 0 marks a root. Each helper logs its own exceptions and returns a fallback instead of
 * throwing.
 */
package com.erp.core.bean;

import com.erp.core.inter.SegmentSort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 组织树
 */
public class Tree<T extends Tree> implements Serializable {


    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    private static final Logger logger = LoggerFactory.getLogger(Tree.class);
    /**
     * 节点id
     */
    protected Long key;
    /**
     * 父级id
     */
    protected Long parentId;
    /**
     * 名称
     */
    protected String name;
    /**
     * 子节点集合
     */
    protected List<T> children;


    public Tree() {
    }

    public Tree(Long key, Long parentId, String name) {
        // A null key or parent becomes 0, so a node built without a parent is treated as a root by
        // tree. A blank name becomes an empty string, and any other name is trimmed.
        this.key = (key == null ? 0 : key);
        this.parentId = (parentId == null ? 0 : parentId);
        this.name = (StringUtils.isBlank(name) ? "" : name.trim());
    }

    public Long getKey() {
        return key == null ? 0 : key;
    }

    public Long getParentId() {
        return parentId == null ? 0 : parentId;
    }

    public String getName() {
        return name;
    }

    public void setKey(Long key) {
        this.key = key == null ? 0 : key;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId == null ? 0 : parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<T> getChildren() {
        return children;
    }

    public void setChildren(List<T> children) {
        this.children = children;
    }

    /**
     * 正常新增
     */
    public void add(T node) {
        if (children == null) {
            children = new ArrayList<T>();
        }
        children.add(node);
    }

    /**
     * Links children into the given node objects in place and returns only the roots. For keys 1
     * (parent 0), 2 (parent 1) and 3 (parent 2), the result is [1], with 2 under 1 and 3 under 2.
     * A node whose parent is neither 0 nor in the list appears nowhere in the result. Children are
     * appended to any existing lists, so nodes should start without children. On an exception the
     * flat input list is returned.
     */
    public static <T extends Tree> List<T> tree(List<T> list) {
        try {
            List<T> treeList = new ArrayList<>();
            for (T tree : list) {
                if (tree.getParentId() == 0) {
                    treeList.add(tree);
                }
                for (Tree treeNode : list) {
                    if (!tree.getKey().equals(treeNode.getKey()) && treeNode.getParentId().equals(tree.getKey())) {
                        if (tree.getChildren() == null) {
                            tree.setChildren(new ArrayList<>());
                        }
                        tree.getChildren().add(treeNode);
                    }
                }
            }
            return treeList;
        } catch (Exception e) {
            logger.error("tree异常", e);
        }
        return list;
    }

    public static <T extends SegmentSort> void treeSort(List<T> list) {
        try {
            list.sort((x, y) -> {
                if (x.sort() > y.sort()) {
                    return 1;
                } else if (x.sort() < y.sort()) {
                    return -1;
                } else {
                    return 0;
                }
            });
            for (T t : list) {
                if (t.child() != null && t.child().size() > 0) {
                    treeSort(t.child());
                }
            }
        } catch (Exception e) {
            logger.error("treeSort异常", e);
        }

    }

    /**
     * Searches depth-first for the node whose key equals treeId and returns its children. A match
     * with no children yields an empty list, which the calling level treats like a miss and
     * continues with siblings. No match also gives an empty list, while an exception returns the
     * input list.
     */
    public static <T extends Tree> List<T> screen(List<T> list, Long treeId) {
        try {
            for (T t : list) {
                List<T> child = t.getChildren();
                if (t.getKey().equals(treeId)) {
                    return child == null ? new ArrayList<>() : child;
                }
                if (child != null && child.size() > 0) {
                    List<T> listChild = screen(child, treeId);
                    if (listChild != null && listChild.size() > 0) {
                        return listChild;
                    }
                }
            }
        } catch (Exception e) {
            logger.error("screen异常", e);
            return list;
        }
        return new ArrayList<>();
    }

    public static <T extends Tree> void calcIds(T tree, List<T> listVo) {
        try {
            // Pre-order traversal: a root with children a and b, where a has child c, adds root,
            // a, c, b.
            listVo.add(tree);
            List<T> listChild = tree.getChildren();
            if (listChild != null && listChild.size() > 0) {
                for (T tree1 : listChild) {
                    calcIds(tree1, listVo);
                }
            }
        } catch (Exception e) {
            logger.error("calcIds异常", e);
        }

    }

    /**
     * Appends only leaves, meaning nodes without children, to listVo and returns listVo.
     * Intermediate nodes are skipped.
     */
    public static <T extends Tree> Collection<T> listChild(Collection<T> list, List<T> listVo) {
        try {
            for (T tree : list) {
                List<T> child = tree.getChildren();
                if (child != null && child.size() > 0) {
                    listChild(child, listVo);
                } else {
                    listVo.add(tree);
                }
            }
            return listVo;
        } catch (Exception e) {
            logger.error("listChild异常", e);
            return list;
        }

    }
}
