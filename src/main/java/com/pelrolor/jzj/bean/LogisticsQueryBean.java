/*
 * Response wrapper whose data field holds one LogisticsQueryDataList, with the code and message
 * from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.LogisticsQueryDataList;

public class LogisticsQueryBean extends BaseBean{


    private LogisticsQueryDataList data;


    public LogisticsQueryDataList getData() {
        return data;
    }

    public void setData(LogisticsQueryDataList data) {
        this.data = data;
    }


}
