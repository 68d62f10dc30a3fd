package com.pelrolor.jzj.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.entity.VipInformationPo;

/** Helpers for the account screens' tests: screens opened after a reply, the phone's SMS inbox, the server's account state. */
abstract class AccountScreens extends AppTestBase {

    /** Waits until the screen has started another (after a server reply) and opens it. */
    static <T extends Activity> T opened(final Activity from, Class<T> cls) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    static void waitFinished(final Activity activity) throws Exception {
        waitFor(activity::isFinishing);
    }

    /** The code the server has sent to this phone for this type, once it has. */
    static String code(final String phone, final String type) throws Exception {
        waitFor(() -> server.lastCode(phone, type) != null);
        return server.lastCode(phone, type);
    }

    /** A code that differs from the right one. */
    static String wrong(String code) {
        return code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
    }

    /** The logged-in account as the server now holds it. */
    static VipInformationPo account() throws Exception {
        return ApiManager.getInstance().getService()
                .information(BgdApplication.getInstance().getUserInfo().getVip().getId()).execute().body().getData();
    }
}
