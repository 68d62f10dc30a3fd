/*
 * Checks the product detail screen and the screens it opens, each reached the way a user does.
 * detail opens a hot product from the sort tab and waits until its name and chateau data are
 * shown. Tests then click the screen's buttons, pick from its pop-ups and check texts, icons,
 * toasts and started intents. Some tests log in first with loginSeeded. Others stop the server or
 * move the clock to reach offline and late-tick cases.
 */
package com.pelrolor.jzj.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.BuyOrderActivity;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.DrinkDetailEvaluateListActivity;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.adapter.DrinkDetailEvaluateListViewAdapter;
import com.pelrolor.jzj.entity.EvaluateList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

/** J54–J59: a product's detail, favourite, share, add to cart, buy now, reviews. */
public class ProductTest extends CatalogueTestBase {

    /** A hot product of the sort tab, opened as a user does. */
    static DrinkDetailActivity detail(String name) throws Exception {
        MainActivity main = sortTab();
        tap(sortView(main), name);
        DrinkDetailActivity detail = next(main, DrinkDetailActivity.class);
        // The name appears once the product reply has been drawn. The chateau row's tag being set
        // means the chateau reply has arrived too.
        waitFor(() -> text(detail, R.id.tv_name).equals(name));
        waitFor(() -> detail.findViewById(R.id.rl_jzdetail).getTag() != null);
        return detail;
    }

    static int icon(DrinkDetailActivity detail) {
        // The favourite state is read from the resource the drawable was made from, ic_collect_h
        // or ic_collect_n.
        return shadowOf(((ImageView) detail.findViewById(R.id.img_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void productDetailShowsPricesChateauAndCartCount() throws Exception {
        loginSeeded();
        DrinkDetailActivity detail = detail("蓝湾干红2015");
        assertEquals("¥ 198.00", text(detail, R.id.tv_price));
        assertEquals("蓝湾酒庄", text(detail, R.id.tv_jz_name));
        // The chateau row shows how many products that chateau has on sale, here 2.
        assertEquals("在售商品  2件", text(detail, R.id.tv_jz_sale));
        assertTrue(text(detail, R.id.tv_product).startsWith("产地:法国  酒精含量:13.5%"));
        // The cart count fills in from a later reply, so it is awaited rather than read at once.
        waitFor(() -> !text(detail, R.id.tv_carcount).isEmpty());

        click(detail, R.id.rl_jzdetail);
        Intent it = shadowOf(detail).getNextStartedActivity();
        // Clicking the chateau row opens the chateau with id "1" under "chateuaId".
        assertEquals("1", it.getStringExtra("chateuaId"));
    }

    @Test
    public void chateauRowWithoutTheChateauDetailOpensTheChateau() throws Exception {
        // With the server stopped before the screen starts, no chateau detail arrives. The row
        // must still open the chateau from the chateauId extra.
        server.stop();
        DrinkDetailActivity detail = start(DrinkDetailActivity.class,
                new Intent().putExtra("productId", "2").putExtra("chateauId", "1").putExtra("actId", ""));
        waitForReplies();
        click(detail, R.id.rl_jzdetail);
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getStringExtra("chateuaId"));
    }

    @Test
    public void unfavouriteAFavouriteAndFavouriteAgain() throws Exception {
        loginSeeded();
        // the seeded account has this product among its favourites
        DrinkDetailActivity detail = detail("蓝湾干红2015");
        // The seeded favourite shows ic_collect_h. Clicking it must switch to ic_collect_n, and a
        // fresh screen must agree, so the server kept the change.
        assertEquals(R.mipmap.ic_collect_h, icon(detail));
        click(detail, R.id.rl_collect);
        waitFor(() -> icon(detail) == R.mipmap.ic_collect_n);
        DrinkDetailActivity again = detail("蓝湾干红2015");
        assertEquals(R.mipmap.ic_collect_n, icon(again));
        click(again, R.id.rl_collect);
        waitFor(() -> icon(again) == R.mipmap.ic_collect_h);
    }

    @Test
    public void favouriteWhenLoggedOutAsksToLogIn() throws Exception {
        DrinkDetailActivity detail = detail("蓝湾干白");
        click(detail, R.id.rl_collect);
        next(detail, LoginActivity.class);
    }

    @Test
    public void shareSendsTheProductLink() throws Exception {
        DrinkDetailActivity detail = detail("蓝湾干白");
        click(detail, R.id.img_share);
        // The share intent starts later, not during the click, so the test waits for it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, whose text is the product name, a newline, then
        // a URL ending with the product and chateau ids.
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.startsWith("蓝湾干白\nhttp://127.0.0.1:"));
        assertTrue(sent, sent.endsWith("&productId=2&chateauId=1"));
    }

    @Test
    public void addToCartWithSizeAndCount() throws Exception {
        loginSeeded();
        DrinkDetailActivity detail = detail("蓝湾干红2015");
        waitFor(() -> !text(detail, R.id.tv_carcount).isEmpty());
        int before = Integer.parseInt(text(detail, R.id.tv_carcount));
        click(detail, R.id.tv_add_buycar);
        View pop = popup();
        // Choosing "1500ml" sets the pop-up price to 368.00 for that size.
        tap(pop, "1500ml");
        assertEquals("¥ 368.00", text(pop, R.id.tv_order_price));
        // the count stays at least 1
        pop.findViewById(R.id.tv_reduce).performClick();
        assertEquals("1", text(pop, R.id.tv_count));
        pop.findViewById(R.id.tv_add).performClick();
        pop.findViewById(R.id.tv_add).performClick();
        assertEquals("3", text(pop, R.id.tv_count));
        tap(pop, "确定");
        waitForToast("成功加入购物车");
        waitFor(() -> text(detail, R.id.tv_carcount).equals(String.valueOf(before + 3)));
    }

    @Test
    public void addToCartOfASingleSizeNeedsNoPopup() throws Exception {
        loginSeeded();
        DrinkDetailActivity detail = detail("蓝湾干白");
        waitFor(() -> !text(detail, R.id.tv_carcount).isEmpty());
        int before = Integer.parseInt(text(detail, R.id.tv_carcount));
        // A product with one size adds 1 straight away with no pop-up.
        click(detail, R.id.tv_add_buycar);
        waitForToast("成功加入购物车");
        waitFor(() -> text(detail, R.id.tv_carcount).equals(String.valueOf(before + 1)));
    }

    @Test
    public void addToCartWhenLoggedOutAsksToLogIn() throws Exception {
        DrinkDetailActivity detail = detail("蓝湾干红2015");
        click(detail, R.id.tv_add_buycar);
        next(detail, LoginActivity.class);
    }

    @Test
    public void buyNowOpensTheOrder() throws Exception {
        loginSeeded();
        DrinkDetailActivity detail = detail("托斯卡经典干红");
        click(detail, R.id.tv_buy);
        View pop = popup();
        tap(pop, "375ml");
        // Count goes from 1 to 2. capacity is a JSON object whose content holds the chosen size,
        // "375".
        pop.findViewById(R.id.tv_add).performClick();
        tap(pop, "确定");
        // peek reads the intent and leaves it for next, which opens the order screen.
        Intent it = shadowOf(detail).peekNextStartedActivity();
        assertEquals("5", it.getStringExtra("productId"));
        assertEquals("2", it.getStringExtra("count"));
        assertEquals("375", new JSONObject(it.getStringExtra("capacity")).getString("content"));
        BuyOrderActivity order = next(detail, BuyOrderActivity.class);
        waitForText(order, "托斯卡经典干红");
    }

    @Test
    public void flashSaleBarGoesWhenTheSaleEndsThoughATickCameLate() throws Exception {
        DrinkDetailActivity detail = start(DrinkDetailActivity.class,
                new Intent().putExtra("productId", "2").putExtra("chateauId", "1").putExtra("actId", "").putExtra("flag", "3"));
        // flag "3" shows the flash-sale bar on start.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_bottom_xsg).getVisibility());
        // the phone sleeps through the sale's last seconds: the next tick comes after its end
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        idle();
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bottom_xsg).getVisibility());
    }

