/*
 * Response wrapper whose data holds one CountryChateauPage, with the code and message from
 * BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.CountryChateauPage;

public class CountryChateauPageBean extends BaseBean{


    private CountryChateauPage data;


    public CountryChateauPage getData() {
        return data;
    }

    public void setData(CountryChateauPage data) {
        this.data = data;
    }


}
