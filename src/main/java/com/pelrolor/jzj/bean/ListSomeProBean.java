/*
 * Response wrapper holding one ListSomePro, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ListSomePro;

public class ListSomeProBean extends BaseBean{


    private ListSomePro data;


    public ListSomePro getData() {
        return data;
    }

    public void setData(ListSomePro data) {
        this.data = data;
    }


}
