package com.iflytek.croods.daq.crash;

import java.lang.reflect.Method;

/**
 * 方法调用代理, 在被代理对象的方法调用前后执行.
 */
public interface IDelegate {

    /**
     * 方法调用前.
     *
     * @param receiver 被代理对象
     * @param method 被调用的方法
     * @param args 调用参数
     */
    void beforeInvoke(Object receiver, Method method, Object[] args);

    /**
     * 方法调用后.
     *
     * @param receiver 被代理对象
     * @param method 被调用的方法
     * @param args 调用参数
     */
    void afterInvoke(Object receiver, Method method, Object[] args);
}
