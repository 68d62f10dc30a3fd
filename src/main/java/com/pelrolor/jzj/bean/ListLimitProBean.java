/*
 * Response wrapper holding one ListLimitPro, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ListLimitPro;

public class ListLimitProBean extends BaseBean{


    private ListLimitPro data;


    public ListLimitPro getData() {
        return data;
    }

    public void setData(ListLimitPro data) {
        this.data = data;
    }


}
