/*
 * Extends BaseBean with a data field holding a single VipCenter object.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.VipCenter;

public class VipCenterBean extends BaseBean{


    private VipCenter data;


    public VipCenter getData() {
        return data;
    }

    public void setData(VipCenter data) {
        this.data = data;
    }

}
