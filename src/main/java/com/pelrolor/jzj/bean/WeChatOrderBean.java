/*
 * Extends BaseBean with a single data field holding an Order, read and written through plain
 * accessors.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.Order;

public class WeChatOrderBean extends BaseBean{


    private Order data;


    public Order getData() {
        return data;
    }

    public void setData(Order data) {
        this.data = data;
    }

}
