/*
 * Shows reviews for a drink in a RecyclerView. Each row holds the reviewer's avatar from a fixed
 * URL prefix plus the logo path, their name, the creation time string and the remark rendered from
 * HTML. Rows are bound from the list by position, and addAll appends to the list given to the
 * constructor and redraws all rows.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.EvaluateList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DrinkDetailEvaluateListViewAdapter extends RecyclerView.Adapter<DrinkDetailEvaluateListViewAdapter.ViewHolder>{
    Context context;
    List<EvaluateList> list;
    public DrinkDetailEvaluateListViewAdapter(Context context, List<EvaluateList> list){
        this.context=context;
        this.list=list;
    }
    /**
     * Passing a null list throws, because List.addAll rejects null.
     */
    public void addAll( List<EvaluateList> lists){
        this.list.addAll(lists);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_listview_drinkdetailevluate,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null logo path is concatenated as the text "null" into the URL.
        viewHolder.img.setImageURI("https://cdn.example/"+list.get(i).getVipLogo());
        viewHolder.tv_name.setText(list.get(i).getVipName());
        // The time is shown exactly as the entity's preformatted string. No date formatting
        // happens here.
        viewHolder.tv_time.setText(list.get(i).getCreateTimeStr());
        // The remark is parsed as HTML, so its tags render as styled text. A null remark empties
        // the view, which may still hold another review's remark.
        if(list.get(i).getRemark()!=null){
            viewHolder.tv_content.setText(Html.fromHtml(list.get(i).getRemark()));
        }else {
            viewHolder.tv_content.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView img;
        TextView tv_name, tv_time,tv_content;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = (SimpleDraweeView) itemView.findViewById(R.id.img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content=(TextView)itemView.findViewById(R.id.tv_content);
        }
    }
}
