package com.pelrolor.jzj.home;

import static com.pelrolor.jzj.home.HomeTest.api;
import static com.pelrolor.jzj.home.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.entity.HotProList;
import com.pelrolor.jzj.entity.HotSellingCountry;
import com.pelrolor.jzj.entity.ListCategory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** The sort tab's first load (J46; the community feed's is in community/CommunityTest), and the app's rule for a session the server has lost. */
public class FirstLoadTest extends AppTestBase {

    private static View tab(MainActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void sortTabListsTheServersCountriesHotProductsAndCategories() throws Exception {
        MainActivity a = start(MainActivity.class);
        click(a, R.id.ll_fl);
        final View sort = tab(a, "sort_fragment");
        waitFor(() -> ((AdapterView<?>) sort.findViewById(R.id.listview_country)).getAdapter() != null
                && ((AdapterView<?>) sort.findViewById(R.id.gridview_zdj)).getAdapter() != null
                && ((ViewPager) sort.findViewById(R.id.viewpager_menu)).getAdapter() != null);

        List<String> countries = new ArrayList<>();
        for (HotSellingCountry c : api().listCountry().execute().body().getData()) countries.add(c.getName());
        assertEquals(countries, texts(sort.findViewById(R.id.listview_country), R.id.tv_name));
        List<String> hot = new ArrayList<>();
        for (HotProList p : api().listHotPro().execute().body().getData()) hot.add(p.getProductName());
        assertEquals(hot, texts(sort.findViewById(R.id.gridview_zdj), R.id.tv_name));
        List<String> categories = new ArrayList<>();
        for (ListCategory c : api().listCategory().execute().body().getData()) categories.add(c.getName());
        View page = ((ViewPager) sort.findViewById(R.id.viewpager_menu)).getChildAt(0);
        assertEquals(categories.subList(0, Math.min(8, categories.size())), texts(page, R.id.tv_menu_name));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsGoesToLogin() throws Exception {
        loginSeeded();
        // the server restarts and forgets every session
        int port = Integer.parseInt(System.getProperty("jzj.api").replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        server = new ShopServer();
        server.start(port);

        MainActivity a = start(MainActivity.class);
        click(a, R.id.ll_mine);
        waitFor(() -> !BgdApplication.getInstance().getUserInfo().isLogin());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", BgdApplication.getInstance().getSpfHelper().getData("token"));
    }
}
