package com.pelrolor.jzj.order;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.MineCouponActivity;
import com.pelrolor.jzj.acivity.VoucherCenterCouponsActivity;

import org.junit.Test;

/** Claiming a coupon in the voucher centre and finding it among my coupons (J26, J25). */
public class CouponsTest extends AppTestBase {

    static RecyclerView rows(android.app.Activity a, int id, int n) throws Exception {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> list.getChildCount() == n);
        return list;
    }

    @Test
    public void claimThenSeeItInMyCoupons() throws Exception {
        MainActivity main = OrdersTest.mine();
        OrdersTest.tile(main, R.id.ll_vouchercenter);
        VoucherCenterCouponsActivity centre = next(main, VoucherCenterCouponsActivity.class);
        click(centre, R.id.tv_dp);
        RecyclerView offers = rows(centre, R.id.recyclerview_mallcoupon, 2);
        View tosca = offers.getChildAt(1);
        assertEquals("托斯卡酒庄优惠券", text(tosca, R.id.tv_type));
        assertEquals("立即领取", text(tosca, R.id.tv_status));
        tosca.findViewById(R.id.tv_status).performClick();
        idle();
        assertEquals("已领取", text(tosca, R.id.tv_status));

        OrdersTest.tile(main, R.id.ll_coupon);
        MineCouponActivity mine = next(main, MineCouponActivity.class);
        rows(mine, R.id.recyclerview_minecoupon, 2);
        click(mine, R.id.tv_dp);
        RecyclerView chateau = rows(mine, R.id.recyclerview_minecoupon, 2);
        waitFor(() -> text(chateau.getChildAt(1), R.id.tv_type).equals("托斯卡酒庄优惠券"));
        assertEquals("15.00", text(chateau.getChildAt(1), R.id.tv_price));
        click(mine, R.id.tv_use);
        rows(mine, R.id.recyclerview_minecoupon, 1);
    }
}
