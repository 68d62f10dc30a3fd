/*
 * Response wrapper whose data holds a list of Myfocus, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.Myfocus;

import java.util.List;

public class MyfocusBean extends BaseBean{


    private List<Myfocus> data;

    public List<Myfocus> getData() {
        return data;
    }

    public void setData(List<Myfocus> data) {
        this.data = data;
    }


}
