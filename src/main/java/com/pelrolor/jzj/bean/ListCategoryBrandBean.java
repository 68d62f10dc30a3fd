/*
 * Response wrapper whose data field holds one ListCategoryBrandList, with the code and message
 * from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ListCategoryBrandList;

public class ListCategoryBrandBean extends BaseBean{


    private ListCategoryBrandList data;


    public ListCategoryBrandList getData() {
        return data;
    }

    public void setData(ListCategoryBrandList data) {
        this.data = data;
    }


}
