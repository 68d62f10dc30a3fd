package com.pelrolor.jzj.adapter;

import android.content.Context;

import com.pelrolor.jzj.entity.CategoryList;

import java.util.List;

/**
 * Recommendation category grid, the same cells as YhhTypeGridViewAdapter.
 */
public class RecommendTypeGridViewAdapter extends YhhTypeGridViewAdapter {

    public RecommendTypeGridViewAdapter(Context context, List<CategoryList> list) {
        super(context, list);
    }
}
