/*
 * Lists redeemable products in a RecyclerView using the qudou_recycler_view_item layout, showing
 * each product's point price, stock, name and image. Tapping a row starts GoodsDetailActivity with
 * the product id as the "productId" extra. ViewHolder is an inner, non-static class that finds its
 * four views once per inflated row.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.activity.GoodsDetailActivity;
import com.dravaren.flowerfun.bean.QuDouCenterBean;

import java.util.List;

public class QuDouShopCenterRecyclerViewAdapter extends RecyclerView.Adapter<QuDouShopCenterRecyclerViewAdapter.ViewHolder> {


    private Context context;
    private List<QuDouCenterBean.ResultBean> list;
    public QuDouShopCenterRecyclerViewAdapter(Context context, List<QuDouCenterBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.qudou_recycler_view_item, viewGroup, false);
        return new QuDouShopCenterRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Concatenating with "" gives setText a String; an int passed directly would be looked up
        // as a string resource id.
        viewHolder.qudouNumber.setText(list.get(position).getPoints()+"");
        viewHolder.stock.setText(list.get(position).getStock()+"");
        viewHolder.goods_desc.setText(list.get(position).getProductName()+"");
        Glide.with(context).load(list.get(position).getProductImg()).into(viewHolder.shopPic);
        // A new listener is set on every bind, replacing the one from the row's previous item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds and starts the intent with the adapter's stored context.
                Intent intent = new Intent(context,GoodsDetailActivity.class);
                // Reads the list when the row is tapped, using the position captured when it was
                // bound, so the id comes from whatever entry sits at that index at click time.
                intent.putExtra("productId",list.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return  list.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView stock;
        private TextView goods_desc;
        private  TextView qudouNumber;
        private ImageView shopPic;
        public ViewHolder(View itemView)
        {
            super(itemView);
            qudouNumber = itemView.findViewById(R.id.qudouNumber);
            goods_desc = itemView.findViewById(R.id.goods_desc);
            stock = itemView.findViewById(R.id.stock);
            shopPic = itemView.findViewById(R.id.shopPic);
        }
    }
}
