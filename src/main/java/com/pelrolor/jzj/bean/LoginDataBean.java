/*
 * Extends BaseBean with a data field holding a single LoginData object.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.LoginData;

public class LoginDataBean extends BaseBean{


    private LoginData data;


    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

}
