/*
 * Response wrapper whose data holds a list of HotProList, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.HotProList;

import java.util.List;

public class HotProListBean extends BaseBean{


    private List<HotProList> data;


    public List<HotProList> getData() {
        return data;
    }

    public void setData(List<HotProList> data) {
        this.data = data;
    }


}
