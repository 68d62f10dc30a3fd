/*
 * Claims a chateau coupon in the voucher centre and then finds it under my coupons, across the
 * all, chateau and used tabs, with refresh and load-more on each list. Both screens are reached
 * through OrdersTest's mine-tab helpers. A rebound MineCouponAdapter row is checked against the
 * coupons fetched straight from the API. Finally the test server is swapped for a bare HttpServer
 * on the same port whose replies carry only an empty unused list.
 */
package com.pelrolor.jzj.order;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.MineCouponActivity;
import com.pelrolor.jzj.acivity.VoucherCenterCouponsActivity;
import com.pelrolor.jzj.adapter.MineCouponAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.entity.VipCoupons;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.List;

/** Claiming a coupon in the voucher centre and finding it among my coupons (J26, J25). */
public class CouponsTest extends AppTestBase {

    /**
     * Waits until the list shows exactly n rows, not at least n.
     */
    static RecyclerView rows(android.app.Activity a, int id, int n) throws Exception {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> list.getChildCount() == n);
        return list;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void claimThenSeeItInMyCoupons() throws Exception {
        MainActivity main = OrdersTest.mine();
        OrdersTest.tile(main, R.id.ll_vouchercenter);
        VoucherCenterCouponsActivity centre = next(main, VoucherCenterCouponsActivity.class);
        click(centre, R.id.tv_dp);
        RecyclerView offers = rows(centre, R.id.recyclerview_mallcoupon, 2);
        // A refresh followed by load-more must leave the two offers, not add to them.
        refreshThenLoadMore(offers);
        assertEquals(2, offers.getAdapter().getItemCount());
        // The second offer is the chateau's; after the tap, its status changes in the same row
        // view.
        View tosca = offers.getChildAt(1);
        assertEquals("托斯卡酒庄优惠券", text(tosca, R.id.tv_type));
        assertEquals("立即领取", text(tosca, R.id.tv_status));
        tosca.findViewById(R.id.tv_status).performClick();
        idle();
        assertEquals("已领取", text(tosca, R.id.tv_status));

        OrdersTest.tile(main, R.id.ll_coupon);
        MineCouponActivity mine = next(main, MineCouponActivity.class);
        RecyclerView all = rows(mine, R.id.recyclerview_minecoupon, 2);
        // at the list's end the next page is asked for, also right after a refresh: the two stay
        pushUp(all);
        waitForReplies();
        assertEquals(2, all.getAdapter().getItemCount());
        refreshThenLoadMore(all);
        assertEquals(2, all.getAdapter().getItemCount());
        click(mine, R.id.tv_dp);
        RecyclerView chateau = rows(mine, R.id.recyclerview_minecoupon, 2);
        // The wait lets the chateau tab's reply replace the rows the all tab showed.
        waitFor(() -> text(chateau.getChildAt(1), R.id.tv_type).equals("托斯卡酒庄优惠券"));
        assertEquals("15.00", text(chateau.getChildAt(1), R.id.tv_price));
        // a row that showed a chateau coupon, bound to a platform one, shows no chateau
        String vipId = BgdApplication.getInstance().getUserInfo().getVip().getId();
        List<VipCoupons> unused = ApiManager.getInstance().getService().listVipCoupons("1", vipId).execute().body().getData().getUnused();
        // Keeps the last index of each type: "1" counts as shop, anything else as platform. For
        // example, types 2,1,2 give shop 1 and platform 2; a type that is absent leaves its index
        // at 0.
        int shop = 0, platform = 0;
        for (int i = 0; i < unused.size(); i++) {
            if (unused.get(i).getType().equals("1")) shop = i; else platform = i;
        }
        RecyclerView.Adapter coupons = new MineCouponAdapter(mine, unused, "2");
        // One holder, with the chateau list as its parent, is bound to the shop coupon and then to
        // the platform one, as recycling would.
        RecyclerView.ViewHolder held = coupons.onCreateViewHolder(chateau, 0);
        coupons.onBindViewHolder(held, shop);
        assertEquals("店铺", text(held.itemView, R.id.tv_ty));
        coupons.onBindViewHolder(held, platform);
        assertEquals("", text(held.itemView, R.id.tv_type));
        assertEquals("", text(held.itemView, R.id.tv_ty));
        click(mine, R.id.tv_use);
        RecyclerView used = rows(mine, R.id.recyclerview_minecoupon, 1);
        refreshThenLoadMore(used);
        assertEquals(1, used.getAdapter().getItemCount());

        // a server that sends later pages without their lists: the rows stay, and a tab then
        // switched to loads
        server.stop();
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        bare.createContext("/", x -> {
            // Every path gets the same 200 reply. sendResponseHeaders with the byte length sets a
            // fixed Content-Length before the body is written.
            byte[] reply = "{\"code\":200,\"data\":{\"unused\":[]}}".getBytes("UTF-8");
            x.sendResponseHeaders(200, reply.length);
            x.getResponseBody().write(reply);
            x.close();
        });
        bare.start();
        try {
            pushUp(used);
            waitForReplies();
            assertEquals(1, used.getAdapter().getItemCount());
            click(mine, R.id.tv_all);
            waitForReplies();
            // Switching to the all tab against this server shows the no-data view instead of rows.
            assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_nodata).getVisibility());
            pushUp(offers);
            waitForReplies();
            // The voucher centre's list, still held from earlier, keeps its two offers after
            // load-more.
            assertEquals(2, offers.getAdapter().getItemCount());
        } finally {
            // stop(0) in finally frees the port at once, even when an assertion above fails.
            bare.stop(0);
        }
    }
}
