/*
 * Binds cart rows in a RecyclerView. Each row shows a ShoppingCar item with its price, count,
 * checkbox, quantity buttons and a swipe-to-delete button that is enabled only in edit mode. The
 * adapter keeps shared selection state: checks holds each position's checkbox state, and listId
 * and listPrice collect the id and line-total string of each checked row. Every checkbox change
 * sends the handler message 1 when all rows are checked or 2 otherwise, then message 0. Quantity
 * changes and deletes go to the server first, and local state is updated only when the server
 * answers with code 200.
 */
package com.pelrolor.jzj.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.VoucherCenterCouponsActivity;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.ShoppingCar;
import com.pelrolor.jzj.fragment.shoppingcar.ShoppingCarFragment;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCarListViewAdapter extends RecyclerView.Adapter<ShoppingCarListViewAdapter.ViewHolder> {
    /**
     * The owning fragment, used for its Context, for starting activities and for resetting the
     * page and reloading the cart after a delete.
     */
    ShoppingCarFragment context;
    List<ShoppingCar> list;
    /**
     * One id string per checked row, added on check and removed on uncheck, and joined by
     * getListId.
     */
    List<String> listId = new ArrayList<>();
    /**
     * One line-total string per checked row. Entries are matched by value, so two checked rows
     * with equal totals each hold their own equal entry.
     */
    List<String> listPrice = new ArrayList<>();
    /**
     * Holders that are bound at the moment, so that selectAll can reach the rows on screen.
     */
    List<ViewHolder> viewHolderList = new ArrayList<>();

    /**
     * 选中状态
     */
    private boolean[] checks;
    boolean editMode = false;

    /**
     * Receives what codes 0, 1 and 2 from checkbox changes, and code 0 after a checked row's count
     * changes.
     */
    Handler handler;

    public ShoppingCarListViewAdapter(ShoppingCarFragment context, List<ShoppingCar> list, Handler handler, boolean editMode) {
        this.context = context;
        this.list = list;
        // checks is sized from the list as it was passed in. addAll grows it with the list.
        checks = new boolean[list.size()];
        this.handler = handler;
        this.editMode = editMode;
    }

    public void addAll(List<ShoppingCar> list) {
        this.list.addAll(list);
        checks = Arrays.copyOf(checks, this.list.size());
        notifyDataSetChanged();
    }

    /**
     * editMode controls whether rows can be swiped open, and it takes effect when the rows are
     * rebound.
     */
    public void changeEdit(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public String getListId() {
        // Appends each id followed by a comma, so ids "5" and "9" give "5,9,". An empty selection
        // gives "".
        String listIds = "";
        for (int i = 0; i < listId.size(); i++) {
            listIds += listId.get(i) + ",";
        }
        return listIds;
    }

    public String getListPrice() {
        // Summing with BigDecimal keeps decimal prices exact, so "12.50" plus "3.5" gives "16.00".
        // An empty selection gives "0". An entry that is not numeric makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < listPrice.size(); i++) {
            total = total.add(new BigDecimal(listPrice.get(i)));
        }
        return total.toString();
    }

    /**
     * Only holders bound now are in viewHolderList. Setting each checkbox fires its listener,
     * which updates listId, listPrice and the handler.
     */
    public void selectAll(boolean select) {
        for (int i = 0; i < viewHolderList.size(); i++) {
            viewHolderList.get(i).checkbox.setChecked(select);
        }
    }

    /**
     * Compares the number of checked ids with the current list size.
     */
    public boolean isAllSelect() {
        // Only the counts are compared, so an empty list with no ids also counts as all selected.
        if (list.size() == listId.size()) {
            return true;
        } else {
            return false;
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.adapter_listview_shoppingcar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int pos) {
        // A holder is listed once while bound; onViewRecycled takes it out.
        if (!viewHolderList.contains(viewHolder)) {
            viewHolderList.add(viewHolder);
        }
        // The capacity JSON is parsed twice. The Gson result only decides whether the block runs,
        // and the fastjson result supplies the values.
        Capacity capacity = JSONObject.parseObject(list.get(pos).getCapacity(), Capacity.class);
        Capacity gsonCapacity = new Gson().fromJson(list.get(pos).getCapacity(), Capacity.class);
        if (gsonCapacity != null) {
            viewHolder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(capacity.getPrice()));
            // The unit price is stored on tv_count so that a line total can later be computed from
            // the displayed count.
            viewHolder.tv_count.setTag(capacity.getPrice());
            // This row's line total, so that unchecking a row bound checked removes its own total.
            viewHolder.tv_price.setTag(new BigDecimal(list.get(pos).getCount()).multiply(new BigDecimal(capacity.getPrice())).toString());
            // For example, brand "X" with content "750" gives "X  750ml装".
            viewHolder.tv_brand_type.setText(list.get(pos).getBrandName() + "  " + capacity.getContent() + "ml装");
        }
        // The count is kept as text and parsed as an integer when the count buttons change it.
        viewHolder.tv_count.setText(list.get(pos).getCount());
        viewHolder.tv_name.setText(list.get(pos).getName());
        GlideUtil.showImage(context.getContext(), "https://cdn.example/" + list.get(pos).getChateauLogo(), viewHolder.img_jz);
        viewHolder.tv_name_jz.setText(list.get(pos).getChateauName());
        // The checkbox carries the cart item id, which is what gets added to listId.
        viewHolder.checkbox.setTag(list.get(pos).getId());

        if (editMode) {
            viewHolder.swipe.setClickToClose(true);
            viewHolder.swipe.setSwipeEnabled(true);
        } else {
            viewHolder.swipe.setClickToClose(false);
            viewHolder.swipe.setSwipeEnabled(false);
        }

        // A recycled holder restores this position's state with no listener attached, so binding
        // changes neither listId nor listPrice.
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(checks[pos]);
        // The listener captures the position from this bind, which becomes the index into checks.
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checks[pos] = isChecked;
                if (isChecked) {
                    listId.add(viewHolder.checkbox.getTag().toString());
                    // The line total is recomputed from the displayed count and the unit price, so
                    // count "3" with unit "12.5" stores and adds "37.5".
                    viewHolder.tv_price.setTag(new BigDecimal(viewHolder.tv_count.getText().toString()).multiply(new BigDecimal(viewHolder.tv_count.getTag().toString())).toString());
                    listPrice.add(viewHolder.tv_price.getTag().toString());


                } else {
                    // Drops entries equal to this row's id from the selected ids.
                    for (int i = 0; i < listId.size(); i++) {
                        if (viewHolder.checkbox.getTag().toString().equals(listId.get(i))) {
                            listId.remove(i);
                        }
                    }

                    // Only the first equal total is removed. If two checked rows both total "20",
                    // unchecking one of them leaves one "20".
                    for (int i = 0; i < listPrice.size(); i++) {
                        if (viewHolder.tv_price.getTag().toString().equals(listPrice.get(i))) {
                            listPrice.remove(i);
                            break;
                        }
                    }
                }
                // Message 1 means every row is checked and 2 means some row is not. Message 0
                // follows every change.
                if (isAllSelect()) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }

                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        });

        viewHolder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the checkbox from the row area fires the same listener as tapping the
                // box itself.
                if (viewHolder.checkbox.isChecked()) {
                    viewHolder.checkbox.setChecked(false);
                } else {
                    viewHolder.checkbox.setChecked(true);
                }

            }
        });
        //绑定删除事件
        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured at bind time selects the item that is removed once the
                // server confirms.
                delCartById(list.get(pos).getId(), pos);
            }
        });
        //添加数量
        viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag "0" asks the server to increase the quantity, and flag "1" asks it to
                // decrease it.
                updCartProCount(list.get(pos).getId(), "0", viewHolder);
            }
        });
        //减少数量
        viewHolder.tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updCartProCount(list.get(pos).getId(), "1", viewHolder);
            }
        });
        // A couponFlag of "0" hides the coupon label. INVISIBLE still keeps the label's space in
        // the row.
        if (list.get(pos).getCouponFlag().equals("0")) {
            viewHolder.tv_coupon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_coupon.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context.getContext(), VoucherCenterCouponsActivity.class));
            }
        });
        // The product image is loaded only when the logo path is non-empty.
        if (list.get(pos).getLogo() != null && list.get(pos).getLogo().length() > 0 && !list.get(pos).getLogo().equals("")) {
            viewHolder.img.setImageURI("https://cdn.example/" + list.get(pos).getLogo());
        }
        // The callbacks only defer to the base class.
        viewHolder.swipe.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                super.onStartOpen(layout);

            }

            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);

            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                super.onStartClose(layout);

            }

            @Override
            public void onClose(SwipeLayout layout) {
                super.onClose(layout);


            }
        });
        // Opens the product detail with the activity, product and chateau ids, and with an empty
        // flag.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getContext(), DrinkDetailActivity.class);
                intent.putExtra("actId", list.get(pos).getActivityId());
                intent.putExtra("productId", list.get(pos).getProductId());
                intent.putExtra("chateauId", list.get(pos).getChateauId());
                intent.putExtra("flag","");
                context.startActivity(intent);
            }
        });
    }

    /**
     * 删除购物车
     */
    public void delCartById(final String id, final int pos) {
        // A null body shows the network error toast, a code other than 200 does nothing, and a
        // failed call is only logged.
        ApiManager.getInstance().getService().delCartById(id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else {
                    if (response.body().code == 200) {
                        // On success the item at the bound position is removed and the list is
                        // redrawn. The fragment's page is then set to 1 before getCartListByPage
                        // is called.
                        list.remove(pos);
                        notifyDataSetChanged();
                        context.page = 1;
                        context.getCartListByPage();

                    }
                }


            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 商品加减
     */
    public String updCartProCount(String id, final String flag, final ViewHolder viewHolder) {
        // Returns "" at once, before any response arrives, so the displayed count changes later in
        // the callback.
        ApiManager.getInstance().getService().updCartProCount(id, flag).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else {
                    if (response.body().code == 200) {
                        // The new count is based on the displayed text. An increase takes 3 to 4,
                        // and a decrease stops at 1, so a count of 1 stays 1 even when the server
                        // accepts the decrease.
                        int count = Integer.parseInt(viewHolder.tv_count.getText().toString());
                        if (flag.equals("0")) {
                            count++;
                        } else {
                            if (count > 1) {
                                count--;
                            }
                        }

                        viewHolder.tv_count.setText(count + "");
                        // The row's item keeps the new count, so a rebind shows it too.
                        list.get(viewHolder.getAdapterPosition()).setCount(count + "");
                        // For a checked row the old line total is swapped for the new one. With
                        // unit "12.5" and a count going from 3 to 4, "37.5" is removed and "50.0"
                        // is added, followed by message 0. Unchecked rows send no message.
                        if (viewHolder.checkbox.isChecked()) {
                            for (int i = 0; i < listPrice.size(); i++) {
                                if (viewHolder.tv_price.getTag().toString().equals(listPrice.get(i))) {
                                    listPrice.remove(i);
                                    break;
                                }
                            }
                            viewHolder.tv_price.setTag(new BigDecimal(viewHolder.tv_count.getText().toString()).multiply(new BigDecimal(viewHolder.tv_count.getTag().toString())).toString());
                            listPrice.add(viewHolder.tv_price.getTag().toString());
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
        return "";
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder viewHolder) {
        // Taking the holder out stops selectAll from toggling a view that no longer shows a row.
        viewHolderList.remove(viewHolder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }

    /**
     * Holds the row's child views, looked up once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_count;
        TextView tv_price;
        SimpleDraweeView img;
        SimpleDraweeView img_jz;
        TextView tv_name_jz;
        TextView tv_reduce;
        TextView tv_add;
        SwipeLayout swipe;
        Button btn_delete;
        CheckBox checkbox;
        TextView tv_coupon;
        LinearLayout ll_check;
        TextView tv_brand_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            swipe = (SwipeLayout) itemView.findViewById(R.id.swipe);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            img = (SimpleDraweeView) itemView.findViewById(R.id.img);
            img_jz = (SimpleDraweeView) itemView.findViewById(R.id.img_jz);
            tv_name_jz = (TextView) itemView.findViewById(R.id.tv_jz_name);
            tv_reduce = (TextView) itemView.findViewById(R.id.tv_reduce);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            btn_delete = (Button) itemView.findViewById(R.id.btn_delete);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            tv_coupon = (TextView) itemView.findViewById(R.id.tv_coupon);
            ll_check = (LinearLayout) itemView.findViewById(R.id.ll_check);
            tv_brand_type = (TextView) itemView.findViewById(R.id.tv_brand_type);
        }
    }
}