    @Test
    public void allReviews() throws Exception {
        DrinkDetailActivity detail = detail("安第斯长相思");
        // The review count comes from the reply, 1 here.
        assertEquals("商品评价（1)", text(detail, R.id.tv_evaluate_count));
        click(detail, R.id.tv_all_evaluate);
        DrinkDetailEvaluateListActivity reviews = next(detail, DrinkDetailEvaluateListActivity.class);
        waitForText(reviews, "清爽好喝，果香浓郁");

        // the row shown again for a review without a remark keeps no remark of the review before
        RecyclerView list = reviews.findViewById(R.id.recyclerView_evaluate);
        // The holder of the shown review is reused: an empty EvaluateList is appended and bound
        // into it at position 1.
        RecyclerView.ViewHolder holder = list.findContainingViewHolder(find(decor(reviews), "清爽好喝，果香浓郁"));
        ((DrinkDetailEvaluateListViewAdapter) list.getAdapter()).addAll(Collections.singletonList(new EvaluateList()));
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.tv_content));
    }

    @Test
    public void reviewsRefreshAndLoadMoreKeepTheListWhole() throws Exception {
        // Product "10" has one review, so the list should hold exactly one row after a refresh.
        DrinkDetailEvaluateListActivity reviews = start(DrinkDetailEvaluateListActivity.class, new Intent().putExtra("productId", "10"));
        waitForText(reviews, "清爽好喝，果香浓郁");
        RecyclerView list = reviews.findViewById(R.id.recyclerView_evaluate);
        Object before = list.getAdapter();
        // a pull-down, and a push-up at the end before the refresh's reply: the refresh's page is shown, once
        pullDown(list);
        // The push-up comes before the refresh's reply. The list must end with a new adapter
        // holding one row, not the page twice.
        pushUp(list);
        waitForReplies();
        assertNotSame(before, list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount());

        // a load-more without the server says so
        idle();
        server.stop();
        pushUp(list);
        waitForToast("网络异常，请稍后重试");
    }
}
