/*
 * Reflection helpers that reduce a generic Type to its raw Class and decide whether a class is a
 * plain value type: a primitive, String, or a boxed wrapper.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {
    /**
     * Unwraps nested parameterization recursively, so List<String> yields List.class; wildcards,
     * type variables and generic array types throw IllegalArgumentException.
     */
    public static Class<?> toRawClass(Type type) {
        if(type instanceof Class) {
            return (Class<?>)type;
        }

        if(type instanceof ParameterizedType) {
            return toRawClass(((ParameterizedType) type).getRawType());
        }
        throw new IllegalArgumentException("TODO");
    }

    /**
     * void.class passes through isPrimitive; BigDecimal, enums and arrays return false, and a null
     * argument throws NullPointerException.
     */
    public static boolean isSimpleType(Class<?> type) {
        if(type.isPrimitive()) return true;
        if(type.equals(String.class)) return true;
        if(type.equals(Integer.class)) return true;
        if(type.equals(Long.class)) return true;
        if(type.equals(Double.class)) return true;
        if(type.equals(Float.class)) return true;
        if(type.equals(Boolean.class)) return true;
        if(type.equals(Short.class)) return true;
        if(type.equals(Character.class)) return true;
        if(type.equals(Byte.class)) return true;
        if(type.equals(Void.class)) return true;
        return false;
    }
}
