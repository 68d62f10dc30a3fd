/*
 * Response wrapper whose data field holds a list of AdModuleList, next to BaseBean's code and
 * message.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.AdModuleList;

import java.util.List;

public class AdModuleBean extends BaseBean{


    private List<AdModuleList> data;

    public List<AdModuleList> getData() {
        return data;
    }

    public void setData(List<AdModuleList> data) {
        this.data = data;
    }




}
