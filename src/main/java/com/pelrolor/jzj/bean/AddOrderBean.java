/*
 * Response wrapper holding one AddOrder, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.AddOrder;

public class AddOrderBean extends BaseBean{


    private AddOrder data;


    public AddOrder getData() {
        return data;
    }

    public void setData(AddOrder data) {
        this.data = data;
    }


}
