/*
 * Calls a public method by name on an object through reflection and turns each listed reflection
 * failure into a debug trace instead of an exception. The caller therefore cannot tell whether the
 * call happened.
 */
package com.huawei.dc.common.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * utility functions for method
 * 
 * 
 */
public final class MethodUtil {

    /**
     * Constructor
     */
    private MethodUtil() {
    }

    /**
     * Invoked the method by using Java REFLECTION.
     * 
     * @param obj
     *            caller object
     * @param parameterTypes
     *            parameter types
     * @param args
     *            real parameter
     * @param methodName
     *            method name
     * 
     */
    public static void excMethodNoException(final Object obj, final Class[] parameterTypes, final String methodName,
            final Object... args) {
        // A null object or method name is traced and ignored.
        if (null == obj || null == methodName) {
            DCDebugTracer.trace("MethodUtil#excMethodNoExp=> invaild argument.");
            return;
        }
        DCDebugTracer.trace("MethodUtil#excMethodNoExp=> calss name  " + obj.getClass().getName() + "  method name: "
                + methodName);
        Method method;
        try {
            // getMethod finds only public methods, inherited ones included, and needs the exact
            // parameter types; a null parameterTypes array counts as no parameters.
            method = obj.getClass().getMethod(methodName, parameterTypes);
            // The return value is discarded. An exception thrown inside the method arrives wrapped
            // in InvocationTargetException and is only traced.
            method.invoke(obj, args);
        } catch (IllegalArgumentException e) {
            DCDebugTracer.trace(e);
        } catch (SecurityException e) {
            DCDebugTracer.trace(e);
        } catch (IllegalAccessException e) {
            DCDebugTracer.trace(e);
        } catch (InvocationTargetException e) {
            DCDebugTracer.trace(e);
        } catch (NoSuchMethodException e) {
            DCDebugTracer.trace(e);
        }

    }
}
