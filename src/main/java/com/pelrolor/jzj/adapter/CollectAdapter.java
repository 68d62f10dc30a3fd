/*
 * Lists the user's favorited products and offers an edit mode with per-row checkboxes for
 * multi-selection. Checked state lives in two places: checks holds one flag per position, and
 * listId holds the productIds of checked rows in the order they were checked. Every checkbox
 * change sends Handler messages, first 1 if all rows are selected or 2 if not, then 0. selectAll
 * reaches rows only through viewHolderList, which bind adds to and recycling removes from. Tapping
 * the add icon calls the activity's addCart, and tapping a row opens DrinkDetailActivity.
 */
package com.pelrolor.jzj.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.MineCollectActivity;
import com.pelrolor.jzj.entity.MineCollect;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder>{
    MineCollectActivity context;
    List<MineCollect> list;
    /**
     * Controls only checkbox visibility in bind. Switching modes keeps checks and listId as they
     * are.
     */
    boolean editMode=false;
    List<String> listId=new ArrayList<>();
    Handler handler;
    List<ViewHolder> viewHolderList=new ArrayList<>();
    /**
     * Indexed by position and sized to the list at construction.
     */
    private boolean[] checks;
    public CollectAdapter(MineCollectActivity context, List<MineCollect> list, Handler handler){
        this.context=context;
        this.list=list;
        this.checks=new boolean[list.size()];
        this.handler=handler;
    }
    public void addAll(List<MineCollect> mineCollectList){
        list.addAll(mineCollectList);
        // keep one check state per item
        checks=Arrays.copyOf(checks,list.size());
        // Arrays.copyOf pads the new slots with false, so appended rows start unchecked and
        // isAllSelect now compares against the larger length.
        notifyDataSetChanged();
    }
    public void changeEdit(boolean editMode){
        // Rebinds every row so that each checkbox shows or hides. Selections are not cleared.
        this.editMode=editMode;
        notifyDataSetChanged();
    }
    public List<String> getListId(){
        return listId;
    }
    /**
     * Touches only rows bound now. Each setChecked runs that row's listener, which updates
     * checks and listId.
     */
    public void selectAll(boolean select){
            for (int i=0;i < viewHolderList.size();i++){
                viewHolderList.get(i).checkbox.setChecked(select);
            }

    }
    /**
     * Compares counts only. For example, 3 items with 3 ids gives true, and an empty list with
     * nothing selected also gives true, since 0 equals 0.
     */
    public boolean isAllSelect(){
        return checks.length == listId.size();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView= LayoutInflater.from(context).inflate(R.layout.adapter_listview_collect,viewGroup,false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int pos) {
        // The contains check keeps a rebound holder from being listed twice, and onViewRecycled
        // drops it when the row leaves the screen.
        if (!viewHolderList.contains(viewHolder)){
            viewHolderList.add(viewHolder);
        }
        // The displayed price is the "price" field inside the capacity JSON.
        viewHolder.tv_price.setText("¥ "+BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(pos).getCapacity(),"price")));
        viewHolder.tv_name.setText(list.get(pos).getProductName());
        viewHolder.img.setImageURI("https://assets.example/"+list.get(pos).getLogo());
        if (editMode==true){
            viewHolder.checkbox.setVisibility(View.VISIBLE);
        }else {
            viewHolder.checkbox.setVisibility(View.GONE);
        }
        // The productId stored as the tag is what the listener adds to or removes from listId.
        viewHolder.checkbox.setTag(list.get(pos).getProductId());
        // Set with no listener attached, so a recycled holder shows this pos's state without
        // adding to or removing from listId.
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(checks[pos]);
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // pos is captured at bind time, so this writes the flag for the row the holder was
                // last bound to.
                checks[pos] = isChecked;
                if (isChecked){
                    listId.add(viewHolder.checkbox.getTag().toString());
                }else{
                    for (int i=0;i<listId.size();i++){
                        if (viewHolder.checkbox.getTag().toString().equals(listId.get(i))){
                            listId.remove(i);
                        }
                    }
                }

                // Exactly two messages are sent per change: 1 or 2 depending on isAllSelect, then
                // always 0.
                if (isAllSelect()) {
                    Message message=new Message();
                    message.what=1;
                    handler.sendMessage(message);
                } else {
                    Message message=new Message();
                    message.what=2;
                    handler.sendMessage(message);
                }
                Message message=new Message();
                message.what=0;
                handler.sendMessage(message);
            }
        });
        viewHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capacity's "content" value is sent with an empty first argument and a
                // quantity of "1".
                String capacity=JsonUtil.getValue(list.get(pos).getCapacity(),"content");
                context.addCart("",list.get(pos).getProductId(),"1",capacity);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent=new Intent(context,DrinkDetailActivity.class);
                    // actId and flag are sent as empty strings, and only productId and chateauId
                    // carry values.
                    intent.putExtra("actId","");
                    intent.putExtra("productId",list.get(pos).getProductId());
                    intent.putExtra("chateauId",list.get(pos).getChateauId());
                    intent.putExtra("flag","");
                    context.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder viewHolder) {
        // Removing the recycled holder keeps selectAll from toggling a checkbox whose row is no
        // longer displayed.
        viewHolderList.remove(viewHolder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView tv_name,tv_price;
        ImageView img_add;
        CheckBox checkbox;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_price=itemView.findViewById(R.id.tv_price);
            img_add=itemView.findViewById(R.id.img_add);
            checkbox=itemView.findViewById(R.id.checkbox);
        }
    }
}
