/*
 * Builds, once per process, the provider through which the compat layer reaches the loaded WebView
 * implementation. createInvocationHandler finds the WebView code's class loader, loads a
 * reflection helper class from it and gets an InvocationHandler from its static factory method.
 * ProviderHolder wraps that handler in a proxy of the boundary interface and keeps the result.
 * ConverterHolder builds its converter from that provider, so ProviderHolder always initializes
 * first. A missing helper class falls back to e0_2; other reflection failures are rethrown
 * unchecked.
 */
package webview.compat;

import android.os.Build;
import android.webkit.WebView;

import com.google.android.gms.internal.cast.e0_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import adapter.GraphRequestConfig;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import reflect.proxy.ProxyFactory;

/**
 * Reflection utils to load a WebViewFactoryProvider from the correct ClassLoader.
 */
public final class WebViewFactoryLoader {
    /**
     * The static block runs once, on first access to provider; a failure wrapped in
     * RuntimeException surfaces from that access as an initialization error.
     */
    public static final class ProviderHolder {
        public static final WebViewFactoryProvider provider;

        static {
            WebViewFactoryProvider p;
            try {
                InvocationHandler invocationHandler = createInvocationHandler();
                WebViewProviderFactoryBoundaryInterface proxy =
                        (WebViewProviderFactoryBoundaryInterface) ProxyFactory.createProxy(
                                WebViewProviderFactoryBoundaryInterface.class, invocationHandler);
                p = new GraphRequestConfig(1, proxy);
            } catch (IllegalAccessException iae) {
                throw new RuntimeException(iae);
            } catch (NoSuchMethodException nsme) {
                throw new RuntimeException(nsme);
            } catch (InvocationTargetException ite) {
                throw new RuntimeException(ite);
            } catch (ClassNotFoundException e) {
                // The support library glue code could not be found; fall back to a default provider.
                p = new e0_2();
            }
            provider = p;
        }
    }

    public static final class ConverterHolder {
        public static final WrapperHolder converter;

        static {
            // Reading ProviderHolder.provider here runs ProviderHolder's initialization first if
            // it has not run yet.
            WebkitToCompatConverterBoundaryInterface boundaryInterface =
                    ProviderHolder.provider.getWebkitToCompatConverter();
            converter = new WrapperHolder(0, boundaryInterface);
        }
    }

    public static InvocationHandler createInvocationHandler()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        // From API 28 a helper supplies the loader directly; earlier releases take it from the
        // object returned by WebView's static getFactory, which must be made accessible by
        // reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = ClassLoaderHelper.getWebViewClassLoader();
        } else {
            Method getFactoryMethod;
            Class<?> clazz = WebView.class;
            try {
                getFactoryMethod = clazz.getDeclaredMethod("getFactory");
                getFactoryMethod.setAccessible(true);
                Object factory = getFactoryMethod.invoke(null);
                classLoader = factory.getClass().getClassLoader();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        // Passing false loads the class without running its static initializers; they run when the
        // static method is invoked below.
        Class<?> clazz2 = java.lang.Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader);
        Method factoryMethod = clazz2.getDeclaredMethod("createWebViewProviderFactory");
        return (InvocationHandler) factoryMethod.invoke(null);
    }
}
