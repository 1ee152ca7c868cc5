/*
 * Creates objects through their no-argument constructors, either from a class or from a type
 * argument of an object's generic superclass. When that fails, the stack trace is printed and null
 * is returned.
 */
package com.cyratro.library.util;

import java.lang.reflect.ParameterizedType;

/**
 * 通过反射创建实例
 */
public class GenericUtils {

    /**
     * Creates the i-th type argument of the object's generic superclass, or null if it cannot.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Object object, int i) {
        try {
            // For an instance of Foo extends Base<A, B>, i = 1 creates a B; an index out of range
            // throws instead of returning null.
            ParameterizedType type = (ParameterizedType) object.getClass().getGenericSuperclass();
            return ((Class<T>) type.getActualTypeArguments()[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T getInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
