/*
 * Response wrapper whose data field holds a list of QueryAdvPositionList, next to the code and
 * message inherited from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.QueryAdvPositionList;

import java.util.List;

public class QueryAdvPositionListBean extends BaseBean{


    private List<QueryAdvPositionList> data;


    public List<QueryAdvPositionList> getData() {
        return data;
    }

    public void setData(List<QueryAdvPositionList> data) {
        this.data = data;
    }


}
