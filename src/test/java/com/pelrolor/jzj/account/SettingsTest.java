/*
 * Drives the settings screen's account flows against the test server: logging out, the profile
 * editor, changing the bound phone, and the login and payment passwords. Tests log in first, open
 * a screen and confirm each change both in what the app holds and in the server's copy, read
 * through account() or a direct API call. verifyBySms() is shared by the password flows: it waits
 * until ChangePwdActivity shows the title for the expected mode, asks for a code, waits until the
 * server records a new one and submits it. The countdown test swaps RxJava's computation scheduler
 * for a TestScheduler and restores it in finally.
 */
package com.pelrolor.jzj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.AboutActivity;
import com.pelrolor.jzj.acivity.AccountSafeActivity;
import com.pelrolor.jzj.acivity.ChanegNewPhoneActivity;
import com.pelrolor.jzj.acivity.ChangePhoneActivity;
import com.pelrolor.jzj.acivity.ChangePwdActivity;
import com.pelrolor.jzj.acivity.ForgetPayPwdActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.PayPassFrogetSetActivity;
import com.pelrolor.jzj.acivity.PayPwdChangeActivity;
import com.pelrolor.jzj.acivity.PayPwdSettingActivity;
import com.pelrolor.jzj.acivity.PersonalActivity;
import com.pelrolor.jzj.acivity.PwdChangeAcitvity;
import com.pelrolor.jzj.acivity.SettingActivity;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/** J8–J13 from the settings screen: log out, profile, phone, login and payment passwords. */
public class SettingsTest extends AccountScreens {

