/*
 * Static helpers grouped on one class: a deflate decoder where inflate walks the block headers and
 * hands each Huffman-coded block to inflateBlock, with both sharing a one-element bit index array
 * as a cursor; a seek-table reader; a launcher that either starts an ad overlay directly or sends
 * an Intent to the ad activity; coroutine creation and interception helpers; and small
 * precondition, interrupt and binder-identity utilities. The instance methods implement the listed
 * interfaces with fixed or pass-through results. The static initializer creates two AdUtils
 * instances and the NO_DECISION v70 value, and these are the only shared state.
 */
package ads.internal;

import af.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.obnetix.tvremoteforall.R;

import ff.p_2;

import app.ads.d5_2;
import app.ads.f2;
import app.ads.g80;
import app.ads.oj1;
import app.ads.ps1;
import app.ads.v70;
import app.ads.vp0;
import app.ads.z1_2;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import oc.f_2;

import ra.a5_2;
import ra.ra_2;

import s8.t_2;

import t8.h1;

import ud.d_2;
import ud.g_2;
import ud.h_2;
import ud.i_2;

import w8.r1_2;

import x8.AdsLog;
import x8.l_2;

import xa.c2_2;
import xa.d2_2;
import xa.e2_2;

import app.device.k0_2;

import ye.e_2;

public class AdUtils implements l_2, wb.a_2, sh.a_2, f_2, c2_2 {
    public static final int[] DOTS_INDICATOR_ATTRS = {R.attr.dotsClickable, R.attr.dotsColor, R.attr.dotsCornerRadius,
            R.attr.dotsElevation, R.attr.dotsSize, R.attr.dotsSpacing, R.attr.dotsWidthFactor, R.attr.progressMode,
            R.attr.selectedDotColor};
    public static final int[] SPRING_DOTS_INDICATOR_ATTRS = {R.attr.dampingRatio, R.attr.dotsClickable, R.attr.dotsColor,
            R.attr.dotsCornerRadius, R.attr.dotsSize, R.attr.dotsSpacing, R.attr.dotsStrokeColor,
            R.attr.dotsStrokeWidth, R.attr.stiffness};
    public static final int[] STROKED_DOTS_INDICATOR_ATTRS = {R.attr.dotsClickable, R.attr.dotsColor,
            R.attr.dotsCornerRadius, R.attr.dotsSize, R.attr.dotsSpacing, R.attr.dotsStrokeColor,
            R.attr.dotsStrokeWidth};
    public static final AdUtils instance;
    public static final v70 noDecision;
    public static final AdUtils secondInstance;

    static {
        instance = new AdUtils();
        v70 decision = new v70("NO_DECISION", 1);
        noDecision = decision;
        secondInstance = new AdUtils();
    }

    // Inflates a deflate stream from source into target, one block at a time.
    public static void inflate(ud.b_2 source, ud.b_2 target) throws i_2 {
        // Held in an array so that source.g, d_2 and inflateBlock can advance the same bit
        // position in place.
        int[] bitIndex = {0};
        boolean lastBlock = false;
        do {
            // The first header bit marks the final block, and the loop ends after that block is
            // decoded.
            if (source.c(bitIndex[0])) {
                lastBlock = true;
            }
            bitIndex[0] = bitIndex[0] + 1;
            // Type 0 is stored, 1 uses the fixed codes h_2.e and g_2.e, 2 reads its own code
            // tables with d_2.h, and 3 is rejected with i_2.
            int blockType = source.g(bitIndex, 2);
            if (blockType == 0) {
                // stored block: length follows the byte boundary, data starts four bytes later
                int offset = ((bitIndex[0] + 7) & (-8)) / 8;
                // Reads the 16-bit length low byte first; the four bytes skipped to reach
                // dataStart are this length and the two bytes after it.
                int length = (source.b(offset) & 255) + ((source.b(offset + 1) & 255) * 256);
                int dataStart = offset + 4;
                Objects.requireNonNull(target);
                byte[] data = ((ByteBuffer) source.c).array();
                int capacity = ((ByteBuffer) target.c).capacity();
                int required = target.b + length;
                // Grows the target only when the copy would overflow it, passing 1024 bytes of
                // headroom: capacity 100, b 90 and length 20 give 110 + 1024 = 1134.
                if (capacity < required) {
                    required += 1024;
                    target.a(required);
                }
                ((ByteBuffer) target.c).put(data, dataStart, length);
                target.b += length;
                // Stored data ends on a byte boundary, so the cursor restarts at the first bit of
                // the next byte.
                bitIndex[0] = (dataStart + length) * 8;
            } else if (blockType == 1) {
                h_2 literalCodes = h_2.e;
                inflateBlock(source, bitIndex, target, literalCodes, g_2.e);
            } else if (blockType != 2) {
                throw new i_2(String.format("[%s] Bad compression type '11' at the bit index '%d'.", AdUtils.class.getSimpleName(), Integer.valueOf(bitIndex[0])));
            } else {
                ud.l_2[] codes = new ud.l_2[2];
                d_2.h(source, bitIndex, codes);
                inflateBlock(source, bitIndex, target, codes[0], codes[1]);
            }
            // Also stops once the cursor's byte position reaches source.b, even if no final-block
            // bit was seen.
            if (source.b <= bitIndex[0] / 8) {
                lastBlock = true;
            }
        } while (!lastBlock);
    }

