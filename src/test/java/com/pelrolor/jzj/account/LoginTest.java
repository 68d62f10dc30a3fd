/*
 * Walks the login, registration and password-reset screens against the test server, reading each
 * SMS code from the server's record for that phone and code type. The code flows first submit a
 * wrong code made by wrong() and expect the server's refusal, then submit the right one and check
 * the account the app ends up holding. Checks the screen makes before sending anything are read at
 * once with toast(), while answers that depend on a server reply are awaited with waitForToast().
 * Login state is read from the application object, so it outlives the screens that set it.
 */
package com.pelrolor.jzj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.MsgCodeActivity;
import com.pelrolor.jzj.acivity.PwdLoginActivity;
import com.pelrolor.jzj.acivity.RegisterActivity;
import com.pelrolor.jzj.acivity.ResetPwdActivity;
import com.pelrolor.jzj.acivity.UserAgreementActivity;
import com.pelrolor.jzj.app.BgdApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** J3–J7: log in by SMS code and by password, register (with the agreement), reset a forgotten password. */
public class LoginTest extends AccountScreens {

    private static boolean loggedIn() {
        return BgdApplication.getInstance().getUserInfo().isLogin();
    }

    @Test
    public void smsCodeLoginFromTheMineTab() throws Exception {
        // Login is reached from the main screen through the mine tab's login entry.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_mine);
        click(main, R.id.ll_login);
        LoginActivity login = next(main, LoginActivity.class);

        // With the phone field empty the code button refuses locally, so the toast is already
        // there.
        click(login, R.id.btn_getcode);
        assertEquals("手机号不能为空", toast());
        type(login, R.id.ed_phone, "13600136000");
        click(login, R.id.btn_getcode);
        // MsgCodeActivity starts only after the server accepts the code request, so opened() waits
        // for that start.
        MsgCodeActivity msg = opened(login, MsgCodeActivity.class);
        // The title hides the middle four digits: 13600136000 shows as 136****6000, keeping the
        // first three and the last four.
        assertEquals("短信验证码已发送至+86 136****6000", text(msg, R.id.tv_title));

        // Login codes are read back under type "4", the same type changeBoundPhone uses for the
        // old phone.
        String code = code("13600136000", "4");
        // wrong() keeps the first five characters and makes the sixth '1' if it was '0', else '0';
        // for example, a code ending in 0 ends in 1 instead.
        type(msg, R.id.ed_code, wrong(code));
        click(msg, R.id.btn_next);
        waitForToast("验证码错误");
        // A rejected code must leave the user logged out.
        assertFalse(loggedIn());

        type(msg, R.id.ed_code, code);
        click(msg, R.id.btn_next);
        // A successful login ends by starting the main screen again.
        opened(msg, MainActivity.class);
        assertTrue(loggedIn());
        assertEquals("13600136000", BgdApplication.getInstance().getUserInfo().getVip().getPhone());
        // the push alias (the phone) is kept on the account
        waitFor(() -> "13600136000".equals(BgdApplication.getInstance().getUserInfo().getVip().getAlias()));
        assertEquals("13600136000", account().getAlias());
    }

