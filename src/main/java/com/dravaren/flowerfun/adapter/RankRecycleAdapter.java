/*
 * Fills a ranking list's rows from rank results, showing each entry's user name, summed amount in
 * yuan and avatar. Because holders are recycled between positions, onBindViewHolder sets the
 * visibility of every view it toggles on each bind. VH finds its seven views once when a row is
 * inflated.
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
import com.dravaren.flowerfun.bean.RankBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking list with a fixed layout per position. Position 0 is an empty row, 1 and 2 get image
 * badges, and later rows show their rank (position + 1) as a number.
 */
public class RankRecycleAdapter extends RecyclerView.Adapter<RankRecycleAdapter.VH> {


    private Context context;
    /**
     * The constructor always overwrites this initial empty list with its argument.
     */
    private List<RankBean.ResultBean> list = new ArrayList<>();

    public RankRecycleAdapter(Context context, List<RankBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.rank_recycler_item, viewGroup, false);
        return new VH(view);
    }
    private CircleImageView level_logo;
    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // Sum amount followed by the yuan sign, e.g. a sum of 12.5 shows as "12.5元".
        viewHolder.total_amount.setText(list.get(position).getSumAmount() + "元");
        viewHolder.userName.setText(list.get(position).getUser_name() + "");
        // A null head picture falls back to the bundled placeholder avatar, so a recycled row does
        // not keep another user's photo.
        if (list.size()!=0&&list.get(position).getHeadPicture()!=null){
            Glide.with(context).load(list.get(position).getHeadPicture()).into(viewHolder.level_logo);
        }else{
            Glide.with(context).load(R.mipmap.userheadholder).into(viewHolder.level_logo);
        }
        // A null user name shows "匿名用户" instead of the text "null" that the concatenation would
        // produce.
        if (list.size()!=0&&list.get(position).getUser_name()!=null){
            viewHolder.userName.setText(list.get(position).getUser_name() + "");
        }else{
            viewHolder.userName.setText("匿名用户");
        }
        // Position 0 hides these four, so a reused row shows them again first.
        viewHolder.level_logo.setVisibility(View.VISIBLE);
        viewHolder.userName.setVisibility(View.VISIBLE);
        viewHolder.total_amount.setVisibility(View.VISIBLE);
        viewHolder.line.setVisibility(View.VISIBLE);
        // Each branch sets level_img, level_img2 and level_text explicitly, so a recycled holder
        // never keeps the badge state of the position it showed before.
        if (position == 1) {
            viewHolder.level_img.setVisibility(View.VISIBLE);
            viewHolder.level_img2.setVisibility(View.GONE);
            viewHolder.level_text.setVisibility(View.GONE);
        } else if (position == 2){
            viewHolder.level_img2.setVisibility(View.VISIBLE);
            viewHolder.level_img.setVisibility(View.GONE);
            viewHolder.level_text.setVisibility(View.GONE);
        }else if(position==0){
            viewHolder.level_img2.setVisibility(View.GONE);
            viewHolder.level_img.setVisibility(View.GONE);
            viewHolder.level_text.setVisibility(View.GONE);
            viewHolder.level_logo.setVisibility(View.GONE);
            viewHolder.userName.setVisibility(View.GONE);
            viewHolder.total_amount.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.level_img2.setVisibility(View.GONE);
            viewHolder.level_img.setVisibility(View.GONE);
            viewHolder.level_text.setVisibility(View.VISIBLE);
            viewHolder.level_text.setText(position + 1 + "");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Public fields filled once from the rank_recycler_item views when the holder is created.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView level_text;
        public CircleImageView level_logo;
        public TextView userName;
        public TextView total_amount;

        public ImageView level_img;
        public ImageView level_img2;
        public View line;

        public VH(View itemView) {
            super(itemView);
            level_text = itemView.findViewById(R.id.level_text);
            userName = itemView.findViewById(R.id.userName);
            total_amount = itemView.findViewById(R.id.total_amount);
            level_logo = itemView.findViewById(R.id.level_logo);
            level_img = itemView.findViewById(R.id.level_img);
            level_img2 = itemView.findViewById(R.id.level_img2);
            line = itemView.findViewById(R.id.line);
        }
    }

}
