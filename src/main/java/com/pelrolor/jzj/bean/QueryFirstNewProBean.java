/*
 * Response wrapper whose data holds one QueryFirstNewPro, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.QueryFirstNewPro;

public class QueryFirstNewProBean extends BaseBean {


    private QueryFirstNewPro data;


    public QueryFirstNewPro getData() {
        return data;
    }

    public void setData(QueryFirstNewPro data) {
        this.data = data;
    }


}
