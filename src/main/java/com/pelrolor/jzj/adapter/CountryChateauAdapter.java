package com.pelrolor.jzj.adapter;

import android.content.Context;

import com.pelrolor.jzj.entity.ChateauList;

import java.util.List;

/**
 * A country's chateaus: the same rows as the followed chateaus, each opening the chateau's page.
 */
public class CountryChateauAdapter extends GuanZhuAdapter {

    public CountryChateauAdapter(Context context, List<ChateauList> list) {
        super(context, list);
    }
}
