/*
 * Drives the mine tab's form screens through Robolectric, logged in as the seeded member. Each
 * test opens the mine tab, taps a tile, takes the started activity with next or open, then types,
 * clicks and waits on views, toasts and the request log. The feedback helper turns on the
 * request-body log before anything is sent, so the assertions on the logged JSON can find it. The
 * sign-in helpers weekday and marked turn today's date into the points the screen should award and
 * into whether a calendar cell is drawn as signed. The member-centre test reuses weekday to
 * predict its remaining points.
 */
package com.pelrolor.jzj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.FeedBackActivity;
import com.pelrolor.jzj.acivity.FillInviteActivity;
import com.pelrolor.jzj.acivity.InviteActivity;
import com.pelrolor.jzj.acivity.MemberCenterActivity;
import com.pelrolor.jzj.acivity.RechargeActivity;
import com.pelrolor.jzj.acivity.SignInActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The mine tab's forms: feedback, sign-in, invitations, the member centre. */
public class MineFormsTest extends MineTestBase {

    /** The feedback form from the mine tab, with a phone typed in and its request bodies logged. */
    private FeedBackActivity feedback() throws Exception {
        // the request bodies reach the log only with the "retrofitLog" tag turned on
        ShadowLog.setLoggable("retrofitLog", Log.DEBUG);
        openMineTab();
        tap(R.id.ll_feedback);
        // The feedback screen is taken from the intent the mine tab started, so the tile tap has
        // to come first.
        FeedBackActivity feedback = next(main.get(), FeedBackActivity.class);
        type(feedback, R.id.ed_phone, "13800138000");
        return feedback;
    }

    @Test
    public void feedbackGoesWithTypePhoneTextAndFivePhotos() throws Exception {
        FeedBackActivity feedback = feedback();
        type(feedback, R.id.ed_remark, "希望多上些白葡萄酒");
        click(feedback, R.id.tv_commit);
        // The type check comes first: a remark and a phone are already filled in, yet the commit
        // is refused until a type is chosen from the popup.
        assertEquals("请选择反馈类型", toast());

        click(feedback, R.id.tv_select);
        // The type list lives in the latest popup window the application shows, not in the
        // activity's view tree, so it is reached through the shadow application.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        assertEquals(6, types.getAdapter().getCount());
        // Position 1 of the six types puts the second entry's text into the selector, and the
        // request later carries type "2": the sent type is the position plus one.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertEquals("界面意见", text(feedback, R.id.tv_select));

        File photo = photo("wine.png");
        GridView photos = feedback.findViewById(R.id.gridview);
        // a photo tapped in the grid is taken out again
        photos.performItemClick(null, 0, 0);
        pickPhoto(feedback, photo);
        // The grid starts with one cell, the add tile at position 0. One picked photo makes two
        // cells, and tapping that photo at position 1 drops the grid back to one.
        waitFor(() -> photos.getAdapter().getCount() == 2);
        photos.performItemClick(null, 1, 1);
        assertEquals(1, photos.getAdapter().getCount());
        // Each round adds one photo. Waiting for a new adapter as well as the count matters in the
        // last round, where the count is 5 both before the pick (four photos plus the add tile)
        // and after it (five photos, no tile).
        for (int n = 1; n <= 5; n++) {
            Object before = photos.getAdapter();
            photos.performItemClick(null, 0, 0);
            pickPhoto(feedback, photo);
            // the add tile goes once there are five
            final int shown = n < 5 ? n + 1 : 5;
            waitFor(() -> photos.getAdapter() != before && photos.getAdapter().getCount() == shown);
        }
        // With five photos, tapping the first cell no longer opens the picker but gives the limit
        // toast.
        photos.performItemClick(null, 0, 0);
        assertEquals("图片不得超过5张", toast());

        click(feedback, R.id.tv_commit);
        waitFor(feedback::isFinishing);
        String log = requestLog();
        // The screen finishes once the submit succeeds. The logged body must carry type "2" and an
        // img5 entry naming a .jpg under upload/.
        assertTrue(log, log.contains("\"type\":\"2\"") && log.matches("(?s).*\"img5\":\"upload/\\w+\\.jpg\".*"));
    }

