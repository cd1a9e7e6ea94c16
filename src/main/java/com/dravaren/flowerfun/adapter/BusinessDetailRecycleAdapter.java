/*
 * Lists nearby shops with a name and logo per row and, on tap, opens BusinessDetailActivity for
 * that shop. The list reference given to the constructor is read at every bind and click, and the
 * row count is its size.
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
import com.dravaren.flowerfun.entity.BusinessListEntity;

import java.util.List;

public class BusinessDetailRecycleAdapter extends RecyclerView.Adapter<BusinessDetailRecycleAdapter.VH>{

    private Context context;
    private List<BusinessListEntity.ResultBean> list;

    public BusinessDetailRecycleAdapter(Context context, List<BusinessListEntity.ResultBean> list) {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates against the parent for its layout params but leaves attaching to RecyclerView,
        // as the adapter contract requires.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nearbybigpacket, viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        // Appending an empty string turns the name into text; a null name shows as "null".
        vh.shopName.setText(list.get(position).getBusinessName()+ "");
        if (list.size()!=0){
            // Glide is only called when an image URL is present. A null URL cancels the reused
            // row's load and shows the placeholder.
            if (list.get(position).getBusinessImg()!=null){
                Glide.with(context).load(list.get(position).getBusinessImg()).into(vh.shop_logo);
            }else {
                Glide.clear(vh.shop_logo);
                vh.shop_logo.setImageResource(R.drawable.ic_placeholder);
            }
        }
        // A new listener is set on every bind so a reused row always opens the shop it is
        // currently bound to; position is captured at bind time.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BusinessDetailActivity.class);
                // The id is sent as a String extra, and the city comes from the shared
                // CommonValue.currentCity as it stands at the moment of the tap.
                intent.putExtra("businessId", list.get(position).getBusinessId()+ "");
                intent.putExtra("cityName", CommonValue.currentCity);
                intent.putExtra("shopPic", list.get(position).getBusinessImg());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder{
        public TextView shopName;
        public ImageView shop_logo;

        public VH(View itemView) {
            super(itemView);

            shopName=itemView.findViewById(R.id.shopName);
            shop_logo=itemView.findViewById(R.id.shop_logo);
        }
    }
}
