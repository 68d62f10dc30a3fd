/*
 * Exercises MainActivity's cart tab, with products put into the cart directly through the API.
 * inCart posts an AddCartReq as JSON and checks for code 200. twoRowCart and cart then open the
 * tab and wait for its load replies before reading rows. Rows are read either as the list's
 * laid-out children (row) or after a forced 1080 by 4000 layout (laidOut), which lets positions
 * past the first screen be reached when paging. Totals come from the bottom bar, and popups and
 * the next started screen come from CheckoutTest's helpers.
 */
package com.pelrolor.jzj.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.BuyOrderActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.adapter.ShoppingCarListViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.entity.AddCartReq;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The cart tab: counts, selection, total and deleting (J60, J61), and a checkout with no address (J63). */
public class CartTest extends AppTestBase {

    /** What the product page's "add to cart" sends. */
    static void inCart(String productId) throws Exception {
        // With no content given, "750" is sent; the paging test passes "500" for two of its
        // products.
        inCart(productId, "750");
    }

    static void inCart(String productId, String content) throws Exception {
        AddCartReq req = new AddCartReq();
        req.setProductId(productId);
        // No activity id and a count of one are sent. The reply's code must be 200, or the test
        // stops here.
        req.setActivityId("");
        req.setContent(content);
        req.setCount("1");
        // Gson turns the request into the JSON body the addCart call takes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(req));
        assertEquals(200, ApiManager.getInstance().getService().addCart(body).execute().body().code);
    }

    /** The seeded account's cart tab, with products 9 and 2 in it. */
    private static View twoRowCart() throws Exception {
        loginSeeded();
        inCart("9");
        inCart("2");
        return cart(start(MainActivity.class), 2);
    }

    static View cart(MainActivity main, int rows) throws Exception {
        click(main, R.id.ll_gwc);
        View page = CheckoutTest.cartPage(main);
        RecyclerView list = page.findViewById(R.id.recyclerView_shoppingcar);
        // the tab loads the cart twice (its first data and its resume); each reply makes a new list
        waitForReplies();
        // The child count is the number of laid-out rows; for a cart this small every row fits on
        // screen.
        assertEquals(rows, list.getChildCount());
        return page;
    }

    static View row(View page, int i) {
        // getChildAt gives the row laid out at that index, which matches the adapter position only
        // while the list is not scrolled.
        return ((RecyclerView) page.findViewById(R.id.recyclerView_shoppingcar)).getChildAt(i);
    }

    static String total(View page) {
        // The total in the bottom bar, read with its ¥ sign.
        return text(page.findViewById(R.id.rl_bottom), R.id.tv_price);
    }

    static void tap(View v, int id) {
        v.findViewById(id).performClick();
        idle();
    }

