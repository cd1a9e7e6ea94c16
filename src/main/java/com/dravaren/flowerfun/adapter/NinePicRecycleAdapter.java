/*
 * Shows a grid of images, loading each string in the list into one ImageView per cell with Glide.
 * The list given at construction sets both the number of cells and, by position, the image for
 * each cell.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;

import java.util.List;

public class NinePicRecycleAdapter extends RecyclerView.Adapter<NinePicRecycleAdapter.VH> {

    private Context context;
    private List<String> list;
    public NinePicRecycleAdapter(Context context,List<String> list){
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        if (list.size()!=0){
            // Glide takes the string as its load model, such as a URL or file path, and a holder
            // rebound to a new position replaces its previous load.
            Glide.with(context).load(list.get(position)).into(vh.commentPic);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static  class VH extends RecyclerView.ViewHolder{
        public ImageView commentPic;
        public VH(View itemView) {
            super(itemView);
            commentPic=itemView.findViewById(R.id.commentPic);
        }
    }
}
