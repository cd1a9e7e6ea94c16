/*
 * Lists businesses in a RecyclerView using item_album_linear_layout, showing each business's name,
 * distance in km, monthly sales and cover image. Tapping a row opens BusinessDetailActivity with
 * the business id, the current city from CommonValue.currentCity and the image URL as extras. VH
 * caches the four views when a row is inflated.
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

public class SaleGoodsRecycleAdapter extends RecyclerView.Adapter<SaleGoodsRecycleAdapter.VH> {


    private Context context;
    private List<BusinessTypeDetailEntity.ResultBean> list;

    public SaleGoodsRecycleAdapter(Context context, List<BusinessTypeDetailEntity.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_album_linear_layout, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // Text fields are filled only when the list has entries; the cover image is loaded in both
        // branches.
        if (list != null && list.size() > 0)
        {
            viewHolder.name.setText(list.get(position).getBusinessName() + "");
            // Dividing by 1000.0 forces floating-point division, so 1500 shows as "1.5 km" and 250
            // as "0.25 km".
            viewHolder.distance.setText(list.get(position).getDistance() / 1000.0 + " km");
            // The label is followed by the count and "笔", e.g. 42 gives "月售 : 42笔".
            viewHolder.month_sell.setText("月售 : "+list.get(position).getMonthSales() + "笔");
            Glide.with(context).load(list.get(position).getBusinessImg()).into(viewHolder.cover);
        }else
        {
            Glide.with(context).load(list.get(position).getBusinessImg()).into(viewHolder.cover);
        }
        // Replaced on every bind; the listener keeps the position from that bind and reads the
        // list with it when tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,BusinessDetailActivity.class);
                // Appending "" sends businessId as a String, so the receiving screen reads it with
                // getStringExtra.
                intent.putExtra("businessId",list.get(position).getBusinessId()+ "");
                // currentCity is read when the row is tapped, not when it was bound, so a city
                // change made in between is picked up.
                intent.putExtra("cityName", CommonValue.currentCity);
                intent.putExtra("shopPic",list.get(position).getBusinessImg());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView month_sell;
        private TextView distance;
        public ImageView cover;

        public VH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            month_sell = itemView.findViewById(R.id.month_sell);
            distance = itemView.findViewById(R.id.distance);
            cover = itemView.findViewById(R.id.cover);
        }
    }

}
