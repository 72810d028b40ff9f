// Replacement for retrofit2.http.POST (renamed yh.POST; Retrofit is not served here): the request line of a service method.
package yh;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    /** Relative URL, resolved against the base URL; may hold {name} placeholders filled by @Path. */
    String value() default "";
}
