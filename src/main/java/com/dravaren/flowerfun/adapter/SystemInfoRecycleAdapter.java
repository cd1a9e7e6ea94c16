/*
 * Inflates systeminfo_item for each row through the given context and binds the title and content
 * of the item at that position. VH caches the two TextViews, so binding skips findViewById.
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
import com.dravaren.flowerfun.entity.HelpCenterEntity;

import java.util.List;

/**
 * Lists push messages, each with its title and content.
 */
public class SystemInfoRecycleAdapter extends RecyclerView.Adapter<SystemInfoRecycleAdapter.VH> {
    private Context context;
    private List<HelpCenterEntity.ResultBean> listBeans;

    public SystemInfoRecycleAdapter(Context context, List<HelpCenterEntity.ResultBean> listBeans) {
        this.context = context;
        // The list is kept by reference, so a caller that changes it must notify the adapter
        // itself.
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.systeminfo_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The "" + prefix turns a null title into the text "null" rather than throwing.
        holder.title.setText("" + listBeans.get(position).getTitle());
        holder.content.setText("" + listBeans.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;

        public VH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
        }
    }
}
