/*
 * Holds a PC login request and validates it with check(), which also puts in a default account set
 * when none is given. The annotations mark required fields for bean validation; check() repeats
 * the blank test and adds a username length rule.
 */
package com.erp.callform.pojo.rf.userrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

public class PcLoginParam {
    /**
     * 用户所属账套
     */
    @NotNull
    private Long accountSetId;
    /**
     * 登录名(最小2位最大32位)
     */
    @NotBlank
    private String username;
    /**
     * 密码
     */
    @NotBlank
    private String password;

    /**
     * Returns false for a blank username or password, or for a username outside 2 to 32 characters
     * ("a" fails, "ab" passes). A null or 0 accountSetId is replaced with the fixed default first,
     * so that happens even when the result is false.
     */
    public boolean check() {
        //未指定账套时使用默认账套
        if (accountSetId == null || accountSetId == 0) {
            accountSetId = 161370500389091L;
        }
        //检查是否存在空值
        if (StringUtils.isAnyBlank(username, password)) {
            return false;
        }
        //检查账号长度
        if ((username.length() < 2 || username.length() > 32)) {
            return false;
        }
        return true;
    }

    public Long getAccountSetId() {
        return accountSetId;
    }

    public void setAccountSetId(Long accountSetId) {
        this.accountSetId = accountSetId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
