/*
 * Extends BaseBean with a data field holding one ShareProduct object, via getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ShareProduct;

public class ShareProductBean extends BaseBean{


    private ShareProduct data;


    public ShareProduct getData() {
        return data;
    }

    public void setData(ShareProduct data) {
        this.data = data;
    }

}
