/*
 * Builds the ad page that a home banner opens and checks two things: taps made before the page's
 * first replies are handled are not lost, and choosing a type and then a product passes the right
 * product id on to the detail. adPage() reads the first banner's ad id straight from the API and
 * stops the new activity after create(), so a test can act before the later lifecycle steps run.
 * bannerOpensItsAdPage instead goes through the real home screen and follows the new activities as
 * they start.
 */
package com.pelrolor.jzj.promo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.NetRedProActivity;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.entity.AdProductList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J72: an ad page from a home banner: its modules, a type's products, a product's detail. */
public class AdPageTest extends PromoTestBase {

    /** The first home banner's ad page, created: its first request is out, no reply handled yet. */
    private static ActivityController<NetRedProActivity> adPage() throws Exception {
        // The "avId" extra comes from a synchronous call on the same service the app uses; get(0)
        // throws if the server lists no banners.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetRedProActivity.class).putExtra("avId",
                ApiManager.getInstance().getService().listMallBanner().execute().body().getData().get(0).getAdId());
        return Robolectric.buildActivity(NetRedProActivity.class, intent).create();
    }

    @Test
    public void pullingUpBeforeTheListArrivesWaitsForIt() throws Exception {
        ActivityController<NetRedProActivity> ad = adPage();
        View refresh = ad.get().findViewById(R.id.refreshLayout);
        // pullUp only sends touch events and idles nothing, so this load-more request competes
        // with the first list request that is still waiting.
        pullUp(refresh);
        // The rest of the lifecycle runs only after the pull, so the list's reply is handled after
        // the early pull was made.
        ad.start().postCreate(null).resume().visible();
        // row() fails unless position 0 ends up laid out with a view holder, which is what shows
        // the early pull did not lose the first page.
        row((RecyclerView) ad.get().findViewById(R.id.xrecyclerview), 0);
    }

    @Test
    public void seeMoreBeforeTheProductsArriveWaitsForThem() throws Exception {
        ActivityController<NetRedProActivity> ad = adPage();
        // The same race as the early pull, here with see-more tapped before any product reply is
        // handled.
        ad.get().findViewById(R.id.tv_more).performClick();
        ad.start().postCreate(null).resume().visible();
        final GridView products = ad.get().findViewById(R.id.gridview_adproduct);
        waitFor(() -> products.getCount() > 0);
    }

    @Test
    public void bannerOpensItsAdPage() throws Exception {
        MainActivity main = home();
        ViewPager banner = main.findViewById(R.id.viewpager_main_banner);
        // The banner's pages exist only once home's reply is handled, so there is no child to tap
        // before that.
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        final NetRedProActivity ad = next(main, NetRedProActivity.class);
        final GridView products = ad.findViewById(R.id.gridview_adproduct);
        GridView types = ad.findViewById(R.id.gridview_type);
        waitFor(() -> products.getCount() > 0 && types.getCount() > 0);
        row((RecyclerView) ad.findViewById(R.id.xrecyclerview), 0);

        // a type shows its own products
        TextView type = types.getAdapter().getView(1, null, types).findViewById(R.id.tv_name);
        // Index 1 of the type grid is expected to be this seeded type; its view is built straight
        // from the adapter, not read from the screen.
        assertEquals("自饮", type.getText().toString());
        // The type's reply is detected by a new adapter instance, not by a change in count, so the
        // current adapter is kept for an identity check.
        final Object shown = products.getAdapter();
        tapItem(types, 1);
        waitFor(() -> products.getAdapter() != shown);
        // After the swap, position 0 of the new adapter is the product whose id must reach the
        // detail.
        AdProductList first = (AdProductList) products.getItemAtPosition(0);

        tapItem(products, 0);
        final DrinkDetailActivity detail = next(ad, DrinkDetailActivity.class);
        assertEquals(first.getProductId(), detail.getIntent().getStringExtra("productId"));
        // the detail finds the product's chateau
        waitFor(() -> text(detail, R.id.tv_jz_name).length() > 0);
    }
}
