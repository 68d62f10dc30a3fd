/*
 * Checks that the network-error toast requested from a background thread appears with its fixed
 * message once the main looper runs.
 */
package com.pelrolor.jzj.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pelrolor.jzj.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ToastUtilTest extends AppTestBase {

    /** ApiManager shows the network error from OkHttp's thread. */
    @Test
    public void showsOnMainThreadWhenCalledFromAnother() throws Exception {
        Thread okHttp = new Thread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showErroeNet(RuntimeEnvironment.getApplication());
            }
        });
        okHttp.start();
        // Waiting for the thread to finish means showErroeNet has returned and anything it posted
        // to the main thread is already queued.
        okHttp.join();
        // Running the main looper's queue here is where a toast posted from the other thread would
        // be shown, before the latest toast text is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
