/*
 * Extends BaseBean with a data field holding a list of AddressList entries, exposed by its getter
 * and setter.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.AddressList;

import java.util.List;

public class AddressListBean extends BaseBean{


    private List<AddressList> data;


    public List<AddressList> getData() {
        return data;
    }

    public void setData(List<AddressList> data) {
        this.data = data;
    }

}
