// Replacement for Lottie's Utils (renamed v3.g_2): c = dpScale, the screen density animation lengths are multiplied by.
package v3;

import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.PathMeasure;

public final class g_2 {
    private g_2() {
    }

    public static float c() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** The path measure of this thread, for trimming paths. */
    public static final ThreadLocal<PathMeasure> a = ThreadLocal.withInitial(PathMeasure::new);
    private static final ThreadLocal<Path> trimmed = ThreadLocal.withInitial(Path::new);
    private static final ThreadLocal<Path> wrapped = ThreadLocal.withInitial(Path::new);

    /**
     * applyTrimPathIfNeeded: keeps the part of path from start to end (fractions of its length),
     * shifted by offset (a fraction of its length) and wrapped around its end.
     */
    public static void a(Path path, float start, float end, float offset) {
        PathMeasure measure = a.get();
        measure.setPath(path, false);
        float length = measure.getLength();
        if (start == 1f && end == 0f) {
            return;
        }
        if (length < 1f || Math.abs(end - start - 1f) < .01f) {
            return;
        }
        float newStart = Math.min(start, end) * length + offset * length;
        float newEnd = Math.max(start, end) * length + offset * length;
        if (newStart >= length && newEnd >= length) {
            newStart = floorMod(newStart, length);
            newEnd = floorMod(newEnd, length);
        }
        if (newStart < 0) {
            newStart = floorMod(newStart, length);
        }
        if (newEnd < 0) {
            newEnd = floorMod(newEnd, length);
        }
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        if (newStart >= newEnd) {
            newStart -= length;
        }
        Path result = trimmed.get();
        result.reset();
        measure.getSegment(newStart, newEnd, result, true);
        Path rest = wrapped.get();
        if (newEnd > length) {
            rest.reset();
            measure.getSegment(0, newEnd % length, rest, true);
            result.addPath(rest);
        } else if (newStart < 0) {
            rest.reset();
            measure.getSegment(length + newStart, length, rest, true);
            result.addPath(rest);
        }
        path.set(result);
    }

    private static float floorMod(float x, float y) {
        return x - y * (float) Math.floor(x / y);
    }
}
