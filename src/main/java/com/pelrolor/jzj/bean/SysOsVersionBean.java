/*
 * Extends BaseBean with a data field holding one SysOsVersion object, via getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.SysOsVersion;

public class SysOsVersionBean extends BaseBean{


    private SysOsVersion data;


    public SysOsVersion getData() {
        return data;
    }

    public void setData(SysOsVersion data) {
        this.data = data;
    }

}
