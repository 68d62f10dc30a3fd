/*
 * Extends BaseBean with a data field holding one string value.
 */
package com.pelrolor.jzj.bean;

public class CarCountBean extends BaseBean{


    private String data;


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
