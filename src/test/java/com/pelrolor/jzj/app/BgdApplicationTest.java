/*
 * Checks what the application restores from shared preferences when it starts again.
 * loginThenRestart saves a fixed account through loginSave and, if asked, sets SPF_KEY_FIRST to 1.
 * It then calls onCreate again on the same instance. The two tests read back getUserInfo and the
 * stored token and login values.
 */
package com.pelrolor.jzj.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.entity.LoginData;
import com.pelrolor.jzj.entity.VipInformationPo;

import org.junit.Test;

public class BgdApplicationTest extends AppTestBase {

    /** Saves a login as the login screens do, then starts the application again. */
    private BgdApplication loginThenRestart(boolean mainScreenShown) {
        // The same instance is reused throughout, so calling onCreate on it stands for a restart
        // that reads back whatever loginSave stored.
        BgdApplication app = BgdApplication.getInstance();
        VipInformationPo vip = new VipInformationPo();
        vip.setId("7");
        vip.setPhone("13800000001");
        vip.setName("张三");
        // A null sex checks that an absent field comes back as null after the restart, not as some
        // filled-in value.
        vip.setSex(null);
        LoginData data = new LoginData();
        data.setToken("tok-7");
        data.setVip(vip);
        app.loginSave(data);
        // Without SPF_KEY_FIRST set to 1 the restart counts as a first start, which
        // firstStartClearsStoredLogin relies on to see the login wiped.
        if (mainScreenShown) {
            app.getSpfHelper().saveIntData(Constants.SPF_KEY_FIRST, 1);
        }
        app.onCreate();
        return app;
    }

    @Test
    public void restoresStoredLogin() {
        LoginData user = loginThenRestart(true).getUserInfo();
        assertTrue(user.isLogin());
        assertEquals("tok-7", user.getToken());
        assertEquals("7", user.getVip().getId());
        assertEquals("13800000001", user.getVip().getPhone());
        assertEquals("张三", user.getVip().getName());
        assertNull(user.getVip().getSex());
    }

    @Test
    public void firstStartClearsStoredLogin() {
        BgdApplication app = loginThenRestart(false);
        assertFalse(app.getUserInfo().isLogin());
        // The cleared state is read as strings: an empty token, and "0" for the login flag.
        assertEquals("", app.getSpfHelper().getData(Constants.SPF_USER_TOKEN));
        assertEquals("0", app.getSpfHelper().getData(Constants.SPF_USER_LOGIN));
    }
}
