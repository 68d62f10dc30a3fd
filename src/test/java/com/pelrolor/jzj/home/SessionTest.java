/*
 * Logs in with the seeded account, then restarts the test server on the same port so it no longer
 * knows the session. It then opens the mine tab and checks that the app drops its login, blanks
 * the stored token and starts LoginActivity with FLAG_ACTIVITY_NEW_TASK.
 */
package com.pelrolor.jzj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.app.BgdApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** The app's rule for a session the server has lost (the tabs' first loads are in HomeTest, catalogue/BrowseTest and community/CommunityTest). */
public class SessionTest extends AppTestBase {

    @Test
    public void aSessionTheServerNoLongerKnowsGoesToLogin() throws Exception {
        loginSeeded();
        // the server restarts and forgets every session
        int port = Integer.parseInt(System.getProperty("jzj.api").replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        server = new ShopServer();
        server.start(port);

        MainActivity a = start(MainActivity.class);
        click(a, R.id.ll_mine);
        waitFor(() -> !BgdApplication.getInstance().getUserInfo().isLogin());
        // The intent is read from the application's shadow, because the start is made with the
        // application context (hence FLAG_ACTIVITY_NEW_TASK).
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", BgdApplication.getInstance().getSpfHelper().getData("token"));
    }
}