    @Test
    public void countsSelectionAndDelete() throws Exception {
        View page = twoRowCart();
        // A refresh and a load-more keep two items: there is no further page and nothing is
        // doubled.
        refreshThenLoadMore(page.findViewById(R.id.recyclerView_shoppingcar));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerView_shoppingcar)).getAdapter().getItemCount());
        tap(page, R.id.btn_pay);
        // Paying with nothing selected is refused with a toast.
        assertEquals("请选择商品", toast());

        View first = row(page, 0);
        tap(first, R.id.tv_add);
        // The count changes only after the cart update reply, hence the wait.
        waitFor(() -> text(first, R.id.tv_count).equals("2"));
        // into edit mode and back: the rebound row keeps its new count
        tap(page, R.id.tv_edit);
        tap(page, R.id.tv_edit);
        // Toggling edit mode twice rebinds the rows, and the first row must still show 2, not the
        // count it was loaded with.
        assertEquals("2", text(row(page, 0), R.id.tv_count));
        tap(first, R.id.ll_check);
        // Checking the first row with two items gives 2 × 158.00 = 316.00.
        assertEquals("¥316.00", total(page));
        tap(first, R.id.tv_reduce);
        // Reducing back to one leaves 158.00; checking the second row adds its 88.00 for 246.00.
        waitFor(() -> total(page).equals("¥158.00"));
        tap(row(page, 1), R.id.ll_check);
        assertEquals("¥246.00", total(page));

        // edit mode: delete the selected row after the confirm
        tap(page, R.id.tv_edit);
        // In edit mode the pay button turns into the delete button.
        assertEquals("删除", text(page, R.id.btn_pay));
        tap(row(page, 1), R.id.ll_check);
        tap(page, R.id.btn_pay);
        TextView ask = CheckoutTest.popup().getContentView().findViewById(R.id.tv_content);
        assertEquals("确定要将选择的商品删除?", ask.getText().toString());
        // The popup's confirm button shares the tv_add id, and tapping it sends the delete.
        tap(CheckoutTest.popup().getContentView(), R.id.tv_add);
        RecyclerView list = page.findViewById(R.id.recyclerView_shoppingcar);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("蓝湾干白", text(row(page, 0), R.id.tv_name));

        // the swiped row's own delete button
        tap(row(page, 0), R.id.btn_delete);
        // Deleting the last row empties the cart, and the rl_buy view is shown.
        waitFor(() -> page.findViewById(R.id.rl_buy).getVisibility() == View.VISIBLE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowShowsItsOwnRowAndTheTotalStays() throws Exception {
        View page = twoRowCart();
        RecyclerView list = page.findViewById(R.id.recyclerView_shoppingcar);
        tap(row(page, 0), R.id.ll_check);
        // One item of the first row at 158.00.
        assertEquals("¥158.00", total(page));
        // scrolling hands the checked row's holder to the other row, and the other's to it
        RecyclerView.ViewHolder checked = list.getChildViewHolder(row(page, 0));
        RecyclerView.ViewHolder unchecked = list.getChildViewHolder(row(page, 1));
        RecyclerView.Adapter rows = list.getAdapter();
        // Binding each holder at the other's position is the rebind a scroll causes. The total
        // must not change from a rebind alone.
        rows.onBindViewHolder(unchecked, 0);
        rows.onBindViewHolder(checked, 1);
        idle();
        assertEquals("¥158.00", total(page));
        // The holder now bound to row 0 must show that row's tv_coupon view, not the state left
        // over from row 1.
        assertEquals(View.VISIBLE, unchecked.itemView.findViewById(R.id.tv_coupon).getVisibility());
        tap(unchecked.itemView, R.id.ll_check);
        // Tapping the check in the holder now bound to row 0 unchecks that row. The total drops to
        // 0.00 and the selected id string is empty.
        assertEquals("¥0.00", total(page));
        assertEquals("", ((ShoppingCarListViewAdapter) rows).getListId());
    }

    /** The row at this position, with the whole list laid out. */
    static View laidOut(RecyclerView list, int position) {
        // A 4000-pixel-high layout gives room for a page of ten rows, so position 9 has a holder
        // to push up from.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSecondPageJoinsTheListAndADeleteStartsAgainFromTheFirst() throws Exception {
        loginSeeded();
        inCart("13", "500");
        inCart("12", "500");
        // Thirteen products in all: 13 and 12 with content "500", then 11 down to 1 with the
        // default.
        for (int i = 11; i >= 1; i--) inCart(String.valueOf(i));
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_gwc);
        View page = CheckoutTest.cartPage(main);
        RecyclerView list = page.findViewById(R.id.recyclerView_shoppingcar);
        waitForReplies();
        // The first page holds ten of the thirteen; pushing up from the tenth row loads the other
        // three.
        assertEquals(10, list.getAdapter().getItemCount());
        laidOut(list, 9);
        pushUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("南十字西拉", text(laidOut(list, 10), R.id.tv_name));

        // delete the first row: the cart is read again from its first page
        tap(page, R.id.tv_edit);
        tap(laidOut(list, 0), R.id.ll_check);
        tap(page, R.id.btn_pay);
        tap(CheckoutTest.popup().getContentView(), R.id.tv_add);
        // After the delete the list is read again from the first page, so it holds ten rows, not
        // the twelve left across both pages.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("蓝湾干白", text(laidOut(list, 0), R.id.tv_name));

        // and so does a row's own delete button
        laidOut(list, 9);
        pushUp(list);
        // Pushing up again loads the rest: 12 after one delete.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        tap(laidOut(list, 0), R.id.btn_delete);
        waitForReplies();
        // The row's own delete also reloads only the first page: eleven remain and ten are shown.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("金丘珍藏干红", text(laidOut(list, 0), R.id.tv_name));
    }

    @Test
    public void leavingBeforeTheCheckoutReplyOpensNothing() throws Exception {
        loginSeeded();
        inCart("9");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        View page = cart(main.get(), 1);
        tap(row(page, 0), R.id.ll_check);
        page.findViewById(R.id.btn_pay).performClick();
        // The activity is destroyed while the checkout request is pending. Once the replies are
        // drained, no order screen may have been started.
        main.pause().stop().destroy();
        waitForReplies();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void checkoutWithoutAddressIsRefused() throws Exception {
        // This account has no saved address, so the order screen offers to add one and the commit
        // is refused.
        loginAs("13900139000", "jzj123");
        inCart("9");
        MainActivity main = start(MainActivity.class);
        View page = cart(main, 1);
        tap(row(page, 0), R.id.ll_check);
        tap(page, R.id.btn_pay);
        BuyOrderActivity buy = CheckoutTest.waitNext(main, BuyOrderActivity.class);
        // The order price comes from a reply, so the test waits for it before checking the address
        // prompt.
        waitFor(() -> text(buy, R.id.tv_order_price).equals("98.00"));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_add_address).getVisibility());
        click(buy, R.id.btn_order_commit);
        assertEquals("请添加收货地址", toast());
    }
}
