/*
 * Response wrapper whose data holds a list of ListSign, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ListSign;

import java.util.List;

public class ListSignBean extends BaseBean{


    private List<ListSign> data;


    public List<ListSign> getData() {
        return data;
    }

    public void setData(List<ListSign> data) {
        this.data = data;
    }


}
