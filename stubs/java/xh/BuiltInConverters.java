// Replacement for retrofit2.BuiltInConverters (renamed; Retrofit is not served here): bodies as eg.ResponseBody or Void.
package xh;

import java.lang.reflect.Type;

public final class BuiltInConverters extends Retrofit.ConverterFactory {
    @Override
    public Retrofit.Converter<?> get(Type type, Retrofit retrofit) {
        if (type == eg.ResponseBody.class || type == okhttp3.ResponseBody.class) {
            return eg.ResponseBody::buffer;
        }
        if (type == Void.class) {
            return body -> {
                body.close();
                return null;
            };
        }
        return null;
    }
}
