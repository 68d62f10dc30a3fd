/*
 * Walks the seeded account's orders from the mine tab. The tests pay from the balance and try
 * WeChat, then cancel. They follow a parcel, confirm receipt, review and delete an order, review
 * offline, and apply for then withdraw a refund with a photo. mine, tile, group and detail open
 * the screens in that order: log in, tap a tile, wait for a list group, open an order's detail.
 * order and bind build adapter rows from hand-made orders without the server, to check what a
 * recycled row shows. After an action, a test reopens MineOrderActivity with a pos extra to see
 * which list the order moved to.
 */
package com.pelrolor.jzj.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.EvaluateDetailActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.MineOrderActivity;
import com.pelrolor.jzj.acivity.MineOrderDetailActivity;
import com.pelrolor.jzj.acivity.RefundActivity;
import com.pelrolor.jzj.acivity.RefundDetailActivity;
import com.pelrolor.jzj.acivity.RevokeRefundActivity;
import com.pelrolor.jzj.adapter.MineOrderAllAdapter;
import com.pelrolor.jzj.adapter.MineOrderDetailAdapter;
import com.pelrolor.jzj.adapter.MineOrderPayAdapter;
import com.pelrolor.jzj.entity.MineOrder;
import com.pelrolor.jzj.fragment.mine.MineFragment;


import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The seeded orders from "mine": paid, cancelled, tracked, received, reviewed, deleted, refunded (J27, J36–J45). */
public class OrdersTest extends AppTestBase {