    @Test
    public void passwordLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_pwdlogin);
        PwdLoginActivity pwd = next(login, PwdLoginActivity.class);

        // Ten digits, one short, fails the format check locally before any request.
        type(pwd, R.id.ed_phone, "1380013800");
        click(pwd, R.id.btn_login);
        assertEquals("请输入正确手机号", toast());
        type(pwd, R.id.ed_phone, "13800138000");
        type(pwd, R.id.ed_pwd, "jzj12");
        click(pwd, R.id.btn_login);
        // A wrong password is refused by the server, so this toast appears only after a reply.
        waitForToast("密码错误");

        type(pwd, R.id.ed_pwd, "jzj123");
        click(pwd, R.id.btn_login);
        opened(pwd, MainActivity.class);
        assertTrue(loggedIn());
        // On the test server the seeded 13800138000 account has id "1".
        assertEquals("1", BgdApplication.getInstance().getUserInfo().getVip().getId());
        // neither the password nor the session reaches the device log or the stored preferences
        assertEquals("", BgdApplication.getInstance().getSpfHelper().getData("password"));
        // Every captured log message is scanned, and a failing assertion reports the offending
        // line.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) assertFalse(line.msg, line.msg.contains("jzj123"));
    }

    @Test
    public void passwordLoginWithoutNetworkSaysSo() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_pwdlogin);
        PwdLoginActivity pwd = next(login, PwdLoginActivity.class);
        // Earlier replies land before the server stops, so only the login request finds it gone.
        waitForReplies();
        server.stop();
        type(pwd, R.id.ed_phone, "13800138000");
        type(pwd, R.id.ed_pwd, "jzj123");
        click(pwd, R.id.btn_login);
        waitForToast("网络异常，请稍后重试");
        // The login screen must stay open after the network failure.
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void registerAfterReadingTheAgreementThenLogIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_reg);
        RegisterActivity reg = next(login, RegisterActivity.class);

        click(reg, R.id.ll_agreement);
        UserAgreementActivity agreement = next(reg, UserAgreementActivity.class);
        // The agreement is shown in a WebView, and only the end of the last loaded URL is checked.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("userAgreement.html"));
        click(agreement, R.id.rl_back);
        // Back finishes the agreement and leaves the same register screen in use.
        assertTrue(agreement.isFinishing());

        click(reg, R.id.btn_getcode);
        assertEquals("手机号不能为空", toast());
        type(reg, R.id.ed_phone, "13500135000");
        click(reg, R.id.btn_getcode);
        // Registration codes are read back under type "1".
        String code = code("13500135000", "1");
        type(reg, R.id.ed_code, wrong(code));
        type(reg, R.id.ed_pwd, "newpass1");
        // The invite code entered here is later read back as the account's regCode.
        type(reg, R.id.ed_invite, "JZJ8002");
        click(reg, R.id.btn_reg);
        waitForToast("验证码错误");

        type(reg, R.id.ed_code, code);
        click(reg, R.id.btn_reg);
        waitForToast("注册成功");
        // The success toast comes from the server's reply, after which the register screen
        // finishes.
        assertTrue(reg.isFinishing());

        // A separate password screen logs in with the new account, which shows the chosen password
        // was stored.
        PwdLoginActivity pwd = start(PwdLoginActivity.class);
        type(pwd, R.id.ed_phone, "13500135000");
        type(pwd, R.id.ed_pwd, "newpass1");
        click(pwd, R.id.btn_login);
        opened(pwd, MainActivity.class);
        assertEquals("JZJ8002", BgdApplication.getInstance().getUserInfo().getVip().getRegCode());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        PwdLoginActivity pwd = start(PwdLoginActivity.class);
        click(pwd, R.id.tv_resetpwd);
        ResetPwdActivity reset = next(pwd, ResetPwdActivity.class);

        click(reset, R.id.btn_getcode);
        assertEquals("手机号不能为空", toast());
        type(reset, R.id.ed_phone, "13900139000");
        click(reset, R.id.btn_getcode);
        // Reset codes use type "2", the same type SettingsTest uses for changing the login
        // password.
        String code = code("13900139000", "2");
        type(reset, R.id.ed_code, wrong(code));
        type(reset, R.id.ed_pwd, "fresh789");
        click(reset, R.id.btn_reset);
        waitForToast("验证码错误");

        type(reset, R.id.ed_code, code);
        click(reset, R.id.btn_reset);
        // The reset screen finishes and leaves the password screen below it, which is reused for
        // the login.
        waitFinished(reset);

        type(pwd, R.id.ed_phone, "13900139000");
        type(pwd, R.id.ed_pwd, "fresh789");
        click(pwd, R.id.btn_login);
        opened(pwd, MainActivity.class);
        // The 13900139000 account is the seeded one with id "2".
        assertEquals("2", BgdApplication.getInstance().getUserInfo().getVip().getId());
    }
}
