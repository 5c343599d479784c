package com.erp.core.redis;

/**
 * Request header names and Redis key prefixes.
 */
public class CacheConstants {

    public static final String HEADER = "Authorization";

    /** token authentication */
    public static final String HEADER_TOKEN ="token";
    /**
     * Includes the trailing space, so stripping it leaves only the raw token.
     */
    public static final String TOKEN_PREFIX = "Bearer ";

    /** login tokens */
    public static final String LOGIN_TOKEN_KEY = "login_tokens:";

    public static final String DETAILS_USER_ID = "user_id";

    public static final String DETAILS_USERNAME = "username";

    /** Kaptcha cached key */
    public static final String CAPTCHA_CODE_KEY = "captcha_codes:";

    /** Cache key for dictionary information */
    public static final String SYS_DICT_KEY = "sys_dict:";

    /** Cache parameter information key */
    public static final String SYS_PARAM_KEY = "sys_param:";
}
