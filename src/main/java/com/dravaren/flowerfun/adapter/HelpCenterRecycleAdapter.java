/*
 * Lists help topics by title. Tapping a row opens HelpCenterWebViewActivity with the entry's
 * content under the "url" extra and its type under "status". The click listener is replaced on
 * each bind and uses the bind-time position.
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
import com.dravaren.flowerfun.activity.HelpCenterWebViewActivity;
import com.dravaren.flowerfun.entity.HelpCenterEntity;

import java.util.List;

public class HelpCenterRecycleAdapter extends RecyclerView.Adapter<HelpCenterRecycleAdapter.VH> {
    private Context context;
    private List<HelpCenterEntity.ResultBean> listBeans;

    public HelpCenterRecycleAdapter(Context context, List<HelpCenterEntity.ResultBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public HelpCenterRecycleAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_center_item, parent, false);
        return new HelpCenterRecycleAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        holder.title.setText("" + listBeans.get(position).getTitle());
        // The entry is read again at click time, so the values sent are those at the bound
        // position when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so starting the activity from this context
                // relies on it being an Activity.
                Intent intent = new Intent(context, HelpCenterWebViewActivity.class);
                // The receiving activity looks these extras up by the keys "url" and "status", so
                // renaming a key here must be matched there.
                intent.putExtra("url", listBeans.get(position).getContent());
                intent.putExtra("status", listBeans.get(position).getType());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView title;

        /**
         * The title view is found under the id how_to_set_packet in help_center_item.
         */
        public VH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.how_to_set_packet);
        }
    }
}
