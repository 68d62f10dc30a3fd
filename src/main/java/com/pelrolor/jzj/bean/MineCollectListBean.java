/*
 * Response wrapper holding one MineCollectList, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.MineCollectList;

public class MineCollectListBean extends BaseBean{


    private MineCollectList data;

    public MineCollectList getData() {
        return data;
    }

    public void setData(MineCollectList data) {
        this.data = data;
    }


}
