/*
 * Pages a horizontal grid: PageAdapter maps data to cells row by row and pads the last page,
 * onMeasure sizes cells so a page spans the view width, and fling and onScrollStateChanged snap
 * scrolling to page boundaries using a summed offset. Call setPageSize and setPageMargin before
 * measuring and binding, and setIndicator before the adapter reports a change or scrolling stops,
 * since the indicator is used without a null check.
 */
package com.dravaren.flowerfun.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A horizontal grid shown one page (rows x columns) at a time. Swipes settle on a page and the
 * indicator marks it.
 */
public class PageRecyclerView extends RecyclerView {
    /**
     * rows and columns start at 1 so the divisions in onMeasure and the page counts never divide
     * by zero before setPageSize.
     */
    private int rows = 1;
    private int columns = 1;
    private int pageMargin;
    private int itemWidth;
    /**
     * Horizontal scroll position in pixels, summed from onScrolled deltas from a start at 0; all
     * page math derives from it.
     */
    private int offset;
    /**
     * Page last settled on; a fling moves one page from here.
     */
    private int currentPage;
    private PageIndicatorView indicator;

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        // rows is the span count; with HORIZONTAL orientation the grid fills each column top to
        // bottom, which the adapter's index mapping undoes.
        setLayoutManager(new GridLayoutManager(getContext(), rows, HORIZONTAL, false));
    }

    /** Space in pixels at the left and right of every page. */
    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setIndicator(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Cell width so that columns cells plus both margins fill the width: 360 px, margin 10 and
        // 4 columns give (360 - 20) / 4 = 85. Integer division can leave up to columns - 1 px
        // unused.
        itemWidth = (MeasureSpec.getSize(widthSpec) - 2 * pageMargin) / columns;
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        offset += dx;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Whole pages, since getItemCount is already padded to a multiple of the page size.
        int pages = getAdapter().getItemCount() / (rows * columns);
        // One page in the fling's direction from currentPage, clamped to the first and last page.
        int page = Math.max(0, Math.min(currentPage + Integer.signum(velocityX), pages - 1));
        int dx = page * pageWidth() - offset;
        // A slow release or no page change returns false without scrolling; RecyclerView then goes
        // idle, and onScrollStateChanged snaps to the nearest page.
        if (Math.abs(velocityX) < getMinFlingVelocity() || dx == 0) {
            return false;
        }
        smoothScrollBy(dx, 0);
        return true;
    }

    /** Settles on the nearest page once scrolling stops. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        // Nearest page by rounding: with page width 360, offset 500 gives 1.39, so page 1 and a
        // scroll of -140.
        int page = Math.round((float) offset / pageWidth());
        if (page * pageWidth() != offset) {
            smoothScrollBy(page * pageWidth() - offset, 0);
        } else {
            // Only an exact boundary commits the page; a snap scroll ends idle again and lands
            // here.
            currentPage = page;
            indicator.setSelectedPage(page);
        }
    }

    private int pageWidth() {
        // Equals the measured width minus any remainder dropped by the division in onMeasure.
        return 2 * pageMargin + columns * itemWidth;
    }

    public interface CallBack {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        void onItemClickListener(View itemView, int position);

        void onItemLongClickListener(View itemView, int position);
    }

    /**
     * Lays the data out row by row on each page. The last page is filled with hidden cells, which
     * are never bound; positions given to the CallBack are indices into the data.
     */
    public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<?> data;
        private CallBack callBack;

        public PageAdapter(List<?> data, CallBack callBack) {
            this.data = data;
            this.callBack = callBack;
            // Every notifyDataSetChanged updates the dot count; item-range notifications do not
            // call this onChanged, and nothing sets a count at construction.
            registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    indicator.setPageCount(getItemCount() / (rows * columns));
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return callBack.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The grid fills each page column by column; map the cell to row-major data order.
            int cell = position % (rows * columns);
            int row = cell % rows;
            int column = cell / rows;
            // Adds the row-major offset to the page start: rows 2, columns 4, position 9 gives
            // cell 1, row 1, column 0, and index 8 + 4 = 12.
            final int index = position - cell + row * columns + column;
            MarginLayoutParams lp = (MarginLayoutParams) holder.itemView.getLayoutParams();
            lp.width = itemWidth;
            // Only the first and last column carry the margin, so each page is margin + columns
            // cells + margin wide, matching pageWidth.
            lp.leftMargin = column == 0 ? pageMargin : 0;
            lp.rightMargin = column == columns - 1 ? pageMargin : 0;
            if (index >= data.size()) {
                // Padding cells keep their space but are invisible, so they take no touches and
                // the CallBack is never asked to bind them.
                holder.itemView.setVisibility(INVISIBLE);
                return;
            }
            holder.itemView.setVisibility(VISIBLE);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onItemClickListener(v, index);
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callBack.onItemLongClickListener(v, index);
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
            callBack.onBindViewHolder(holder, index);
        }

        @Override
        public int getItemCount() {
            int pageSize = rows * columns;
            // Rounds the data size up to whole pages: 10 items with 8 per page give 16; an empty
            // list gives 0.
            return (data.size() + pageSize - 1) / pageSize * pageSize;
        }
    }
}
