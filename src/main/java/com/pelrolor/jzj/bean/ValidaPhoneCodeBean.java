/*
 * Extends BaseBean with a data field holding one ValidaPhoneCode object, via getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ValidaPhoneCode;

public class ValidaPhoneCodeBean extends BaseBean{


    private ValidaPhoneCode data;


    public ValidaPhoneCode getData() {
        return data;
    }

    public void setData(ValidaPhoneCode data) {
        this.data = data;
    }

}
