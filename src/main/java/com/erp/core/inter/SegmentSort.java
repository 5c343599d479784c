package com.erp.core.inter;

import java.util.List;

/**
 * Node that can be sorted by segmentSortUtils
 *
 * @param <T>
 */
public interface SegmentSort<T> {

    /**
     * segmentSortUtils sort value
     * @return
     */
    Long sort();

    /**
     * segmentSortUtils获取子节点
     * @return
     */
    List<T> child();

}
