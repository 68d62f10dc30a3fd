/*
 * Extends BaseBean with a data field holding one UpLoad object.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.UpLoad;

public class UpLoadBean extends BaseBean{


    private UpLoad data;


    public UpLoad getData() {
        return data;
    }

    public void setData(UpLoad data) {
        this.data = data;
    }

}
