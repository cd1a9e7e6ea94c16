/*
 * Shows collected businesses as rows with a name, monthly sales, distance and cover image, read by
 * position from the list passed to the constructor. Unlike the other business lists here, rows get
 * no click listener, and the distance is always shown as a kilometre figure with no upper cap.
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
import com.dravaren.flowerfun.entity.CollectBusinessEntity;

import java.util.List;

public class MyCollectRecycleAdapter extends RecyclerView.Adapter<MyCollectRecycleAdapter.VH> {

    private Context context;
    private List<CollectBusinessEntity.ResultBean> list;


    public MyCollectRecycleAdapter(Context context,List<CollectBusinessEntity.ResultBean> list){
        this.context=context;
        this.list=list;
    }



    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_collect_item,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        vh.name.setText(list.get(position).getBusinessName());
        // The sales count follows the fixed label directly, with no separator and no unit text,
        // unlike the index rows.
        vh.month_sell.setText("月售"+list.get(position).getMonthSales());
        // Dividing by 1000.0 gives a decimal even from integer input: 2350 becomes 2.35 km and
        // 25000 becomes 25.0 km.
        vh.distance.setText(list.get(position).getDistance()/1000.0+" km");
        // Glide replaces any earlier load on the reused cover view, so a recycled row does not
        // keep the previous item's request.
        Glide.with(context).load(list.get(position).getBusinessImg()).into(vh.cover);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static  class VH extends RecyclerView.ViewHolder{

        public TextView name;
        public TextView month_sell;
        private TextView distance;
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
