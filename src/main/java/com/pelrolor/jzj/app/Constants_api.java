/*
 * Base addresses for the API requests and for the image files.
 */
package com.pelrolor.jzj.app;

public class Constants_api {

    //接口服务器
    public static final String BASE_URL_API = "https://www.winemall.example/api/";
    //图片服务器
    public static final String BASE_URL = "https://images.winemall.example/";

}
