/*
 * Response wrapper whose data holds a list of ChateauList, with the code and message from
 * BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ChateauList;

import java.util.List;

public class MineFouseBean extends BaseBean{


    private List<ChateauList> data;


    public List<ChateauList> getData() {
        return data;
    }

    public void setData(List<ChateauList> data) {
        this.data = data;
    }


}
