// Replacement for retrofit2.OptionalConverterFactory (renamed; Retrofit is not served here): bodies as Optional<T>.
package xh;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

public final class OptionalConverterFactory extends Retrofit.ConverterFactory {
    public static final OptionalConverterFactory a = new OptionalConverterFactory();

    @Override
    public Retrofit.Converter<?> get(Type type, Retrofit retrofit) {
        if (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != Optional.class) {
            return null;
        }
        // Retrofit takes a wildcard argument's upper bound here; this stub passes the raw argument
        // on.
        Retrofit.Converter<?> delegate = retrofit.responseBodyConverter(((ParameterizedType) type).getActualTypeArguments()[0]);
        return body -> Optional.ofNullable(delegate.convert(body));
    }
}
