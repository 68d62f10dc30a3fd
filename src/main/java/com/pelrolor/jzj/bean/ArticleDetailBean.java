/*
 * Response wrapper holding one ArticleDetail, alongside the code and message from BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.ArticleDetail;

public class ArticleDetailBean extends BaseBean{


    private ArticleDetail data;


    public ArticleDetail getData() {
        return data;
    }

    public void setData(ArticleDetail data) {
        this.data = data;
    }


}
