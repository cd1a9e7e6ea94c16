// Stand-in for cncoderx recyclerviewhelper's BaseAdapter and its BaseViewHolder.
package com.cncoderx.recyclerviewhelper.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(@IdRes int id, Class<V> type) {
            return type.cast(itemView.findViewById(id));
        }
    }
}
