// Replacement for retrofit2.Retrofit (renamed xh.Retrofit; Retrofit is not served here): turns @POST/@Path service methods into okhttp3 calls.
package xh;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

import yh.POST;
import yh.Path;

public final class Retrofit {
    /** Reads a response body into a value. */
    public interface Converter<T> {
        T convert(okhttp3.ResponseBody body) throws IOException;
    }

    /** Makes converters for the body types it knows. */
    public abstract static class ConverterFactory {
        /** A converter for type, or null if this factory does not handle it. */
        public abstract Converter<?> get(Type type, Retrofit retrofit);
    }

    public final okhttp3.Call.Factory client;
    public final eg.HttpUrl baseUrl;
    public final List<ConverterFactory> converterFactories;
    public final List<CallAdapter.Factory> callAdapterFactories;
    public final Executor callbackExecutor;
    /** validateEagerly: check every service method when the proxy is made. */
    public boolean g;
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public Retrofit(okhttp3.Call.Factory client, eg.HttpUrl baseUrl, List<?> converterFactories,
                    List<?> callAdapterFactories, Executor callbackExecutor) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactories = (List<ConverterFactory>) converterFactories;
        this.callAdapterFactories = (List<CallAdapter.Factory>) callAdapterFactories;
        this.callbackExecutor = callbackExecutor;
    }

    /** Parses (once) and returns the service method behind method. */
    public ServiceMethod b(Method method) {
        return serviceMethods.computeIfAbsent(method, m -> new ServiceMethod(this, m));
    }

    public Converter<?> responseBodyConverter(Type type) {
        for (ConverterFactory factory : converterFactories) {
            Converter<?> converter = factory.get(type, this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Could not locate a response body converter for " + type);
    }

    public CallAdapter<?, ?> callAdapter(Type returnType) {
        for (CallAdapter.Factory factory : callAdapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate a call adapter for " + returnType);
    }

    /** One parsed service method: HTTP method, relative URL, @Path parameters, converter and adapter. */
    public static final class ServiceMethod {
        private static final Pattern PARAM = Pattern.compile("\\{([a-zA-Z][a-zA-Z0-9_-]*)\\}");

        final Retrofit retrofit;
        final String httpMethod;
        final String relativeUrl;
        final String[] pathNames;
        final boolean[] pathEncoded;
        final Converter<?> converter;
        final CallAdapter<Object, ?> adapter;

        @SuppressWarnings("unchecked")
        ServiceMethod(Retrofit retrofit, Method method) {
            this.retrofit = retrofit;
            // Retrofit accepts every HTTP method annotation and parameter annotations such as
            // @Query or @Body; this stub takes only @POST and @Path, so any other parameter fails
            // as unannotated.
            POST post = method.getAnnotation(POST.class);
            if (post == null) {
                throw new IllegalArgumentException("HTTP method annotation is required (e.g., @POST): " + method);
            }
            this.httpMethod = "POST";
            this.relativeUrl = post.value();
            Annotation[][] annotations = method.getParameterAnnotations();
            pathNames = new String[annotations.length];
            pathEncoded = new boolean[annotations.length];
            for (int i = 0; i < annotations.length; i++) {
                for (Annotation a : annotations[i]) {
                    if (a instanceof Path) {
                        pathNames[i] = ((Path) a).value();
                        pathEncoded[i] = ((Path) a).encoded();
                    }
                }
                if (pathNames[i] == null) {
                    throw new IllegalArgumentException("No Retrofit annotation found on parameter " + (i + 1) + " of " + method);
                }
                if (!relativeUrl.contains("{" + pathNames[i] + "}")) {
                    throw new IllegalArgumentException("URL \"" + relativeUrl + "\" does not contain \"{" + pathNames[i] + "}\": " + method);
                }
            }
            this.adapter = (CallAdapter<Object, ?>) retrofit.callAdapter(method.getGenericReturnType());
            this.converter = retrofit.responseBodyConverter(adapter.responseType());
        }

        public Object invoke(Object[] args) {
            return adapter.adapt(new OkHttpCall(this, args));
        }

        Request toRequest(Object[] args) {
            String path = relativeUrl;
            for (int i = 0; i < pathNames.length; i++) {
                if (args[i] == null) {
                    throw new IllegalArgumentException("Path parameter \"" + pathNames[i] + "\" value must not be null.");
                }
                String value = String.valueOf(args[i]);
                if (!pathEncoded[i]) {
                    value = new HttpUrl.Builder().scheme("http").host("h").addPathSegment(value).build().encodedPath().substring(1);
                }
                path = path.replace("{" + pathNames[i] + "}", Matcher.quoteReplacement(value));
            }
            HttpUrl url = retrofit.baseUrl.resolve(path);
            if (url == null) {
                throw new IllegalArgumentException("Malformed URL. Base: " + retrofit.baseUrl + ", Relative: " + path);
            }
            return new Request.Builder().url(url).method(httpMethod, RequestBody.create(new byte[0], null)).build();
        }
    }

    /** A service method call sent through the client. */
    static final class OkHttpCall implements Call<Object> {
        private final ServiceMethod serviceMethod;
        private final Object[] args;

        OkHttpCall(ServiceMethod serviceMethod, Object[] args) {
            this.serviceMethod = serviceMethod;
            this.args = args;
        }

        /**
         * Retrofit's Call executes only once and returns a Response holding any error body; this
         * p() sends a fresh request on each call and throws HttpException for a non-2xx status.
         */
        @Override
        public Object p() throws IOException {
            okhttp3.Call call = serviceMethod.retrofit.client.newCall(serviceMethod.toRequest(args));
            try (okhttp3.Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new HttpException(response.code(), response.message());
                }
                // Retrofit skips conversion and gives null for 204 and 205; this stub converts
                // every successful body.
                return serviceMethod.converter.convert(response.body());
            }
        }
    }
}
