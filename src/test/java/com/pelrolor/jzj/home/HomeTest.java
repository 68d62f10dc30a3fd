/*
 * Checks the home tab of MainActivity against the same API the app calls. home() waits until every
 * banner pager, menu pager and grid has an adapter and the recommended product name is filled. The
 * tests then fetch the server's data through ApiManager's service and compare it with the views,
 * or with the extras of each started intent. Entries are checked by clicking one at a time and
 * popping the next started activity from the Robolectric shadow, so each click is followed by
 * exactly one started() call. The follow test reads the chateau's focus status back from the
 * server after the tap.
 */
package com.pelrolor.jzj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.CountryChateauActivity;
import com.pelrolor.jzj.acivity.DayUpNewsActivity;
import com.pelrolor.jzj.acivity.DrinkManorActivity;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.NetRedProActivity;
import com.pelrolor.jzj.acivity.ProRankingActivity;
import com.pelrolor.jzj.acivity.RecommendActivity;
import com.pelrolor.jzj.acivity.SearchActivity;
import com.pelrolor.jzj.acivity.XsgListActivity;
import com.pelrolor.jzj.acivity.YhhActivity;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.entity.ListMallActivity;
import com.pelrolor.jzj.entity.ListMallAllActivity;
import com.pelrolor.jzj.entity.RecommendChateau;
import com.pelrolor.jzj.entity.RecommendPro;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** J2: the home tab shows what the server holds, and its entries open their screens. */
public class HomeTest extends AppTestBase {

    static ApiManager.ApiService api() {
        // The service's Retrofit calls are run with execute() on the test thread, so each one
        // blocks until the server replies.
        return ApiManager.getInstance().getService();
    }

    /** Texts of the views with this id under root, in order. */
    static List<String> texts(View root, int id) {
        List<String> l = new ArrayList<>();
        // Checks root before its children, so texts come out in depth-first order. For a grid that
        // is cell order. A view with the id that is not a TextView adds nothing.
        if (root.getId() == id && root instanceof TextView) l.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return l;
    }

    static void clickCell(AdapterView<?> grid, int position) {
        // The child view is taken by index, which matches the position only for cells laid out
        // from the top. idle lets the item listener start its activity.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        idle();
    }

