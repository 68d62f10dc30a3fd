/*
 * Extends BaseBean with a data field holding a list of RecommendPro entries, accessed through its
 * getter and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.RecommendPro;

import java.util.List;

public class RecommendProBean extends BaseBean{


    private List<RecommendPro> data;


    public List<RecommendPro> getData() {
        return data;
    }

    public void setData(List<RecommendPro> data) {
        this.data = data;
    }

}
