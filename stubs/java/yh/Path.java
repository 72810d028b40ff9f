// Replacement for retrofit2.http.Path (renamed yh.Path; Retrofit is not served here): fills a {name} placeholder of the relative URL.
package yh;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
    String value();

    /** true when the value is already URL-encoded. */
    boolean encoded() default false;
}
