/*
 * Response wrapper holding one ProRankingList, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ProRankingList;

public class ProRankingListBean extends BaseBean{


    private ProRankingList data;


    public ProRankingList getData() {
        return data;
    }

    public void setData(ProRankingList data) {
        this.data = data;
    }


}
