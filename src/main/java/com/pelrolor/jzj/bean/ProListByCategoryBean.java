/*
 * Response wrapper whose data holds one ProListByCategory, with the code and message from
 * BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ProListByCategory;

public class ProListByCategoryBean extends BaseBean{


    private ProListByCategory data;


    public ProListByCategory getData() {
        return data;
    }

    public void setData(ProListByCategory data) {
        this.data = data;
    }


}
