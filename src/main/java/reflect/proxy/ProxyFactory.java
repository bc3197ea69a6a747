/*
 * createProxy builds a java.lang.reflect.Proxy for an interface, using this class's loader and the
 * given handler. DelegatingInvocationHandler lets such a proxy call an object whose classes may
 * come from a different class loader. It reloads the interface by name in the delegate's loader,
 * finds the method with the same name and parameter types, and invokes it on the delegate.
 */
package reflect.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import webview.compat.DelegateTarget;

public final class ProxyFactory
{
    public static <T> T createProxy(final Class<T> clazz, final InvocationHandler invocationHandler) {
        // A null handler yields null instead of a proxy.
        if (invocationHandler == null) {
            return null;
        }
        final ClassLoader classLoader = ProxyFactory.class.getClassLoader();
        // clazz must be an interface, since Proxy.newProxyInstance only accepts interfaces and
        // throws IllegalArgumentException otherwise.
        return clazz.cast(Proxy.newProxyInstance(classLoader, new Class[] { clazz }, invocationHandler));
    }
    
    public static final class DelegatingInvocationHandler implements InvocationHandler
    {
        public final Object mDelegate;
        
        public DelegatingInvocationHandler(final DelegateTarget mDelegate) {
            this.mDelegate = mDelegate;
        }
        
        // Forwards the call to the same-named method of the delegate, resolved through the delegate's class loader
        @Override
        public final Object invoke(final Object o, final Method method, final Object[] array) throws Throwable {
            final Object mDelegate = this.mDelegate;
            final ClassLoader classLoader = mDelegate.getClass().getClassLoader();
            try {
                // The declaring class is loaded by name through the delegate's loader, with
                // initialization, and getDeclaredMethod then finds only methods declared directly
                // on that class.
                final Class<?> forName = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                final Class[] parameterTypes = method.getParameterTypes();
                final Method declaredMethod = forName.getDeclaredMethod(method.getName(), (Class<?>[])parameterTypes);
                return declaredMethod.invoke(mDelegate, array);
            }
            catch (final InvocationTargetException ex) {
                // Unwraps the exception so the caller sees what the delegate itself threw.
                throw ex.getTargetException();
            }
            catch (final ReflectiveOperationException ex2) {
                // Other reflective failures, such as a missing class or method, surface as an
                // unchecked RuntimeException.
                throw new RuntimeException("Reflection failed for method " + method, (Throwable)ex2);
            }
        }
    }
}
