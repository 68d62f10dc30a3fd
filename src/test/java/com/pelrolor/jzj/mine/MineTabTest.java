/*
 * Checks the mine tab's summary and the list screens behind its tiles, starting from openMineTab
 * with the seeded member logged in. Tests that change data do it either on a screen or by calling
 * the ApiService directly. They then resume the kept MainActivity or screen controller, through
 * backToMine or pause().resume(), so the tab reloads and its counts can be compared with the new
 * state. Lists are RecyclerViews whose rows are counted with rows and laid out with row before
 * their text is read. waitFor polls until the asynchronous replies have updated the views.
 */
package com.pelrolor.jzj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.BalanceDetailActivity;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.DrinkManorActivity;
import com.pelrolor.jzj.acivity.FootPrintActivity;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.MineCollectActivity;
import com.pelrolor.jzj.acivity.MineGuanZhuActivity;
import com.pelrolor.jzj.acivity.RechargeActivity;
import com.pelrolor.jzj.acivity.WalletBalanceActivity;
import com.pelrolor.jzj.adapter.CollectAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.entity.MineOrder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The mine tab's summary and the lists behind its tiles. */
public class MineTabTest extends MineTestBase {

    @Test
    public void summaryShowsTheMembersCountsAndFootprints() throws Exception {
        openMineTab();
        // The seeded member has a 2000.00 balance, two favourites, two footprints and one point.
        assertEquals("2000.00", text(mine, R.id.tv_balance_count));
        assertEquals("2", text(mine, R.id.tv_collect_count));
        assertEquals("2", text(mine, R.id.tv_foot_count));
        assertEquals("1", text(mine, R.id.tv_points_count));
        // one order of each state is seeded
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_dfkcount).getVisibility());
        assertEquals("1", text(mine, R.id.tv_dfhcount));
        GridView grid = mine.findViewById(R.id.gridview_minelike);
        // The footprint grid stays hidden until its reply arrives, so the wait polls its
        // visibility.
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(2, grid.getAdapter().getCount());
        // the latest footprint first; a tap opens it
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("金丘珍藏干红", text(cell, R.id.tv_name));
        // The tap opens the product detail with product "3" and chateau "2" as string extras.
        grid.performItemClick(cell, 0, 0);
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DrinkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("productId"));
        assertEquals("2", detail.getStringExtra("chateauId"));
    }

    @Test
    public void leavingBeforeTheSummaryArrivesIsQuiet() throws Exception {
        openMineTab();
        // back on the tab it asks for the summary again; the app is closed before the reply
        main.pause().resume();
        // The activity is destroyed while the second summary request is in flight, and the replies
        // are then drained. The test passes only if no reply handler throws on the destroyed tab.
        main.pause().stop().destroy();
        waitForReplies();
    }

    @Test
    public void loggedOutTheTilesAskForALogin() {
        // Without a login the tab shows the login prompt and a zero balance, and the favourites
        // tile starts LoginActivity instead of the list.
        MainActivity app = start(MainActivity.class);
        click(app, R.id.ll_mine);
        View tab = app.getSupportFragmentManager().findFragmentByTag("mine_fragment").getView();
        assertEquals("登陆/注册 >", text(tab, R.id.tv_name));
        assertEquals("0", text(tab, R.id.tv_balance_count));
        tab.findViewById(R.id.ll_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletShowsBalanceAndItsHistory() throws Exception {
        openMineTab();
        tap(R.id.ll_balance);
        ActivityController<WalletBalanceActivity> walletScreen = open(main.get(), WalletBalanceActivity.class);
        WalletBalanceActivity wallet = walletScreen.get();
        waitFor(() -> "2000.00".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.tv_detail);
        BalanceDetailActivity empty = next(wallet, BalanceDetailActivity.class);
        // Before any payment the balance history is empty, shown by the no-data view.
        waitFor(() -> empty.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);

        // the member pays the order awaiting payment from the wallet
        ApiManager.ApiService api = ApiManager.getInstance().getService();
        // The first order of the first list from queryOrderList("1", "1") is paid from the
        // balance, after the pay password check returns 200.
        MineOrder order = api.queryOrderList("1", "1").execute().body().getData().getList().get(0).get(0);
        assertEquals(200, api.checkPayPassword("123456").execute().body().code);
        assertEquals(200, api.balancePay(order.getOrderNo(), order.getTotalPrice()).execute().body().code);

        // back on the wallet: 78.00 and 10.00 freight went
        walletScreen.pause().resume();
        // 2000.00 less the 88.00 order total gives 1912.00. It is the resume that makes the wallet
        // ask for the balance again.
        waitFor(() -> "1912.00".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.tv_detail);
        BalanceDetailActivity history = next(wallet, BalanceDetailActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview_balance);
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("支出", text(row, R.id.tv_type));
        // The single history row is the payment, listed as an expense of the whole 88.00.
        assertEquals("¥ 88.00", text(row, R.id.tv_price));
        backToMine();
        waitFor(() -> "1912.00".equals(text(mine, R.id.tv_balance_count)));
        // Back on the tab, the balance follows and the unpaid-order badge is gone, because the one
        // unpaid order was paid.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_dfkcount).getVisibility());
    }

    @Test
    public void rechargeIsHandedToWeChatAndPaysNothing() throws Exception {
        ShadowLog.setLoggable("retrofitLog", Log.DEBUG); // the request log, turned on as for debugging
        openMineTab();
        tap(R.id.ll_cz);
        RechargeActivity recharge = next(main.get(), RechargeActivity.class);
        click(recharge, R.id.btn_recharge);
        assertEquals("请输入正确充值金额", toast());
        // A blank amount is refused before any request. 50.5 is accepted and reaches the recharge
        // URL as 5050, the amount times 100.
        type(recharge, R.id.ed_price, "50.5");
        click(recharge, R.id.btn_recharge);
        // The prepayid shows up in the logged reply once the recharge order has been created.
        waitFor(() -> requestLog().contains("prepayid"));
        assertTrue(requestLog(), requestLog().matches("(?s).*/api/pay/recharge/CZ\\w+/5050.*"));
        // no WeChat here: nothing is paid, so the balance stays
        ((TextView) mine.findViewById(R.id.tv_balance_count)).setText("");
        backToMine();
        // The balance text was blanked first, so seeing 2000.00 again shows that the tab reloaded
        // and received the unchanged balance rather than keeping its old text.
        waitFor(() -> "2000.00".equals(text(mine, R.id.tv_balance_count)));
    }

    @Test
    public void favouritesAreRemovedAndTheCountFollows() throws Exception {
        openMineTab();
        tap(R.id.ll_collect);
        MineCollectActivity collect = next(main.get(), MineCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recyclerview_collect);
        waitFor(() -> rows(list) == 2);
        assertEquals("托斯卡经典干红", text(row(list, 0), R.id.tv_name));
        // A refresh followed by a load-more still leaves two rows: the extra page adds nothing and
        // the refresh does not double the first page.
        refreshThenLoadMore(list);
        assertEquals(2, rows(list));
        click(collect, R.id.tv_manager);
        assertEquals("完成", text(collect, R.id.tv_manager));
        // In manage mode the first row's checkbox chooses the first favourite, 托斯卡经典干红.
        row(list, 0).findViewById(R.id.checkbox).performClick();
        // scrolling hands each row's holder to the other row: still one favourite chosen
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        RecyclerView.Adapter favourites = list.getAdapter();
        // Binding each holder at the other's position is the rebind a scroll causes. The chosen
        // ids must stay at exactly one, so a rebind must neither add nor drop a choice.
        favourites.onBindViewHolder(second, 0);
        favourites.onBindViewHolder(first, 1);
        assertEquals(1, ((CollectAdapter) favourites).getListId().size());
        click(collect, R.id.btn_delete);
        // The delete reply removes the chosen row and ends manage mode, so the button text returns
        // to 管理.
        waitFor(() -> rows(list) == 1 && "管理".equals(text(collect, R.id.tv_manager)));
        assertEquals("蓝湾干红2015", text(row(list, 0), R.id.tv_name));
        backToMine();
        // The tab's favourites count follows the delete, going from 2 to 1.
        waitFor(() -> "1".equals(text(mine, R.id.tv_collect_count)));
    }

    @Test
    public void withNoFavouritesManageDoesNothing() throws Exception {
        // This second account has no favourites, so the list shows the no-data view and tapping
        // manage does not switch modes.
        loginAs("13900139000", "jzj123");
        MineCollectActivity collect = start(MineCollectActivity.class);
        waitFor(() -> collect.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        click(collect, R.id.tv_manager);
        assertEquals("管理", text(collect, R.id.tv_manager));
    }

    @Test
    public void aFavouriteGoesToTheCart() throws Exception {
        openMineTab();
        tap(R.id.ll_collect);
        MineCollectActivity collect = next(main.get(), MineCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recyclerview_collect);
        waitFor(() -> rows(list) == 2);
        // The cart count comes back as a string. It is parsed before and after so that the add
        // shows as exactly one more.
        String before = ApiManager.getInstance().getService().getCartCount().execute().body().getData();
        row(list, 0).findViewById(R.id.img_add).performClick();
        // The success toast comes after the add request returns, so the test waits for it.
        waitForToast("成功加入购物车");
        assertEquals(Integer.parseInt(before) + 1,
                Integer.parseInt(ApiManager.getInstance().getService().getCartCount().execute().body().getData()));
    }

    @Test
    public void followedChateausOpenTheirPage() throws Exception {
        openMineTab();
        tap(R.id.ll_guanzhu);
        MineGuanZhuActivity follows = next(main.get(), MineGuanZhuActivity.class);
        RecyclerView list = follows.findViewById(R.id.recyclerview_gz);
        waitFor(() -> rows(list) == 1);
        // A refresh and a load-more still give one row, the single followed chateau.
        refreshThenLoadMore(list);
        assertEquals(1, rows(list));
        View row = row(list, 0);
        assertEquals("蓝湾酒庄", text(row, R.id.tv_chateua_name));
        // A row tap opens the chateau page with its id under the extra key chateuaId.
        row.performClick();
        Intent manor = shadowOf(follows).getNextStartedActivity();
        assertEquals(DrinkManorActivity.class.getName(), manor.getComponent().getClassName());
        assertEquals("1", manor.getStringExtra("chateuaId"));
    }

    @Test
    public void aFirstFollowShowsOnTheReturn() throws Exception {
        loginSeeded();
        ApiManager.ApiService api = ApiManager.getInstance().getService();
        String vipId = BgdApplication.getInstance().getUserInfo().getVip().getId();
        // The call with "0" leaves the member following no chateau, which the no-data view shows
        // once the screen's first reply is in.
        assertEquals(200, api.jzfocus("1", "0", vipId).execute().body().code);
        ActivityController<MineGuanZhuActivity> screen = Robolectric.buildActivity(MineGuanZhuActivity.class).setup();
        MineGuanZhuActivity follows = screen.get();
        waitForReplies();
        assertEquals(View.VISIBLE, follows.findViewById(R.id.rl_nodata).getVisibility());
        // the member follows the chateau elsewhere and comes back
        assertEquals(200, api.jzfocus("1", "1", vipId).execute().body().code);
        // The resume makes the screen ask again. The new row appears and the no-data view is
        // hidden, so a list first shown empty can still fill.
        screen.pause().resume();
        RecyclerView list = follows.findViewById(R.id.recyclerview_gz);
        waitFor(() -> rows(list) == 1);
        assertEquals(View.GONE, follows.findViewById(R.id.rl_nodata).getVisibility());
    }

    @Test
    public void footprintsAreClearedAndTheTabFollows() throws Exception {
        openMineTab();
        tap(R.id.ll_footprint);
        FootPrintActivity foot = next(main.get(), FootPrintActivity.class);
        RecyclerView list = foot.findViewById(R.id.recyclerview_zj);
        waitFor(() -> rows(list) == 2);
        assertEquals("金丘珍藏干红", text(row(list, 0), R.id.tv_name));
        refreshThenLoadMore(list);
        assertEquals(2, rows(list));
        // After the clear reply the footprint list is empty, shown by the no-data view.
        click(foot, R.id.img_clear);
        waitFor(() -> foot.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        backToMine();
        // The tab follows the clear: the count drops to 0 and the liked section is hidden.
        waitFor(() -> "0".equals(text(mine, R.id.tv_foot_count)));
        waitFor(() -> mine.findViewById(R.id.ll_like).getVisibility() == View.GONE);
    }
}
