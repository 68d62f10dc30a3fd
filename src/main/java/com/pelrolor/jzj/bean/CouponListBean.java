/*
 * Response wrapper holding one CouponList, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.CouponList;

public class CouponListBean extends BaseBean{


    private CouponList data;


    public CouponList getData() {
        return data;
    }

    public void setData(CouponList data) {
        this.data = data;
    }


}
