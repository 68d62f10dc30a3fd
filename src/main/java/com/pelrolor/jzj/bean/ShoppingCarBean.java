/*
 * Extends BaseBean with a data field holding one ShoppingCarList object, via getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ShoppingCarList;

public class ShoppingCarBean extends BaseBean{


    private ShoppingCarList data;


    public ShoppingCarList getData() {
        return data;
    }

    public void setData(ShoppingCarList data) {
        this.data = data;
    }

}
