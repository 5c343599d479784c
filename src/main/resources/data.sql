-- 初始数据: 超级管理员(admin/admin123)、超级管理员角色、默认部门; 重复启动时不会重复插入
INSERT IGNORE INTO sys_dept (id, dept_id, parent_id, dept_name, description, status, sort, create_time)
VALUES (1, 165366359189817, 0, '总部', '默认部门', 1, 0, NOW());

INSERT IGNORE INTO sys_user (id, user_id, user_name, jpm, password, real_name, default_dept_id, status, sort, login_count, create_time)
VALUES (1, 1, 'admin', 'gly', '0192023a7bbd73250516f069df18b500', '管理员', 165366359189817, 1, 0, 0, NOW());

INSERT IGNORE INTO sys_role (id, role_id, role_name, role_key, data_scope, status, sort, description, create_time)
VALUES (1, 1, '超级管理员', 'admin', 3, 1, 0, '超级管理员', NOW());

INSERT IGNORE INTO sys_user_role (id, user_id, role_id, create_time)
VALUES (1, 1, 1, NOW());

-- 系统参数目录: id小于0的目录为系统目录, 其下参数由/param/get_value与/param/system_settings读写
INSERT IGNORE INTO sys_param_dir (id, dir_id, parent_id, name, sort, create_time)
VALUES (-1, -1, 0, '系统参数', 0, NOW());