    @Test
    public void aPhotoTakenOutAfterARefusedSubmitIsNotSent() throws Exception {
        FeedBackActivity feedback = feedback();
        click(feedback, R.id.tv_select);
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // Position 0 picks the first feedback type, which is enough to pass the type check.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        File photo = photo("wine.png");
        GridView photos = feedback.findViewById(R.id.gridview);
        // Two photos plus the add tile make three cells.
        for (int n = 1; n <= 2; n++) {
            final int shown = n + 1;
            photos.performItemClick(null, 0, 0);
            pickPhoto(feedback, photo);
            waitFor(() -> photos.getAdapter().getCount() == shown);
        }
        // the server refuses a blank remark; the second photo is then taken out
        type(feedback, R.id.ed_remark, " ");
        click(feedback, R.id.tv_commit);
        // The refusal comes back from the reply, so the test waits for the toast rather than
        // reading it at once.
        waitForToast("请填写反馈内容");
        // Position 2 is the second photo, because the add tile holds position 0.
        photos.performItemClick(null, 2, 2);
        type(feedback, R.id.ed_remark, "希望多上些白葡萄酒");
        click(feedback, R.id.tv_commit);
        waitFor(feedback::isFinishing);
        String log = requestLog();
        // An empty img2 ahead of the remark in the same logged line shows that the removed photo's
        // path was not kept from the refused attempt.
        assertTrue(log, log.matches("(?s).*\"img2\":\"\",[^\n]*希望多上些白葡萄酒.*"));
    }

    /** Today's sign-in points: the weekday, Monday 1 to Sunday 7. */
    static int weekday() {
        // Calendar numbers Sunday 1 through Saturday 7. Subtracting one gives Monday 1 to Saturday
        // 6, and Sunday, which would become 0, maps to 7. For a Wednesday, DAY_OF_WEEK 4 yields 3
        // points.
        int d = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return d == Calendar.SUNDAY ? 7 : d - 1;
    }

