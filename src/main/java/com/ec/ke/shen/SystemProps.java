/*
 * Reads Android system properties by calling android.os.SystemProperties.get(String) through
 * reflection. getProperty keeps the class and method in static fields under the class lock.
 * getPropertyWithContext loads the class through the given context's ClassLoader on every call.
 * Both return the empty string when the reflection throws.
 */
package com.ec.ke.shen;

import android.content.Context;

import java.lang.reflect.Method;

final class SystemProps {

    private static final String CLASS_NAME = "android.os.SystemProperties";

    private static Class<?> propertiesClass = null;// 缓存反射的class，提高效率
    private static Method getMethod = null;// 缓存反射的get方法，提高效率

    /**
     * 通过context的ClassLoader反射获取系统级属性值
     */
    public static String getPropertyWithContext(Context context, String key) {
        String result = "";
        try {
            // A null context throws NullPointerException here, which the catch turns into "".
            ClassLoader cl = context.getClassLoader();
            Class<?> cls = cl.loadClass(CLASS_NAME);

            Method get = null;
            if (cls != null)
                get = cls.getMethod("get", new Class[] {
                        String.class
                });

            // get is static, so invoke ignores the receiver and passing the Class object is
            // enough.
            result = get != null ? (String) get.invoke(cls, key) : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 反射调用SystemProperties的get(String key)方法,获取系统级属性值
     *
     * @param key
     *            要获取属性值得的键
     * @return 属性对应的值
     */
    public static synchronized String getProperty(String key) {
        String result = "";
        try {
            // The lookup runs only while propertiesClass is null; once the class is cached,
            // getMethod is not looked up again.
            if (propertiesClass == null) {
                propertiesClass = Class.forName(CLASS_NAME);
                getMethod = propertiesClass != null ? propertiesClass.getMethod("get",
                        new Class[] {
                                String.class
                        }) : null;
            }
            result = getMethod != null ? (String) getMethod.invoke(propertiesClass,
                    key) : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
