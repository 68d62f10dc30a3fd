package com.pelrolor.jzj.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** J67–J69: a channel's products, liking one, and its detail: like, favourite, follow, share, reviews, buy. */
public class ChannelTest extends PromoTestBase {

    private YhhActivity channel() throws Exception {
        MainActivity main = home();
        click(main, R.id.img_yhh);
        return next(main, YhhActivity.class);
    }

    /** The first channel's list, once the server's channels have made its page. */
    private static RecyclerView products(final YhhActivity yhh) throws Exception {
        waitFor(() -> yhh.findViewById(R.id.recyclerView_yhh) != null);
        return yhh.findViewById(R.id.recyclerView_yhh);
    }

    private YhhDetailActivity detail() throws Exception {
        loginSeeded();
        YhhActivity yhh = channel();
        row(products(yhh), 0).performClick();
        final YhhDetailActivity detail = next(yhh, YhhDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_content).length() > 0 && text(detail, R.id.tv_jz_name).length() > 0);
        return detail;
    }

    @Test
    public void likingAProductIsKept() throws Exception {
        loginSeeded();
        YhhActivity yhh = channel();
        final View row = row(products(yhh), 0);
        String name = text(row, R.id.tv_name);
        int likes = Integer.parseInt(text(row, R.id.tv_hpcount).replace("人都说好", ""));
        row.findViewById(R.id.img_like).performClick();
        final String liked = (likes + 1) + "人都说好";
        waitFor(() -> text(row, R.id.tv_hpcount).equals(liked));

        View again = row(products(channel()), 0);
        assertEquals(name, text(again, R.id.tv_name));
        assertEquals(liked, text(again, R.id.tv_hpcount));
    }

    @Test
    public void detailLikeFavouriteFollowShareReviews() throws Exception {
        final YhhDetailActivity detail = detail();
        click(detail, R.id.rl_like);
        waitFor(() -> imageRes(detail.findViewById(R.id.img_like)) == R.mipmap.ic_yhh_xl_h);
        click(detail, R.id.rl_collect);
        waitFor(() -> imageRes(detail.findViewById(R.id.img_collect)) == R.mipmap.ic_collect_h);
        click(detail, R.id.tv_gz);
        assertEquals("已关注", text(detail, R.id.tv_gz));
        final String vipId = BgdApplication.getInstance().getUserInfo().getVip().getId();
        final String chateauId = detail.getIntent().getStringExtra("chateauId");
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
        assertTrue(sent, sent.contains("productId=" + detail.getIntent().getStringExtra("productId") + "&chateauId=" + chateauId));

        click(detail, R.id.rl_pl);
        next(detail, DrinkDetailEvaluateListActivity.class);

        // the favourite is kept: the detail opened again shows it
        final YhhDetailActivity again = start(YhhDetailActivity.class, new Intent(detail.getIntent()));
        waitFor(() -> imageRes(again.findViewById(R.id.img_collect)) == R.mipmap.ic_collect_h);
    }

    @Test
    public void buyFromTheDetail() throws Exception {
        YhhDetailActivity detail = detail();
        click(detail, R.id.btn_buy);
        View pop = popup().getContentView();
        // one bottle is the least: minus does nothing
        pop.findViewById(R.id.tv_reduce).performClick();
        assertEquals("1", text(pop, R.id.tv_count));
        pop.findViewById(R.id.tv_add).performClick();
        // the channel's size and price, as the popup shows them, are what the order is made at
        assertEquals("¥ 142.20", text(pop, R.id.tv_order_price));
        pop.findViewById(R.id.btn_ok).performClick();
        idle();
        final BuyOrderActivity order = next(detail, BuyOrderActivity.class);
        assertEquals("2", order.getIntent().getStringExtra("count"));
        waitFor(() -> ((ListView) order.findViewById(R.id.listview_pro)).getCount() == 1);
        waitFor(() -> text(order, R.id.tv_order_price).equals("284.40"));
    }
}
