/*
 * Response wrapper holding one VipInformationPo, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.VipInformationPo;

public class InformationBean extends BaseBean{


    private VipInformationPo data;

    public VipInformationPo getData() {
        return data;
    }

    public void setData(VipInformationPo data) {
        this.data = data;
    }


}
