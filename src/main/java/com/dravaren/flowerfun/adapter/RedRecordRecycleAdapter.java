/*
 * Shows red-packet detail records as rows of redpacket_record_recycler_item in a RecyclerView,
 * each with the entry's amount, user name and head picture. onCreateViewHolder inflates a row, VH
 * finds the circular avatar and two text views once, and onBindViewHolder fills them from the list
 * entry at that position.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.entity.UserRedPacketDetailEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedRecordRecycleAdapter extends RecyclerView.Adapter<RedRecordRecycleAdapter.VH> {

    private Context context;
    private List<UserRedPacketDetailEntity.ResultBean.RedpacketDetailBean> list;

    public RedRecordRecycleAdapter(Context context, List<UserRedPacketDetailEntity.ResultBean.RedpacketDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.redpacket_record_recycler_item, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // Amount is followed by the yuan sign, e.g. 8 becomes "8元".
        viewHolder.thief_price.setText(list.get(position).getAmount() + "元");
        viewHolder.userName.setText(list.get(position).getUserName() + "");
        // Glide loads the head picture into the circular image view no_thief, with the request
        // tied to the adapter's context.
        Glide.with(context).load(list.get(position).getHeadPicture()).into(viewHolder.no_thief);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list reference given to the constructor, so changes
        // made by the caller appear after it notifies the adapter.
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public CircleImageView no_thief;
        public TextView thief_price;
        public TextView userName;

        public VH(View itemView) {
            super(itemView);
            thief_price = itemView.findViewById(R.id.thief_price);
            userName = itemView.findViewById(R.id.userName);
            no_thief = itemView.findViewById(R.id.no_thief);
        }
    }

}
