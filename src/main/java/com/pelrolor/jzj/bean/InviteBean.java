/*
 * Response wrapper holding one Invite, plus the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.Invite;

public class InviteBean extends BaseBean{


    private Invite data;

    public Invite getData() {
        return data;
    }

    public void setData(Invite data) {
        this.data = data;
    }


}
