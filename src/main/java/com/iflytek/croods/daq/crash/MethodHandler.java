/*
 * Dynamic-proxy handler that forwards every call to one fixed target. The delegate's beforeInvoke
 * runs first and its afterInvoke runs after a normal return. The target's return value is passed
 * back unchanged.
 */
package com.iflytek.croods.daq.crash;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class MethodHandler implements InvocationHandler {

    private Object mTarget;
    private IDelegate mDelegate;

    public MethodHandler(Object target, IDelegate delegate) {
        mTarget = target;
        mDelegate = delegate;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        mDelegate.beforeInvoke(mTarget, method, args);
        // If the target throws, Method.invoke wraps the error in InvocationTargetException and
        // afterInvoke is skipped.
        Object result = method.invoke(mTarget, args);
        mDelegate.afterInvoke(mTarget, method, args);
        return result;
    }
}
