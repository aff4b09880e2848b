/*
 * Attaches a suppressed throwable by calling Throwable.addSuppressed through reflection, and hands
 * out a DefaultSuppressStrategy. ReflectionCache looks up addSuppressed and getSuppressed once,
 * when the class initializes, among Throwable's public methods. It keeps null for any method it
 * does not find, so calls then have no effect.
 */
package app.suppress;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strategy.DefaultSuppressStrategy;
import app.strategy.SuppressStrategy;

import app.view.ViewUtils;

import app.collections.Intrinsics;

public class ThrowableSuppressor {
    /**
     * Both throwables must be non-null; an exception thrown by the reflective call comes back
     * wrapped in InvocationTargetException.
     */
    public void addSuppressed(Throwable cause, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Method method = ReflectionCache.addSuppressedMethod;
        // A null here means no matching addSuppressed was found, so the call is skipped without
        // any error.
        if (method != null) {
            method.invoke(cause, exception);
        }
    }

    public SuppressStrategy newStrategy() {
        return new DefaultSuppressStrategy();
    }

    public static final class ReflectionCache {
        public static final ReflectionCache INSTANCE = new ReflectionCache();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            int length = methods.length;
            int i = 0;
            Method addSuppressed;
            // A linear scan takes the first method named addSuppressed whose parameter types,
            // passed through ViewUtils.single, equal Throwable.class. Reaching the end sets
            // addSuppressed to null before leaving the loop.
            while (true) {
                boolean matches = false;
                if (i >= length) {
                    addSuppressed = null;
                    break;
                }
                addSuppressed = methods[i];
                if (Intrinsics.areEqual(addSuppressed.getName(), "addSuppressed")) {
                    Class[] parameterTypes = addSuppressed.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    if (Intrinsics.areEqual(ViewUtils.single(parameterTypes), Throwable.class)) {
                        matches = true;
                    }
                }
                if (matches) {
                    break;
                }
                i++;
            }
            addSuppressedMethod = addSuppressed;
            Method getSuppressed = null;
            // getSuppressed is matched by name alone, taking the first one in getMethods order; if
            // none is found it stays null.
            for (Method candidate : methods) {
                if (Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                    getSuppressed = candidate;
                    break;
                }
            }
            getSuppressedMethod = getSuppressed;
        }
    }
}