    private static MainActivity home() throws Exception {
        final MainActivity a = start(MainActivity.class);
        // Waits for all seven parts, so no assertion below runs against a part still loading.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.viewpager_main_banner)).getAdapter() != null
                && ((ViewPager) a.findViewById(R.id.viewpager_menu)).getAdapter() != null
                && ((AdapterView<?>) a.findViewById(R.id.gridview_xsg)).getAdapter() != null
                && ((AdapterView<?>) a.findViewById(R.id.gridview_yhh)).getAdapter() != null
                && ((AdapterView<?>) a.findViewById(R.id.gridview_jxhd)).getAdapter() != null
                && ((AdapterView<?>) a.findViewById(R.id.gridview_rxgj)).getAdapter() != null
                && ((AdapterView<?>) a.findViewById(R.id.gridview_jz)).getAdapter() != null
                && !text(a.findViewById(R.id.rl_recommend), R.id.tv_name).isEmpty());
        return a;
    }

    private static Intent started(Activity a, Class<?> cls) {
        // getNextStartedActivity returns the oldest intent not yet read, so each call checks the
        // start caused by the click just before it.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeShowsTheServersBannersAndProducts() throws Exception {
        MainActivity a = home();
        assertEquals(api().listMallBanner().execute().body().getData().size(),
                ((ViewPager) a.findViewById(R.id.viewpager_main_banner)).getAdapter().getCount());
        // The menu pager's first page holds the first menu cells. The first and seventh names are
        // checked.
        View menu = ((ViewPager) a.findViewById(R.id.viewpager_menu)).getChildAt(0);
        assertEquals("红酒馆", texts(menu, R.id.tv_menu_name).get(0));
        assertEquals("领券", texts(menu, R.id.tv_menu_name).get(6));

        ListMallAllActivity all = api().listMallActivity().execute().body().getData();
        List<String> xsg = texts(a.findViewById(R.id.gridview_xsg), R.id.tv_name);
        assertEquals(all.getXsg().getList().size(), xsg.size());
        for (int i = 0; i < xsg.size(); i++) {
            ListMallActivity p = all.getXsg().getList().get(i);
            // Each limited-offer cell shows the product's name first and ends with "ml".
            assertTrue(xsg.get(i), xsg.get(i).startsWith(p.getName()) && xsg.get(i).endsWith("ml"));
        }
        assertEquals(all.getYhh().getList().size(), texts(a.findViewById(R.id.gridview_yhh), R.id.tv_name).size());
        assertEquals(api().choiceAct().execute().body().getData().getProList().get(0).getProductName(),
                texts(a.findViewById(R.id.gridview_jxhd), R.id.tv_name).get(0));
        // Prices in the grid and in the recommended product start with the currency sign and a
        // space.
        assertTrue(texts(a.findViewById(R.id.gridview_jxhd), R.id.tv_price).get(0).startsWith("¥ "));
        assertEquals(api().hotSellingCountry().execute().body().getData().get(0).getName(),
                texts(a.findViewById(R.id.gridview_rxgj), R.id.tv_name).get(0));

        RecommendPro pro = api().recommendPro().execute().body().getData().get(0);
        View recommend = a.findViewById(R.id.rl_recommend);
        assertEquals(pro.getProductName(), text(recommend, R.id.tv_name));
        assertEquals(pro.getCountryName(), text(recommend, R.id.tv_countryName));
        assertTrue(text(recommend, R.id.tv_price).startsWith("¥ "));

        RecommendChateau jz = api().recommendChateau("").execute().body().getData();
        assertEquals(jz.getChateau().getName(), text(a, R.id.tv_jz_name));
        // A guest sees the unfollowed label on the recommended chateau.
        assertEquals("关注", text(a, R.id.tv_gz));
        assertEquals(jz.getProductInformationPoList().get(0).getName(), texts(a.findViewById(R.id.gridview_jz), R.id.tv_name).get(0));
    }

    @Test
    public void homeEntriesOpenTheirScreens() throws Exception {
        MainActivity a = home();
        ListMallAllActivity all = api().listMallActivity().execute().body().getData();

        ((ViewPager) a.findViewById(R.id.viewpager_main_banner)).getChildAt(0).performClick();
        assertEquals(api().listMallBanner().execute().body().getData().get(0).getAdId(),
                started(a, NetRedProActivity.class).getStringExtra("avId"));
        // Each menu page is itself an AdapterView, and cell 1 passes the id of entry 1 in the
        // advert position list.
        clickCell((AdapterView<?>) ((ViewPager) a.findViewById(R.id.viewpager_menu)).getChildAt(0), 1);
        assertEquals(api().queryAdvPositionList().execute().body().getData().get(1).getId(),
                started(a, NetRedProActivity.class).getStringExtra("avId"));

        click(a, R.id.img_xsg);
        assertEquals(all.getXsg().getActId(), started(a, XsgListActivity.class).getStringExtra("actid"));
        // The first cell of the yhh grid opens YhhActivity with that activity's actId.
        clickCell((AdapterView<?>) a.findViewById(R.id.gridview_yhh), 0);
        assertEquals(all.getYhh().getActId(), started(a, YhhActivity.class).getStringExtra("actid"));
        click(a, R.id.img_recommend);
        assertEquals(all.getTj().getActId(), started(a, RecommendActivity.class).getStringExtra("actid"));
        click(a, R.id.img_phb);
        started(a, ProRankingActivity.class);
        click(a, R.id.img_xpsf);
        started(a, DayUpNewsActivity.class);
        click(a, R.id.ed_serach);
        started(a, SearchActivity.class);

        clickCell((AdapterView<?>) a.findViewById(R.id.gridview_rxgj), 0);
        // A hot country cell passes both the country's id and the name shown in the cell.
        Intent country = started(a, CountryChateauActivity.class);
        assertEquals(api().hotSellingCountry().execute().body().getData().get(0).getId(), country.getStringExtra("countryId"));
        assertEquals(texts(a.findViewById(R.id.gridview_rxgj), R.id.tv_name).get(0), country.getStringExtra("countryName"));
        click(a, R.id.rl_jz);
        assertEquals(api().recommendChateau("").execute().body().getData().getChateau().getId(),
                started(a, DrinkManorActivity.class).getStringExtra("chateuaId"));

        // a guest's sign-in goes to the login screen
        click(a, R.id.img_qd);
        started(a, LoginActivity.class);
    }

    @Test
    public void followTheRecommendedChateau() throws Exception {
        loginSeeded();
        final MainActivity a = home();
        String id = api().recommendChateau("").execute().body().getData().getChateau().getId();
        // Records the label before the tap, so the test holds whichever follow state the seed
        // starts in.
        final String before = text(a, R.id.tv_gz);
        click(a, R.id.tv_gz);
        waitFor(() -> !before.equals(text(a, R.id.tv_gz)));
        String now = api().recommendChateau("").execute().body().getData().getChateau().getFocusStatus();
        // The label "已关注" must match focusStatus "1" on the server, and any other label must match
        // "-1".
        assertEquals(text(a, R.id.tv_gz).equals("已关注") ? "1" : "-1", now);
        // The recommended chateau keeps its id after the toggle, so the status checked belongs to
        // the same chateau.
        assertEquals(id, api().recommendChateau("").execute().body().getData().getChateau().getId());
    }
}
