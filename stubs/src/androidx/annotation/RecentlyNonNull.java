// Stand-in for androidx.annotation.RecentlyNonNull, which the Android build tools add to library
// class files and no served artifact carries: marks a value as never null (used by
// api.options.NoOptions).
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
