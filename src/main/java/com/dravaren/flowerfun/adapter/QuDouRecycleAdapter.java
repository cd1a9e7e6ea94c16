/*
 * Shows point-earning records as rows of the my_qudou_item layout in a RecyclerView. Each bound
 * row displays the record's source, a trimmed creation time and the earned amount with a leading
 * plus sign. VH caches the three text views found when the row is inflated.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.QuDouBean;

import java.util.List;

public class QuDouRecycleAdapter extends RecyclerView.Adapter<QuDouRecycleAdapter.VH> {


    private Context context;
    private List<QuDouBean.ResultBean.PointListBean> list;

    public QuDouRecycleAdapter(Context context, List<QuDouBean.ResultBean.PointListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.my_qudou_item, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // Appending "" makes a String, so a null source shows as "null".
        viewHolder.how_to_get.setText(list.get(position).getSource() + "");
        // Keeps characters 0–9 and 11–15 of createTime, dropping index 10 and everything from 16
        // on, and rejoins the two parts with a space; createTime must be at least 16 characters
        // long or substring throws StringIndexOutOfBoundsException.
        viewHolder.get_time.setText(list.get(position).getCreateTime().substring(0,10) + " " + list.get(position).getCreateTime().substring(11,16));
        // The plus sign is added as text, so a pointNum of 5 shows as "+5".
        viewHolder.number.setText("+" + list.get(position).getPointNum());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView how_to_get;
        public TextView get_time;
        public TextView number;

        public VH(View itemView) {
            super(itemView);
            how_to_get = itemView.findViewById(R.id.how_to_get);
            get_time = itemView.findViewById(R.id.get_time);
            number = itemView.findViewById(R.id.number);

        }
    }

}
