/*
 * Extends BaseBean with a data field holding a single SignState object.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.SignState;

public class SignStateBean extends BaseBean{


    private SignState data;


    public SignState getData() {
        return data;
    }

    public void setData(SignState data) {
        this.data = data;
    }

}
