/*
 * Renders a red packet history in which each entry's source code picks the wording, the sign and
 * the color of the amount. onBindViewHolder reads the entry at the given position from the list
 * given at construction, then fills the avatar, a name line, a description line and the amount.
 * The time text appended to each name is a fixed suffix for each source, not taken from any
 * timestamp on the entry.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.entity.MyRedPacketDetailEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyRedPacketRecyclerViewAdapter extends RecyclerView.Adapter<MyRedPacketRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<MyRedPacketDetailEntity.ResultBean.RedpacketDetailBean> list;
    public MyRedPacketRecyclerViewAdapter(Context context,List<MyRedPacketDetailEntity.ResultBean.RedpacketDetailBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myredpacket_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Four codes are handled: "01" and "03" show the amount with a plus sign, and "04" and
        // "02" with a minus sign, each with its own text color. A code outside these four leaves
        // every view as the recycled holder last set it.
        if (list.get(position).getSource().equals("01")){
            // Under "01" the name line uses the entry's own user name, while the other branches
            // use the target user name there.
            holder.userName.setText(list.get(position).getUserName()+"1分钟前");
            // A null target name falls back to fixed anonymous-user text instead of printing null.
            if (list.get(position).getTargetUserName()!=null){
                holder.about_redpacket.setText("您偷到了"+list.get(position).getTargetUserName()+"的现金红包");
            }else{
                holder.about_redpacket.setText("您偷到了匿名用户的现金红包") ;
            }
            Glide.with(context).load(list.get(position).getHeadPicture()).into(holder.userHead);
            holder.redpacket_jine.setText("+"+list.get(position).getAmount()+"元");
            holder.redpacket_jine.setTextColor(Color.parseColor("#30B927"));
        }else if (list.get(position).getSource().equals("03")){
            // The ternary picks the anonymous merchant text when the target name is null, the same
            // test that the following if repeats for the description line.
            holder.userName.setText((list.get(position).getTargetUserName()!=null?list.get(position).getTargetUserName():"匿名商户")+"20分钟前");
            if (list.get(position).getTargetUserName()!=null){
                holder.about_redpacket.setText("您抢到了"+list.get(position).getTargetUserName()+"的现金红包");
            }else{
                holder.about_redpacket.setText("您抢到了匿名商户的现金红包") ;
            }
            Glide.with(context).load(list.get(position).getHeadPicture()).into(holder.userHead);
            holder.redpacket_jine.setText("+"+list.get(position).getAmount()+"元");
            holder.redpacket_jine.setTextColor(Color.parseColor("#FC4D5B"));
        }else if (list.get(position).getSource().equals("04")){
            if (list.get(position).getTargetUserName()!=null){
                holder.userName.setText(list.get(position).getTargetUserName()+"2天前");
            }else{
                holder.userName.setText("匿名用户2天前");
            }
            holder.about_redpacket.setText("偷取了您的现金红包");
            Glide.with(context).load(list.get(position).getHeadPicture()).into(holder.userHead);
            holder.redpacket_jine.setText("-"+list.get(position).getAmount()+"元");
            holder.redpacket_jine.setTextColor(Color.parseColor("#3F51B5"));
        }else if (list.get(position).getSource().equals("02")){
            if (list.get(position).getTargetUserName()!=null){
                holder.userName.setText(list.get(position).getTargetUserName()+"20分钟前");
                holder.about_redpacket.setText("您在"+list.get(position).getTargetUserName()+"消费");
            }else{
                holder.userName.setText("匿名商户20分钟前");
                holder.about_redpacket.setText("您在匿名商户消费") ;
            }
            Glide.with(context).load(list.get(position).getHeadPicture()).into(holder.userHead);
            holder.redpacket_jine.setText("-"+list.get(position).getAmount()+"元");
            holder.redpacket_jine.setTextColor(Color.parseColor("#1E1C1C"));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ViewHolder is an inner, non-static class, so each holder keeps a reference to its adapter
     * instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userHead;
        public TextView userName,about_redpacket,redpacket_jine;

        public ViewHolder(View view) {
            super(view);
            userHead =view.findViewById(R.id.userHead);
            userName =view.findViewById(R.id.userName);
            about_redpacket=view.findViewById(R.id.about_redpacket);
            redpacket_jine=view.findViewById(R.id.redpacket_jine);
        }
    }
}