    // Decodes literals and back-references until the end-of-block symbol (256).
    public static void inflateBlock(ud.b_2 source, int[] bitIndex, ud.b_2 target, ud.l_2 literalCodes, ud.l_2 distanceCodes) throws i_2 {
        while (true) {
            int symbol = literalCodes.a(source, bitIndex);
            if (symbol == 256) {
                return;
            }
            if (symbol >= 0 && symbol <= 255) {
                target.e(symbol);
                continue;
            }
            // Any other symbol starts a back-reference whose length and distance are decoded from
            // the extra bits that follow.
            int length = d_2.j(source, bitIndex, symbol);
            int distance = d_2.g(source, bitIndex, distanceCodes);
            int end = target.b;
            // Bytes are gathered into a separate buffer before being appended, so the copy reads
            // only output that existed when the reference began.
            byte[] copy = new byte[length];
            int start = end - distance;
            int copied = 0;
            int position = start;
            // A reference may be longer than its distance: with output "ab", distance 2 and length
            // 5, start is 0 and end is 2, so the loop copies a, b, a, b, a.
            while (copied < length) {
                // repeat the referenced run when it reaches the current end
                if (end <= position) {
                    position = start;
                }
                copy[copied] = target.b(position);
                copied++;
                position++;
            }
            target.f(copy);
        }
    }

    public static f2 readSeekTable(ps1 data) {
        data.k(1);
        int length = data.z();
        long start = data.b;
        long size = length;
        // Each point takes 18 bytes, two values read with E plus two bytes passed to k, so a
        // length of 54 gives three points and any leftover bytes are not counted.
        int pointCount = length / 18;
        long[] sampleNumbers = new long[pointCount];
        long[] offsets = new long[pointCount];
        for (int index = 0; index < pointCount; index++) {
            long sampleNumber = data.E();
            // A sample number of -1 ends the table early, and both arrays are cut to the points
            // already read.
            if (sampleNumber == -1) {
                sampleNumbers = Arrays.copyOf(sampleNumbers, index);
                offsets = Arrays.copyOf(offsets, index);
                break;
            }
            sampleNumbers[index] = sampleNumber;
            offsets[index] = data.E();
            data.k(2);
        }
        // Moves the cursor to the end of the block as measured from just after the length field,
        // so a table that stopped early still leaves data past its whole block.
        data.k((int) ((start + size) - data.b));
        return new f2(sampleNumbers, offsets, 0);
    }

