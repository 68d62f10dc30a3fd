/*
 * Response wrapper holding one ChoiceAct, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ChoiceAct;

public class ChoiceActBean extends BaseBean{


    private ChoiceAct data;


    public ChoiceAct getData() {
        return data;
    }

    public void setData(ChoiceAct data) {
        this.data = data;
    }


}
