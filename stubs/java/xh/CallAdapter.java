// Replacement for retrofit2.CallAdapter (renamed xh.CallAdapter; Retrofit is not served here): turns a Call into a service method's return type.
package xh;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public interface CallAdapter<R, T> {
    /** The body type the call converts to (R). */
    Type responseType();

    T adapt(Call<R> call);

    abstract class Factory {
        /** An adapter for the return type, or null if this factory does not handle it. */
        public abstract CallAdapter<?, ?> get(Type returnType, Retrofit retrofit);

        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            Type t = type.getActualTypeArguments()[index];
            return t instanceof WildcardType ? ((WildcardType) t).getUpperBounds()[0] : t;
        }

        protected static Class<?> getRawType(Type type) {
            if (type instanceof Class) {
                return (Class<?>) type;
            }
            if (type instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) type).getRawType();
            }
            // Arrays and wildcards give Object here, while Retrofit returns their raw class.
            return Object.class;
        }
    }
}
