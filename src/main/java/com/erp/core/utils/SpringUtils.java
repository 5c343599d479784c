/*
 * Registered as a component so that Spring calls setApplicationContext at startup and stores the
 * context in a static field for the static getBean.
 */
package com.erp.core.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 在非Spring管理的类中取Bean
 */
@Component
public class SpringUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        SpringUtils.applicationContext = context;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBean(String name) {
        // Calling this before Spring sets the context throws NullPointerException; the cast is
        // unchecked, so a wrong target type fails at the caller.
        return (T) applicationContext.getBean(name);
    }
}
