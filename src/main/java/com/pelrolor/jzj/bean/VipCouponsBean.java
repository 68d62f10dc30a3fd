/*
 * Extends BaseBean with a data field holding one VipCouponsList object, via getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.VipCouponsList;

public class VipCouponsBean extends BaseBean{


    private VipCouponsList data;


    public VipCouponsList getData() {
        return data;
    }

    public void setData(VipCouponsList data) {
        this.data = data;
    }

}
