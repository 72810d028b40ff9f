// Replacement for Retrofit's service proxy handler (renamed xh.z_2; Retrofit is not served here): runs a service interface's methods.
package xh;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class z_2 implements InvocationHandler {
    public final Retrofit retrofit;

    public z_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Retrofit invokes Object methods on the handler itself and runs default methods; this
        // stub uses the proxy's identity and throws on default methods.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "Proxy for " + proxy.getClass().getInterfaces()[0].getName();
                default:
                    return method.invoke(this, args);
            }
        }
        if (method.isDefault()) {
            throw new UnsupportedOperationException("default service methods are not supported: " + method);
        }
        return retrofit.b(method).invoke(args != null ? args : new Object[0]);
    }
}
