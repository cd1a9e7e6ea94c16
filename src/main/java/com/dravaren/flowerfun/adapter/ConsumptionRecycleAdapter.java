/*
 * Lists payment records with shop name, time, payment method and amount, and reports taps and long
 * presses on a row to two optional callbacks by row position. A caller registers them with
 * setOnItemClickListener and setOnremoveListnner; either may be left unset, in which case that
 * gesture does nothing.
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
import com.dravaren.flowerfun.bean.ConsumerRecordBean;

import java.util.List;

public class ConsumptionRecycleAdapter extends RecyclerView.Adapter<ConsumptionRecycleAdapter.VH> {

    private Context context;
    private List<ConsumerRecordBean.ResultBean> list;
    /**
     * Both callbacks are null until set and are checked on every gesture, so they may be set
     * before or after the rows bind.
     */
    private OnItemClickListener listener;
    private OnremoveListnner onremoveListnner;

    public ConsumptionRecycleAdapter(Context context, List<ConsumerRecordBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.consumption_recyclerview_item, viewGroup,false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        // position is the one captured at bind time and is passed as is to the callback.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

        vh.shopName.setText(list.get(position).getBusinessName());
        vh.time.setText(list.get(position).getPayTime());
        // Only the exact code "WX" selects the first label; every other value shows the second.
        if (list.get(position).getPayWay().equals("WX")) {
            vh.pay_style.setText("微信");
        } else {
            vh.pay_style.setText("支付宝");
        }
        // The amount is prefixed with the yuan sign and turned into text by concatenation.
        vh.order_cash.setText("¥"+list.get(position).getPayAmount()+"");

        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onremoveListnner!=null){
                    onremoveListnner.ondelect(position);
                }
                // Returning true consumes the long press, so a normal click does not also fire on
                // release.
                return true;
            }
        });
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener=l;
    }


    public interface OnItemClickListener {

        void onClick(int position);

    }

    public void setOnremoveListnner(OnremoveListnner onremoveListnner) {
        this.onremoveListnner = onremoveListnner;
    }

    /**
     * Receives the position of a long-pressed row; the adapter itself removes nothing.
     */
    public interface OnremoveListnner {
        void ondelect(int position);
    }

    public static class VH extends RecyclerView.ViewHolder{
        public TextView shopName;
        public TextView time;
        public TextView pay_style;
        public TextView order_cash;


        public VH(View itemView) {
            super(itemView);
            shopName=itemView.findViewById(R.id.shopName);
            time=itemView.findViewById(R.id.time);
            pay_style=itemView.findViewById(R.id.pay_style);
            order_cash=itemView.findViewById(R.id.order_cash);
        }
    }
}
