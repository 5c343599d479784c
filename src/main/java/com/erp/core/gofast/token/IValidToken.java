package com.erp.core.gofast.token;

/**
 * 上传token验证器
 */
public interface IValidToken {
    /**
     * 验证令牌
     *
     * @param accessToken 令牌
     * @return 验证结果
     */
    public String validToken(String accessToken);
}
