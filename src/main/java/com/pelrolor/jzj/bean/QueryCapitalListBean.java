/*
 * Extends BaseBean with a data field holding one QueryCapitalList object, accessed through getter
 * and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.QueryCapitalList;

public class QueryCapitalListBean extends BaseBean{


    private QueryCapitalList data;


    public QueryCapitalList getData() {
        return data;
    }

    public void setData(QueryCapitalList data) {
        this.data = data;
    }

}
