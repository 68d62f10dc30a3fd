/*
 * Covers a channel's product list, opened from the home screen's channel icon, and a product's
 * detail, all against the test server. channel() and detail() walk the real screens; detail() logs
 * in a seeded user first, since like, favourite and follow act for a member. Effects kept on the
 * server are checked either by reopening a screen from a new home or by querying the API directly,
 * as with the followed chateaux. The offline test opens both screens directly from intents, since
 * there is no list to pick from.
 */
package com.pelrolor.jzj.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.BuyOrderActivity;
import com.pelrolor.jzj.acivity.DrinkDetailEvaluateListActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.YhhActivity;
import com.pelrolor.jzj.acivity.YhhDetailActivity;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.entity.ChateauList;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;


import okhttp3.Dispatcher;

/** J67–J69: a channel's products, liking one, and its detail: like, favourite, follow, share, reviews, buy. */
public class ChannelTest extends PromoTestBase {

    /**
     * Each call starts a new MainActivity through home(), so a second call reads the channel list
     * again from the server.
     */
    private YhhActivity channel() throws Exception {
        MainActivity main = home();
        click(main, R.id.img_yhh);
        return next(main, YhhActivity.class);
    }

    /** The first channel's list, once the server's channels have made its page. */
    private static RecyclerView products(final YhhActivity yhh) throws Exception {
        // The list view exists only after the channel pages are built from the reply, so
        // findViewById returns null until then.
        waitFor(() -> yhh.findViewById(R.id.recyclerView_yhh) != null);
        return yhh.findViewById(R.id.recyclerView_yhh);
    }

    private YhhDetailActivity detail() throws Exception {
        loginSeeded();
        YhhActivity yhh = channel();
        row(products(yhh), 0).performClick();
        final YhhDetailActivity detail = next(yhh, YhhDetailActivity.class);
        // The product text and the chateau name must both be filled before the detail is returned,
        // so callers act on a fully loaded screen.
        waitFor(() -> text(detail, R.id.tv_content).length() > 0 && text(detail, R.id.tv_jz_name).length() > 0);
        return detail;
    }

