/*
 * Response wrapper holding one ChateauDetail, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ChateauDetail;

public class ChateauDetailBean extends BaseBean{


    private ChateauDetail data;



    public ChateauDetail getData() {
        return data;
    }

    public void setData(ChateauDetail data) {
        this.data = data;
    }


}
