/*
 * Response wrapper holding one ListFoot, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ListFoot;

public class ListFootBean extends BaseBean{


    private ListFoot data;


    public ListFoot getData() {
        return data;
    }

    public void setData(ListFoot data) {
        this.data = data;
    }


}