    @Test
    public void likingAProductIsKept() throws Exception {
        loginSeeded();
        YhhActivity yhh = channel();
        RecyclerView list = products(yhh);
        final View row = row(list, 0);
        String name = text(row, R.id.tv_name);
        // The count is read by stripping its suffix: "12人都说好" gives 12, so the expected text after
        // the like is "13人都说好".
        int likes = Integer.parseInt(text(row, R.id.tv_hpcount).replace("人都说好", ""));
        row.findViewById(R.id.img_like).performClick();
        final String liked = (likes + 1) + "人都说好";
        // The row's count changes only once the like's reply is handled.
        waitFor(() -> text(row, R.id.tv_hpcount).equals(liked));
        // the row shown for another product and then for this one again shows each one's own like
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 1);
        // The same holder rebound to position 1, which this test did not like, must show the
        // unliked image, not the one left over from position 0.
        assertEquals(R.mipmap.ic_yhh_xl_n, imageRes(row.findViewById(R.id.img_like)));
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 0);
        // Rebinding to position 0 must restore both the count and the liked image from the
        // adapter's data.
        assertEquals(liked, text(row, R.id.tv_hpcount));
        assertEquals(R.mipmap.ic_yhh_xl_h, imageRes(row.findViewById(R.id.img_like)));

        // A new channel screen reads from the server again, so a matching name and count show that
        // the like was kept there.
        View again = row(products(channel()), 0);
        assertEquals(name, text(again, R.id.tv_name));
        assertEquals(liked, text(again, R.id.tv_hpcount));
    }

    @Test
    public void refreshAndLoadMoreKeepTheListWhole() throws Exception {
        RecyclerView list = products(channel());
        row(list, 0);
        int count = list.getAdapter().getItemCount();
        // Whether the refresh replaced the list is checked by adapter identity.
        Object before = list.getAdapter();
        // a pull-down, and a push-up at the end before the refresh's reply: no more is asked for meanwhile
        pullDown(list);
        pushUp(list);
        waitForReplies();
        // the refresh's page is shown, once
        assertNotSame(before, list.getAdapter());
        // The same count as the first load means the refreshed page was shown once, with no
        // push-up page added to it.
        assertEquals(count, list.getAdapter().getItemCount());

        // a push-up, and a pull-down before the next page's reply: that reply does not replace the list
        row(list, 0);
        pushUp(list);
        pullDown(list);
        // OkHttp's Dispatcher reports the calls still running or queued; the loop runs main-looper
        // tasks one at a time until there are none and the looper is idle, checking after each
        // task that the list never goes empty.
        Dispatcher calls = calls();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 || !main.isIdle()) {
            // A short sleep while the looper is idle lets background calls finish without a busy
            // loop.
            if (main.isIdle()) Thread.sleep(5); else main.runOneTask();
            assertTrue(list.getAdapter().getItemCount() > 0);
        }
        assertEquals(count, list.getAdapter().getItemCount());

        // a load-more without the server says so
        row(list, 0);
        // The server stops only after the first page is shown, so only the load-more request
        // fails.
        server.stop();
        pushUp(list);
        waitForToast("网络异常，请稍后重试");
    }

    @Test
    public void detailLikeFavouriteFollowShareReviews() throws Exception {
        final YhhDetailActivity detail = detail();
        click(detail, R.id.rl_like);
        // The like shows only once its reply changes the icon's resource.
        waitFor(() -> imageRes(detail.findViewById(R.id.img_like)) == R.mipmap.ic_yhh_xl_h);
        click(detail, R.id.rl_collect);
        waitFor(() -> imageRes(detail.findViewById(R.id.img_collect)) == R.mipmap.ic_collect_h);
        click(detail, R.id.tv_gz);
        // The follow label changes at once; whether the follow reached the server is checked next
        // through the API.
        assertEquals("已关注", text(detail, R.id.tv_gz));
        final String vipId = BgdApplication.getInstance().getUserInfo().getVip().getId();
        final String chateauId = detail.getIntent().getStringExtra("chateauId");
        // Page "1" of the member's followed chateaux is queried again on each check until this
        // detail's chateau appears in it.
        waitFor(() -> {
            for (ChateauList c : ApiManager.getInstance().getService().chateauFocusList("1", vipId).execute().body().getData()) {
                if (c.getChateauId().equals(chateauId)) return true;
            }
            return false;
        });

        click(detail, R.id.img_share);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String sent = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text inside the chooser's wrapped EXTRA_INTENT must carry both ids as query
        // parameters; on failure the message shows the whole text.
        assertTrue(sent, sent.contains("productId=" + detail.getIntent().getStringExtra("productId") + "&chateauId=" + chateauId));

        click(detail, R.id.rl_pl);
        next(detail, DrinkDetailEvaluateListActivity.class);

        // the favourite is kept: the detail opened again shows it
        final YhhDetailActivity again = start(YhhDetailActivity.class, new Intent(detail.getIntent()));
        waitFor(() -> imageRes(again.findViewById(R.id.img_collect)) == R.mipmap.ic_collect_h);
        // and a tap takes it out of the favourites
        click(again, R.id.rl_collect);
        // ic_yhh_detail_coll is the icon for a product that is not a favourite.
        waitFor(() -> imageRes(again.findViewById(R.id.img_collect)) == R.mipmap.ic_yhh_detail_coll);
    }

    @Test
    public void buyFromTheDetail() throws Exception {
        YhhDetailActivity detail = detail();
        click(detail, R.id.btn_buy);
        View pop = popup().getContentView();
        // one bottle is the least: minus does nothing
        pop.findViewById(R.id.tv_reduce).performClick();
        // The count stays at "1" after minus.
        assertEquals("1", text(pop, R.id.tv_count));
        pop.findViewById(R.id.tv_add).performClick();
        // the channel's size and price, as the popup shows them, are what the order is made at
        assertEquals("¥ 142.20", text(pop, R.id.tv_order_price));
        pop.findViewById(R.id.btn_ok).performClick();
        // Idling lets the order activity's start be queued before next() looks for it.
        idle();
        final BuyOrderActivity order = next(detail, BuyOrderActivity.class);
        // After one tap of plus the count is passed on as the string "2".
        assertEquals("2", order.getIntent().getStringExtra("count"));
        waitFor(() -> ((ListView) order.findViewById(R.id.listview_pro)).getCount() == 1);
        // The order total is twice the popup's price: 2 × 142.20 = 284.40.
        waitFor(() -> text(order, R.id.tv_order_price).equals("284.40"));
    }

    @Test
    public void withoutTheServerTheChannelSaysSoAndTheDetailStaysUp() throws Exception {
        server.stop();
        // The "actid" extra opens channel "2" directly, without going through home.
        start(YhhActivity.class, new Intent().putExtra("actid", "2"));
        waitForToast("网络异常，请稍后重试");
        YhhDetailActivity detail = start(YhhDetailActivity.class,
                new Intent().putExtra("productId", "1").putExtra("actId", "2").putExtra("chateauId", "1"));
        waitForReplies();
        // nothing to buy before the product has come
        click(detail, R.id.btn_buy);
        // With no product data, the buy tap opens no popup.
        assertNull(popup());
        click(detail, R.id.rl_jzdetail);
        // The chateau detail still opens with the id from the intent, under the key "chateuaId".
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getStringExtra("chateuaId"));
    }
}
