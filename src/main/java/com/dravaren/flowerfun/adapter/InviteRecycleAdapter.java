/*
 * Shows invited users as rows with a round avatar, a name and a time, binding each row from the
 * list given at construction. No tap handling is set up, and getItemCount returns the list size,
 * so an empty list shows no rows.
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
import com.dravaren.flowerfun.entity.InviteEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteRecycleAdapter extends RecyclerView.Adapter<InviteRecycleAdapter.VH> {

    private Context context;
    private List<InviteEntity.ResultBean.UserListBean> listBeans;
    public InviteRecycleAdapter(Context context,List<InviteEntity.ResultBean.UserListBean> listBeans){
        this.context=context;
        this.listBeans=listBeans;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.invite_item,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        // Glide.with(context) ties the load to the lifecycle of the context passed to the
        // constructor when that context is an Activity.
        Glide.with(context).load(listBeans.get(position).getHeadPicture()).into(vh.userPic);
        // Appending "" makes the name a String; a null name prints as null.
        vh.useName1.setText(listBeans.get(position).getUserName()+"");
        // Despite its name, the amount view receives the item's creation time.
        vh.amount.setText(listBeans.get(position).getCreateTime()+"");
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public static  class VH extends RecyclerView.ViewHolder{
        public CircleImageView userPic;
        public TextView useName1;
        public TextView amount;

        public VH(View itemView) {
            super(itemView);
            userPic=itemView.findViewById(R.id.userPic);
            useName1=itemView.findViewById(R.id.useName1);
            amount=itemView.findViewById(R.id.amount);
        }
    }
}
