/*
 * Fills a row from a reusable layout with one shop's name, score, monthly sales, distance and
 * cover image, leaving ObjectAdapter to hold the items and create the holders so that only binding
 * is written here.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cncoderx.recyclerviewhelper.adapter.BaseAdapter;
import com.cncoderx.recyclerviewhelper.adapter.ObjectAdapter;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.entity.BigPackageEntity;

import java.util.Collection;

/**
 * Binds each BigPackageEntity.ResultBean into the given layout. Glide loads the cover with the
 * row's own context, so every constructor serves.
 */
public class AlbumAdapter extends ObjectAdapter<BigPackageEntity.ResultBean> {
    private ImageView imageView;
    private Context context;

    public AlbumAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public AlbumAdapter(@LayoutRes int layoutId, BigPackageEntity.ResultBean... dataSet) {
        super(layoutId, dataSet);
    }

    /**
     * Keeps the passed context in a field; binding does not read it.
     */
    public AlbumAdapter(@LayoutRes int layoutId, Collection<? extends BigPackageEntity.ResultBean> dataSet,Context context) {
        super(layoutId, dataSet);
        this.context=context;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, BigPackageEntity.ResultBean item, int position) {
        ///item内控件捆绑&数据填充
        holder.getView(R.id.name,TextView.class).setText(item.getBusinessName());
        // Concatenating with an empty string turns the score into a String for setText.
        holder.getView(R.id.score,TextView.class).setText(item.getFraction()+"");
        holder.getView(R.id.month_sell,TextView.class).setText("月售 : "+item.getMonthSales());
        // Distance is divided by 1000 to get kilometres and truncated to a whole number for the
        // test: 9500 gives 9.5, truncated to 9, so "9.5km" shows; 10000 gives 10, so ">10km"
        // shows. Any distance from 10 km up gets the fixed label.
        if ((int) (item.getDistance()/1000.0)<10){
            holder.getView(R.id.distance,TextView.class).setText(item.getDistance()/1000.0+"km");
        }else {
            holder.getView(R.id.distance,TextView.class).setText(">10km");
        }
        Glide.with(holder.itemView.getContext()).load(item.getBusinessImg()).into(holder.getView(R.id.cover, ImageView.class));
    }
}
