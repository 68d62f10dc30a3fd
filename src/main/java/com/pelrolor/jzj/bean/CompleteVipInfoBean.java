/*
 * Response wrapper holding one CompleteVip, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.CompleteVip;

public class CompleteVipInfoBean extends BaseBean{


    private CompleteVip data;

    public CompleteVip getData() {
        return data;
    }

    public void setData(CompleteVip data) {
        this.data = data;
    }

}
