/*
 * Limits how often methods annotated with AccessLimit run. Each call increments a Redis counter
 * keyed by declaring class and method name. While the count is within the annotation's limit the
 * call proceeds. Otherwise a JSON error is written to the response and null is returned instead of
 * the method's result.
 */
package com.erp.core.aspect;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 流量限制操作
 */
@Component
@Scope
@Aspect
public class AccessLimitAspect {

	private Logger logger = LoggerFactory.getLogger(AccessLimitAspect.class);
	
	@Resource
	private RedisTemplate<Object, Object> redisTemplate;

	/**
	 * The injected response stands for the response of the request currently being handled.
	 */
	@Resource
	private HttpServletResponse response;

	/**
	 * 切点
	 */
	@Pointcut("@annotation(com.erp.core.aspect.AccessLimit)")
	public void limitService() {
	}

	@Around("limitService()")
	public Object around(ProceedingJoinPoint joinPoint) throws Throwable {

		Signature sig = joinPoint.getSignature();
		MethodSignature msig = (MethodSignature) sig;
		Object target = joinPoint.getTarget();
		// The method is looked up again on the target's class so the annotation is read from the
		// implementing method; getMethod finds public methods only.
		Method currentMethod = target.getClass().getMethod(msig.getName(), msig.getParameterTypes());
		AccessLimit accessLimit = currentMethod.getAnnotation(AccessLimit.class);

		// Because token is always empty, all callers of one method share one counter.
		String token = "";
		
		// Despite its name, this holds the fully qualified name of the declaring class.
		String packageName = msig.getMethod().getDeclaringClass().getName();
		String functionKey = packageName + "_API>" + msig.getName() + "_TOKEN>" + token;

		int maxLimit = accessLimit.limit();
		int time = accessLimit.time();
		// An atomic increment counts this call; the TTL is set only when a window or lock starts,
		// so later calls don't extend it.
		long limit = redisTemplate.opsForValue().increment(functionKey);
		// With limit 5, time 60 and locktime 300: calls one to five proceed, and the first starts
		// a 60-second window. Call six resets the expiry to 300 seconds and is refused. Later
		// calls are refused without changing the expiry until the key expires.
		if (limit == 1) {
			redisTemplate.expire(functionKey, time, TimeUnit.SECONDS);
		} else if (limit > maxLimit + 1) {
			output(response);
			return null;
		} else if (limit > maxLimit) {
			int locktime = accessLimit.locktime();
			redisTemplate.expire(functionKey, locktime, TimeUnit.SECONDS);
			output(response);
			return null;
		}
		// Reached only when the counter is within the limit.
		return joinPoint.proceed();
	}

	/**
	 * The body always reports code 500, and the method returns nothing to the caller.
	 */
	public void output(HttpServletResponse response) throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		ServletOutputStream outputStream = null;
		try {
			outputStream = response.getOutputStream();
			outputStream.write("{\"msg\":\"请不要频繁操作\",\"code\":500}".getBytes("UTF-8"));
		} catch (IOException e) {
			logger.error("返回流异常", e);
		} finally {
			outputStream.flush();
			outputStream.close();
		}
	}
}
