/*
 * Response wrapper whose data field holds a list of HotSellingCountry, next to the code and
 * message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.HotSellingCountry;

import java.util.List;

public class HotSellingCountryBean extends BaseBean{


    private List<HotSellingCountry> data;


    public List<HotSellingCountry> getData() {
        return data;
    }

    public void setData(List<HotSellingCountry> data) {
        this.data = data;
    }


}
