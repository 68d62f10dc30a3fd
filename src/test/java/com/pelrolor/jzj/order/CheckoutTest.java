/*
 * Drives checkout through Robolectric activities against AppTestBase's test server. The first test
 * adds a product from its detail page and checks it in the cart tab. It then picks the second
 * saved address and a chateau coupon, places the order, pays from the balance, and follows the
 * paid order into the order list and detail. The second test fills the cart through the API,
 * places the order on a second tap after the first is sent with the server stopped, and expects
 * the short balance to refuse payment. Screens opened for a result are built from the recorded
 * intent, and their result is handed back with receiveResult, since Robolectric only records
 * started activities. OrdersTest also uses popup.
 */
package com.pelrolor.jzj.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.AddressManagerActivity;
import com.pelrolor.jzj.acivity.BuyOrderActivity;
import com.pelrolor.jzj.acivity.CouponActivity;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.MineOrderActivity;
import com.pelrolor.jzj.acivity.MineOrderDetailActivity;
import com.pelrolor.jzj.acivity.PayOrderSuccessActivity;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.entity.AddCartReq;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** From the cart to a paid order (J60, J62, J63, J64, J36). */
public class CheckoutTest extends AppTestBase {

    /**
     * Robolectric's shadow application keeps the popup window shown most recently, so each call
     * after a tap returns the newest sheet: first the pay sheet, then the password sheet that
     * replaces it.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void cartToPaidOrder() throws Exception {
        loginSeeded();
        Intent in = new Intent().putExtra("productId", "2").putExtra("actId", "").putExtra("chateauId", "1").putExtra("flag", "");
        DrinkDetailActivity detail = start(DrinkDetailActivity.class, in);
        // The add-to-cart tap waits until the name field shows the product's name, so the tap acts
        // on loaded product data.
        waitFor(() -> text(detail, R.id.tv_name).equals("蓝湾干白"));
        click(detail, R.id.tv_add_buycar);
        waitForToast("成功加入购物车");

        // A new MainActivity is started so the cart tab loads the cart as it stands after the add.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("flag", 4));
        click(main, R.id.ll_gwc);
        View page = cartPage(main);
        final RecyclerView cart = page.findViewById(R.id.recyclerView_shoppingcar);
        // Only the one row added above is expected in the cart.
        waitFor(() -> cart.getChildCount() == 1);
        View row = cart.getChildAt(0);
        row.findViewById(R.id.ll_check).performClick();
        idle();
        // Checking the row is what fills the total, which is read within the bottom bar rl_bottom.
        assertEquals("¥158.00", text(page.findViewById(R.id.rl_bottom), R.id.tv_price));
        page.findViewById(R.id.btn_pay).performClick();
        idle();

        // waitNext is needed because the order page is started only once the pay tap's work has
        // run.
        final BuyOrderActivity buy = waitNext(main, BuyOrderActivity.class);
        waitFor(() -> ((ListView) buy.findViewById(R.id.listview_pro)).getChildCount() == 1);
        assertEquals("王小明", text(buy, R.id.tv_name));
        assertEquals("158.00", text(buy, R.id.tv_order_price));
        // another of the user's addresses
        click(buy, R.id.ll_address);
        // Robolectric only records the address book's intent, so the test builds that activity
        // itself. It taps the second of its two addresses and passes the book's result code and
        // intent back to the order page.
        ShadowActivity.IntentForResult forAddress = shadowOf(buy).getNextStartedActivityForResult();
        AddressManagerActivity book = org.robolectric.Robolectric.buildActivity(AddressManagerActivity.class, forAddress.intent).setup().get();
        final ListView addresses = book.findViewById(R.id.listview);
        waitFor(() -> addresses.getChildCount() == 2);
        // Position 1 with id 1 selects the second address.
        addresses.performItemClick(addresses.getChildAt(1), 1, 1);
        idle();
        shadowOf(buy).receiveResult(forAddress.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        idle();
        assertEquals("广东省 深圳市 福田区 深南大道100号", text(buy, R.id.tv_address));
        ((ListView) buy.findViewById(R.id.listview_pro)).getChildAt(0).findViewById(R.id.rl_coupon).performClick();
        idle();
        ShadowActivity.IntentForResult forCoupon = shadowOf(buy).getNextStartedActivityForResult();
        CouponActivity coupons = org.robolectric.Robolectric.buildActivity(CouponActivity.class, forCoupon.intent).setup().get();
        final RecyclerView cl = coupons.findViewById(R.id.recyclerview_coupon);
        waitFor(() -> cl.getChildCount() > 0);
        // the chateau coupon (20.00 off over 150.00) goes back to the order
        View chateauCoupon = null;
        // The loop keeps the last row whose price reads 20.00.
        for (int i = 0; i < cl.getChildCount(); i++) {
            if (text(cl.getChildAt(i), R.id.tv_price).equals("20.00")) chateauCoupon = cl.getChildAt(i);
        }
        assertEquals("酒庄", text(chateauCoupon, R.id.tv_ty));
        // its row, bound to a platform coupon as scrolling would, drops the chateau's labels
        RecyclerView.ViewHolder held = cl.getChildViewHolder(chateauCoupon);
        // The same holder is rebound to another position to imitate recycling: own 0 binds
        // position 1, any other own binds position 0. The label must then be empty, and binding
        // own again restores the row before its use button is tapped.
        int own = held.getAdapterPosition();
        ((RecyclerView.Adapter) cl.getAdapter()).onBindViewHolder(held, own == 0 ? 1 : 0);
        assertEquals("", text(chateauCoupon, R.id.tv_ty));
        ((RecyclerView.Adapter) cl.getAdapter()).onBindViewHolder(held, own);
        chateauCoupon.findViewById(R.id.tv_status).performClick();
        idle();
        // The tap on the use button must finish the coupon list, after which its result is read.
        assertTrue(coupons.isFinishing());
        shadowOf(buy).receiveResult(forCoupon.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        idle();
        // 158.00 minus the 20.00 coupon gives 138.00.
        assertEquals("138.00", text(buy, R.id.tv_order_price));
        type(buy, R.id.ed_remark, "请周末送");
        click(buy, R.id.btn_order_commit);
        waitForToast("下单成功");

        // pay from the balance with the payment password
        PopupWindow pay = popup();
        // The pay sheet shows the same total with a currency sign and no space, unlike the list's
        // pay sheet.
        assertEquals("¥138.00", text(pay.getContentView(), R.id.tv_price));
        pay.getContentView().findViewById(R.id.ll_balance).performClick();
        idle();
        // The balance tap opens the password popup, which popup() now returns.
        PopupWindow pwd = popup();
        // setLoggable makes Log.isLoggable true for this tag at DEBUG, so the request lines are
        // recorded for the checks after payment.
        ShadowLog.setLoggable("retrofitLog", Log.DEBUG); // the request log, turned on as for debugging
        ((EditText) pwd.getContentView().findViewById(R.id.ed_pwd)).setText("123456");
        // Nothing is tapped after the password is typed; typing it is enough for the order page to
        // finish.
        waitFor(buy::isFinishing);
        assertEquals("支付成功", toast());
        // the payment password travels in the request's body, not in its address; the balance is charged
        // in whole cents, as WeChat is
        boolean cents = false;
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("retrofitLog:ssssssssss ")) {
            // Any outgoing request line (one starting with "-->") that contains the password fails
            // the test.
            assertFalse(line.msg, line.msg.startsWith("-->") && line.msg.contains("123456"));
            // The pattern needs a GET to balancePay with payPrice=13800, then a word boundary and
            // no dot. So 138.00 sent as 13800 cents matches, while 13800.0 does not; cents is ORed
            // over all lines.
            cents |= line.msg.startsWith("--> GET") && line.msg.matches(".*balancePay.*payPrice=13800\\b(?!\\.).*");
        }
        assertTrue(cents);
        PayOrderSuccessActivity done = next(buy, PayOrderSuccessActivity.class);
        click(done, R.id.btn_order_detail);

        // the paid order waits to be shipped in "my orders"
        MineOrderActivity orders = next(done, MineOrderActivity.class);
        final ListView list = orders.findViewById(R.id.listview);
        // The list needs its adapter and at least one order group before the group's item rows are
        // read.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        RecyclerView items = list.getChildAt(0).findViewById(R.id.xrecyclerview);
        waitFor(() -> items.getChildCount() > 0);
        assertEquals("蓝湾干白", text(items.getChildAt(0), R.id.tv_name));
        items.getChildAt(0).performClick();
        idle();
        MineOrderDetailActivity shown = next(orders, MineOrderDetailActivity.class);
        // The second address chosen at checkout must be the one the order detail shows.
        waitFor(() -> text(shown, R.id.tv_mineaddress).equals("广东省 深圳市 福田区 深南大道100号"));
        assertEquals("等待卖家发货", text(shown, R.id.tv_order_status));
    }

    @Test
    public void cartOrderSentAgainAfterDropButNotPaidWhenBalanceIsShort() throws Exception {
        loginSeeded();
        // six magnums and a white: 2366.00, more than the 2000.00 in the wallet
        for (String[] c : new String[][]{{"1", "1500", "6"}, {"2", "750", "1"}}) {
            AddCartReq req = new AddCartReq();
            req.setProductId(c[0]);
            req.setContent(c[1]);
            req.setCount(c[2]);
            req.setActivityId("");
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(req));
            assertEquals(200, ApiManager.getInstance().getService().addCart(body).execute().body().code);
        }
        MainActivity main = start(MainActivity.class, new Intent().putExtra("flag", 4));
        click(main, R.id.ll_gwc);
        View page = cartPage(main);
        final RecyclerView cart = page.findViewById(R.id.recyclerView_shoppingcar);
        waitFor(() -> cart.getChildCount() == 2);
        // Replies still in flight are drained before both rows are checked, so a late reply cannot
        // reset the checks.
        waitForReplies();
        cart.getChildAt(0).findViewById(R.id.ll_check).performClick();
        cart.getChildAt(1).findViewById(R.id.ll_check).performClick();
        idle();
        page.findViewById(R.id.btn_pay).performClick();
        idle();
        final BuyOrderActivity buy = waitNext(main, BuyOrderActivity.class);
        waitFor(() -> ((ListView) buy.findViewById(R.id.listview_pro)).getChildCount() == 2);
        waitForReplies();
        // the network drops on the first tap; the second places the order with both cart rows
        server.stop();
        click(buy, R.id.btn_order_commit);
        waitForReplies();
        server.start(port);
        click(buy, R.id.btn_order_commit);
        waitForToast("下单成功");
        popup().getContentView().findViewById(R.id.ll_balance).performClick();
        idle();
        ((EditText) popup().getContentView().findViewById(R.id.ed_pwd)).setText("123456");
        // Besides the short-balance toast, no success toast may ever have been shown, and the
        // order page stays open.
        waitForToast("余额不足");
        assertFalse(ShadowToast.showedToast("支付成功"));
        assertFalse(buy.isFinishing());
    }

    /**
     * Searches the fragment manager's fragments for the cart fragment and returns its view. The
     * test fails if the cart tab's fragment was never added.
     */
    static View cartPage(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.pelrolor.jzj.fragment.shoppingcar.ShoppingCarFragment) return f.getView();
        }
        throw new AssertionError("no cart tab");
    }

    /**
     * peekNextStartedActivity leaves the intent in place, so next() can still take it once the
     * wait ends.
     */
    static <T extends Activity> T waitNext(Activity from, Class<T> cls) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }
}
