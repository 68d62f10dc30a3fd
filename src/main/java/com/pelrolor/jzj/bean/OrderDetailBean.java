/*
 * Extends BaseBean with a data field holding one OrderDetail object, via getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.OrderDetail;

public class OrderDetailBean extends BaseBean{


    private OrderDetail data;


    public OrderDetail getData() {
        return data;
    }

    public void setData(OrderDetail data) {
        this.data = data;
    }

}
