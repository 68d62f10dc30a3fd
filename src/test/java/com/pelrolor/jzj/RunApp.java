package com.pelrolor.jzj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.pelrolor.jzj.service.GetuiIntentService;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * The start: boots Robolectric (the host), starts the stand-in shop server and points the app at it, launches the
 * manifest's launcher activity and prints the visible view tree (ids, texts). Not a test (no "Test" in its name).
 *   mvn -q test -Dtest=RunApp [-Dpush=TEXT] [-Dclick=id1,id2,...]
 * -Dpush: a push message delivered, as the push SDK would, to the app's intent service once the launcher is open.
 * -Dclick: ids of views to click one after another (a showing dialog first, then the screen on top); the screen is
 * printed again after each click.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(RunApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void host() throws Exception {
        SoLoader.setInTestMode();
        String api = new ShopServer().start(0);
        System.setProperty("jzj.api", api);
        // Bugly's reports go to this machine, not to Bugly's servers
        CrashReport.setServerUrl(api + "bugly");
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        settle();
        print("started " + cls.getName(), activity);
        String push = System.getProperty("push");
        if (push != null) {
            Robolectric.buildService(GetuiIntentService.class, new Intent(app, GetuiIntentService.class)
                    .putExtra("payload", push)).create().startCommand(0, 1);
            settle();
        }
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            View v = find(activity, id.trim());
            if (v == null) throw new IllegalArgumentException("no visible view with id " + id);
            v.performClick();
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
            }
            print("after click on " + id, activity);
        }
    }

    /** Lets the server's replies arrive and be handled. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog topDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static View find(Activity activity, String name) {
        Dialog d = topDialog();
        for (String pkg : new String[] {activity.getPackageName(), "android"}) {
            int id = activity.getResources().getIdentifier(name, "id", pkg);
            if (id == 0) continue;
            View v = d != null ? shown(d.getWindow().getDecorView(), id) : null;
            if (v == null) v = shown(activity.getWindow().getDecorView(), id);
            if (v != null) return v;
        }
        return null;
    }

    /** The first shown view with this id: a hidden tab's view of the same id is passed over. */
    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(String title, Activity activity) {
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ")");
        dump(activity.getWindow().getDecorView(), "");
        Dialog d = topDialog();
        if (d != null) {
            System.out.println("--- dialog " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "");
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                // id without a name (generated)
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
