/*
 * Holds one Object value whose type depends on an int kind, and serves several interfaces by
 * casting that value to whatever each method needs. Kind 4 takes an xx and kind 11 an i72. The int
 * constructor creates a fresh container or object for the kind, and the two-argument constructor
 * stores any object under any kind. Calling a method on a holder whose value has another type
 * fails with ClassCastException, so each method must be used with the matching kind.
 */
package platform.info;

import android.content.Context;
import android.graphics.Path;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import app.ads.a80;
import app.ads.cv1;
import app.ads.cy;
import app.ads.v02;
import app.ads.e0;
import app.ads.ht1;
import app.ads.i72;
import app.ads.jm;
import app.ads.ml;
import app.ads.mx;
import app.ads.rm0;
import app.ads.so0;
import app.ads.to;
import app.ads.tq0;
import app.ads.um0;
import app.ads.uo;
import app.ads.uq0;
import app.ads.x70;
import app.ads.xx;
import app.ads.yu1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import l3.t_2;

import x8.AdsLog;

/**
 * Holds a single value whose type and meaning depend on {@code kind}.
 */
public final class MultiTypeHolder implements v02, a80, so0, ml, uq0, cv1 {

    /**
     * Static and volatile, so every thread reads the latest write.
     */
    public static volatile MultiTypeHolder instance;
    public int kind;
    public Object value;

    public MultiTypeHolder() {
        TimeUnit timeUnit = TimeUnit.MINUTES;

        // Same state as new MultiTypeHolder(13): kind 13 with a fresh hg.f_2.
        kind = 13;
        value = new hg.f_2();
    }

    public MultiTypeHolder(final i72 source) {
        kind = 11;
        value = source;

    }

    /** Creates a new MultiTypeHolder. */
    public MultiTypeHolder(xx engineSource) {
        this.kind = 4;
        this.value = engineSource;
    }

    @Override
    public void e_5(Object o) {
        // Only kind 4 has its own branch; every other kind casts value to tq0 and o to rm0.
        switch (this.kind) {
            case 4:
                final mx engine = (mx) o;
                AdsLog.debug("Getting a new session for JS Engine.");
                cy session = engine.j();
                ((x70) ((xx) this.value).v).a(session);
                return;
            default:
                ((rm0)o).A((tq0)this.value);
                return;
        }
    }

    @Override
    public void f() {
        p7.c_2.u(((e0) this.value).Z0);
        ((e0) this.value).C0();
    }

    @Override
    public void b() {
    }

    @Override
    public void d() {
        ((e0) this.value).y0(0, 1);
    }

    public MultiTypeHolder(Object obj, int type) {
        this.kind = type;
        this.value = obj;
    }

    @Override
    public void m(to source) {
        jm listener = (jm) this.value;
        source.t();
        uo.M(source.w, listener);
    }

    /**
     * Kind 1 gets an ArrayList for addTransform and applyTransforms, 12 a Semaphore with zero
     * permits so an acquire blocks until a release, 13 a new hg.f_2, and any other kind an empty
     * HashSet.
     */
    public MultiTypeHolder(final int type) {
        kind = type;
        if (type != 1) {
            if (type != 12) {
                if (type != 13) {
                    value = new HashSet<>();
                    return;
                } else {
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    value = new hg.f_2();
                }
            } else {
                value = new Semaphore(0);
            }
        } else {
            value = new ArrayList<>();
            return;
        }
    }

    public void addTransform(final t_2 transform) {
        ((List<t_2>)value).add(transform);
    }

    @Override
    public void q(final boolean status, final Context context, final um0 sink) {
        final x70 overlayInfo = (x70) value;
        // Any exception from showing the overlay is caught and dropped, so q returns normally;
        // status and sink are not read.
        try {
            ads.internal.AdUtils.showAdOverlay(context, (AdOverlayInfoParcel) overlayInfo.get(), true);
        } catch (Exception e) {
        }
    }

    public void applyTransforms(final Path outPath) {
        final List<t_2> transforms = (List<t_2>) value;
        // Walks from the last added transform to the first.
        for (int i = transforms.size() - 1; i >= 0; i--) {
            t_2 transform = transforms.get(i);
            ThreadLocal threadLocal = v3.g_2.a;
            // Hidden transforms are skipped; the others trim the path by their start, end and offset.
            if (transform != null && !transform.a) {
                // d and e are divided by 100 and f by 360, so values 25, 75 and 90 pass 0.25, 0.75
                // and 0.25.
                v3.g_2.a(outPath, transform.d.l() / 100.0F, transform.e.l() / 100.0F, transform.f.l() / 360.0F);
            }
        }
    }

    @Override
    public Iterator a(final ht1 pattern, final CharSequence input) {
        // Each call returns a new yu1 built from this holder, the pattern and the input.
        return new yu1(this, pattern, input);
    }

}
