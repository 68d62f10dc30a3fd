package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.FirstNewPro;

import java.util.List;

public class RecommendProBean extends BaseBean{


    private List<FirstNewPro> data;


    public List<FirstNewPro> getData() {
        return data;
    }

    public void setData(List<FirstNewPro> data) {
        this.data = data;
    }

}
