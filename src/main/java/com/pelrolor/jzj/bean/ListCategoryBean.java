/*
 * Response wrapper whose data field holds a list of ListCategory, with the code and message from
 * BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ListCategory;

import java.util.List;

public class ListCategoryBean extends BaseBean {


    private List<ListCategory> data;


    public List<ListCategory> getData() {
        return data;
    }

    public void setData(List<ListCategory> data) {
        this.data = data;
    }


}
