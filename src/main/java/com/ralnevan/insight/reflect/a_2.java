/*
 * Calls a static method by class and method name through reflection. It takes exactly four
 * arguments, works out a type for each one, and searches the class and then each superclass for a
 * method of that name with four parameters that accept those types. Boxed and primitive types are
 * treated as matching. Any failure during lookup or invocation is logged and gives null instead of
 * being thrown.
 */
package com.ralnevan.insight.reflect;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    /**
     * Maps each wrapper class and each primitive class to its primitive type, so Integer and int
     * both map to int when parameters are compared.
     */
    private static final Map<Class<?>, Class<?>> a = new HashMap();

    /**
     * Lets a caller give the type to match (field a) apart from the value passed (field b), so a
     * parameter can be matched by a declared type rather than by the value's runtime class.
     */
    public static final class a_3<T> {
        public Class<? extends T> a;
        public T b;
    }

    static {
        a.put(Boolean.class, Boolean.TYPE);
        a.put(Byte.class, Byte.TYPE);
        a.put(Character.class, Character.TYPE);
        a.put(Short.class, Short.TYPE);
        a.put(Integer.class, Integer.TYPE);
        a.put(Float.class, Float.TYPE);
        a.put(Long.class, Long.TYPE);
        a.put(Double.class, Double.TYPE);
        a.put(Boolean.TYPE, Boolean.TYPE);
        a.put(Byte.TYPE, Byte.TYPE);
        a.put(Character.TYPE, Character.TYPE);
        a.put(Short.TYPE, Short.TYPE);
        a.put(Integer.TYPE, Integer.TYPE);
        a.put(Float.TYPE, Float.TYPE);
        a.put(Long.TYPE, Long.TYPE);
        a.put(Double.TYPE, Double.TYPE);
    }

    /**
     * Reads args[0] to args[3] and checks only four-parameter methods; if fewer than four
     * arguments are given, the array access throws and the method returns null through the catch
     * below.
     */
    public static <T> T a(String className, String methodName, Object... args) {
        try {
            Class targetClass = Class.forName(className);
            Class[] paramTypes = new Class[4];
            for (int i = 0; i < 4; i++) {
                Object value = args[i];
                // A wrapped argument contributes its declared type, a plain argument its runtime
                // class.
                paramTypes[i] = (value == null || !(value instanceof a_3)) ? value == null ? null : value.getClass() : ((a_3) value).a;
            }
            Class clazz = targetClass;
            Method found = null;
            // Walk up the class hierarchy until a four-argument method with compatible parameter types is found
            while (true) {
                Method[] methods = clazz.getDeclaredMethods();
                int length = methods.length;
                for (int i2 = 0; i2 < length; i2++) {
                    Method candidate = methods[i2];
                    if (candidate.getName().equals(methodName)) {
                        Class[] parameterTypes = candidate.getParameterTypes();
                        if (parameterTypes != null && parameterTypes.length == 4) {
                            boolean matched = true;
                            int j = 0;
                            while (true) {
                                if (j >= parameterTypes.length) {
                                    break;
                                }
                                // Direct assignability is tried first; for example an Integer
                                // argument matches a Number parameter here.
                                if (!parameterTypes[j].isAssignableFrom(paramTypes[j])) {
                                    if (a.containsKey(parameterTypes[j])) {
                                        Map<Class<?>, Class<?>> map = a;
                                        // Primitive parameter example: an int parameter with an
                                        // Integer argument maps to int on both sides, so it
                                        // matches; a long parameter with an Integer argument maps
                                        // to long and int, so it does not, because there is no
                                        // widening.
                                        if (!map.get(parameterTypes[j]).equals(map.get(paramTypes[j]))) {
                                            matched = false;
                                            break;
                                        }
                                    } else {
                                        matched = false;
                                        break;
                                    }
                                }
                                j++;
                            }
                            if (matched) {
                                found = candidate;
                                // Takes the first match in getDeclaredMethods order, which the
                                // platform does not guarantee, so among overloads that fit equally
                                // the pick is not fixed.
                                break;
                            }
                        }
                    }
                }
                if (found != null) {
                    // Allows private and other non-public methods to be called.
                    found.setAccessible(true);
                    Object[] unwrapped = new Object[4];
                    for (int i3 = 0; i3 < 4; i3++) {
                        Object value2 = args[i3];
                        // Wrapped arguments are replaced by their stored values so that the method
                        // receives the values and not the wrappers.
                        unwrapped[i3] = (value2 == null || !(value2 instanceof a_3)) ? value2 : ((a_3) value2).b;
                    }
                    // Passing null as the receiver means only static methods can be called this
                    // way.
                    return (T) found.invoke(null, unwrapped);
                }
                if (clazz.getSuperclass() == null) {
                    // The search has reached the top of the hierarchy without a match, so the
                    // catch below logs it and returns null.
                    throw new NoSuchMethodException();
                }
                clazz = clazz.getSuperclass();
            }
        } catch (Exception e) {
            // Any exception, including one thrown by the invoked method itself, is logged with the
            // class and method names, and the caller gets null.
            Log.w("JavaCalls", "Meet exception when call Method '" + methodName + "' in " + className, e);
            return null;
        }
    }
}