    /** Whether the calendar marks this day of the shown month as signed. */
    static boolean marked(GridView calendar, int day) {
        // The first cell whose item equals the day's number as a string is taken. A signed day is
        // one whose rl_bg view has a background drawable; an unsigned one has none.
        for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
            if (String.valueOf(day).equals(calendar.getAdapter().getItem(i))) {
                return calendar.getAdapter().getView(i, null, calendar).findViewById(R.id.rl_bg).getBackground() != null;
            }
        }
        // Running off the end means the shown month has no such day, and that fails the calling
        // test instead of reading as unmarked.
        throw new AssertionError("no day " + day);
    }

    @Test
    public void dailySignInMarksTheCalendar() throws Exception {
        openMineTab();
        tap(R.id.ll_sign);
        SignInActivity sign = next(main.get(), SignInActivity.class);
        // The status reads zero days and zero points before signing, and seeing it is also what
        // shows that the screen's first reply has arrived.
        waitFor(() -> "已签到0天获得0积分".equals(text(sign, R.id.tv_signstate)));
        GridView calendar = sign.findViewById(R.id.gridview);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        waitFor(() -> calendar.getAdapter() != null);
        assertFalse(marked(calendar, today));

        click(sign, R.id.tv_sign);
        // The points awarded equal today's weekday number, so both the status text and the points
        // label are built from weekday() rather than a fixed value.
        int points = weekday();
        waitFor(() -> ("已签到1天获得" + points + "积分").equals(text(sign, R.id.tv_signstate)));
        // Once signed, the sign button is gone from the screen.
        assertEquals(View.GONE, sign.findViewById(R.id.tv_sign).getVisibility());
        assertEquals("获得" + points + "积分", text(sign, R.id.tv_jf));
        waitFor(() -> marked(calendar, today));

        String month = text(sign, R.id.tv_yearmonth);
        click(sign, R.id.img_next);
        // Moving to the next month redraws the calendar, so the same day number is no longer
        // marked. Going back must restore both the mark and the original month title.
        waitFor(() -> !marked(calendar, today));
        assertFalse(month.equals(text(sign, R.id.tv_yearmonth)));
        click(sign, R.id.img_before);
        waitFor(() -> marked(calendar, today));
        assertEquals(month, text(sign, R.id.tv_yearmonth));
    }

    @Test
    public void memberCentreShowsTheLevelAndFollowsSignIn() throws Exception {
        openMineTab();
        tap(R.id.rl_member_center);
        // The controller is kept so the centre can be paused and resumed later, which makes it
        // reload.
        ActivityController<MemberCenterActivity> centreScreen = open(main.get(), MemberCenterActivity.class);
        MemberCenterActivity centre = centreScreen.get();
        waitFor(() -> "VIP普通会员".equals(text(centre, R.id.tv_hy_level)));
        // The seeded member starts 240 points short of the next level; the sign-in below lowers
        // that by today's weekday points.
        assertEquals("距离下一等级还差240积分", text(centre, R.id.tv_hy_level_points));
        assertEquals("您差一点就到白银会员VIP啦", text(centre, R.id.tv_hy_next_level));
        click(centre, R.id.img_open);
        // The recharge icon only starts the recharge screen; the intent is checked without
        // bringing that screen up.
        assertEquals(RechargeActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        click(centre, R.id.img_sign);
        SignInActivity sign = next(centre, SignInActivity.class);
        // the screen's state has come before the user signs in
        waitForReplies();
        assertEquals(View.VISIBLE, sign.findViewById(R.id.tv_sign).getVisibility());
        click(sign, R.id.tv_sign);
        waitFor(() -> sign.findViewById(R.id.ll_status).getVisibility() == View.VISIBLE);
        // Pausing and resuming the kept centre brings it back to the front and makes it fetch the
        // points again. On a Friday, weekday 5, the expected text reads 235 points short.
        centreScreen.pause().resume();
        waitFor(() -> ("距离下一等级还差" + (240 - weekday()) + "积分").equals(text(centre, R.id.tv_hy_level_points)));
    }

    @Test
    public void inviteShowsThePageAndSharesTheCode() throws Exception {
        openMineTab();
        tap(R.id.ll_invite);
        InviteActivity invite = next(main.get(), InviteActivity.class);
        WebView page = invite.findViewById(R.id.webview);
        waitFor(() -> page.getUrl() != null);
        // The invite page URL carries the member's own code JZJ8001 and an invite count of zero.
        assertTrue(page.getUrl(), page.getUrl().endsWith("/api/share/invite/JZJ8001?inviteCount=0"));
        // the page's 立即邀请 link, followed in the web view, shares the invitation
        String html = new Scanner(new URL(page.getUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The pattern captures the href of the anchor whose text begins with 立即邀请, so the page
        // must render that link with nothing between the closing quote and the text.
        Matcher link = Pattern.compile("href=\"([^\"]+)\">立即邀请").matcher(html);
        assertTrue(html, link.find());
        // Calling the web view client's shouldOverrideUrlLoading directly runs the app's own URL
        // handling, which turns the link into a share chooser.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent wrapped by the chooser. It must carry the invite URL
        // with an apkUrl parameter and end with the member's own code.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("/api/share/invite/JZJ8001?apkUrl=") && shared.endsWith("&inviteCode=JZJ8001"));
    }

    @Test
    public void inviterCodeIsFilledOnce() throws Exception {
        openMineTab();
        tap(R.id.ll_invitecode);
        FillInviteActivity fill = next(main.get(), FillInviteActivity.class);
        waitFor(() -> "我的邀请码：JZJ8001".equals(text(fill, R.id.tv_mine_code)));
        // Saving with an empty field is refused with a toast that is there at once, with no reply
        // to wait for.
        click(fill, R.id.tv_save);
        assertEquals("请填写邀请码", toast());
        type(fill, R.id.ed_invitecode, "JZJ8002");
        click(fill, R.id.tv_save);
        // After a successful save the save button is hidden and the field is disabled, but the
        // field still holds the saved code.
        waitFor(() -> fill.findViewById(R.id.tv_save).getVisibility() == View.GONE);
        assertFalse(fill.findViewById(R.id.ed_invitecode).isEnabled());
        assertEquals("JZJ8002", text(fill, R.id.ed_invitecode));
    }
}
