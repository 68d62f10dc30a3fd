/*
 * Response wrapper whose data holds one MineOrderResult, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.MineOrderResult;

public class MineOrderResultBean extends BaseBean {


    private MineOrderResult data;


    public MineOrderResult getData() {
        return data;
    }

    public void setData(MineOrderResult data) {
        this.data = data;
    }


}
