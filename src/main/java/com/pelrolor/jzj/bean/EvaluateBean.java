/*
 * Response wrapper holding one Evaluate, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.Evaluate;

public class EvaluateBean extends BaseBean{


    private Evaluate data;


    public Evaluate getData() {
        return data;
    }

    public void setData(Evaluate data) {
        this.data = data;
    }


}
