/*
 * Draws the nodes of a daily sign-in progress line. Nodes before currentNode are drawn as reached,
 * with the today image and primary-colour connectors. The rest get a placeholder and grey
 * connectors. The row count is the nodeNum given to the constructor, and setCurrentNode moves the
 * boundary and redraws every row.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.entity.SignInfoEntity;

import java.util.List;

public class EveryDayRecycleAdapter extends RecyclerView.Adapter<EveryDayRecycleAdapter.VH> {
    private Context context;
    private int nodeNum = 0;
    /**
     * Starts at 1, so until setCurrentNode is called only position 0 is drawn as reached.
     */
    private int currentNode = 1;
    private List<SignInfoEntity.ResultBean.SignInListBean> list;

    public EveryDayRecycleAdapter(Context context,
                                  List<SignInfoEntity.ResultBean.SignInListBean> list, int nodeNum) {
        this.context = context;
        this.list = list;
        this.nodeNum = nodeNum;
    }

    @NonNull
    @Override
    public EveryDayRecycleAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_node, parent, false);
        return new EveryDayRecycleAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EveryDayRecycleAdapter.VH holder, int position) {
        // With currentNode 3, positions 0, 1 and 2 are reached and positions 3 onward are not.
        if (position < currentNode) {
            holder.point.setImageResource(R.mipmap.today);
            holder.lineLeft.setBackgroundResource(R.color.colorPrimary);
            holder.lineRight.setBackgroundResource(R.color.colorPrimary);
        } else {
            holder.point.setImageResource(R.drawable.ic_placeholder);
            // 0xFFDDDDDD is an opaque light grey, set as a colour value rather than a colour
            // resource.
            holder.lineLeft.setBackgroundColor(0xFFDDDDDD);
            holder.lineRight.setBackgroundColor(0xFFDDDDDD);
        }
        // The first node hides its left connector so the line starts at that node. Every other
        // position sets it visible again, because holders are recycled.
        if (position == 0) {
            holder.lineLeft.setVisibility(View.INVISIBLE);
        } else {
            holder.lineLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A value of 0 marks no node reached, and any value at or above nodeNum marks all of them.
     */
    public void setCurrentNode(int node) {
        currentNode = node;
        //刷新界面
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Log.i("liszde", "..." + list.size());
        // The row count comes from nodeNum, not from the size of list.
        return nodeNum;
    }


    public static class VH extends RecyclerView.ViewHolder {
        private ImageView point;
        private View lineLeft;
        private View lineRight;
        private TextView show_time;
        public VH(View itemView) {
            super(itemView);
            point = itemView.findViewById(R.id.point);
            lineLeft = itemView.findViewById(R.id.line_left);
            lineRight = itemView.findViewById(R.id.line_right);
            show_time = itemView.findViewById(R.id.show_time);
        }
    }
}
