package com.pelrolor.jzj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.LoginDataBean;
import com.pelrolor.jzj.entity.LoginReq;
import com.tencent.bugly.crashreport.CrashReport;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import shopserver.ShopServer;

/**
 * Base of the app's screen tests: a fresh stand-in shop server for each test (always on the same port, since
 * ApiManager reads its endpoint once), and the host's part of driving screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShopServer server;
    protected static int port;

    @BeforeClass
    public static void host() throws Exception {
        SoLoader.setInTestMode();
        if (port == 0) {
            ShopServer first = new ShopServer();
            String api = first.start(0);
            first.stop();
            port = Integer.parseInt(api.replaceAll(".*:(\\d+)/.*", "$1"));
            System.setProperty("jzj.api", api);
            // Bugly's reports go to this machine, not to Bugly's servers
            CrashReport.setServerUrl(api + "bugly");
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new ShopServer();
        server.start(port);
    }

    @After
    public void stopServer() throws Exception {
        waitForReplies();
        server.stop();
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (a reply from the server has been handled). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Idles until no request to the server is in flight and every reply has been handled. */
    protected static void waitForReplies() throws Exception {
        final Dispatcher calls = calls();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
    }

    /** The app's calls to the server, to follow their replies. */
    protected static Dispatcher calls() throws Exception {
        Field retrofit = ApiManager.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        return ((OkHttpClient) ((Retrofit) retrofit.get(ApiManager.getInstance())).callFactory()).dispatcher();
    }

    /** Pulls an XRecyclerView down at its top, as a user asks for a refresh. */
    protected static void pullDown(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 500, 400, 0));
    }

    /** Pushes an XRecyclerView up until it stops at its end, as a user asks for the next page. */
    protected static void pushUp(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 500, 100, 0));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** A pull down at the top refreshes, and the list's end asks for more before that first page is back. */
    protected static void refreshThenLoadMore(RecyclerView list) throws Exception {
        pullDown(list);
        pushUp(list);
        waitForReplies();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that this activity last started, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** A photo in the app's cache, with the storage and camera permissions that the picture picker asks for granted. */
    protected static File photo(String name) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The user picks this photo in the PictureSelector stand-in; the screen gets its result. */
    protected static void pickPhoto(Activity screen, File photo) {
        ShadowActivity.IntentForResult picking = shadowOf(screen).getNextStartedActivityForResult();
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, picking.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Logs in as the app does after a password login: the server's login reply is saved by BgdApplication. */
    protected static void loginAs(String phone, String password) throws Exception {
        LoginReq req = new LoginReq();
        req.setPhone(phone);
        req.setPassword(password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(req));
        LoginDataBean reply = ApiManager.getInstance().getService().login(body).execute().body();
        BgdApplication.getInstance().loginSave(reply.getData());
    }

    /** The seeded account: a wallet balance, a payment password, addresses, coupons and orders in each state. */
    protected static void loginSeeded() throws Exception {
        loginAs("13800138000", "jzj123");
    }
}
