/*
 * Response wrapper whose data field holds a list of ListMallBanner, with the code and message from
 * BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ListMallBanner;

import java.util.List;

public class ListMallBannerBean extends BaseBean{


    private List<ListMallBanner> data;


    public List<ListMallBanner> getData() {
        return data;
    }

    public void setData(List<ListMallBanner> data) {
        this.data = data;
    }


}
