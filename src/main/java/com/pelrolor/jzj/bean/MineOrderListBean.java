/*
 * Response wrapper holding one MineOrderList, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.MineOrderList;

public class MineOrderListBean extends BaseBean{


    private MineOrderList data;

    public MineOrderList getData() {
        return data;
    }

    public void setData(MineOrderList data) {
        this.data = data;
    }

}
