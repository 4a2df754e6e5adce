package com.taltatia.common.utils;

import java.lang.reflect.Method;

public class ReflectionUtils {

    /**
     * Calls a method of the target's class or its parents; any failure gives null.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        try {
            Method method = target.getClass().getMethod(name, types);
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
