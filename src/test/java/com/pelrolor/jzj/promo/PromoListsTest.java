/*
 * Walks three home-screen lists against the test server. Daily picks open a detail from both the
 * header pick and the grid, and a pull-up made before the first picks arrive must not lose them.
 * The ranking's top product goes into the cart, checked through the cart-count API. A reused
 * new-arrivals row must clear its old price, and a row opens its product. detailOf is shared: it
 * follows the next started DrinkDetailActivity and checks that its name contains the name the list
 * showed.
 */
package com.pelrolor.jzj.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DayUpNewsActivity;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.ProRankingActivity;
import com.pelrolor.jzj.acivity.RecommendActivity;
import com.pelrolor.jzj.adapter.DayUpNewsRecyclerViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.entity.FirstNewPro;
import com.pelrolor.jzj.fragment.mainpage.ProRankingFragment;
import com.pelrolor.jzj.fragment.mainpage.RecommendFragment;

import org.junit.Test;

import java.util.Collections;

/** J66 daily picks, J70 the ranking with add to cart, J71 new arrivals. */
public class PromoListsTest extends PromoTestBase {

    /** The product detail shows the product the list showed. */
    private static void detailOf(android.app.Activity from, String name) throws Exception {
        final DrinkDetailActivity detail = next(from, DrinkDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).length() > 0);
        // Only containment is required, since the detail's name may carry more than the list
        // showed.
        assertTrue(text(detail, R.id.tv_name), text(detail, R.id.tv_name).contains(name));
    }

    @Test
    public void dailyPicks() throws Exception {
        MainActivity main = home();
        click(main, R.id.img_recommend);
        final RecommendActivity picks = next(main, RecommendActivity.class);
        // the first pick heads the page, the others fill the grid below it; the pages come with the reply
        waitFor(() -> picks.findViewById(R.id.tv_name) != null && text(picks, R.id.tv_name).length() > 0);
        assertEquals(View.VISIBLE, picks.findViewById(R.id.ll_layout).getVisibility());
        RecyclerView grid = picks.findViewById(R.id.recyclerView_recommend);
        // The grid starts after the header pick, so its row 0 holds the second pick.
        String second = text(row(grid, 0), R.id.tv_name);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        String first = text(picks, R.id.tv_name);
        click(picks, R.id.btn_buy);
        detailOf(picks, first);
        row(grid, 0).performClick();
        detailOf(picks, second);
    }

    @Test
    public void pullingUpBeforeTheFirstPicksArriveWaitsForThem() throws Exception {
        MainActivity main = home();
        click(main, R.id.img_recommend);
        RecommendActivity picks = next(main, RecommendActivity.class);
        // the "全部" tab's page, its first reply not handled yet
        final RecommendFragment all = RecommendFragment.newInstance("-1", picks.getIntent().getStringExtra("actid"));
        // commitNow attaches the fragment synchronously, so getView() is ready on the next line.
        picks.getSupportFragmentManager().beginTransaction().add(android.R.id.content, all).commitNow();
        View refresh = all.getView().findViewById(R.id.refreshLayout);
        pullUp(refresh);
        waitFor(() -> text(all.getView(), R.id.tv_name).length() > 0);
        row((RecyclerView) all.getView().findViewById(R.id.recyclerView_recommend), 0);
    }

    @Test
    public void rankingProductLandsInTheCart() throws Exception {
        loginSeeded();
        // The cart count is read straight from the API as a string before anything is added.
        int before = Integer.parseInt(ApiManager.getInstance().getService().getCartCount().execute().body().getData());
        MainActivity main = home();
        click(main, R.id.img_phb);
        final ProRankingActivity ranking = next(main, ProRankingActivity.class);
        // The ranking's fragments are added only after the reply, so the list is empty until then.
        waitFor(() -> !ranking.getSupportFragmentManager().getFragments().isEmpty());
        Fragment all = ranking.getSupportFragmentManager().getFragments().get(0);
        assertTrue(all instanceof ProRankingFragment);
        View best = row((RecyclerView) all.getView().findViewById(R.id.recyclerView_proranking), 0);
        assertEquals("1", text(best, R.id.tv_num));
        best.findViewById(R.id.tv_addcart).performClick();
        waitForToast("成功加入购物车");
        // Exactly one more item than before shows the tap added the product once.
        assertEquals(before + 1, Integer.parseInt(ApiManager.getInstance().getService().getCartCount().execute().body().getData()));
    }

    @Test
    public void aNewArrivalRowReusedForAProductAtItsListPriceShowsNoOldPrice() throws Exception {
        MainActivity main = home();
        click(main, R.id.img_xpsf);
        DayUpNewsActivity news = next(main, DayUpNewsActivity.class);
        RecyclerView list = news.findViewById(R.id.recyclerView_dayupnew);
        View row = row(list, 0);
        assertTrue(text(row, R.id.tv_oldprice).startsWith("¥ "));
        FirstNewPro plain = new FirstNewPro();
        plain.setProductName("list price");
        // 12800 fen is expected to show as "¥ 128.00", with no discount to show.
        plain.setCapacity("[{\"content\":\"750\",\"price\":\"12800\"}]");
        ((DayUpNewsRecyclerViewAdapter) list.getAdapter()).addAll(Collections.singletonList(plain));
        // Rebinding the discounted row's holder to the appended plain item checks that the old
        // price is cleared, not left over.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(row), list.getAdapter().getItemCount() - 1);
        assertEquals("¥ 128.00", text(row, R.id.tv_price));
        assertEquals("", text(row, R.id.tv_oldprice));
    }

    @Test
    public void newArrivals() throws Exception {
        MainActivity main = home();
        click(main, R.id.img_xpsf);
        DayUpNewsActivity news = next(main, DayUpNewsActivity.class);
        View first = row((RecyclerView) news.findViewById(R.id.recyclerView_dayupnew), 0);
        String name = text(first, R.id.tv_name);
        first.performClick();
        detailOf(news, name);
    }
}
