/*
 * Holds shared int codes for status flags, sort order, permission assignment and scope, and
 * business form status. Most groups are led by a String key that names the group. The class has
 * only static final fields, so callers read the values directly and never need an instance.
 */
package com.erp.core.constant;

public class LogicConstants {

    /**---------------------------------------- 系统使用字段 ----------------------------------------*/
    /**
     * 系统信息表(sys_...)
     */
    public static final int SYS_STATUS_NOT = 0;                             // 否
    /**
     * SYS_STATUS_NOT and SYS_STATUS_YES have no String key of their own, unlike the groups below,
     * and serve as a plain 0/1 flag pair.
     */
    public static final int SYS_STATUS_YES = 1;                             // 是

    public static final String SYS_ENABLED_STATUS = "sys_enabled_status";   // 启用状态(0:不启用, 1:启用[不列入]
    public static final int SYS_ENABLED_STATUS_NOT = 0;                     // 不启用
    public static final int SYS_ENABLED_STATUS_YES = 1;                     // 启用

    public static final String SYS_VALID_STATUS = "sys_valid_status";       // 即时状态(0:不可用,1:可用[不用列入])
    public static final int SYS_VALID_STATUS_NOT = 0;                       // 不可用
    public static final int SYS_VALID_STATUS_YES = 1;                       // 可用

    public static final String SYS_EDIT_STATUS = "sys_edit_status";         // 可编辑状态(0:不可编辑, 1:可编辑[不用列入])
    public static final int SYS_EDIT_STATUS_NOT = 0;                        // 不可编辑
    public static final int SYS_EDIT_STATUS_YES = 1;                        // 可编辑

    public static final String SYS_DEL_STATUS = "sys_del_status";           // 是否删除(0:已删除, 1未删除[不用列入])
    /**
     * The deleted flag is inverted against the other pairs: _YES is 0 and _NOT is 1, so a live row
     * holds 1, and a test that treats 1 as the yes case selects undeleted rows.
     */
    public static final int SYS_DEL_STATUS_YES = 0;                         // 已删除
    public static final int SYS_DEL_STATUS_NOT = 1;                         // 未删除

    public static final String SYS_APPROVAL_STATUS = "sys_approval_status"; // 新数据审批状态(默认为0,新增/修改后为0, 审批后为1[不用列入])
    public static final int SYS_APPROVAL_STATUS_NOT = 0;                    // 未审批
    public static final int SYS_APPROVAL_STATUS_YES = 1;                    // 已审批

    public static final String SYS_SORT_TYPE = "sys_sort_type";             // 排序方式
    public static final int SYS_SORT_TYPE_ASC = 0;                          // 升序
    public static final int SYS_SORT_TYPE_DESC = 1;                         // 降序

    /**
     * 基本权限表(bus_ac_...)
     */
    public static final String BUS_AC_PERMISSION_TYPE = "bus_ac_permission_type";   // 权限分配类型(0:角色，1：用户)
    public static final int BUS_AC_PERMISSION_TYPE_ROLE = 0;                        // 角色
    public static final int BUS_AC_PERMISSION_TYPE_USER = 1;                        // 用户

    public static final String BUS_AC_PERMISSION_SCOPE = "bus_ac_permission_scope"; // 权限范围
    /**
     * Codes 0 to 3 widen step by step from one user to everything, but 4 is outside that order, so
     * a comparison that treats a larger number as a wider scope would also catch 4.
     */
    public static final int BUS_AC_PERMISSION_SCOPE_USER = 0;                       // 个人
    public static final int BUS_AC_PERMISSION_SCOPE_DEPT = 1;                       // 部门
    public static final int BUS_AC_PERMISSION_SCOPE_DEPT_AND_CHILDREN = 2;          // 部门及子部门
    public static final int BUS_AC_PERMISSION_SCOPE_ALL = 3;                        // 全部
    public static final int BUS_AC_PERMISSION_SCOPE_CUSTOM = 4;                      // 个性化

    /**
     * 业务信息表
     */
    public static final int BUS_CALL_FORM_STATUS_APPROVE_WAIT = 20;         // 审批中
    /**
     * These form status codes are not contiguous (20, then 90, 91 and 99), and this group has no
     * String key.
     */
    public static final int BUS_CALL_FORM_STATUS_PRODUCT_WAIT = 90;         // 待审核
    public static final int BUS_CALL_FORM_STATUS_PRODUCT_FINISH = 91;       // 已完成
    public static final int BUS_CALL_FORM_STATUS_PRODUCT_CANCEL = 99;       // 已关闭


}
