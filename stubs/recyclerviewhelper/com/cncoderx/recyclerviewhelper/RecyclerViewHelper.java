// Stand-in for cncoderx recyclerviewhelper's RecyclerViewHelper: header and footer rows and item clicks.
package com.cncoderx.recyclerviewhelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cncoderx.recyclerviewhelper.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * setAdapter must come first: the other calls work on the wrapper it installs.
 */
public class RecyclerViewHelper {

    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(new Wrapper(recyclerView, adapter));
    }

    public static void setOnItemClickListener(RecyclerView recyclerView, OnItemClickListener listener) {
        ((Wrapper) recyclerView.getAdapter()).listener = listener;
    }

    public static void addHeaderView(RecyclerView recyclerView, View view) {
        Wrapper wrapper = (Wrapper) recyclerView.getAdapter();
        wrapper.headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    public static void addFooterView(RecyclerView recyclerView, View view) {
        Wrapper wrapper = (Wrapper) recyclerView.getAdapter();
        wrapper.footers.add(view);
        wrapper.notifyDataSetChanged();
    }

    /**
     * Shows the header views, the inner adapter's rows, then the footer views. Each header and
     * footer keeps its one view. The row click listener is set when a row's holder is created,
     * so a listener the inner adapter sets while binding replaces it.
     */
    private static class Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int HEADER = Integer.MIN_VALUE;
        private static final int FOOTER = Integer.MIN_VALUE / 2;
        private final List<View> headers = new ArrayList<>();
        private final List<View> footers = new ArrayList<>();
        private final RecyclerView recyclerView;
        private final RecyclerView.Adapter inner;
        private OnItemClickListener listener;

        Wrapper(RecyclerView recyclerView, RecyclerView.Adapter inner) {
            this.recyclerView = recyclerView;
            this.inner = inner;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            int row = position - headers.size();
            if (row < 0) {
                return HEADER + position;
            }
            if (row < inner.getItemCount()) {
                return inner.getItemViewType(row);
            }
            return FOOTER + row - inner.getItemCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < FOOTER) {
                return new RecyclerView.ViewHolder(headers.get(viewType - HEADER)) {
                };
            }
            if (viewType < FOOTER + footers.size()) {
                return new RecyclerView.ViewHolder(footers.get(viewType - FOOTER)) {
                };
            }
            final RecyclerView.ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition() - headers.size();
                        listener.onItemClick(recyclerView, v, position, inner.getItemId(position));
                    }
                });
            }
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int row = position - headers.size();
            if (row >= 0 && row < inner.getItemCount()) {
                inner.onBindViewHolder(holder, row);
            }
        }
    }
}
