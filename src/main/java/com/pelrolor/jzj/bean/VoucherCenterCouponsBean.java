/*
 * Extends BaseBean with a data field holding one VoucherCenterCoupons object, exposed through its
 * getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.VoucherCenterCoupons;

public class VoucherCenterCouponsBean extends BaseBean{


    private VoucherCenterCoupons data;


    public VoucherCenterCoupons getData() {
        return data;
    }

    public void setData(VoucherCenterCoupons data) {
        this.data = data;
    }

}