    /**
     * Opens the account-safety screen from settings; every caller has logged in beforehand.
     */
    private static AccountSafeActivity accountSafe() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_zhsafe);
        return next(setting, AccountSafeActivity.class);
    }

    /** Asks for the SMS code on ChangePwdActivity and sends it back, once its title shows the mode. */
    private static void verifyBySms(ChangePwdActivity check, String title, String type) throws Exception {
        // Waiting for the title makes sure the check is in the expected mode before a code is
        // requested.
        waitFor(() -> title.equals(text(check, R.id.tv_title)));
        String phone = BgdApplication.getInstance().getUserInfo().getVip().getPhone();
        // The code already on record, possibly from an earlier pass through this screen, is kept
        // so the wait below needs a fresh one; Objects.equals also copes with there being none
        // yet.
        String before = server.lastCode(phone, type);
        click(check, R.id.btn_getcode);
        waitFor(() -> !Objects.equals(before, server.lastCode(phone, type)));
        // The newest code for this phone and type is typed in and sent with btn_ok.
        type(check, R.id.ed_code, server.lastCode(phone, type));
        click(check, R.id.btn_ok);
    }

    @Test
    public void logOutFromSettings() throws Exception {
        loginSeeded();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_mine);
        click(main, R.id.img_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        // Settings shows the bound phone with the middle four digits hidden.
        assertEquals("138****8000", text(setting, R.id.tv_phone));

        click(setting, R.id.tv_aboutus);
        AboutActivity about = next(setting, AboutActivity.class);
        // Only the leading "V" of the version label is checked.
        assertTrue(text(about, R.id.tv_version).startsWith("V"));

        click(setting, R.id.btn_loginout);
        // Logging out finishes the settings screen and clears the app's login state.
        waitFinished(setting);
        assertFalse(BgdApplication.getInstance().getUserInfo().isLogin());
    }

    @Test
    public void editProfile() throws Exception {
        loginSeeded();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_person);
        PersonalActivity personal = next(setting, PersonalActivity.class);
        // The profile loads from the server, so the nickname is polled until the seeded one shows.
        waitFor(() -> "酒友小王".equals(text(personal, R.id.ed_name)));
        assertEquals("已绑定138****8000", text(personal, R.id.ed_phone));
        assertEquals("男", text(personal, R.id.tv_sex));

        // avatar: the picker hands back a picked image, which is uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // With the permissions granted beforehand, the click opens PictureSelectActivity directly.
        click(personal, R.id.rl_chooseimg);
        PictureSelectActivity picker = next(personal, PictureSelectActivity.class);
        // A real 400×300 PNG is written to the cache directory so the picker has an actual file to
        // hand back.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's own outgoing request is answered with RESULT_OK and the file's URI, as a
        // gallery or camera would answer.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // The picker's result is then passed to the profile screen under the picker's own Intent,
        // completing the two-step hand-off.
        shadowOf(personal).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The private field logo is read by reflection and polled, since it is filled in only
        // after the upload's reply.
        Field logo = PersonalActivity.class.getDeclaredField("logo");
        logo.setAccessible(true);
        waitFor(() -> !"".equals(logo.get(personal)));

        click(personal, R.id.rl_sex);
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sex.getContentView().findViewById(R.id.tv_girl).performClick();
        // idle() runs the work the popup click posted before the label is read.
        idle();
        assertEquals("女", text(personal, R.id.tv_sex));

        type(personal, R.id.ed_name, "");
        click(personal, R.id.tv_save);
        // The empty-nickname refusal is awaited with waitForToast rather than read at once.
        waitForToast("昵称不能为空");
        type(personal, R.id.ed_name, "新昵称");
        click(personal, R.id.tv_save);
        waitFinished(personal);
        assertEquals("新昵称", account().getName());
        // Choosing tv_girl earlier is stored on the server as sex 0.
        assertEquals(Integer.valueOf(0), account().getSex());
        // The server keeps the uploaded avatar under a path starting with "upload/".
        assertTrue(account().getLogo().startsWith("upload/"));
    }

    @Test
    public void changeBoundPhone() throws Exception {
        loginSeeded();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_changephone);
        ChangePhoneActivity old = next(setting, ChangePhoneActivity.class);
        assertEquals("短信验证码已发送至+86 138****8000", text(old, R.id.tv_title));
        // Without a code, the next button refuses locally.
        click(old, R.id.btn_next);
        assertEquals("请输入验证码", toast());
        click(old, R.id.btn_getcode);
        // The old phone's code is read back under type "4".
        type(old, R.id.ed_code, code("13800138000", "4"));
        click(old, R.id.btn_next);
        ChanegNewPhoneActivity fresh = opened(old, ChanegNewPhoneActivity.class);

        click(fresh, R.id.btn_getcode);
        assertEquals("手机号不能为空", toast());
        type(fresh, R.id.ed_phone, "13300133000");
        click(fresh, R.id.btn_getcode);
        // Codes for the new phone are read back under type "5".
        String code = code("13300133000", "5");
        type(fresh, R.id.ed_code, wrong(code));
        click(fresh, R.id.btn_ok);
        waitForToast("验证码错误");
        type(fresh, R.id.ed_code, code);
        click(fresh, R.id.btn_ok);
        waitFinished(fresh);
        // The new phone must reach both the server's account and the app's local copy.
        assertEquals("13300133000", account().getPhone());
        assertEquals("13300133000", BgdApplication.getInstance().getUserInfo().getVip().getPhone());
    }

    /** The countdown's clock goes on second by second, each tick shown before the next. */
    private static void seconds(TestScheduler clock, int n) {
        for (int i = 0; i < n; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            // idle() after each tick lets the main thread show that second's label before the
            // clock moves again.
            idle();
        }
    }

    @Test
    public void askingForTheCodeAgainRestartsTheCountdown() throws Exception {
        TestScheduler clock = new TestScheduler();
        // From here on, computation-scheduler work, the countdown's timer included, runs on the
        // virtual clock, which moves only through seconds().
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            loginSeeded();
            SettingActivity setting = start(SettingActivity.class);
            click(setting, R.id.rl_changephone);
            ChangePhoneActivity old = next(setting, ChangePhoneActivity.class);
            click(old, R.id.btn_getcode);
            seconds(clock, 10);
            // Ten seconds into the first countdown the code is requested again.
            click(old, R.id.btn_getcode);
            seconds(clock, 50);
            // Sixty seconds after the first request and fifty after the second, the button still
            // counts down, so the count follows the second request.
            assertEquals("9s", text(old, R.id.btn_getcode));
            seconds(clock, 9);
            // Fifty-nine seconds after the second request the button shows its prompt text again.
            assertEquals("获取验证码", text(old, R.id.btn_getcode));
        } finally {
            // The hook is reset in finally so the virtual clock does not carry into later tests
            // when an assertion fails.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void aNewPhoneInUseGetsNoCodeAndIsTold() throws Exception {
        loginSeeded();
        ChanegNewPhoneActivity fresh = start(ChanegNewPhoneActivity.class);
        type(fresh, R.id.ed_phone, "13900139000");
        click(fresh, R.id.btn_getcode);
        // 13900139000 belongs to another seeded account, the one setThenChangePaymentPassword logs
        // in as, so the server sends no code and the reason is shown.
        waitForToast("该手机号已被使用");
    }

    @Test
    public void changeLoginPassword() throws Exception {
        loginSeeded();
        AccountSafeActivity safe = accountSafe();
        click(safe, R.id.tv_loginpwd);
        ChangePwdActivity check = next(safe, ChangePwdActivity.class);
        waitFor(() -> "修改登录密码".equals(text(check, R.id.tv_title)));
        // In login-password mode the check shows the bound phone with the middle four digits
        // hidden.
        assertEquals("138****8000", text(check, R.id.ed_phone));
        // Without a code, btn_ok refuses locally and the toast is already there.
        click(check, R.id.btn_ok);
        assertEquals("请输入验证码", toast());
        // Login-password checks use code type "2".
        verifyBySms(check, "修改登录密码", "2");
        PwdChangeAcitvity change = opened(check, PwdChangeAcitvity.class);

        // back returns to the check in login-password mode
        click(change, R.id.rl_back);
        // Back from PwdChangeAcitvity starts a new check screen, which must be passed again before
        // changing the password.
        ChangePwdActivity again = next(change, ChangePwdActivity.class);
        verifyBySms(again, "修改登录密码", "2");
        change = opened(again, PwdChangeAcitvity.class);

        type(change, R.id.ed_pwd, "better42");
        type(change, R.id.ed_newpwd, "better43");
        click(change, R.id.btn_ok);
        // The mismatch is caught locally before any request.
        assertEquals("两次密码输入不一致", toast());
        type(change, R.id.ed_newpwd, "better42");
        click(change, R.id.btn_ok);
        waitFinished(change);

        // Logging in with the new password proves the server stored it.
        loginAs("13800138000", "better42");
        assertTrue(BgdApplication.getInstance().getUserInfo().isLogin());
    }

    @Test
    public void passwordCheckWithoutNetworkSaysSo() throws Exception {
        loginSeeded();
        AccountSafeActivity safe = accountSafe();
        waitForReplies();
        // With earlier replies settled and the server down, the check screen's own request fails
        // as it opens.
        server.stop();
        click(safe, R.id.tv_loginpwd);
        ChangePwdActivity check = next(safe, ChangePwdActivity.class);
        waitForToast("网络异常，请稍后重试");
        // with the server back, the code button first asks for the user information again
        server.start(port);
        click(check, R.id.btn_getcode);
        // verifyBySms then presses the code button once more, after the login-password title
        // shows.
        verifyBySms(check, "修改登录密码", "2");
        opened(check, PwdChangeAcitvity.class);
    }

    @Test
    public void setThenChangePaymentPassword() throws Exception {
        // The 13900139000 account is used here; its check opens in set-payment-password mode.
        loginAs("13900139000", "jzj123");
        AccountSafeActivity safe = accountSafe();
        click(safe, R.id.tv_paypwd);
        ChangePwdActivity check = next(safe, ChangePwdActivity.class);
        // Payment-password codes are read back under type "3".
        verifyBySms(check, "设置支付密码", "3");
        PayPwdSettingActivity set = opened(check, PayPwdSettingActivity.class);

        click(set, R.id.btn_finish);
        // Finishing with empty fields refuses locally.
        assertEquals("请输入新密码", toast());
        // back returns to the check in payment-password mode
        click(set, R.id.rl_back);
        ChangePwdActivity again = next(set, ChangePwdActivity.class);
        verifyBySms(again, "设置支付密码", "3");
        set = opened(again, PayPwdSettingActivity.class);
        type(set, R.id.ed_pwd, "654321");
        type(set, R.id.ed_new_pwd, "654321");
        click(set, R.id.btn_finish);
        waitFinished(set);
        // Once set, the server returns the payment password as six asterisks.
        assertEquals("******", account().getPayPassWord());

        click(safe, R.id.tv_paypwd);
        check = next(safe, ChangePwdActivity.class);
        // After the password is set, the same entry opens the check in change-payment-password
        // mode.
        verifyBySms(check, "修改支付密码", "3");
        PayPwdChangeActivity change = opened(check, PayPwdChangeActivity.class);
        type(change, R.id.ed_pwd, "13579");
        type(change, R.id.ed_new_pwd, "13579");
        click(change, R.id.btn_finish);
        // Five matching digits are still refused, and this toast is awaited rather than read at
        // once.
        waitForToast("支付密码须为6位数字");
        type(change, R.id.ed_pwd, "135790");
        type(change, R.id.ed_new_pwd, "135790");
        click(change, R.id.btn_finish);
        waitFinished(change);
        // The new payment password is not kept in the preferences, and the server accepts it with
        // code 200.
        assertEquals("", BgdApplication.getInstance().getSpfHelper().getData("payPassWord"));
        assertEquals(200, ApiManager.getInstance().getService().checkPayPassword("135790").execute().body().code);
    }

    @Test
    public void recoverForgottenPaymentPassword() throws Exception {
        loginSeeded();
        PayPwdChangeActivity change = start(PayPwdChangeActivity.class);
        click(change, R.id.tv_resetpaypwd);
        ForgetPayPwdActivity forget = next(change, ForgetPayPwdActivity.class);
        // The recovery screen shows the bound phone with the middle four digits hidden.
        assertEquals("短信验证码已发送至+86 138****8000", text(forget, R.id.tv_title));

        click(forget, R.id.btn_getcode);
        // Recovery codes use type "3", the same type as the payment-password checks.
        String code = code("13800138000", "3");
        type(forget, R.id.ed_code, wrong(code));
        click(forget, R.id.btn_next);
        waitForToast("验证码错误");
        type(forget, R.id.ed_code, code);
        click(forget, R.id.btn_next);
        PayPassFrogetSetActivity reset = opened(forget, PayPassFrogetSetActivity.class);

        click(reset, R.id.btn_finish);
        assertEquals("请输入新密码", toast());
        type(reset, R.id.ed_pwd, "246810");
        type(reset, R.id.ed_new_pwd, "246801");
        click(reset, R.id.btn_finish);
        // Both the empty-field and the mismatch checks happen locally, so their toasts are read at
        // once.
        assertEquals("两次密码输入不一致", toast());
        type(reset, R.id.ed_pwd, "246810");
        type(reset, R.id.ed_new_pwd, "246810");
        click(reset, R.id.btn_finish);
        waitFinished(reset);
        // The recovered password is not kept in the preferences, and the server accepts it with
        // code 200.
        assertEquals("", BgdApplication.getInstance().getSpfHelper().getData("payPassWord"));
        assertEquals(200, ApiManager.getInstance().getService().checkPayPassword("246810").execute().body().code);
        // Finishing the reset starts no other screen.
        assertNull(shadowOf(reset).getNextStartedActivity());

        // without a network the user is told so
        server.stop();
        // A fresh reset screen is started after the server stops, so only its save meets the
        // missing server.
        PayPassFrogetSetActivity offline = start(PayPassFrogetSetActivity.class);
        type(offline, R.id.ed_pwd, "135790");
        type(offline, R.id.ed_new_pwd, "135790");
        click(offline, R.id.btn_finish);
        waitForToast("网络异常，请稍后重试");
    }
}
