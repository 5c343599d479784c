/*
 * Reads, deletes and renews login sessions kept in Redis under two linked keys: one maps a token
 * to its LoginInfo and the other maps a user id back to that token. A request's token comes from
 * an Authorization header starting with the bearer prefix, else a token parameter, else a token
 * header. Renewal deletes both keys and writes them again with the same TTL, so the pair stays in
 * step.
 */
package com.erp.core.redis;

import com.erp.core.bean.LoginInfo;
import com.erp.core.config.TokenConfig;
import com.erp.core.utils.IdUtils;
import com.erp.core.utils.ServletUtils;

import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * TokenService
 *
 */
@Component
public class TokenService {
    /**
     * This prefix plus a token is the key that holds the LoginInfo.
     */
    private static final String ACCESS_TOKEN = CacheConstants.LOGIN_TOKEN_KEY;
    /**
     * This prefix plus a user id is the key that holds that user's token, so a session can be
     * found from the id alone.
     */
    private static final String ACCESS_USERID = "login_userid:";

    @Autowired
    private RedisService redisService;

    public LoginInfo getLoginInfo(){
        return getLoginInfo(ServletUtils.getRequest());
    }
    /**
     * 根据请求, 获取登录用户信息
     * @param request 请求
     * @return
     */
    public LoginInfo getLoginInfo(HttpServletRequest request) {
        String token = getToken(request);
        return getLoginInfo(token);
    }

    /**
     * 根据token 获取登录用户信息
     * @param token
     * @return
     */
    public LoginInfo getLoginInfo(String token){
        // An empty or null token returns null without any Redis call.
        if (StringUtils.isNotEmpty(token)){
            return redisService.getCacheObject(ACCESS_TOKEN + token);
        }
        return null;
    }


    /***
     * Delete the login information for this user
     */
    public void delLoginUser(LoginInfo loginInfo)
    {
        if(loginInfo == null) { return; }
        String token = loginInfo.getToken();
        if (StringUtils.isNotEmpty(token))
        {
            redisService.deleteObject(ACCESS_TOKEN + token);
            // The user-id key is removed as well, so a later lookup by id finds no stale token.
            redisService.deleteObject(ACCESS_USERID+ loginInfo.getUserId());
        }
    }

    /**
     * 删除用户登录信息
     * @param userId
     */
    public void delLoginUser(Long userId){
        // The lookup goes from user id to token, then from token to LoginInfo. If either one is
        // missing, nothing is deleted.
        String token = redisService.getCacheObject(ACCESS_USERID+userId);
        if(StringUtils.isNotBlank(token)){
            LoginInfo loginInfo = redisService.getCacheObject(ACCESS_TOKEN + token);
            if(loginInfo != null){
                delLoginUser(loginInfo);
            }
        }
    }

    /**
     * Verify and update the expiration date
     * @param loginInfo
     */
    public void refreshToken(LoginInfo loginInfo){
    	refreshToken(loginInfo, TokenConfig.getTokenExpireTime());
    }

    /**
     * Verify and update the expiration date
     * @param loginInfo
     */
    public void refreshTokenForMachine(LoginInfo loginInfo){
    	refreshToken(loginInfo, TokenConfig.getMachineExpireTime());
    }
    
    /**
     * Verify and update the expiration date
     * @param loginInfo
     * @param expireTime
     */
    private void refreshToken(LoginInfo loginInfo, Long expireTime){
    	// Renews only when less than half the lifetime is left. With a 30 min expireTime, a stored
    	// expiry 10 min from now is before now+15 min, so it renews; one 20 min from now does not.
    	if(loginInfo.getExpireTime() < System.currentTimeMillis() + (expireTime/2)){
    		// The old keys are removed first. The same token is kept unless it is blank, in which
    		// case a random UUID replaces it.
    		delLoginUser(loginInfo);
    		String token = loginInfo.getToken();
    		if(StringUtils.isBlank(token)) {
                token = IdUtils.randomUUID();
            }
    		loginInfo.setToken(token);
            // The stored expireTime and the Redis TTL below both use expireTime, which differs for
            // machine tokens.
            loginInfo.setExpireTime(System.currentTimeMillis() + expireTime);
            // Both keys get the same TTL, so they expire together.
            redisService.setCacheObject(ACCESS_USERID + loginInfo.getUserId(), token, expireTime, TimeUnit.MILLISECONDS);
            redisService.setCacheObject(ACCESS_TOKEN + token, loginInfo, expireTime, TimeUnit.MILLISECONDS);
    	}
    }

    /**
     * 获取请求token
     * @param request
     * @return token
     */
    private String getToken(HttpServletRequest request) {
        String token = request.getHeader(CacheConstants.HEADER);
        if (StringUtils.isNotEmpty(token) && token.startsWith(CacheConstants.TOKEN_PREFIX)) {
            // replace strips every occurrence of the prefix, not only the leading one.
            token = token.replace(CacheConstants.TOKEN_PREFIX, "");
        }else{
            token = request.getParameter(CacheConstants.HEADER_TOKEN);
            if(StringUtils.isBlank(token)) {
                token = request.getHeader(CacheConstants.HEADER_TOKEN);
            }
        }
        return token;
    }

}
