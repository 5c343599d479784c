-- 表结构, 启动时执行 (spring.sql.init)

CREATE TABLE IF NOT EXISTS call_contract (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `contract_id` BIGINT NULL,
    `contract_no` VARCHAR(255) NULL,
    `contract_construct_org` VARCHAR(255) NULL,
    `contract_project_name` VARCHAR(255) NULL,
    `supply_org` VARCHAR(255) NULL,
    `product_mixing` VARCHAR(255) NULL,
    `status` INT NULL,
    `data_from` INT NULL,
    `temp_id` VARCHAR(255) NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS call_contract_user (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `contract_user_id` BIGINT NULL,
    `contract_id` BIGINT NULL,
    `user_id` BIGINT NULL,
    `status` INT NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS call_form (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `form_id` BIGINT NULL,
    `contract_id` BIGINT NULL,
    `product_project_name` VARCHAR(255) NULL,
    `product_construct_org` VARCHAR(255) NULL,
    `construct_position` VARCHAR(255) NULL,
    `strength_level` VARCHAR(255) NULL,
    `plan_num` DECIMAL(18,4) NULL,
    `plan_time` DATETIME NULL,
    `plan_type` VARCHAR(255) NULL,
    `place_map` VARCHAR(2000) NULL,
    `haul_distance` DECIMAL(18,4) NULL,
    `spot_user_name` VARCHAR(255) NULL,
    `spot_user_tell` VARCHAR(255) NULL,
    `send_inspect` VARCHAR(255) NULL,
    `inspect_info` VARCHAR(2000) NULL,
    `details` TEXT NULL,
    `product_task_no` VARCHAR(255) NULL,
    `status` INT NULL,
    `call_user_id` BIGINT NULL,
    `call_user_name` VARCHAR(255) NULL,
    `call_user_tell` VARCHAR(255) NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_dept (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `dept_id` BIGINT NULL,
    `parent_id` BIGINT NULL,
    `dept_name` VARCHAR(255) NULL,
    `description` VARCHAR(2000) NULL,
    `status` INT NULL,
    `sort` INT NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_dict (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `dict_id` BIGINT NULL,
    `dict_type_id` BIGINT NULL,
    `dict_label` VARCHAR(255) NULL,
    `dict_value` VARCHAR(255) NULL,
    `status` INT NULL,
    `sort` INT NULL,
    `remark` VARCHAR(2000) NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_dict_type (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `type_id` BIGINT NULL,
    `parent_id` BIGINT NULL,
    `type_name` VARCHAR(255) NULL,
    `dict_key` VARCHAR(255) NULL,
    `status` INT NULL,
    `sort` INT NULL,
    `remark` VARCHAR(2000) NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_file (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `sid` VARCHAR(255) NULL,
    `md5` VARCHAR(255) NULL,
    `name` VARCHAR(255) NULL,
    `suffix` VARCHAR(255) NULL,
    `parent_sid` VARCHAR(255) NULL,
    `timestamp` DATETIME NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_file_temp (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `sid` VARCHAR(255) NULL,
    `md5` VARCHAR(255) NULL,
    `name` VARCHAR(255) NULL,
    `suffix` VARCHAR(255) NULL,
    `parent_sid` VARCHAR(255) NULL,
    `expire_time` DATETIME NULL,
    `timestamp` DATETIME NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_menu (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `menu_id` BIGINT NULL,
    `parent_id` BIGINT NULL,
    `menu_name` VARCHAR(255) NULL,
    `genre` INT NULL,
    `menu_type` INT NULL,
    `menu_icon` VARCHAR(255) NULL,
    `router_path` VARCHAR(255) NULL,
    `component` VARCHAR(255) NULL,
    `component_win` VARCHAR(255) NULL,
    `is_frame` INT NULL,
    `perms` VARCHAR(2000) NULL,
    `show_status` INT NULL,
    `status` INT NULL,
    `sort` INT NULL,
    `description` VARCHAR(2000) NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_operator_log (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `title` VARCHAR(255) NULL,
    `business_type` INT NULL,
    `method` VARCHAR(255) NULL,
    `request_method` VARCHAR(255) NULL,
    `operator_type` INT NULL,
    `oper_id` BIGINT NULL,
    `oper_name` VARCHAR(255) NULL,
    `dept_id` BIGINT NULL,
    `dept_name` VARCHAR(255) NULL,
    `oper_ip` VARCHAR(255) NULL,
    `request_url` VARCHAR(255) NULL,
    `request_param` TEXT NULL,
    `respone_result` TEXT NULL,
    `status` INT NULL,
    `msg` VARCHAR(2000) NULL,
    `time_stamp` DATETIME NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_param (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `param_id` BIGINT NULL,
    `dir_id` BIGINT NULL,
    `name` VARCHAR(255) NULL,
    `key_name` VARCHAR(255) NULL,
    `value` VARCHAR(2000) NULL,
    `sort` INT NULL,
    `remark` VARCHAR(2000) NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_param_dir (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `dir_id` BIGINT NULL,
    `parent_id` BIGINT NULL,
    `name` VARCHAR(255) NULL,
    `sort` INT NULL,
    `remark` VARCHAR(2000) NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_role (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `role_id` BIGINT NULL,
    `role_name` VARCHAR(255) NULL,
    `role_key` VARCHAR(255) NULL,
    `data_scope` INT NULL,
    `status` INT NULL,
    `sort` INT NULL,
    `description` VARCHAR(2000) NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_role_dept (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `role_id` BIGINT NULL,
    `dept_id` BIGINT NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_role_menu (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `role_id` BIGINT NULL,
    `menu_id` BIGINT NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_sign_log (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `log_id` VARCHAR(255) NULL,
    `user_id` BIGINT NULL,
    `user_name` VARCHAR(255) NULL,
    `ip_addr` VARCHAR(255) NULL,
    `status` INT NULL,
    `msg` VARCHAR(2000) NULL,
    `time_stamp` DATETIME NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_source (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `md5` VARCHAR(255) NULL,
    `path` VARCHAR(2000) NULL,
    `src` VARCHAR(2000) NULL,
    `scene` VARCHAR(255) NULL,
    `size` INT NULL,
    `m_time` BIGINT NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `user_id` BIGINT NULL,
    `user_name` VARCHAR(255) NULL,
    `jpm` VARCHAR(255) NULL,
    `password` VARCHAR(255) NULL,
    `slat` VARCHAR(255) NULL,
    `real_name` VARCHAR(255) NULL,
    `phone` VARCHAR(255) NULL,
    `default_dept_id` BIGINT NULL,
    `status` INT NULL,
    `sort` INT NULL,
    `login_count` BIGINT NULL,
    `sign` VARCHAR(255) NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user_dept (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `user_id` BIGINT NULL,
    `dept_id` BIGINT NULL,
    `type` INT NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user_role (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `user_id` BIGINT NULL,
    `role_id` BIGINT NULL,
    create_user BIGINT NULL,
    create_user_name VARCHAR(64) NULL,
    create_time DATETIME NULL,
    update_user BIGINT NULL,
    update_user_name VARCHAR(64) NULL,
    update_time DATETIME NULL,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;
