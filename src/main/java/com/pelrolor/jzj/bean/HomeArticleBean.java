/*
 * Response wrapper holding one HomeArticle, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.HomeArticle;

public class HomeArticleBean extends BaseBean{


    private HomeArticle data;


    public HomeArticle getData() {
        return data;
    }

    public void setData(HomeArticle data) {
        this.data = data;
    }


}
