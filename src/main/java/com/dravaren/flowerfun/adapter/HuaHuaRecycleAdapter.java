/*
 * Shows a list of items as rows with a creation time and a title, and opens a shared web view
 * screen when a row is tapped. getItemCount and onBindViewHolder both read the list given to the
 * constructor. On a tap, the item's type code decides which field is passed as the url extra.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.activity.CommonWebViewActivity;
import com.dravaren.flowerfun.entity.HuaHuaPaperEntity;

import java.util.List;

public class HuaHuaRecycleAdapter extends RecyclerView.Adapter<HuaHuaRecycleAdapter.VH> {

    private Context context;
    /**
     * Held as passed in, not copied; the adapter reads it but never changes it.
     */
    private List<HuaHuaPaperEntity.ResultBean> listBeans;

    public HuaHuaRecycleAdapter(Context context,List<HuaHuaPaperEntity.ResultBean> listBeans){
        this.context=context;
        this.listBeans=listBeans;
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the inflated row itself is returned and RecyclerView, not the
        // inflater, adds it to the parent.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.huahuapaper_item,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        // Appending "" makes the argument a String, so setText never treats a numeric value as a
        // resource id, and a null value prints as null.
        vh.time.setText(listBeans.get(position).getCreateTime()+"");
        vh.title.setText(listBeans.get(position).getTitle()+"");
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "01" sends the item's link as the url extra and "02" sends its content
                // instead; any other type leaves the tap with no effect. Both branches also pass
                // the type as the status extra.
                if (listBeans.get(position).getType().equals("01")){
                    Intent intent=new Intent(context,CommonWebViewActivity.class);
                    intent.putExtra("url",listBeans.get(position).getLink());
                    intent.putExtra("status",listBeans.get(position).getType());
                    context.startActivity(intent);
                }else if (listBeans.get(position).getType().equals("02")){
                    Intent intent=new Intent(context,CommonWebViewActivity.class);
                    intent.putExtra("url",listBeans.get(position).getContent());
                    intent.putExtra("status",listBeans.get(position).getType());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public static  class VH extends RecyclerView.ViewHolder{

        public TextView time;
        public TextView title;

        public VH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
        }
    }


}
