/*
 * Response wrapper whose data holds one AllArticleComment, with the code and message from
 * BaseBean.
 */
package com.pelrolor.jzj.bean;

import com.pelrolor.jzj.entity.AllArticleComment;

public class AllArticleCommentBean extends BaseBean{


    private AllArticleComment data;

    public AllArticleComment getData() {
        return data;
    }

    public void setData(AllArticleComment data) {
        this.data = data;
    }


}
