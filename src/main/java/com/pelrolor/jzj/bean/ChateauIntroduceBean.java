/*
 * Response wrapper whose data field holds one ChateauIntroduceDetail, with the code and message
 * from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ChateauIntroduceDetail;

public class ChateauIntroduceBean extends BaseBean {


    private ChateauIntroduceDetail data;


    public ChateauIntroduceDetail getData() {
        return data;
    }

    public void setData(ChateauIntroduceDetail data) {
        this.data = data;
    }

}
