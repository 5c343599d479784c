/*
 * Wraps each method carrying the Authorize annotation: it first checks the caller's login and
 * permission, then, when logging is on, runs the method and records an operation log. The login
 * info is read once from TokenService and reused both for the permission check and for the
 * operator fields of the log. The log is built before the call, gets its status and result or
 * reason after it, and is handed to LogService in the finally block whether the method returned or
 * threw.
 */
package com.erp.core.aspect;

import com.erp.callform.service.inter.LogService;
import com.erp.core.bean.LoginInfo;
import com.erp.core.bean.OperLog;
import com.erp.core.error.CustomException;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.IpUtils;
import com.erp.core.utils.JsonUtils;
import com.erp.core.utils.ServletUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * 权限校验与操作日志, 读取接口上的Authorize
 */
@Component
@Aspect
public class AuthorizeAspect {

    private static final Logger logger = LoggerFactory.getLogger(AuthorizeAspect.class);

    /**
     * 拥有全部权限的标识
     */
    private static final String ALL_PERMISSION = "*:*:*";

    @Autowired
    private TokenService tokenService;

    @Autowired
    private LogService logService;

    @Around("@annotation(authorize)")
    public Object around(ProceedingJoinPoint joinPoint, Authorize authorize) throws Throwable {
        // Read before the permission check, so it is fetched even when isPermi is false; in that
        // case it may be null, and the log then has no operator fields.
        LoginInfo loginInfo = tokenService.getLoginInfo();
        if (authorize.isPermi()) {
            if (loginInfo == null) {
                throw CustomException.instance(401, "登录已过期，请重新登录");
            }
            // A blank permi lets any logged-in user pass. Otherwise the user needs the exact
            // permission or the all-permissions mark; for example, permissions {"*:*:*"} pass any
            // permi, while null permissions are rejected with 403.
            if (StringUtils.isNotBlank(authorize.permi()) && (loginInfo.getPermissions() == null
                    || !(loginInfo.getPermissions().contains(ALL_PERMISSION) || loginInfo.getPermissions().contains(authorize.permi())))) {
                throw CustomException.instance(403, "没有权限，请联系管理员授权");
            }
        }
        // Without logging, the call proceeds directly and any exception passes through untouched.
        if (!authorize.isLog()) {
            return joinPoint.proceed();
        }
        OperLog operLog = newOperLog(joinPoint, authorize, loginInfo);
        try {
            Object result = joinPoint.proceed();
            operLog.setStatus(0);
            operLog.setResponeResult(JsonUtils.toJson(result));
            return result;
        } catch (Throwable e) {
            operLog.setStatus(1);
            // The exception is rethrown after its message is recorded, so the caller still sees
            // the failure, and finally still sends the log.
            operLog.setReason(e instanceof CustomException ? ((CustomException) e).getMsg() : e.getMessage());
            throw e;
        } finally {
            logService.sendOperLog(operLog);
        }
    }

    private OperLog newOperLog(ProceedingJoinPoint joinPoint, Authorize authorize, LoginInfo loginInfo) {
        OperLog operLog = new OperLog();
        operLog.setTitle(authorize.title());
        operLog.setBusinessType(authorize.businessType().ordinal());
        operLog.setMethod(joinPoint.getSignature().getDeclaringTypeName() + "." + joinPoint.getSignature().getName() + "()");
        HttpServletRequest request = ServletUtils.getRequest();
        if (request != null) {
            operLog.setRequestMethod(request.getMethod());
            operLog.setRequestUrl(request.getRequestURI());
            operLog.setOperIp(IpUtils.getIpAddr(request));
        }
        if (loginInfo != null) {
            operLog.setOperId(loginInfo.getUserId());
            operLog.setOperName(loginInfo.getUserName());
            operLog.setDeptId(loginInfo.getDeptId());
            operLog.setDeptName(loginInfo.getDeptName());
        }
        // Serializing arguments can fail on values JSON cannot handle; the failure is only logged,
        // so the operation still runs and requestParam stays null.
        try {
            // 请求、响应与文件参数不记入日志
            operLog.setRequestParam(JsonUtils.toJson(Arrays.stream(joinPoint.getArgs())
                    .filter(arg -> !(arg instanceof ServletRequest || arg instanceof ServletResponse || arg instanceof MultipartFile))
                    .collect(Collectors.toList())));
        } catch (Exception e) {
            logger.error("操作日志参数转换异常", e);
        }
        operLog.setTimeStamp(new Date());
        return operLog;
    }
}
