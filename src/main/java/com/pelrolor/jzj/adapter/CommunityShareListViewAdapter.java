/*
 * Shows article rows by reusing CommunityListViewAdapter, always passing false as the parent's
 * third constructor argument.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;

import com.pelrolor.jzj.entity.HomeArticleList;

import java.util.List;

/**
 * 他的社区 / 分享的文章：与社区列表同样的行
 */
public class CommunityShareListViewAdapter extends CommunityListViewAdapter {

    public CommunityShareListViewAdapter(Context context, List<HomeArticleList> list) {
        super(context, list, false);
    }
}
