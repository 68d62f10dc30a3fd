// Stand-in for the citypickerview 1.x CityPicker: a popup of province, city and district wheels over a small bundled region list.
package com.lljjcoder.citypickerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

public class CityPicker {

    public interface OnCityItemClickListener {
        /** Province, city, district and the district's area code. */
        void onSelected(String... citySelected);

        void onCancel();
    }

    // Province, city, then "district:code" entries; cities of one province follow each other.
    private static final String[][] REGIONS = {
            {"北京市", "北京市", "东城区:110101", "西城区:110102", "朝阳区:110105", "海淀区:110108"},
            {"上海市", "上海市", "黄浦区:310101", "徐汇区:310104", "静安区:310106", "浦东新区:310115"},
            {"广东省", "广州市", "越秀区:440104", "海珠区:440105", "天河区:440106", "白云区:440111"},
            {"广东省", "深圳市", "罗湖区:440303", "福田区:440304", "南山区:440305", "宝安区:440306"},
            {"浙江省", "杭州市", "上城区:330102", "拱墅区:330105", "西湖区:330106", "滨江区:330108"},
            {"浙江省", "宁波市", "海曙区:330203", "江北区:330205", "北仑区:330206", "鄞州区:330212"},
            {"四川省", "成都市", "锦江区:510104", "青羊区:510105", "金牛区:510106", "武侯区:510107"},
    };

    private final Builder builder;
    private OnCityItemClickListener listener;
    private PopupWindow popup;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    private final View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popup.dismiss();
        }
    };

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancel = titleButton(context, "取消", builder.cancelTextColor);
        TextView title = titleButton(context, builder.title, builder.titleTextColor);
        TextView confirm = titleButton(context, "确定", builder.confirmTextColor);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        panel.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        provincePicker = wheel(context, wheels);
        cityPicker = wheel(context, wheels);
        districtPicker = wheel(context, wheels);
        if (builder.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }
        panel.addView(wheels);

        // The province wheel lists only the five entries in REGIONS, where the library's
        // CityPicker ships region data for the whole country; here a preset province not among
        // them selects the first entry.
        setValues(provincePicker, provinces(), builder.province, builder.provinceCyclic);
        showCities(builder.city, builder.district);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts(null);
            }
        });

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.backgroundPop);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Back, a tap outside the panel and 取消 all cancel.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popup != null) {
                    popup = null;
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        });
        root.setOnClickListener(dismiss);
        cancel.setOnClickListener(dismiss);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] row = REGIONS[cityRow()];
                String[] district = row[2 + districtPicker.getValue()].split(":");
                PopupWindow shown = popup;
                popup = null;
                shown.dismiss();
                if (listener != null) {
                    if (builder.onlyShowProvinceAndCity) {
                        listener.onSelected(row[0], row[1], "", "");
                    } else {
                        listener.onSelected(row[0], row[1], district[0], district[1]);
                    }
                }
            }
        });
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView titleButton(Context context, String text, String color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 NumberPicker has no setters for text colour and size, so the builder's
        // textColor and textSize are dropped there, while the library's own wheel views use them
        // on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(builder.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows values on the picker and selects the one equal to selected, else the first. */
    private static void setValues(NumberPicker picker, String[] values, String selected, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        int index = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(selected)) {
                index = i;
            }
        }
        picker.setValue(index);
        // Wrapping only takes effect once there are values to wrap.
        picker.setWrapSelectorWheel(cyclic);
    }

    private static String[] provinces() {
        StringBuilder names = new StringBuilder();
        String last = null;
        for (String[] row : REGIONS) {
            if (!row[0].equals(last)) {
                last = row[0];
                names.append(last).append('\n');
            }
        }
        return names.toString().split("\n");
    }

    private String selectedProvince() {
        return provincePicker.getDisplayedValues()[provincePicker.getValue()];
    }

    /** Index in REGIONS of the chosen city. */
    private int cityRow() {
        int city = cityPicker.getValue();
        for (int i = 0; i < REGIONS.length; i++) {
            if (REGIONS[i][0].equals(selectedProvince()) && city-- == 0) {
                return i;
            }
        }
        return 0;
    }

    private void showCities(String selectedCity, String selectedDistrict) {
        StringBuilder names = new StringBuilder();
        for (String[] row : REGIONS) {
            if (row[0].equals(selectedProvince())) {
                names.append(row[1]).append('\n');
            }
        }
        setValues(cityPicker, names.toString().split("\n"), selectedCity, builder.cityCyclic);
        showDistricts(selectedDistrict);
    }

    private void showDistricts(String selectedDistrict) {
        String[] row = REGIONS[cityRow()];
        String[] names = new String[row.length - 2];
        for (int i = 2; i < row.length; i++) {
            names[i - 2] = row[i].split(":")[0];
        }
        setValues(districtPicker, names, selectedDistrict, builder.districtCyclic);
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "";
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor = "#ffffff";
        private String titleTextColor = "#000000";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int color) {
            backgroundPop = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        // NumberPicker always shows three rows with its own spacing.
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /**
         * The padding is ignored in this stub; the library's Builder applies it to the items of
         * its wheels.
         */
        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
