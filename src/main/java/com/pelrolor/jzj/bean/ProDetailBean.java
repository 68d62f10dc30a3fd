/*
 * Response wrapper holding one ProDetail, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ProDetail;

public class ProDetailBean extends BaseBean{


    private ProDetail data;


    public ProDetail getData() {
        return data;
    }

    public void setData(ProDetail data) {
        this.data = data;
    }

}
