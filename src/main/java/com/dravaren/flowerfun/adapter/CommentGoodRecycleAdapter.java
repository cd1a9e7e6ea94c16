/*
 * Shows shops of one business type with name, distance, monthly sales and cover, and opens
 * BusinessDetailActivity with that shop's id, the current city and its image when a row is tapped.
 * Rows are backed directly by the list passed in and counted by its size.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.activity.BusinessDetailActivity;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.BusinessTypeDetailEntity;

import java.util.List;

public  class CommentGoodRecycleAdapter extends RecyclerView.Adapter<CommentGoodRecycleAdapter.VH>{

    private Context context;
    private List<BusinessTypeDetailEntity.ResultBean> list;

    public CommentGoodRecycleAdapter(Context context, List<BusinessTypeDetailEntity.ResultBean> list) {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_linear_layout, viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        // Fields are filled only when the list has entries; the click listener below is set either
        // way.
        if (list!=null&&list.size()>0) {
        vh.name.setText(list.get(position).getBusinessName()+ "");
        // Distance is divided by 1000.0 for kilometres with no rounding: 2350 shows as "2.35 km".
        vh.distance.setText( list.get(position).getDistance()/1000.0+" km");
        // Wraps the monthly sales count between the sales label and its unit.
        vh.month_sell.setText("月售 : "+list.get(position).getMonthSales()+"笔");
        Glide.with(context).load(list.get(position).getBusinessImg()).into(vh.cover);
        }
        // Reset on every bind so a recycled row opens the shop at its new position.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BusinessDetailActivity.class);
                // Same extras as the nearby-shop list: id as a String, city read from
                // CommonValue.currentCity at tap time, and the image URL.
                intent.putExtra("businessId", list.get(position).getBusinessId()+ "");
                intent.putExtra("cityName", CommonValue.currentCity);
                intent.putExtra("shopPic", list.get(position).getBusinessImg());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public  int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder{
        public TextView name;
        private TextView distance;
        public TextView month_sell;
        public ImageView cover;

        public VH(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            month_sell=itemView.findViewById(R.id.month_sell);
            distance=itemView.findViewById(R.id.distance);
            cover=itemView.findViewById(R.id.cover);
        }
    }
}
