/*
 * Response wrapper whose data holds one ListMallAllActivity, with the code and message from
 * BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ListMallAllActivity;

public class ListMallActivityBean extends BaseBean {


    private ListMallAllActivity data;


    public ListMallAllActivity getData() {
        return data;
    }

    public void setData(ListMallAllActivity data) {
        this.data = data;
    }


}
