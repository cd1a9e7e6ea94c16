/*
 * Lists exchanged goods. Each row shows the product name, the exchange address, the points spent,
 * the creation time, and the product image loaded by Glide into a NiceImageView. Every bind reads
 * straight from the constructor's list at the given position, so changes to that list show only
 * after the adapter is notified.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.entity.ExchangeGoodsEntity;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class DuiHuanListRecyclerViewAdapter extends RecyclerView.Adapter<DuiHuanListRecyclerViewAdapter.ViewHolder> {
    private Context context;
    private List<ExchangeGoodsEntity.ResultBean> list;

    public DuiHuanListRecyclerViewAdapter(Context context, List<ExchangeGoodsEntity.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.duihuan_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // String concatenation turns a null name into the text "null" instead of throwing.
        viewHolder.goodsName.setText("" + list.get(position).getProductName());
        viewHolder.dizhi.setText("兑换地址：" + list.get(position).getAddress());
        viewHolder.doushu.setText("趣豆：" + list.get(position).getPoints());
        viewHolder.time.setText("" + list.get(position).getCreateTime());
        // Glide loads into the row's image view. When a recycled view is bound again, Glide
        // replaces the earlier request for that view.
        Glide.with(context).load(list.get(position).getProductImg()).into(viewHolder.goods_img);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NiceImageView goods_img;
        private TextView goodsName, dizhi, doushu, time;

        /**
         * Looks up the row views once per inflated duihuan_item layout. Each id must exist in that
         * layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            goods_img = itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goodsName);
            dizhi = itemView.findViewById(R.id.dizhi);
            doushu = itemView.findViewById(R.id.doushu);
            time = itemView.findViewById(R.id.time);
        }
    }
}
