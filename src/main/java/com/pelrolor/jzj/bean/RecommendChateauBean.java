/*
 * Response wrapper whose data holds one RecommendChateau, with the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.RecommendChateau;

public class RecommendChateauBean extends BaseBean{


    private RecommendChateau data;

    public RecommendChateau getData() {
        return data;
    }

    public void setData(RecommendChateau data) {
        this.data = data;
    }


}
