/*
 * Response wrapper whose data holds a list of ProBrand, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ProBrand;

import java.util.List;

public class ProBrandBean extends BaseBean {


    private List<ProBrand> data;

    public List<ProBrand> getData() {
        return data;
    }

    public void setData(List<ProBrand> data) {
        this.data = data;
    }


}
