package com.pelrolor.jzj.adapter;

import android.content.Context;

import com.pelrolor.jzj.entity.ChateauPro;

import java.util.List;

/**
 * A chateau's product grid: the same cells as CountryDrinkRecyclerViewAdapter.
 */
public class CountryDrinkAdapter extends CountryDrinkRecyclerViewAdapter {

    @SuppressWarnings("unchecked")
    public CountryDrinkAdapter(Context context, List<ChateauPro> list) {
        super(context, (List) list);
    }
}
