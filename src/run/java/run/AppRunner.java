package run;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: Robolectric creates the application named in the manifest, then the
 * launcher activity, and this class follows every activity the app starts and every dialog it shows.
 * It reads commands from standard input (show, tap, type, back, wait, tv, quit) and prints the screen
 * after each. No app logic lives here.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Object> tvs = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // Frames are not run by the looper: an animation that restarts itself for ever (the premium
        // screen's pulse) would otherwise keep the main looper busy without end.
        ShadowChoreographer.setPaused(true);
        // The manifest's content providers are created as Android does before the first activity.
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (android.content.pm.ProviderInfo p : providers) {
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class), p.authority);
            }
        }
        launch(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(),
                "com.obnetix.tvremoteforall.activities.SplashActivity"));
        settle(0);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "quit": stopTvs(); return;
                    case "show": break;
                    case "tap": tap(line.substring(4).trim()); break;
                    case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": back(); break;
                    case "wait": settle(Long.parseLong(w[1])); break;
                    case "tv": tv(w[1]); break;
                    default: System.out.println("unknown command: " + w[0]);
                }
            } catch (Throwable t) {
                System.out.println("error: " + t);
                t.printStackTrace(System.out);
            }
            settle(0);
            show();
        }
        stopTvs();
    }

    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
    }

    /** Runs the main looper (and lets background threads answer) for ms, then follows new activities. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(Math.min(ms, 100), TimeUnit.MILLISECONDS);
            follow();
            if (ms > 0) Thread.sleep(Math.min(50, Math.max(1, end - System.currentTimeMillis())));
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int guard = 0; guard < 20; guard++) {
            Intent next = null;
            for (int i = stack.size() - 1; i >= 0 && next == null; i--) {
                next = shadowOf(stack.get(i).get()).getNextStartedActivity();
            }
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next == null) break;
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("[outside the app] " + next);
                continue;
            }
            System.out.println("[start] " + next.getComponent().getShortClassName());
            launch(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                c.pause().stop().destroy();
                if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The latest dialog, if it is showing over the activity in front (a finished screen's dialog goes with it). */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == top() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        return top() == null ? null : top().getWindow().getDecorView();
    }

    private void tap(String what) {
        View v = what.startsWith("text ") ? findText(root(), what.substring(5).trim()) : findId(root(), what);
        if (v == null) { System.out.println("no such view: " + what); return; }
        if (!v.performClick()) {
            View p = v;
            while (p.getParent() instanceof View && !p.isClickable()) p = (View) p.getParent();
            p.performClick();
        }
    }

    private void type(String id, String text) {
        View v = findId(root(), id);
        if (v instanceof TextView) ((TextView) v).setText(text);
        else System.out.println("no text field: " + id);
    }

    private void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else if (top() != null) top().onBackPressed();
    }

    /** `tv <kind>`: starts the stand-in class devices.<Kind>Tv from stubs/devices (start()). */
    private void tv(String kind) throws Exception {
        String name = "devices." + Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "Tv";
        Object tv = Class.forName(name).getConstructor().newInstance();
        tv.getClass().getMethod("start").invoke(tv);
        tvs.add(tv);
        System.out.println("[tv] " + name + " started");
    }

    private void stopTvs() {
        for (Object tv : tvs) {
            try {
                Method m = tv.getClass().getMethod("stop");
                m.invoke(tv);
            } catch (Exception ignored) {
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + v.getId();
        }
    }

    private static View findId(View v, String name) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (name.equals(idName(v))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findId(g.getChildAt(i), name);
                if (f != null) return f;
            }
        }
        return null;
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
        Activity a = top();
        System.out.println("== screen: " + (a == null ? "(none)" : a.getClass().getSimpleName()));
        Dialog d = dialog();
        if (d != null) System.out.println("== dialog: " + d.getClass().getSimpleName());
        if (a != null) printFragments(a);
        print(root(), 1);
        System.out.println("==");
        System.out.flush();
    }

    private static void printFragments(Activity a) {
        try {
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
        if (!id.isEmpty() || (text != null && !text.isEmpty())) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(id.isEmpty() ? "-" : id).append(" (").append(v.getClass().getSimpleName()).append(')');
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (v instanceof EditText) sb.append(" [field]");
            System.out.println(sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
