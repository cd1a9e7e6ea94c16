/*
 * Lists businesses of one type with a name, distance, monthly sales and cover, using the same row
 * layout as the index list, and opens the business detail screen on tap. Binding and the click
 * handler both read the item at the bound position from the constructor's list. The intent carries
 * the id as a String, the shared current city and the image value.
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

public class NearByRecycleAdapter extends RecyclerView.Adapter<NearByRecycleAdapter.VH> {

    private Context context;
    private List<BusinessTypeDetailEntity.ResultBean> list;
    public NearByRecycleAdapter(Context context,List<BusinessTypeDetailEntity.ResultBean> list){
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_linear_layout,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        if (list!=null&&list.size()>0){
                vh.name.setText(""+list.get(position).getBusinessName());
                // There is no cap here: 25000 shows as 25.0 km, where the index list would show
                // >10 km.
                vh.distance.setText(list.get(position).getDistance()/1000.0+" km");
                vh.month_sell.setText("月售 : "+list.get(position).getMonthSales()+"笔");
                Glide.with(context).load(list.get(position).getBusinessImg()).into(vh.cover);
        }

        // Set outside the size check, so every bound row gets a listener that reads the list at
        // tap time.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,BusinessDetailActivity.class);
                intent.putExtra("businessId",""+list.get(position).getBusinessId());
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

    /**
     * Uses the same view ids as IndexRecycleAdapter's holder minus the rating views, which this
     * adapter never sets.
     */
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
