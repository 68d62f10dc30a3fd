/*
 * Extends BaseBean with a data field holding one VipLevelCenter object, via getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.VipLevelCenter;

public class VipLevelCenterBean extends BaseBean{


    private VipLevelCenter data;


    public VipLevelCenter getData() {
        return data;
    }

    public void setData(VipLevelCenter data) {
        this.data = data;
    }

}
