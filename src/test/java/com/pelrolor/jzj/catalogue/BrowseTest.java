/*
 * Drives the catalogue screens the way a user does and checks texts, list sizes, pop-ups and
 * started intents. Tests reach a screen through sortTab, brands, manor or brandProducts, then poll
 * the shown views with waitFor until the server's replies have been drawn. Helpers read only what
 * is on screen: names collects visible tv_name texts, and page gives the pager's current page. A
 * reload is detected by the list's adapter becoming a different object. Some tests stop the
 * inherited server to check the offline toast, and one starts it again on the same port.
 */
package com.pelrolor.jzj.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.CountryChateauActivity;
import com.pelrolor.jzj.acivity.CountryDrinkActivity;
import com.pelrolor.jzj.acivity.CountryDrinkBrandActivity;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.DrinkManorActivity;
import com.pelrolor.jzj.acivity.DrinkManorIntroduceActivity;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.SearchActivity;
import com.pelrolor.jzj.acivity.SearchDrinkActivity;
import com.pelrolor.jzj.adapter.CountryDrinkRecyclerViewAdapter;
import com.pelrolor.jzj.entity.ProListByCategoryList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** J46–J53: the sort tab, brands, a brand's products, chateaus, search, a chateau's page. */
public class BrowseTest extends CatalogueTestBase {

    /** The product names a grid shows, in order. */
    static List<String> names(View root) {
        // Walks the tree depth-first, so names come out in child order, which for a laid-out grid
        // is its cell order.
        List<String> l = new ArrayList<>();
        collect(root, l);
        return l;
    }

