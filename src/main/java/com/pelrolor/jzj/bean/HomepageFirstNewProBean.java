/*
 * Response wrapper holding one ProRanking, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ProRanking;

public class HomepageFirstNewProBean extends BaseBean{


    private ProRanking data;


    public ProRanking getData() {
        return data;
    }

    public void setData(ProRanking data) {
        this.data = data;
    }


}
