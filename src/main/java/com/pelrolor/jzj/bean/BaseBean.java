/*
 * Common response envelope: the status code and message that the typed beans inherit.
 */
package com.pelrolor.jzj.bean;

public class BaseBean {

    public String message;
    public int code;
}