    private static void collect(View v, List<String> l) {
        // A hidden view skips its whole subtree, so cells of a hidden tab or a gone row never
        // count, and names(grid).size() counts only shown cells.
        if (!v.isShown()) return;
        // Only TextViews with the id tv_name are taken, so other texts in a cell, such as prices,
        // are left out.
        if (v.getId() == R.id.tv_name && v instanceof android.widget.TextView) l.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), l);
    }

    /** The page a tabbed screen shows now. */
    static View page(Activity a) {
        // Yields null until the fragment at the current position has a view, which waitForPage
        // checks before searching it.
        ViewPager pager = a.findViewById(R.id.pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Waits until the page shown now reads this text. */
    static void waitForPage(Activity a, String text) throws Exception {
        // The adapter check comes first because the pager has none until the screen's tab data
        // arrives. Without it, page(a) would fail instead of waiting.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.pager)).getAdapter() != null && page(a) != null && find(page(a), text) != null);
    }

    static CountryDrinkBrandActivity brands(MainActivity main, String category) throws Exception {
        // Tapping a category on the sort tab opens the brand screen. Waiting for the "全部" tab
        // means its tabs have been built from the reply.
        tap(main, category);
        CountryDrinkBrandActivity brands = next(main, CountryDrinkBrandActivity.class);
        waitForText(brands, "全部");
        return brands;
    }

    static DrinkManorActivity manor(String country, String chateau) throws Exception {
        MainActivity main = sortTab();
        // Tapping a country opens the chateau list. The page is awaited before the chateau is
        // tapped, because tap fails when the text is not yet shown.
        tap(main, country);
        CountryChateauActivity chateaus = next(main, CountryChateauActivity.class);
        waitForPage(chateaus, chateau);
        tap(page(chateaus), chateau);
        DrinkManorActivity manor = next(chateaus, DrinkManorActivity.class);
        waitForText(manor, chateau);
        return manor;
    }

    /** Clicks and waits for the grid's new first page. */
    static void clickAndReload(Activity a, int id, View grid) throws Exception {
        // The wait ends only when the grid's adapter is a different object, so this relies on a
        // new first page installing a new adapter rather than updating the old one.
        Object before = ((android.support.v7.widget.RecyclerView) grid).getAdapter();
        click(a, id);
        waitFor(() -> ((android.support.v7.widget.RecyclerView) grid).getAdapter() != before);
    }

    static void drag(View v, float dy) {
        // Builds one gesture: down at y 10, a move halfway, a move to the end, then up, 50 ms
        // apart. With dy 600 that is 10, 310, 610 and 610. Events go straight to the view, and
        // idle then runs whatever they posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
        idle();
    }

    @Test
    public void sortTabListsCountriesHotProductsAndCategoriesAndRefreshes() throws Exception {
        MainActivity main = sortTab();
        // Countries and categories come in separate replies, so both are checked on the same
        // screen.
        assertTrue(find(decor(main), "法国") != null && find(decor(main), "威士忌") != null);
        View sort = sortView(main);
        GridView hot = sort.findViewById(R.id.gridview_zdj);
        // best sellers first
        assertEquals("安第斯赤霞珠", names(hot).get(0));
        Object before = hot.getAdapter();
        // Dragging the refresh layout 600 px downward is a pull-to-refresh. The wait that follows
        // needs the hot grid to get a new adapter.
        drag(sort.findViewById(R.id.refreshLayout), 600);
        waitFor(() -> hot.getAdapter() != before);

        tap(main, "安第斯赤霞珠");
        // The tap must start the detail screen with the product's id and its chateau's id as
        // string extras.
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(DrinkDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("9", it.getStringExtra("productId"));
        assertEquals("5", it.getStringExtra("chateauId"));
    }

    @Test
    public void categoryBrandsAndBrandSearch() throws Exception {
        CountryDrinkBrandActivity brands = brands(sortTab(), "白葡萄酒");
        ViewPager pager = brands.findViewById(R.id.pager);
        // Opening "白葡萄酒" must land on the pager's third page, index 2.
        waitFor(() -> pager.getCurrentItem() == 2);
        waitForPage(brands, "里奥哈之光");
        // A brand that is not on this tab's page must not be shown there.
        assertNull(find(page(brands), "赤水坊"));

        // typed a letter at a time: the first one also opens the "全部" tab
        type(brands, R.id.ed_serach, "赤");
        // The first typed letter switches to page 0 straight away, before any reply.
        assertEquals(0, pager.getCurrentItem());
        waitForPage(brands, "赤水坊");
        type(brands, R.id.ed_serach, "赤水");
        // Waiting for the other brand to go first makes the next wait apply to the narrowed list,
        // not to the one shown before.
        waitFor(() -> find(page(brands), "里奥哈之光") == null);
        waitForPage(brands, "赤水坊");
        tap(page(brands), "赤水坊");
        CountryDrinkActivity products = next(brands, CountryDrinkActivity.class);
        waitForText(products, "赤水坊酱香");
        assertEquals("赤水坊", text(products, R.id.tv_title));
    }

    @Test
    public void brandsTellWhenOfflineAndTakeTyping() throws Exception {
        MainActivity main = sortTab();
        // Stopping the server before the tap makes the brand screen's first request fail.
        server.stop();
        tap(main, "白葡萄酒");
        CountryDrinkBrandActivity brands = next(main, CountryDrinkBrandActivity.class);
        waitForToast("网络异常，请稍后重试");
        // typed before there are any tabs
        type(brands, R.id.ed_serach, "赤");
        // The field keeps what was typed even though the pager has no pages to search.
        assertEquals("赤", text(brands, R.id.ed_serach));
    }

    @Test
    public void brandProductsSortAndFilter() throws Exception {
        CountryDrinkBrandActivity brands = brands(sortTab(), "红葡萄酒");
        waitForPage(brands, "蓝湾");
        tap(page(brands), "蓝湾");
        CountryDrinkActivity products = next(brands, CountryDrinkActivity.class);
        waitForText(products, "蓝湾干白");
        View grid = products.findViewById(R.id.recyclerView_country_drink);

        // Each price click reloads the grid and reverses the order. The first click puts
        // "蓝湾干红2015" first, the second puts "蓝湾干白" first.
        clickAndReload(products, R.id.tv_price, grid);
        waitFor(() -> names(grid).get(0).equals("蓝湾干红2015"));
        clickAndReload(products, R.id.tv_price, grid);
        waitFor(() -> names(grid).get(0).equals("蓝湾干白"));

        // filter: another brand from the full list, 100-500 yuan
        click(products, R.id.tv_sx);
        View pop = popup();
        tap(pop, "更多");
        ListView all = pop.findViewById(R.id.listview);
        // Selecting the last row lays out the end of the full brand list, so "赤水坊" is shown and
        // find can reach it.
        all.setSelection(all.getCount() - 1);
        waitForText(pop, "赤水坊");
        tap(pop, "赤水坊");
        // The chosen brand must appear in the panel's brand field before the range is picked.
        assertEquals("赤水坊", text(pop, R.id.tv_brand_name));
        tap(pop, "100-500");
        tap(pop, "确定");
        // Brand and price range together leave exactly one product in the grid.
        waitFor(() -> names(grid).size() == 1 && names(grid).get(0).equals("赤水坊浓香"));

        tap(products, "赤水坊浓香");
        Intent it = shadowOf(products).getNextStartedActivity();
        assertEquals(DrinkDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("13", it.getStringExtra("productId"));
    }

    /** A brand's products, opened as the brand list opens them. */
    static CountryDrinkActivity brandProducts(String brandId, String brandName) throws Exception {
        // Opens the screen directly with the brandId and brandName extras the brand list sends,
        // then waits for its first reply.
        CountryDrinkActivity products = start(CountryDrinkActivity.class, new Intent().putExtra("brandId", brandId).putExtra("brandName", brandName));
        waitForReplies();
        return products;
    }

    /** Pulls the list up at its end, as a user asks for the next page. */
    static void loadMore(android.support.v7.widget.RecyclerView list) {
        // Scrolling alone does not move rows until the list is laid out. Measuring and laying it
        // out at a fixed 1080×1920 makes the last row shown before pushUp.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        pushUp(list);
    }

    @Test
    public void brandFilterReopenedStartsWithoutItsRange() throws Exception {
        // Brand "7" has two products before any filter.
        CountryDrinkActivity products = brandProducts("7", "赤水坊");
        android.support.v7.widget.RecyclerView grid = products.findViewById(R.id.recyclerView_country_drink);
        assertEquals(2, grid.getAdapter().getItemCount());
        chooseTheRangeTwice(products, grid);
    }

    /** Opens the filter panel twice, each time choosing 100-500: the panel opens without a range, so the tap chooses it. */
    static void chooseTheRangeTwice(Activity screen, android.support.v7.widget.RecyclerView grid) throws Exception {
        // Each pass must end with exactly one item. A second pass giving another count would mean
        // the reopened panel still carried the first range.
        for (int i = 0; i < 2; i++) {
            click(screen, R.id.tv_sx);
            tap(popup(), "100-500");
            // The adapter is captured before confirming, so the wait can see the reload that the
            // confirm causes.
            Object before = grid.getAdapter();
            tap(popup(), "确定");
            waitFor(() -> grid.getAdapter() != before);
            assertEquals(1, grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void failedNextPageIsAskedForAgain() throws Exception {
        // Empty brand extras give a first page of 10 products.
        CountryDrinkActivity products = brandProducts("", "");
        android.support.v7.widget.RecyclerView grid = products.findViewById(R.id.recyclerView_country_drink);
        assertEquals(10, grid.getAdapter().getItemCount());
        server.stop();
        loadMore(grid);
        waitForToast("网络异常，请稍后重试");
        // The regex keeps the digits between the last colon followed by digits and the next slash.
        // For example, "x:8080/y" gives 8080, so the server comes back on the port the app already
        // uses.
        server.start(Integer.parseInt(System.getProperty("jzj.api").replaceAll(".*:(\\d+)/.*", "$1")));
        loadMore(grid);
        // 14 is the 10 from page one plus 4 from the retried page. The count shows that the failed
        // page was asked for again, not skipped.
        waitFor(() -> grid.getAdapter().getItemCount() == 14);
    }

    @Test
    public void productCellShowsOnlyItsOwnPrices() throws Exception {
        // capacity and newCapacity are JSON arrays held inside strings. Product A's price 10000
        // must show as "¥ 100.00", that is 10000 / 100. Product B has neither field.
        List<ProListByCategoryList> list = new Gson().fromJson("[{\"name\":\"A\",\"capacity\":\"[{\\\"price\\\":10000}]\",\"newCapacity\":\"[{\\\"price\\\":8000}]\"},{\"name\":\"B\"}]",
                new TypeToken<List<ProListByCategoryList>>() { }.getType());
        CountryDrinkActivity products = brandProducts("7", "赤水坊");
        android.support.v7.widget.RecyclerView grid = products.findViewById(R.id.recyclerView_country_drink);
        // A fresh adapter over the parsed list, given the real grid as parent, lets one holder be
        // bound to two products in turn.
        android.support.v7.widget.RecyclerView.Adapter adapter = new CountryDrinkRecyclerViewAdapter(products, list);
        android.support.v7.widget.RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(cell, 0);
        assertEquals("¥ 100.00", text(cell.itemView, R.id.tv_oldprice));
        // the cell is reused for a product without prices
        adapter.onBindViewHolder(cell, 1);
        // Both price fields must be emptied for B, not left showing A's values.
        assertEquals("", text(cell.itemView, R.id.tv_price));
        assertEquals("", text(cell.itemView, R.id.tv_oldprice));
    }

    @Test
    public void countryChateausByCategory() throws Exception {
        MainActivity main = sortTab();
        tap(main, "法国");
        CountryChateauActivity chateaus = next(main, CountryChateauActivity.class);
        // The chateau screen's title is the tapped country.
        assertEquals("法国", text(chateaus, R.id.tv_title));
        waitForPage(chateaus, "金丘酒庄");
        assertTrue(find(page(chateaus), "蓝湾酒庄") != null);
        // The sort tab's "威士忌" category must not be offered as a tab on this country's screen.
        assertNull(find(decor(chateaus), "威士忌"));

        // Switching to "起泡酒" narrows the page: "金丘酒庄" stays and "蓝湾酒庄" goes.
        tap(chateaus, "起泡酒");
        waitForPage(chateaus, "金丘酒庄");
        assertNull(find(page(chateaus), "蓝湾酒庄"));
        tap(page(chateaus), "金丘酒庄");
        // The chateau id travels under the extra key "chateuaId", spelled as the screens read it.
        assertEquals("2", next(chateaus, DrinkManorActivity.class).getIntent().getStringExtra("chateuaId"));
    }

    @Test
    public void countryChateausTellWhenOffline() throws Exception {
        MainActivity main = sortTab();
        server.stop();
        tap(main, "法国");
        next(main, CountryChateauActivity.class);
        waitForToast("网络异常，请稍后重试");
    }

    @Test
    public void countryChateausShowAgainAfterPagingAndSwitchingTabs() throws Exception {
        MainActivity main = sortTab();
        tap(main, "法国");
        CountryChateauActivity chateaus = next(main, CountryChateauActivity.class);
        waitForPage(chateaus, "金丘酒庄");
        // A second page is loaded before the tab switch, so the rebuilt list must still show its
        // rows after paging.
        loadMore(page(chateaus).findViewById(R.id.xrecyclerview_country_chateau));
        waitForReplies();
        awayAndBack(chateaus, "起泡酒", "金丘酒庄", "全部", "蓝湾酒庄");
    }

    @Test
    public void brandsShowAgainAfterPagingAndSwitchingTabs() throws Exception {
        CountryDrinkBrandActivity brands = brands(sortTab(), "红葡萄酒");
        waitForPage(brands, "蓝湾");
        loadMore(page(brands).findViewById(R.id.xrecyclerview_drinkbrand));
        waitForReplies();
        awayAndBack(brands, "起泡酒", "金丘", "红葡萄酒", "蓝湾");
    }

    /** Goes two tabs away, where the first tab's list is let go, and back, where it is built again. */
    static void awayAndBack(Activity screen, String away, String awayRow, String back, String backRow) throws Exception {
        // Each tap is followed by settle because the pager's scroll only advances when
        // computeScroll runs. Without it the page would not change.
        tap(screen, away);
        settle(screen.findViewById(R.id.pager));
        waitForPage(screen, awayRow);
        tap(screen, back);
        settle(screen.findViewById(R.id.pager));
        waitForPage(screen, backRow);
    }

    /** Lets the pager's scroll run to its end, frame by frame as a screen draws it. */
    static void settle(View pager) {
        // 20 steps of 50 ms give one second of main-looper time, and each step calls computeScroll
        // as a drawn frame would.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            pager.computeScroll();
        }
    }

    @Test
    public void searchKeepsHistory() throws Exception {
        MainActivity main = sortTab();
        // The search field on the sort tab opens the search screen when clicked.
        sortView(main).findViewById(R.id.ed_serach).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        // With no history yet, the clear-history row is gone.
        assertEquals(View.GONE, search.findViewById(R.id.rl_clear_history).getVisibility());
        EditText ed = search.findViewById(R.id.ed_serach);
        ed.setText("干红");
        // The keyboard's search action must finish the search screen and open the results screen
        // with three matches.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        SearchDrinkActivity results = next(search, SearchDrinkActivity.class);
        View grid = results.findViewById(R.id.recyclerView_country_drink);
        waitFor(() -> names(grid).size() == 3);
        assertTrue(names(grid).contains("托斯卡经典干红"));

        // the query is kept: a second search starts from it
        sortView(main).findViewById(R.id.ed_serach).performClick();
        search = next(main, SearchActivity.class);
        // Tapping the history entry searches again with the same three results.
        tap(search, "干红");
        results = next(search, SearchDrinkActivity.class);
        View grid2 = results.findViewById(R.id.recyclerView_country_drink);
        waitFor(() -> names(grid2).size() == 3);

        sortView(main).findViewById(R.id.ed_serach).performClick();
        search = next(main, SearchActivity.class);
        click(search, R.id.rl_clear_history);
        // After clearing, the history entry is no longer shown.
        assertNull(find(decor(search), "干红"));
    }

    @Test
    public void searchFilterReopenedStartsWithoutItsRange() throws Exception {
        // Search results are opened directly with the query under the extra key "serachname".
        SearchDrinkActivity results = start(SearchDrinkActivity.class, new Intent().putExtra("serachname", "赤水坊"));
        waitForReplies();
        android.support.v7.widget.RecyclerView grid = results.findViewById(R.id.recyclerView_country_drink);
        assertEquals(2, grid.getAdapter().getItemCount());
        chooseTheRangeTwice(results, grid);
    }

    @Test
    public void chateauPageSortsItsProducts() throws Exception {
        DrinkManorActivity manor = manor("法国", "蓝湾酒庄");
        View grid = manor.findViewById(R.id.recyclerView_drink);
        // "蓝湾酒庄" has two products, which both price orders below rearrange.
        waitFor(() -> names(grid).size() == 2);
        clickAndReload(manor, R.id.tv_price, grid);
        waitFor(() -> names(grid).get(0).equals("蓝湾干红2015"));
        clickAndReload(manor, R.id.tv_price, grid);
        waitFor(() -> names(grid).get(0).equals("蓝湾干白"));
        tap(manor, "蓝湾干白");
        Intent it = shadowOf(manor).getNextStartedActivity();
        assertEquals(DrinkDetailActivity.class.getName(), it.getComponent().getClassName());
        // The tap starts the product's detail screen with productId "2".
        assertEquals("2", it.getStringExtra("productId"));
    }

    @Test
    public void chateauFilterShowsOnlyWhatItSends() throws Exception {
        DrinkManorActivity manor = manor("法国", "蓝湾酒庄");
        View grid = manor.findViewById(R.id.recyclerView_drink);
        View none = manor.findViewById(R.id.rl_nodata);
        waitFor(() -> names(grid).size() == 2);
        waitForReplies();
        // a sort tab drops the brand: the panel then offers it afresh
        for (int i = 0; i < 2; i++) {
            click(manor, R.id.tv_sx);
            tap(popup(), "金丘");
            tap(popup(), "确定");
            // Brand "金丘" has no products at this chateau, so the no-data view appears.
            waitFor(() -> none.getVisibility() == View.VISIBLE);
            // The tv_zh sort tab reloads without the brand filter, so the products come back.
            click(manor, R.id.tv_zh);
            waitFor(() -> none.getVisibility() == View.GONE);
        }
        // reopened, the panel starts without the range it cleared
        for (int i = 0; i < 2; i++) {
            click(manor, R.id.tv_sx);
            tap(popup(), "500-1000");
            tap(popup(), "确定");
            // The no-data view may already be visible from the first pass, so the test waits for
            // the replies instead of for a change in visibility.
            waitForReplies();
            assertEquals(View.VISIBLE, none.getVisibility());
        }
    }

    @Test
    public void followChateau() throws Exception {
        // Following needs a login; loginSeeded supplies an account the server knows.
        loginSeeded();
        DrinkManorActivity manor = manor("法国", "金丘酒庄");
        assertEquals("关注", text(manor, R.id.tv_gz));
        click(manor, R.id.tv_gz);
        waitFor(() -> text(manor, R.id.tv_gz).equals("已关注"));
        // the server keeps it
        DrinkManorActivity again = manor("法国", "金丘酒庄");
        waitFor(() -> text(again, R.id.tv_gz).equals("已关注"));
    }

    @Test
    public void followWhenLoggedOutAsksToLogIn() throws Exception {
        DrinkManorActivity manor = manor("法国", "金丘酒庄");
        click(manor, R.id.tv_gz);
        next(manor, LoginActivity.class);
        // Following while logged out opens the login screen and finishes the chateau screen.
        assertTrue(manor.isFinishing());
    }

    @Test
    public void chateauIntroductionPlaysAndPauses() throws Exception {
        DrinkManorActivity manor = manor("法国", "蓝湾酒庄");
        click(manor, R.id.tv_introduce);
        DrinkManorIntroduceActivity intro = next(manor, DrinkManorIntroduceActivity.class);
        VideoView video = intro.findViewById(R.id.videoview);
        assertEquals("https://media-bucket.example/video/chateau1.mp4", shadowOf(video).getVideoPath());
        // The introduction video starts playing on its own when the screen opens.
        assertTrue(video.isPlaying());
        long t = SystemClock.uptimeMillis();
        // A touch down on the video must pause it.
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(!video.isPlaying());
    }
}
