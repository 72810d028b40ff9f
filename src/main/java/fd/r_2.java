/*
 * Supplies a value-checking wrapper for any type assignable to v. For such types it wraps the
 * shared delegate w, so each value it reads is checked against the requested raw type; for other
 * types it returns null.
 */
package fd;

import cd.a0_2;
import cd.w_2;
import cd.z_2;

public final class r_2 implements a0_2 {
    public final Class v;
    public final z_2 w;

    @Override
    public final <T2> z_2<T2> a(cd.k_2 gson, id.a_2<T2> typeToken) {
        final Class<? super T2> rawType = typeToken.a;
        return !this.v.isAssignableFrom(rawType) ? null : (z_2<T2>) new z_2<Object>() {
            @Override
            public Object a(jd.a_2 in) {
                Object value = r_2.this.w.a(in);
                // Null passes through unchecked; a non-null value of another type fails here with
                // the expected and actual class names.
                if (value != null && !rawType.isInstance(value)) {
                    throw new w_2("Expected a " + rawType.getName() + " but was " + value.getClass().getName());
                } else {
                    return value;
                }
            }
        };
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + this.v.getName() + ",adapter=" + this.w + "]";
    }

    public r_2(Class targetType, z_2 delegate) {
        this.v = targetType;
        this.w = delegate;
    }
}
