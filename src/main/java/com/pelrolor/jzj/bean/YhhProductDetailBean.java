/*
 * Adds one data field of type YhhProductDetail to BaseBean, with plain get and set access and no
 * checks.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.YhhProductDetail;

public class YhhProductDetailBean extends BaseBean{


    private YhhProductDetail data;


    public YhhProductDetail getData() {
        return data;
    }

    public void setData(YhhProductDetail data) {
        this.data = data;
    }

}
