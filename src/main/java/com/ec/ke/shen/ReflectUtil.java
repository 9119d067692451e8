/*
 * Loads classes, builds instances, reads fields and calls methods by name through reflection.
 * Every failure is logged through DebugLog and returns null. Lookups try public members first,
 * including inherited ones. If that fails, they fall back to members declared on the class itself
 * and make them accessible. invokeMethod and invokeStaticMethod both go through invoke.
 */
package com.ec.ke.shen;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** 反射：找不到类或成员时返回 null */
public class ReflectUtil {
    public static Class<?> loadClass(ClassLoader classLoader, String className) {
        try {
            return classLoader.loadClass(className);
        } catch (Exception e) {
            DebugLog.logError("class not found: " + className);
            return null;
        }
    }

    public static Object newInstance(ClassLoader classLoader, String className, Class<?>[] types, Object[] args) {
        try {
            // If loadClass returned null, the resulting NullPointerException is caught below and
            // null is returned.
            Constructor<?> c = loadClass(classLoader, className).getDeclaredConstructor(types);
            c.setAccessible(true);
            return c.newInstance(args);
        } catch (Exception e) {
            DebugLog.logError("new instance fail: " + className + " " + e);
            return null;
        }
    }

    public static Object getFieldValue(ClassLoader classLoader, Object obj, String className, String fieldName) {
        try {
            Class<?> cls = loadClass(classLoader, className);
            Field f;
            try {
                // getField finds inherited public fields; getDeclaredField reaches private fields,
                // but only those declared on this exact class.
                f = cls.getField(fieldName);
            } catch (NoSuchFieldException e) {
                f = cls.getDeclaredField(fieldName);
                f.setAccessible(true);
            }
            // obj may be null when the field is static.
            return f.get(obj);
        } catch (Exception e) {
            DebugLog.logError("get field fail: " + fieldName + " " + e);
            return null;
        }
    }

    public static Object invokeMethod(ClassLoader classLoader, Object obj, String className, String methodName,
            Class<?>[] types, Object... args) {
        // A class that fails to load reaches invoke as null; the exception this causes there is
        // caught, and the call returns null.
        return invoke(loadClass(classLoader, className), obj, methodName, types, args);
    }

    public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] types, Object... args) {
        return invoke(cls, null, methodName, types, args);
    }

    private static Object invoke(Class<?> cls, Object obj, String name, Class<?>[] types, Object[] args) {
        try {
            Method m;
            try {
                m = cls.getMethod(name, types);
            } catch (NoSuchMethodException e) {
                m = cls.getDeclaredMethod(name, types);
                m.setAccessible(true);
            }
            // A null obj calls a static method. A void method also returns null, so null alone
            // does not mean failure. Exceptions thrown by the target arrive as
            // InvocationTargetException and give null as well.
            return m.invoke(obj, args);
        } catch (Exception e) {
            DebugLog.logError("invoke fail: " + name + " " + e);
            return null;
        }
    }
}
