/*
 * Response wrapper holding one PhoneCode, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.PhoneCode;

public class PhoneCodeBean extends BaseBean{


    private PhoneCode data;


    public PhoneCode getData() {
        return data;
    }

    public void setData(PhoneCode data) {
        this.data = data;
    }

}
