/*
 * Extends BaseBean with a data field holding one RefundDetail object, via getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.RefundDetail;

public class RefundDetailBean extends BaseBean{


    private RefundDetail data;


    public RefundDetail getData() {
        return data;
    }

    public void setData(RefundDetail data) {
        this.data = data;
    }

}
