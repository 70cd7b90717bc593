package com.mivalor.shopping.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helper that turns a class's generic arguments into objects.
 */
public class TUtil {

    /**
     * Instantiates the index-th type argument of o's generic superclass (0 presenter, 1 model).
     * Null when the superclass is raw or the type cannot be created.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int index) {
        // Only the direct superclass is examined; type arguments further up the hierarchy are not
        // seen.
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
            // The argument needs an accessible no-arg constructor. A missing one, an index out of
            // range, or an argument that is itself generic throws, is caught, and gives null.
            return ((Class<T>) arg).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
