package com.pelrolor.jzj.adapter;

import android.content.Context;

import com.pelrolor.jzj.entity.CategoryList;

import java.util.List;

/**
 * Ranking category grid, the same cells as YhhTypeGridViewAdapter.
 */
public class ProRankingTypeGridViewAdapter extends YhhTypeGridViewAdapter {

    public ProRankingTypeGridViewAdapter(Context context, List<CategoryList> list) {
        super(context, list);
    }
}