    public static final void showAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean callOnOverlayOpened) {
        // Type 4 with no x bypasses the overlay activity: the listener and reporter are notified
        // first, then the launch info is started directly.
        if (adOverlayInfoParcel.F == 4 && adOverlayInfoParcel.x == null) {
            t8.a_2 listener = adOverlayInfoParcel.w;
            if (listener != null) {
                listener.N();
            }
            vp0 reporter = adOverlayInfoParcel.P;
            if (reporter != null) {
                reporter.z();
            }
            Activity activity = adOverlayInfoParcel.y.h();
            v8.h_2 launchInfo = adOverlayInfoParcel.v;
            // An Activity is used as the launch context only when launchInfo.E is set and y
            // supplies one; otherwise the caller's context stays.
            if (launchInfo != null && launchInfo.E && activity != null) {
                context = activity;
            }
            v8.a_2 launcher = t_2.C.a;
            v8.a_2.b(context, launchInfo, adOverlayInfoParcel.D, launchInfo != null ? launchInfo.D : null);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.H.y);
        intent.putExtra("shouldCallOnOverlayOpened", callOnOverlayOpened);
        Bundle bundle = new Bundle(1);
        // The parcel is wrapped in a one-entry Bundle and the Bundle, not the parcel, is put in
        // the Intent under the same key.
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        r1_2 utilities = t_2.C.c;
        r1_2.r(context, intent);
    }

    /**
     * Continuations other than c_2 are returned as they are.
     */
    public static final ye.d_2 intercepted(ye.d_2 continuation) {
        runtime.KotlinIntrinsics.checkNotNull(continuation, "<this>");
        c_2 impl = continuation instanceof c_2 ? (c_2) continuation : null;
        if (impl != null) {
            continuation = impl.x;
            // Interception runs once: the result is cached in impl.x and returned directly on
            // later calls.
            if (continuation == null) {
                ye.f_2 context = impl.w;
                runtime.KotlinIntrinsics.checkNotNull(context);
                int key = e_2.u;
                e_2 interceptor = context.c(e_2.a_2.v);
                // If the context has no interceptor for that key, or the interceptor returns null,
                // the continuation itself is cached as its own intercepted form.
                if (interceptor == null || (continuation = interceptor.D(impl)) == null) {
                    continuation = impl;
                }
                impl.x = continuation;
            }
        }
        return continuation;
    }

    // Mixes the bits of a hash code.
    public static int smear(int value) {
        // Both multiplications wrap on overflow, and the rotate by 15 moves high bits made by the
        // first multiply into the low bits before the second.
        return Integer.rotateLeft((int) (value * (-862048943)), 15) * 461845907;
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static final ye.d_2 createCoroutine(p_2 block, Object receiver, ye.d_2 completion) {
        runtime.KotlinIntrinsics.checkNotNull(completion, "completion");
        ye.d_2 coroutine;
        // A block that is an af.a_2 builds its own coroutine from the receiver and completion; any
        // other block is wrapped, with ze.c_2 also carrying the context when it differs from
        // ye.g_2.v.
        if (block instanceof af.a_2) {
            coroutine = ((af.a_2) block).a(receiver, completion);
        } else {
            ye.f_2 context = completion.getContext();
            if (context == ye.g_2.v) {
                coroutine = new ze.b_2(completion, block, receiver);
            } else {
                coroutine = new ze.c_2(completion, context, block, receiver);
            }
        }
        return coroutine;
    }

    public static void invokeDelegate(AtomicReference reference, oj1 call) {
        Object delegate = reference.get();
        // No delegate set makes the call a no-op.
        if (delegate == null) {
            return;
        }
        try {
            // lets the checked RemoteException be caught below
            if (false) {
                throw (RemoteException) null;
            }
            call.e_5(delegate);
        } catch (RemoteException e) {
            // RemoteException is logged as an error and NullPointerException as a warning; any
            // other exception propagates to the caller.
            AdsLog.error("#007 Could not call remote method.", e);
        } catch (NullPointerException e) {
            AdsLog.warn("NullPointerException occurs when invoking a method from a delegating listener.", e);
        }
    }

    // True unless the byte is a UTF-8 continuation byte.
    public static boolean isNotContinuationByte(byte value) {
        // Bytes are signed, so continuation bytes 0x80 to 0xBF read as -128 to -65, and the test
        // is false for exactly that range.
        return value > -65;
    }

    public static Object callWithClearedIdentity(a5_2 call) {
        Object result;
        try {
            result = call.a();
        } catch (SecurityException denied) {
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                result = call.a();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
        return result;
    }

    /**
     * Zero passes; only negative values throw, and without a message.
     */
    public static int requireNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegative(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static void restoreInterrupt(Throwable throwable) {
        if (throwable instanceof InterruptedException) {
            // Sets the thread's interrupt flag again, because catching InterruptedException leaves
            // it cleared for code further up.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public Object a() {
        d2_2 holder = e2_2.b;
        return ra_2.w.a().i();
    }

    /**
     * The name is ignored; every call returns the same uh.b_2.v.
     */
    @Override
    public sh.b_2 b(String name) {
        return uh.b_2.v;
    }

    @Override
    public Object e_6(Object binder) {
        h1 creator;
        if (binder == null) {
            creator = null;
        } else {
            // A binder in this process can return its h1 from queryLocalInterface; otherwise a new
            // h1 wraps the remote binder, and a null binder gives null.
            IInterface queryLocalInterface = ((IBinder) binder).queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
            h1 found = queryLocalInterface instanceof h1 ? (h1) queryLocalInterface : new h1((IBinder) binder);
            creator = found;
        }
        return creator;
    }

    @Override
    public void g(Bundle bundle) {
        // The bundle is ignored; the method only writes a debug log line, and only when DEBUG
        // logging is enabled for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    public static g80 peekMetadata(z1_2 input, boolean noFilter) {
        g80 metadata = null;
        // Passing true for noFilter peeks with no filter; false applies d5_2.a.
        a.b_2 filter = !noFilter ? d5_2.a : null;
        g80 peeked = new k0_2(6).v(input, filter);
        // A result with an empty v array is treated as absent, so callers get null in both cases.
        if (peeked != null && peeked.v.length != 0) {
            metadata = peeked;
        }
        return metadata;
    }

    // Flips ASCII lower-case letters to upper case, returning the same string when there are none.
    public static String toUpperCaseAscii(String str) {
        int length = str.length();
        for (int index = 0; index < length; index++) {
            char charAt = str.charAt(index);
            // The string is copied only when a lower-case letter is found, and conversion resumes
            // from that index because earlier characters are already known not to need it.
            if (charAt >= 'a' && charAt <= 'z') {
                char[] charArray = str.toCharArray();
                while (index < length) {
                    char c = charArray[index];
                    if (c >= 'a' && c <= 'z') {
                        // XOR with a space (32) clears the case bit: 'a' is 97 and 97 ^ 32 = 65,
                        // which is 'A'. Characters outside 'a' to 'z' are left as they are.
                        charArray[index] = (char) (c ^ ' ');
                    }
                    index++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            // The message goes through String.valueOf, so a null message becomes the text "null".
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static Object checkNotNull(Object value, Object message) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(String.valueOf(message));
    }
}
