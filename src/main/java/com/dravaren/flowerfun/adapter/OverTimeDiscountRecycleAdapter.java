/*
 * Binds a list of coupon results into rows of the my_discount_overtime_item layout for a
 * RecyclerView. onCreateViewHolder inflates a row and wraps it in VH, which looks up its five
 * views once. onBindViewHolder then fills those views from the list entry at the given position
 * and loads the coupon image with Glide. The constructor keeps the caller's list reference, so
 * whoever holds that list changes it and notifies the adapter.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.OverTimeCouponBean;

import java.util.List;

public class OverTimeDiscountRecycleAdapter extends RecyclerView.Adapter<OverTimeDiscountRecycleAdapter.VH> {


    /**
     * Used as the Glide request context.
     */
    private Context context;
    private List<OverTimeCouponBean.ResultBean> list;
    public OverTimeDiscountRecycleAdapter(Context context, List<OverTimeCouponBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.my_discount_overtime_item, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // Rows are filled only when the list has entries.
        if (list != null && list.size() != 0) {
            // Appending "" turns the value into a String, so a number is not read by setText as a
            // resource id, and a null shows as the text "null".
            viewHolder.shopName.setText(list.get(position).getTitle() + "");
            viewHolder.price.setText(list.get(position).getAmount() + "");
            // A positive threshold gives a spend-and-save line, e.g. doorsill 100 and amount 10
            // give "满100减10"; zero or less gives the fixed no-threshold text.
            if (list.get(position).getDoorsill() > 0) {
                viewHolder.shop_desc.setText("满"+list.get(position).getDoorsill()+"减"+list.get(position).getAmount());
            } else {
                viewHolder.shop_desc.setText("无门槛,消费立减");
            }
            Glide.with(context).load(list.get(position).getCouponImg()).into(viewHolder.shop_pic);
            // Start and end times are shown as received, joined by a dash after the validity
            // label.
            viewHolder.qixian.setText("使用期限："+list.get(position).getStartTime()+"—"+list.get(position).getEndTime());
        }
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list; its size decides which positions get bound.
        return list.size();
    }

    /**
     * Holds the row's views so binding does not repeat findViewById for every scrolled row.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView shopName;
        public TextView shop_desc;
        public TextView price;
        public ImageView shop_pic;
        private TextView qixian;

        public VH(View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.shopName);
            shop_desc = itemView.findViewById(R.id.shop_desc);
            price = itemView.findViewById(R.id.price);
            shop_pic = itemView.findViewById(R.id.shop_pic);
            qixian = itemView.findViewById(R.id.qixian);
        }
    }

}
