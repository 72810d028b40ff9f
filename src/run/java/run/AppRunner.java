package run;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: Robolectric creates the application named in the manifest, then the
 * launcher activity, and this class follows every activity the app starts and every dialog it shows.
 * It reads commands from standard input (see README) and plays the user and the phone: taps, touches,
 * typing, permission and picker answers, Wi-Fi, pushes; it prints the screen after each. No app logic
 * lives here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRunner.TaskActivity.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private static final String LAUNCHER = "com.obnetix.tvremoteforall.activities.SplashActivity";
    /** The action of the intent Activity.requestPermissions starts. */
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Treated as one frame: 1000 ms / 60 frames is about 16.7 ms, rounded up. settle() always
     * idles at least this long.
     */
    private static final long FRAME_MS = 17;
    /**
     * Back stack, bottom first; the last controller is the screen in front. Only follow() and
     * relaunch() remove entries.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Objects started by `tv`, driven through reflective start() and stop(). Only `tv stop` clears
     * the list.
     */
    private final List<Object> tvs = new ArrayList<>();
    /** The request for a result that left the app last (a permission prompt or a picker), and who asked. */
    private ShadowActivity.IntentForResult request;
    /**
     * Receives the answer to request. follow() sets both together and answer() uses both.
     */
    private Activity asker;
    /**
     * Index into the shown-toast list; show() prints only the toasts from here on.
     */
    private int toastsShown;
    /**
     * What the last show() saw posted, so each notification is printed once while it stays posted.
     */
    private Set<Notification> notificationsShown = new HashSet<>();

    /**
     * finishAffinity() ends every screen of the task, as on Android (Robolectric ends only the caller);
     * recreate() is left to the host, which creates the same screen again.
     */
    @Implements(Activity.class)
    public static class TaskActivity extends ShadowActivity {
        /**
         * Static because each activity has its own shadow. follow() reads the flag and resets it.
         */
        static boolean affinityFinished;
        static Activity recreated;

        /**
         * No super call, so Robolectric does not recreate the activity. follow() rebuilds it with
         * its saved state.
         */
        @Implementation
        @Override
        protected void recreate() {
            // Only the latest caller is kept. If two screens recreate before follow() runs, only
            // the second is rebuilt.
            recreated = realActivity;
        }

        @Implementation
        @Override
        protected void finishAffinity() {
            // The caller finishes here. follow() finishes the rest of the stack when it sees the
            // flag.
            super.finishAffinity();
            affinityFinished = true;
        }
    }

    @Test
    public void run() throws Exception {
        // Frames are not run by the looper: an animation that restarts itself for ever (the premium
        // screen's pulse) would otherwise keep the main looper busy without end.
        ShadowChoreographer.setPaused(true);
        // The manifest's content providers are created as Android does before the first activity.
        Application app = RuntimeEnvironment.getApplication();
        // providers is null when the manifest declares none.
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (android.content.pm.ProviderInfo p : providers) {
                // Each provider is created and attached under its authority before any activity,
                // so onCreate of the launcher can query it.
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class), p.authority);
            }
        }
        // Android grants the manifest's normal permissions at install and keeps the Wi-Fi state sticky.
        grantNormalPermissions(app);
        // Re-sends the current state so the active network and the sticky broadcast agree before
        // the launcher starts.
        wifi(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        launch(new Intent(Intent.ACTION_MAIN).setClassName(app, LAUNCHER));
        try {
            // A failure while the first screen starts is printed, not fatal, so commands are still
            // read.
            settle(0);
        } catch (Throwable t) {
            report(t);
        }
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and # lines are neither run nor echoed.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // A limit of 3 keeps spaces in the third word, so `type name hello world` types "hello
            // world". Free-text commands cut the line after their own name instead.
            String[] w = line.split("\\s+", 3);
            // A missing or malformed argument throws inside this block. It is printed, and the
            // loop goes on.
            try {
                switch (w[0]) {
                    // Returns without the settle and show below.
                    case "quit": stopTvs(); return;
                    case "show": break;
                    case "tap": tap(line.substring(4).trim()); break;
                    case "touch": touch(w[1]); break;
                    case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "rate": rate(w[1], Float.parseFloat(w[2])); break;
                    case "back": back(); break;
                    case "wait": settle(Long.parseLong(w[1])); break;
                    case "tv": tv(line.substring(3).trim()); break;
                    case "allow": answerPermission(true); break;
                    case "deny": answerPermission(false); break;
                    case "pick": pick(line.substring(5).trim()); break;
                    case "wifi": wifi(w[1].equals("on")); break;
                    case "relaunch": relaunch(); break;
                    case "push": push(line.substring(5).trim()); break;
                    default: System.out.println("unknown command: " + w[0]);
                }
                // Posted work runs and new activities are followed before the screen is printed.
                settle(0);
            } catch (Throwable t) {
                report(t);
            }
            // The screen is printed after a failed step too.
            show();
        }
        // End of input stops the sets, like quit.
        stopTvs();
    }

    /** A step that failed: printed, and the session goes on. */
    private static void report(Throwable t) {
        // Printed to standard output so errors interleave with the screens in one stream.
        System.out.println("error: " + t);
        t.printStackTrace(System.out);
    }

    /** Grants the app's requested permissions that the framework's manifest declares normal. */
    private static void grantNormalPermissions(Application app) throws Exception {
        // requestedPermissions is null when the manifest asks for none.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        List<String> wanted = java.util.Arrays.asList(asked == null ? new String[0] : asked);
        // The framework's own manifest carries each platform permission's protectionLevel.
        android.content.res.XmlResourceParser p = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml");
        for (int e = p.next(); e != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e != org.xmlpull.v1.XmlPullParser.START_TAG || !p.getName().equals("permission")) continue;
            String name = p.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            // A missing protectionLevel reads as 0, which is PROTECTION_NORMAL, so such a
            // permission is granted too.
            int level = p.getAttributeIntValue("http://schemas.android.com/apk/res/android", "protectionLevel", 0);
            // The mask drops the flag bits, so a normal level with extra flags still counts as
            // normal.
            if (wanted.contains(name) && (level & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_NORMAL) {
                shadowOf(app).grantPermissions(name);
                System.out.println("[host] granted " + name);
            }
        }
    }

    private void launch(Intent intent) throws Exception {
        // Needs an explicit component. follow() launches only intents whose component is in the
        // app.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The old top is paused and stopped before the new screen is set up. follow() restarts it
        // when the screen above it finishes.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
    }

    /** Runs the main looper (and lets background threads answer) for ms, then follows new activities. */
    private void settle(long ms) throws Exception {
        // Wall-clock bound. The looper's clock is advanced separately below.
        long end = System.currentTimeMillis() + ms;
        do {
            // at least one frame passes, as on a phone, so a changed list is laid out again
            ShadowLooper.idleMainLooper(Math.max(FRAME_MS, Math.min(ms, 100)), TimeUnit.MILLISECONDS);
            follow();
            // The real sleep lets background threads answer. With ms = 0 there is a single pass
            // and no sleep.
            if (ms > 0) Thread.sleep(Math.min(50, Math.max(1, end - System.currentTimeMillis())));
        } while (System.currentTimeMillis() < end);
        // Runs whatever is already due without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // At most 20 starts per call, so a screen that starts another on every start cannot loop
        // here for ever. Any left over are followed on the next settle.
        for (int guard = 0; guard < 20; guard++) {
            Intent next = null;
            // Newest screens are asked first.
            for (int i = stack.size() - 1; i >= 0 && next == null; i--) {
                next = shadowOf(stack.get(i).get()).getNextStartedActivity();
            }
            // Starts made from the application context are recorded on the application.
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next == null) break;
            // Implicit intents and intents to other packages are printed, not run.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("[outside the app] " + next);
                ShadowActivity.IntentForResult r;
                // Drains all for-result starts of the top screen. The last one equal to this
                // intent becomes the open request, and the others are dropped.
                while (top() != null && (r = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                    if (r.intent.filterEquals(next)) {
                        request = r;
                        asker = top();
                    }
                }
                // Outside intents also count toward the 20.
                continue;
            }
            System.out.println("[start] " + next.getComponent().getShortClassName());
            launch(next);
        }
        for (int i = 0; i < stack.size(); i++) {
            // Identity match with the activity that called recreate().
            if (stack.get(i).get() != TaskActivity.recreated) continue;
            TaskActivity.recreated = null;
            ActivityController<? extends Activity> old = stack.get(i);
            // State is saved before destroy so the new instance gets it through setup(state).
            android.os.Bundle state = new android.os.Bundle();
            old.saveInstanceState(state).pause().stop().destroy();
            // The new instance takes the same class and intent as the old one.
            ActivityController<? extends Activity> again = Robolectric.buildActivity(old.get().getClass(), old.get().getIntent());
            stack.set(i, again);
            System.out.println("[recreate] " + old.get().getClass().getSimpleName());
            again.setup(state);
        }
        if (TaskActivity.affinityFinished) {
            TaskActivity.affinityFinished = false;
            // Only marked here; the loop below removes them.
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        }
        // Walking down from the top keeps the indexes still to visit valid after a removal.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                c.pause().stop().destroy();
                // Only the new top is resumed, and only if it is not finishing too. Example: stack
                // A,B,C with B and C finishing. Removing C resumes nothing; removing B resumes A.
                if (i == stack.size() && !stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The latest dialog, if it is showing over the activity in front (a finished screen's dialog goes with it). */
    private Dialog dialog() {
        // Only the latest dialog counts. An older one still showing beneath it is not found.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        android.content.Context c = d.getContext();
        // Unwraps theme and other context wrappers down to the owning activity.
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        // A dialog owned by a screen below the top is ignored.
        return c == top() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        // While a dialog is open, commands and printing see only its views.
        if (d != null) return d.getWindow().getDecorView();
        return top() == null ? null : top().getWindow().getDecorView();
    }

    /** `tap <id-name> [n]` (the n-th visible view with that id) or `tap text <text>`. */
    private void tap(String what) {
        String[] w = what.split("\\s+");
        // Text matches ignore case and surrounding spaces; the first match in tree order wins.
        View v = what.startsWith("text ") ? findText(root(), what.substring(5).trim())
                : findId(root(), w[0], w.length > 1 ? Integer.parseInt(w[1]) : 1);
        if (v == null) { System.out.println("no such view: " + what); return; }
        // as a finger: the tap goes to the nearest clickable view, once
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** `type <id-name> <text>`, or `type field <text>`: the first visible field of the open dialog, else of the screen. */
    private void type(String id, String text) {
        // "field" is a keyword, so a view whose id name is field cannot be typed by id.
        View v = id.equals("field") ? firstField(root()) : findId(root(), id, 1);
        // Any TextView is accepted, read-only ones too. No key events are sent; text watchers
        // still fire.
        if (v instanceof TextView) ((TextView) v).setText(text);
        else System.out.println("no text field: " + id);
    }

    /** A press and a release on the view, as a finger gives. */
    private void touch(String id) {
        View v = findId(root(), id, 1);
        if (v == null) { System.out.println("no such view: " + id); return; }
        // Both events share one down time, so they form one gesture at the view's centre.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // Work posted by the press runs before the release.
        ShadowLooper.idleMainLooper();
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    /** `rate <id-name> <stars>`: the rating a user's touch sets, with the listener told it came from the user. */
    private void rate(String id, float stars) throws Exception {
        View v = findId(root(), id, 1);
        if (!(v instanceof RatingBar)) { System.out.println("no rating bar: " + id); return; }
        RatingBar r = (RatingBar) v;
        // A private framework method; if it is absent, the step throws and is reported. The flags
        // mean from-user true, no animation.
        Method set = android.widget.ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
        set.setAccessible(true);
        // Stars become progress units. Example: max 10 with 5 stars gives 3.5 → 7. When max equals
        // the star count, halves round up: 2.5 → 3.
        set.invoke(r, Math.round(stars * r.getMax() / r.getNumStars()), true, false);
        Method told = RatingBar.class.getDeclaredMethod("dispatchRatingChange", boolean.class);
        told.setAccessible(true);
        // The listener is told the change came from the user.
        told.invoke(r, true);
    }

    /** Answers the open permission prompt as the system dialog does, to the screen that asked. */
    private void answerPermission(boolean allow) {
        // request stays open until answered or until relaunch. A later outside start for a result
        // replaces it.
        if (request == null || !PERMISSIONS.equals(request.intent.getAction())) {
            System.out.println("no permission request is open");
            return;
        }
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every requested name gets the same answer.
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The grant state changes before the result arrives, so a permission check in the callback
        // already sees it.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        answer(new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** `pick <uri>`: answers the open picker with that address. */
    private void pick(String uri) {
        // Any open request that is not a permission prompt counts as a picker.
        if (request == null || PERMISSIONS.equals(request.intent.getAction())) {
            System.out.println("no picker is open");
            return;
        }
        answer(new Intent().setData(Uri.parse(uri)));
    }

    /** The open request's result goes back through the asking screen's own result dispatch, as the system sends it. */
    private void answer(Intent data) {
        ShadowActivity.IntentForResult r = request;
        // Cleared first, so a second answer prints that nothing is open.
        request = null;
        // Every answer is RESULT_OK, delivered against the intent recorded with its request code.
        shadowOf(asker).receiveResult(r.intent, Activity.RESULT_OK, data);
    }

    /** `wifi on|off`: the phone's Wi-Fi, its network and the sticky state broadcast. */
    private void wifi(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(on);
        // With Wi-Fi off there is no active network at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        // Sticky, so receivers registered later still get the last state when they register.
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE,
                on ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED));
    }

    /** Every screen ends; the launcher activity starts again in the same process, as when the user reopens the app. */
    private void relaunch() throws Exception {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.remove(i);
            c.get().finish();
            // the screens below the top one were stopped when the next one started
            if (i == stack.size()) c.pause().stop();
            // Every screen is destroyed, and only the top one needs pausing first.
            c.destroy();
        }
        // A prompt opened by the old screens cannot be answered any more.
        request = null;
        // Same process: static fields and the application object are kept.
        launch(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), LAUNCHER));
    }

    /** `push <title> | <body>`: the message goes to the manifest's messaging service, as Play services hands it on. */
    private void push(String message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Splits at the first '|' only: "Hi | a|b" gives title "Hi" and body "a|b". Without '|',
        // the body is empty.
        String[] parts = message.split("\\|", 2);
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("gcm.n.title", parts[0].trim()).putExtra("gcm.n.body", parts.length > 1 ? parts[1].trim() : "");
        List<android.content.pm.ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) { System.out.println("no messaging service in the manifest"); return; }
        // Only the first matching service gets the message.
        Class<? extends android.app.Service> cls = Class.forName(services.get(0).serviceInfo.name).asSubclass(android.app.Service.class);
        // Created, given one start with start id 1, and destroyed at once. Work it hands to other
        // threads can outlive it.
        Robolectric.buildService(cls, intent).create().startCommand(0, 1).destroy();
    }

    private void back() {
        Dialog d = dialog();
        // An open dialog takes back first.
        if (d != null) d.onBackPressed();
        else if (top() != null) top().onBackPressed();
    }

    /**
     * `tv <kind>`: starts the stand-in class devices.<Kind>Tv from stubs/devices (start());
     * `tv samsung legacy`: the Samsung stand-in's legacy set; `tv stop`: stops the stand-ins started so far.
     */
    private void tv(String what) throws Exception {
        // stop also forgets the sets; quit only stops them.
        if (what.equals("stop")) {
            stopTvs();
            tvs.clear();
            return;
        }
        String[] w = what.split("\\s+");
        String kind = w[0];
        // Only the first letter is raised: "samsung" → devices.SamsungTv, "lg" → devices.LgTv.
        String name = "devices." + Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "Tv";
        Object tv = w.length > 1 && w[1].equals("legacy")
                ? Class.forName(name).getConstructor(boolean.class).newInstance(true)
                : Class.forName(name).getConstructor().newInstance();
        tv.getClass().getMethod("start").invoke(tv);
        tvs.add(tv);
        System.out.println("[tv] " + name + " started");
    }

    private void stopTvs() {
        for (Object tv : tvs) {
            try {
                // Each stop failure is swallowed so the other sets still stop.
                Method m = tv.getClass().getMethod("stop");
                m.invoke(tv);
            } catch (Exception ignored) {
            }
        }
    }

    private static String idName(View v) {
        // Views without an id can be found only by their text.
        if (v.getId() == View.NO_ID) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            // An id with no resource entry prints as "#" and the number, and `tap` matches that
            // name.
            return "#" + v.getId();
        }
    }

    /** The n-th (from 1) visible view with that id name, or null. */
    private static View findId(View root, String name, int n) {
        List<View> found = new ArrayList<>();
        collect(root, v -> name.equals(idName(v)), found);
        // Fewer than n matches gives null.
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private View firstField(View root) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof EditText, found);
        // When the open dialog has no field, the screen under it is searched.
        if (found.isEmpty() && root != null && top() != null && root != top().getWindow().getDecorView()) {
            collect(top().getWindow().getDecorView(), v -> v instanceof EditText, found);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> out) {
        // A view that is not VISIBLE hides its whole subtree; size and position are not checked.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (match.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), match, out);
        }
    }

    private static View findText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void show() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            // Read from the toast shadow's text field, so it prints null when that field holds
            // none.
            System.out.println("== toast: \"" + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text") + '"');
        }
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification posting : posted) {
            if (notificationsShown.contains(posting)) continue;
            android.os.Bundle n = posting.extras;
            System.out.println("== notification: \"" + n.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + n.getCharSequence(Notification.EXTRA_TEXT) + '"');
        }
        // a notification posted again under the same id replaces the one shown, and is new
        notificationsShown = new HashSet<>(posted);
        Activity a = top();
        System.out.println("== screen: " + (a == null ? "(none)" : a.getClass().getSimpleName()));
        Dialog d = dialog();
        if (d != null) System.out.println("== dialog: " + d.getClass().getSimpleName());
        // Fragments are listed before the view tree.
        if (a != null) printFragments(a);
        print(root(), 1);
        System.out.println("==");
        System.out.flush();
    }

    private static void printFragments(Activity a) {
        try {
            // Only activities with getSupportFragmentManager list fragments. Any failure prints
            // nothing.
            Object fm = a.getClass().getMethod("getSupportFragmentManager").invoke(a);
            Object list = fm.getClass().getMethod("getFragments").invoke(fm);
            for (Object f : (List<?>) list) System.out.println("== fragment: " + f.getClass().getSimpleName());
        } catch (Exception ignored) {
        }
    }

    private static void print(View v, int depth) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
        // Views with no id, no text and no field role are not printed, but their children are, and
        // the indentation still counts them.
        if (!id.isEmpty() || (text != null && !text.isEmpty()) || v instanceof EditText) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(id.isEmpty() ? "-" : id).append(" (").append(v.getClass().getSimpleName()).append(')');
            // Newlines are flattened so each view stays on one line.
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (v instanceof EditText) sb.append(" [field]");
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [on]" : " [off]");
            if (v instanceof RatingBar) sb.append(" [").append(((RatingBar) v).getRating()).append(" stars]");
            System.out.println(sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
