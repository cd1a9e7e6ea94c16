// Stand-in for cncoderx recyclerviewhelper's OnItemClickListener.
package com.cncoderx.recyclerviewhelper.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {

    /**
     * position is the row's index in the wrapped adapter, headers not counted.
     */
    void onItemClick(RecyclerView parent, View view, int position, long id);
}