    /** Opens a tile of the mine tab, logged in as the seeded account. */
    static MainActivity mine() throws Exception {
        // Logging in comes first, so the mine tab opens with the seeded account's data.
        loginSeeded();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_mine);
        return main;
    }

    /**
     * Taps the view with this id inside every MineFragment's view, then runs pending work. If no
     * MineFragment is attached, nothing is tapped.
     */
    static void tile(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) f.getView().findViewById(id).performClick();
        }
        idle();
    }

    /** The item rows of each order group on the list, once loaded. */
    static RecyclerView group(MineOrderActivity orders, int i) throws Exception {
        final ListView list = orders.findViewById(R.id.listview);
        // The index is a child index of the ListView, so group i must be among the rows on screen.
        // The wait needs an adapter and more than i children, then item rows inside that group.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > i);
        RecyclerView items = list.getChildAt(i).findViewById(R.id.xrecyclerview);
        waitFor(() -> items.getChildCount() > 0);
        return items;
    }

    static void waitForNoOrders(MineOrderActivity orders) throws Exception {
        waitFor(() -> orders.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the order behind the first item of group i. It waits until tv_order holds more than
     * five characters, so callers read a loaded detail.
     */
    static MineOrderDetailActivity detail(MineOrderActivity orders, int i) throws Exception {
        group(orders, i).getChildAt(0).performClick();
        idle();
        final MineOrderDetailActivity d = next(orders, MineOrderDetailActivity.class);
        waitFor(() -> text(d, R.id.tv_order).length() > 5);
        return d;
    }

    /**
     * Delegates to CheckoutTest.popup so both test classes read the newest popup the same way.
     */
    static PopupWindow popup() {
        return CheckoutTest.popup();
    }

    @Test
    public void payUnpaidOrderFromBalance() throws Exception {
        MainActivity main = mine();
        tile(main, R.id.ll_dfk);
        MineOrderActivity orders = next(main, MineOrderActivity.class);
        View row = group(orders, 0).getChildAt(0);
        // 78.00 and 10.00 freight
        row.findViewById(R.id.btn_pay).performClick();
        idle();
        // 78.00 plus 10.00 freight gives 88.00, shown here with a space after the currency sign.
        assertEquals("¥ 88.00", text(popup().getContentView(), R.id.tv_price));
        popup().getContentView().findViewById(R.id.ll_balance).performClick();
        idle();
        EditText pwd = popup().getContentView().findViewById(R.id.ed_pwd);
        // With the wrong password the error toast shows and the password popup stays up, so the
        // same field then takes the right one.
        pwd.setText("111111");
        waitForToast("支付密码错误");
        assertTrue(popup().isShowing());
        pwd.setText("123456");
        // Once paid, the order leaves the unpaid list, which then shows its no-data view.
        waitForNoOrders(orders);
        // the wallet paid it
        MainActivity after = start(MainActivity.class);
        click(after, R.id.ll_mine);
        View balance = after.findViewById(R.id.tv_balance_count);
        waitFor(() -> ((android.widget.TextView) balance).getText().toString().equals("1912.00"));
    }

    /**
     * Gson reads this single-quoted JSON leniently. Amounts are in cents, so freight 1000 shows as
     * 10.00 and a total of 5000 stands for 50.00. Per the test's comments, status 1 marks an
     * unpaid order and 2 a paid one.
     */
    static MineOrder order(String status, String total, String coupon) {
        return new Gson().fromJson("{status:'" + status + "',totalPrice:'" + total + "',couponPrice:'" + coupon
                + "',freight:'1000',count:'1'}", MineOrder.class);
    }

    /** Binds a row to a view that showed another row before, as a scrolled list does. */
    @SuppressWarnings("unchecked")
    static View bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder reused, int position) {
        // The adapter is raw, hence the unchecked warning suppressed on this helper.
        adapter.onBindViewHolder(reused, position);
        return reused.itemView;
    }

    @Test
    public void reusedOrderRowsShowOnlyTheirOwnParts() throws Exception {
        loginSeeded();
        // This activity is only the context and parent for the adapters; waiting for replies lets
        // its own loading finish first.
        MineOrderActivity orders = start(MineOrderActivity.class, new Intent().putExtra("pos", 1));
        waitForReplies();
        FrameLayout parent = new FrameLayout(orders);
        // an unpaid group of three: header on the first row, pay and cancel on the last only
        MineOrderPayAdapter pay = new MineOrderPayAdapter(orders, new ArrayList<>(Arrays.asList(
                order("1", "5000", ""), order("1", "2000", ""), order("1", "1000", ""))));
        // One holder is bound to positions 0, 2, then 1. The middle row, bound after the first
        // showed the header and the last showed the buttons, must hide both.
        RecyclerView.ViewHolder held = pay.onCreateViewHolder(parent, 0);
        bind(pay, held, 0);
        bind(pay, held, 2);
        View middle = bind(pay, held, 1);
        assertEquals(View.GONE, middle.findViewById(R.id.rl_jz).getVisibility());
        assertEquals(View.GONE, middle.findViewById(R.id.rl_btn).getVisibility());
        // in "all orders", a paid row before an unpaid group's middle row
        MineOrderAllAdapter all = new MineOrderAllAdapter(orders, new ArrayList<>(Arrays.asList(
                order("2", "5000", ""), order("1", "2000", ""), order("1", "1000", ""))));
        held = all.onCreateViewHolder(parent, 0);
        bind(all, held, 0);
        middle = bind(all, held, 1);
        assertEquals(View.GONE, middle.findViewById(R.id.rl_jz).getVisibility());
        assertEquals(View.GONE, middle.findViewById(R.id.rl_btn).getVisibility());
        // The row shows freight 1000 as 10.00.
        assertEquals("运费：¥ 10.00", text(middle, R.id.tv_yf));
        // the next page takes the sum above the free-freight line
        all.addAll(Arrays.asList(order("1", "1000000", "")));
        // The appended total of 1000000 cents is 10000.00, and the rebound row then shows no
        // freight text.
        assertEquals("", text(bind(all, held, 1), R.id.tv_yf));
        // in the detail, only the item with a coupon shows one
        MineOrderDetailAdapter items = new MineOrderDetailAdapter(orders, new ArrayList<>(Arrays.asList(
                order("1", "5000", "500"), order("1", "2000", ""))));
        held = items.onCreateViewHolder(parent, 0);
        // The order with coupon 500 shows its coupon row; the next item, bound to the same holder,
        // must hide that row and rl_jz.
        assertEquals(View.VISIBLE, bind(items, held, 0).findViewById(R.id.rl_coupou).getVisibility());
        View second = bind(items, held, 1);
        assertEquals(View.GONE, second.findViewById(R.id.rl_coupou).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.rl_jz).getVisibility());
    }

    @Test
    public void weChatLeavesOrderUnpaidThenCancel() throws Exception {
        MainActivity main = mine();
        tile(main, R.id.ll_dfk);
        MineOrderActivity orders = next(main, MineOrderActivity.class);
        MineOrderDetailActivity d = detail(orders, 0);
        assertEquals("等待买家付款", text(d, R.id.tv_order_status));
        click(d, R.id.btn_pay);
        popup().getContentView().findViewById(R.id.ll_wechat).performClick();
        // The sleep gives work on other threads real time before idle runs what it posted to the
        // main thread.
        Thread.sleep(500);
        idle();
        assertTrue(!d.isFinishing());
        // no WeChat here: the order is still unpaid, so it can be cancelled
        click(d, R.id.btn_cancle);
        waitFor(d::isFinishing);
        // opened again from a list not yet refreshed: the detail says the order is gone, and pay does nothing
        MineOrderDetailActivity gone = start(MineOrderDetailActivity.class, d.getIntent());
        waitForToast("订单不存在");
        click(gone, R.id.btn_pay);
        assertFalse(gone.isFinishing());
        // pos 2 is the list the cancelled order must no longer appear in.
        MineOrderActivity again = start(MineOrderActivity.class, new Intent().putExtra("pos", 2));
        waitForNoOrders(again);
    }

    @Test
    public void cancelFromListAfterConfirm() throws Exception {
        MainActivity main = mine();
        tile(main, R.id.ll_dfk);
        MineOrderActivity orders = next(main, MineOrderActivity.class);
        group(orders, 0).getChildAt(0).findViewById(R.id.btn_cancle).performClick();
        idle();
        // tv_add is the confirm button of this popup; after it, the unpaid list empties.
        assertEquals("确定要将选择的订单取消?", text(popup().getContentView(), R.id.tv_content));
        popup().getContentView().findViewById(R.id.tv_add).performClick();
        waitForNoOrders(orders);
    }

    @Test
    public void trackParcelAndConfirmReceipt() throws Exception {
        MainActivity main = mine();
        tile(main, R.id.ll_dsh);
        MineOrderActivity orders = next(main, MineOrderActivity.class);
        MineOrderDetailActivity d = detail(orders, 0);
        assertEquals("卖家已发货", text(d, R.id.tv_order_status));
        // the popup shows the trace fetched with the detail; opened again until it has come
        waitFor(() -> {
            click(d, R.id.btn_logistics);
            View parcel = popup().getContentView();
            assertEquals("物流单号：SF1300000003", text(parcel, R.id.tv_logisticsnum));
            int events = ((ListView) parcel.findViewById(R.id.listview_logistics)).getAdapter().getCount();
            parcel.findViewById(R.id.img_close).performClick();
            idle();
            return events == 3;
        });
        click(d, R.id.btn_receivi);
        waitFor(d::isFinishing);
        // After receipt the order waits for review: the pos 5 list must reach a second group,
        // index 1.
        MineOrderActivity toReview = start(MineOrderActivity.class, new Intent().putExtra("pos", 5));
        group(toReview, 1);
    }

    @Test
    public void reviewThenDelete() throws Exception {
        MainActivity main = mine();
        tile(main, R.id.ll_dpj);
        MineOrderActivity orders = next(main, MineOrderActivity.class);
        MineOrderDetailActivity d = detail(orders, 0);
        click(d, R.id.btn_evaluate);
        EvaluateDetailActivity review = next(d, EvaluateDetailActivity.class);
        type(review, R.id.ed_remark, "果香浓郁，回味悠长");
        click(review, R.id.tv_commit);
        waitFor(review::isFinishing);
        MineOrderActivity again = start(MineOrderActivity.class, new Intent().putExtra("pos", 5));
        // Once reviewed, the order leaves the pos 5 list, which shows no data.
        waitForNoOrders(again);

        // the reviewed order is done and can be deleted from "all orders"
        MineOrderActivity all = start(MineOrderActivity.class, new Intent().putExtra("pos", 1));
        ListView list = all.findViewById(R.id.listview);
        group(all, 0);
        // before is the number of order groups, taken before any deletion.
        int before = list.getAdapter().getCount();
        View done = null;
        // setSelection scrolls group i into view, and i minus the first visible position turns it
        // into a child index; for example, i 4 with first visible 3 gives child 1. The loop stops
        // at the first group whose first item has the reviewed wine's name.
        for (int i = 0; i < before && done == null; i++) {
            list.setSelection(i);
            idle();
            RecyclerView items = list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(R.id.xrecyclerview);
            waitFor(() -> items.getChildCount() > 0);
            if (text(items.getChildAt(0), R.id.tv_name).equals("里奥哈陈酿")) done = items.getChildAt(0);
        }
        assertEquals("交易完成", text(done, R.id.tv_order_status));
        done.findViewById(R.id.btn_delete).performClick();
        idle();
        popup().getContentView().findViewById(R.id.tv_add).performClick();
        // The deletion is confirmed when the adapter holds exactly one group fewer.
        waitFor(() -> list.getAdapter().getCount() == before - 1);
    }

    @Test
    public void reviewWithoutTheServerSaysSo() throws Exception {
        EvaluateDetailActivity review = start(EvaluateDetailActivity.class,
                new Intent().putExtra("detailid", "1").putExtra("productId", "1"));
        type(review, R.id.ed_remark, "果香浓郁，回味悠长");
        // The server stops after the page is open and the text is typed, so only the commit meets
        // the dropped network.
        server.stop();
        click(review, R.id.tv_commit);
        waitForToast("网络异常，请稍后重试");
        assertFalse(review.isFinishing());
    }

    @Test
    public void refundThenWithdraw() throws Exception {
        MainActivity main = mine();
        tile(main, R.id.ll_dfh);
        MineOrderActivity orders = next(main, MineOrderActivity.class);
        MineOrderDetailActivity d = detail(orders, 0);
        click(d, R.id.tv_refund);
        RevokeRefundActivity apply = next(d, RevokeRefundActivity.class);
        // The amount to refund is 198.00 for this order.
        assertEquals("¥ 198.00", text(apply, R.id.tv_refund_price));
        click(apply, R.id.btn_commint);
        // Committing without a reason gives this toast and leaves the form open.
        assertEquals("请选择退款原因", toast());
        click(apply, R.id.tv_select);
        ListView reasons = popup().getContentView().findViewById(R.id.listview);
        // With a null view, position 1 selects the second reason in the popup's list.
        reasons.performItemClick(null, 1, 1);
        idle();
        assertEquals("商品运输受损", text(apply, R.id.tv_select));
        type(apply, R.id.ed_remark, "瓶口漏酒");
        // a photo of it, through the picture picker, uploaded
        File photo = photo("leak.png");
        GridView photos = apply.findViewById(R.id.gridview);
        // Tapping cell 0 opens the picker; after the pick the grid count goes from 1 to 2.
        photos.performItemClick(null, 0, 0);
        pickPhoto(apply, photo);
        waitFor(() -> photos.getAdapter().getCount() == 2);
        // taken out of the grid and chosen again: the refund carries it once
        photos.performItemClick(null, 1, 1);
        assertEquals(1, photos.getAdapter().getCount());
        photos.performItemClick(null, 0, 0);
        pickPhoto(apply, photo);
        waitFor(() -> photos.getAdapter().getCount() == 2);
        ShadowLog.setLoggable("retrofitLog", Log.DEBUG); // the request log, turned on as for debugging
        click(apply, R.id.btn_commint);
        waitFor(apply::isFinishing);
        int sent = -1;
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("retrofitLog:ssssssssss "))
            if (line.msg.contains("\"img1\"")) sent = line.msg.split("upload/", -1).length - 1;
        assertEquals(1, sent);

        // the refund is listed under the mine tab's refunds, and withdrawn from its detail
        tile(main, R.id.ll_refund);
        RefundActivity refunds = next(main, RefundActivity.class);
        ListView list = refunds.findViewById(R.id.listview);
        // Exactly two refund groups are expected; the loop then finds the one whose first item is
        // this order's wine.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View mine = null;
        for (int i = 0; i < 2; i++) {
            RecyclerView items = list.getChildAt(i).findViewById(R.id.xrecyclerview);
            waitFor(() -> items.getChildCount() > 0);
            if (text(items.getChildAt(0), R.id.tv_name).equals("蓝湾干红2015")) mine = items.getChildAt(0);
        }
        mine.performClick();
        idle();
        RefundDetailActivity refund = next(refunds, RefundDetailActivity.class);
        waitFor(() -> text(refund, R.id.tv_refundprice).equals("¥ 198.00"));
        assertEquals("瓶口漏酒", text(refund, R.id.tv_refund_remark));
        click(refund, R.id.btn_cancle);
        waitFor(refund::isFinishing);
        // Once the refund is withdrawn, the order is back in the pos 3 list with its wine as the
        // first item.
        MineOrderActivity toShip = start(MineOrderActivity.class, new Intent().putExtra("pos", 3));
        assertEquals("蓝湾干红2015", text(group(toShip, 0).getChildAt(0), R.id.tv_name));
        // with the network down the detail cannot load, and a tap on refund stays on it
        server.stop();
        // The same detail intent opened offline cannot load, so the refund tap must not finish the
        // page.
        MineOrderDetailActivity offline = start(MineOrderDetailActivity.class, d.getIntent());
        waitForReplies();
        click(offline, R.id.tv_refund);
        assertFalse(offline.isFinishing());
    }
}
