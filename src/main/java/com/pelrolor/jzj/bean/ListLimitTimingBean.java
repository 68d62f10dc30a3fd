/*
 * Response wrapper whose data field holds a list of ListLimitTiming, with the code and message
 * from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ListLimitTiming;

import java.util.List;

public class ListLimitTimingBean extends BaseBean{


    private List<ListLimitTiming> data;


    public List<ListLimitTiming> getData() {
        return data;
    }

    public void setData(List<ListLimitTiming> data) {
        this.data = data;
    }


}
