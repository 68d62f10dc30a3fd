/*
 * Covers the flash sale opened from home's flash-sale icon. The tests buy from an open row through
 * the detail's flash-sale bar to the order screen, check that a quantity over stock is refused,
 * and check a reused row's prices. They also check that the countdown stops when the screen is
 * destroyed and that another time slot shows only its own products. flashSale() logs in a seeded
 * user and goes through home; rushBuy() goes on to the detail and opens the buy popup, which the
 * two buying tests confirm in different ways.
 */
package com.pelrolor.jzj.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.BuyOrderActivity;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.XsgListActivity;
import com.pelrolor.jzj.adapter.XsgListDrinkAdapter;
import com.pelrolor.jzj.entity.ActPros;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** J65: the flash sale by time slot, rush-buy on to the detail's flash-sale bar and the order screen. */
public class FlashSaleTest extends PromoTestBase {

    private XsgListActivity flashSale() throws Exception {
        loginSeeded();
        MainActivity main = home();
        click(main, R.id.img_xsg);
        return next(main, XsgListActivity.class);
    }

    /** The first row of the running slot that can still be bought. */
    private static View openRow(RecyclerView list) throws Exception {
        // The loop has no bound of its own; if no row is enabled, row() fails once i passes the
        // list's item count.
        for (int i = 0; ; i++) {
            View row = row(list, i);
            if (row.findViewById(R.id.tv_qg).isEnabled()) return row;
        }
    }

    private DrinkDetailActivity rushBuy() throws Exception {
        XsgListActivity xsg = flashSale();
        View row = openRow((RecyclerView) xsg.findViewById(R.id.recyclerView_xsg));
        assertEquals("去抢购", text(row, R.id.tv_qg));
        row.findViewById(R.id.tv_qg).performClick();
        // The detail is started after the click's work, so the test waits for its intent before
        // following it.
        waitFor(() -> shadowOf(xsg).peekNextStartedActivity() != null);
        final DrinkDetailActivity detail = next(xsg, DrinkDetailActivity.class);
        // The flash-sale bar being visible shows the detail was opened in flash-sale mode.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_bottom_xsg).getVisibility());
        // the product's sizes have come from the server
        waitFor(() -> text(detail, R.id.tv_name).length() > 0);
        // This opens the buy popup that callers then read through popup().
        click(detail, R.id.tv_xsgbuy);
        return detail;
    }

    @Test
    public void rushBuyReachesTheOrderScreen() throws Exception {
        DrinkDetailActivity detail = rushBuy();
        popup().getContentView().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        final BuyOrderActivity order = next(detail, BuyOrderActivity.class);
        waitFor(() -> ((ListView) order.findViewById(R.id.listview_pro)).getCount() == 1);
    }

    @Test
    public void rushBuyBeyondTheStockIsRefused() throws Exception {
        DrinkDetailActivity detail = rushBuy();
        View pop = popup().getContentView();
        // Sixty taps on plus are expected to go past the seeded stock, so confirming must be
        // refused.
        for (int i = 0; i < 60; i++) pop.findViewById(R.id.tv_add).performClick();
        pop.findViewById(R.id.btn_ok).performClick();
        // Only the start of the toast is fixed; the rest of its text may vary.
        waitFor(() -> toast() != null && toast().startsWith("库存不足"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aRowReusedForAProductAtItsListPriceShowsNoOldPrice() throws Exception {
        XsgListActivity xsg = flashSale();
        RecyclerView list = xsg.findViewById(R.id.recyclerView_xsg);
        View row = row(list, 0);
        // The first seeded row is discounted, so it shows an old price.
        assertTrue(text(row, R.id.tv_oldprice).startsWith("¥ "));
        JsonObject plain = new JsonObject();
        plain.addProperty("productName", "list price");
        // capacity is a JSON string nested in the JSON: 12800 fen is shown as "¥ 128.00", and with
        // no other price there is no old price.
        plain.addProperty("capacity", "[{\"content\":\"750\",\"price\":\"12800\"}]");
        ((XsgListDrinkAdapter) list.getAdapter()).addAll(Collections.singletonList(new Gson().fromJson(plain, ActPros.class)));
        // The row that showed an old price is rebound to the appended item, so any old-price text
        // left from the earlier binding would fail the next assertion.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(row), list.getAdapter().getItemCount() - 1);
        assertEquals("¥ 128.00", text(row, R.id.tv_price));
        assertEquals("", text(row, R.id.tv_oldprice));
    }

    @Test
    public void leavingOtherThanByBackStopsTheCountdown() throws Exception {
        MainActivity main = home();
        click(main, R.id.img_xsg);
        // Building the activity through a controller keeps hold of the lifecycle, so the test can
        // destroy it without pressing back.
        ActivityController<XsgListActivity> screen = Robolectric.buildActivity(XsgListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        final XsgListActivity xsg = screen.get();
        waitFor(() -> xsg.findViewById(R.id.rl_countdown).getVisibility() == View.VISIBLE);
        // e.g. a rotation
        screen.pause().stop().destroy();
        String left = text(xsg, R.id.tv_h) + text(xsg, R.id.tv_m) + text(xsg, R.id.tv_s);
        // Two and a half seconds of real time: if the countdown still ran, the seconds shown would
        // change once the posted ticks are idled.
        Thread.sleep(2500);
        idle();
        assertEquals(left, text(xsg, R.id.tv_h) + text(xsg, R.id.tv_m) + text(xsg, R.id.tv_s));
    }

    @Test
    public void anotherSlotShowsOnlyItsProducts() throws Exception {
        XsgListActivity xsg = flashSale();
        RecyclerView list = xsg.findViewById(R.id.recyclerView_xsg);
        String before = text(row(list, 0), R.id.tv_name);
        // the list comes to rest at its end: the next page is asked for (there is none)
        final boolean[] paged = {false};
        // The empty next page's reply is expected to notify the adapter; onChanged is the only
        // sign of it that the test watches.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                paged[0] = true;
            }
        });
        long t = SystemClock.uptimeMillis();
        // A drag upward from y=400 to y=100, followed by the idle scroll state, imitates the list
        // coming to rest at its end.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 500, 100, 0));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> paged[0]);
        GridView slots = xsg.findViewById(R.id.girdview_time);
        // Slot indexes are tried from 0, skipping slots tagged "正在抢购"; if every slot carried that
        // tag, getView would run past the adapter.
        int other = 0;
        while (text(slots.getAdapter().getView(other, null, slots), R.id.tv_tag).equals("正在抢购")) other++;
        final RecyclerView.Adapter first = list.getAdapter();
        tapItem(slots, other);
        waitFor(() -> list.getAdapter() != first);
        // The chosen slot is seeded with exactly two products, and neither is the one shown first
        // before the switch.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotEquals(before, text(row(list, 0), R.id.tv_name));
        assertNotEquals(before, text(row(list, 1), R.id.tv_name));
    }
}
