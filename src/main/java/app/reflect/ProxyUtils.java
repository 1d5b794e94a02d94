package app.reflect;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

import app.common.ErrorUtils;

/**
 * Utility class for creating proxies using the Java dynamic proxy API
 */
public class ProxyUtils {

    /**
     * Create a proxy for the specified interface, using this class's class loader and a custom invocation handler
     * @param iface Interface to use with the proxy (dervied type)
     * @param handler Handler to use with the proxy
     * @param <T> Derived type of interface
     * @return Instance of the derived interface if handler is not null, null otherwise
     */
    public static <T> T createProxy(
            Class<T> iface,
            InvocationHandler handler
    ) {
        // A null handler yields a null proxy rather than an exception.
        if (handler == null) {
            return null;
        }

        // The interface must be visible from this class's loader; Proxy rejects anything that is
        // not an interface.
        ClassLoader classLoader = ProxyUtils.class.getClassLoader();
        Object proxy = Proxy.newProxyInstance(classLoader, new Class<?>[] {iface}, handler);
        return iface.cast(proxy);
    }


    /**
     * Checks whether a feature flag is on
     * @param experiments Flag list
     * @param flag Flag to check
     * @return True if flag is on
     * @implNote On eng and userdebug builds the flag's ":dev" variant counts as well
     */
    public static boolean hasFlag(Collection<String> experiments, String flag) {
        return experiments.contains(flag)   // the specific flag matches
                || (isDebugBuild() && experiments.contains(flag + ":dev")); // check for development version
    }

    /**
     * A null delegate gives a null handler, which createProxy then turns into a null proxy.
     */
    public static InvocationHandler handlerFor(Object delegate) {
        return delegate == null ? null : new DelegatingHandler(delegate);
    }

    public static class DelegatingHandler implements InvocationHandler {

        public final Object target;

        public DelegatingHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Looks up the method again through the target's own class loader, so the proxied
            // interface and the target's type may come from different loaders.
            ClassLoader classLoader = target.getClass().getClassLoader();
            try {
                Method targetMethod = resolveMethod(method, classLoader);
                return targetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrows what the target itself threw, so callers see its original exception
                // instead of the reflection wrapper.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Lookup and access failures are reported through ErrorUtils together with the
                // method.
                ErrorUtils.throwWithMessage("Reflection failed for method ", method, e);
                return null;
            }
        }
    }

    public static Method resolveMethod(Method method, ClassLoader classLoader) throws ClassNotFoundException, NoSuchMethodException {
        // Loading with initialize set to true runs the class's static initializers.
        Class<?> targetClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
        Class<?>[] parameterTypes = method.getParameterTypes();
        // Matches on name and exact parameter types; only methods declared on that class itself
        // are found.
        return targetClass.getDeclaredMethod(method.getName(), parameterTypes);
    }

    public static boolean isDebugBuild() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }
}
