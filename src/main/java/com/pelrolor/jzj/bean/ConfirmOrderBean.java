/*
 * Response wrapper holding one ConfirmOrder, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ConfirmOrder;

public class ConfirmOrderBean extends BaseBean{


    private ConfirmOrder data;

    public ConfirmOrder getData() {
        return data;
    }

    public void setData(ConfirmOrder data) {
        this.data = data;
    }


}
