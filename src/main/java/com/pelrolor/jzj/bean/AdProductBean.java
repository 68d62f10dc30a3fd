/*
 * Response wrapper holding one AdProduct, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.AdProduct;

public class AdProductBean extends BaseBean{


    private AdProduct data;


    public AdProduct getData() {
        return data;
    }

    public void setData(AdProduct data) {
        this.data = data;
    }

}
