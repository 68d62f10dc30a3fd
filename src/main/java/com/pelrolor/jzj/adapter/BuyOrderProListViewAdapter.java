/*
 * Shows the product lines of an order being confirmed and keeps each line's coupon choice on its
 * ConfirmOrderProList entry. getView parses the entry's capacity JSON to get the unit price, then
 * shows the count, the coupon name or a prompt, and a subtotal equal to count times price minus
 * the coupon amount. Tapping a line's coupon area hands the position and chateauId to
 * BuyOrderActivity.selectCoupon. changeCoupou records a chosen coupon at a position, refreshes the
 * rows, and returns order-wide totals as one colon-joined string.
 */
package com.pelrolor.jzj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.BuyOrderActivity;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.ConfirmOrderProList;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyOrderProListViewAdapter  extends BaseAdapter{
    BuyOrderActivity context;
    List<ConfirmOrderProList> list;
    /**
     * Every getView call appends here, so the same position can appear several times and the size
     * can exceed the row count.
     */
    List<ViewHolder> viewHolderList=new ArrayList<>();
    /**
     * Shared scratch field, overwritten on each getView call, so it holds only the most recently
     * built row.
     */
    ViewHolder viewHolder;
    public BuyOrderProListViewAdapter(BuyOrderActivity context, List<ConfirmOrderProList> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
          viewHolder=new ViewHolder();
          view= LayoutInflater.from(context).inflate(R.layout.adapter_listview_buyorderpro,viewGroup,false);
          viewHolder.img=view.findViewById(R.id.img);
          viewHolder.tv_drink_info=view.findViewById(R.id.tv_drink_info);
          viewHolder.tv_drink_price=view.findViewById(R.id.tv_drink_price);
          viewHolder.tv_num=view.findViewById(R.id.tv_num);
          viewHolder.tv_totalprice=view.findViewById(R.id.tv_totalprice);
          viewHolder.tv_totalcount=view.findViewById(R.id.tv_totalcount);
          viewHolder.rl_coupon=view.findViewById(R.id.rl_coupon);
          viewHolder.tv_coupleprice=view.findViewById(R.id.tv_coupleprice);
          viewHolder.tv_couponname=view.findViewById(R.id.tv_couponname);
          // The entry's logo path is appended to a fixed base URL.
          viewHolder.img.setImageURI("https://assets.example/"+list.get(position).getLogo());
          viewHolder.tv_drink_info.setText(list.get(position).getName());
          Gson gson=new Gson();
          // Capacity arrives as a JSON string, and the unit price used below comes from it.
          Capacity capacity=gson.fromJson(list.get(position).getCapacity(),Capacity.class);
          viewHolder.tv_num.setText("x"+list.get(position).getCount());
          // The count is held as a BigDecimal so that count times price is exact before
          // formatting.
          BigDecimal count=new BigDecimal(list.get(position).getCount());
          // A line with no coupon name shows prompt text instead.
          if (list.get(position).getCoupouName()==null){
              viewHolder.tv_couponname.setText("快来选择你的优惠券吧");
          }else {
              viewHolder.tv_couponname.setText(list.get(position).getCoupouName());
          }
          viewHolder.tv_drink_price.setText("¥ "+BigDecimalUtil.ConvertNumber(capacity.getPrice()));
          viewHolder.tv_totalcount.setText("共"+count+"件小计:");
          viewHolder.rl_coupon.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // changeCoupou takes this same position index to record whichever coupon is
                  // chosen for this line.
                  context.selectCoupon(position,list.get(position).getChateauId());
              }
          });
        if (list.get(position).getCoupou()!=null){
            viewHolder.tv_coupleprice.setText("-"+list.get(position).getCoupou());
            // With a coupon, the formatted count times price has the coupon subtracted, and the
            // result is shown without being passed through ConvertNumber again. Example: count 2,
            // price 30, coupon 5 gives 60 formatted, minus 5, which is 55.
            viewHolder.tv_totalprice.setText("¥ "+ new BigDecimal(BigDecimalUtil.ConvertNumber(count.multiply(new BigDecimal(capacity.getPrice())).toString())).subtract(new BigDecimal(list.get(position).getCoupou())).toString());
        }else {
            // Without a coupon, the formatted product count times price is shown as is.
            viewHolder.tv_totalprice.setText("¥ "+BigDecimalUtil.ConvertNumber(count.multiply(new BigDecimal(capacity.getPrice())).toString()));
        }
        viewHolderList.add(viewHolder);
        return view;
    }
    // Returns "totalCount:totalPrice:couponIds:totalCoupon" for the whole order
    public String changeCoupou(int pos,String couponId,String price,String title){
        // Counters for the return string: item count, price after coupons, comma-ended coupon ids,
        // and total coupon value.
        int totalCount=0;
        BigDecimal totalPrice = BigDecimal.ZERO;
        BigDecimal totalCouple=BigDecimal.ZERO;
        String couponIds="";
        // Only index pos is written, so a pos outside the list changes nothing, but the totals
        // below are still computed.
        for (int i=0;i<list.size();i++){
            if (pos==i){
                list.get(pos).setCoupou(price);
                list.get(pos).setCoupouName(title);
                list.get(pos).setCoupouId(couponId);
            }
        }
        // Rebinding makes each visible subtotal reflect the new coupon before the totals are
        // returned.
        notifyDataSetChanged();
        for (int i=0;i<list.size();i++){
            Gson gson=new Gson();
            final Capacity capacity=gson.fromJson(list.get(i).getCapacity(),Capacity.class);
            totalCount=totalCount+list.get(i).getCount();
            String couPrice;
            // A missing coupon counts as "0", so that line adds nothing to totalCouple and
            // subtracts nothing from its subtotal.
            if (list.get(i).getCoupou()!=null){
                couPrice=list.get(i).getCoupou();
                totalCouple=totalCouple.add(new BigDecimal(couPrice));
            }else {
                couPrice="0";
                totalCouple=totalCouple.add(new BigDecimal(couPrice));
            }
            if (list.get(i).getCoupouId()!=null){
                // Each id is followed by a comma, e.g. "12,15,". The result stays empty when no
                // line has a coupon id.
                couponIds=couponIds+list.get(i).getCoupouId()+",";
            }
            totalPrice=totalPrice.add(new BigDecimal(BigDecimalUtil.ConvertNumber(new BigDecimal(list.get(i).getCount()).multiply(new BigDecimal(capacity.getPrice())).toString())).subtract(new BigDecimal(couPrice)));
        }
        // Example: line A has count 1, price 10 and coupon 2; line B has count 3, price 5 and no
        // coupon. Together they give "4:23:<idA>,:2", with number scale following ConvertNumber.
        // With no coupons the third field is empty, e.g. "4:25::0".
        return totalCount+":"+totalPrice.toString()+":"+couponIds+":"+totalCouple.toString();
    }
    class ViewHolder{
        SimpleDraweeView img;
        TextView tv_drink_info,tv_drink_price,tv_num,tv_totalprice,tv_coupleprice,tv_totalcount,tv_couponname;
        RelativeLayout rl_coupon;
    }
}
