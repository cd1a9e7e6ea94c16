/*
 * Feeds a RecyclerView with review rows that repeat without end: the reported count is huge, and
 * modulo maps each position back onto the comment list, so scrolling cycles through the same
 * comments. Each row shows the comment text and a five-slot star rating built from visibility
 * toggles. The adapter keeps the list reference it is given and reads it on every bind, so changes
 * to that list show up the next time a row binds.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.entity.BusinessInfoEntity;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.VH> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private final Context mContext;
    private final List<BusinessInfoEntity.ResultBean.CommonsBean> mData;

    public AutoPollAdapter(
            Context context, List<BusinessInfoEntity.ResultBean.CommonsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_auto_poll, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // With an empty list the modulo below would divide by zero, so binding is skipped and the
        // row keeps whatever a reused holder last showed.
        if (mData.size()>0) {
            // The modulo wraps the endless position onto real data: with 3 comments, position 7
            // reads index 7 % 3 = 1, the second comment.
            String content = mData.get(position % mData.size()).getContent();
            // For a star count n from 1 to 5, star1 to starN become visible, the other star views
            // are gone, and the starlin views from n+1 to 5 are visible; at 3, star1–3 and
            // starlin4–5 show. A count outside 1 to 5 matches no branch and leaves all ten views
            // as they were.
            if (mData.get(position % mData.size()).getStarNum()==1) {
                holder.star1.setVisibility(View.VISIBLE);
                holder.star2.setVisibility(View.GONE);
                holder.star3.setVisibility(View.GONE);
                holder.star4.setVisibility(View.GONE);
                holder.star5.setVisibility(View.GONE);

                holder.starlin1.setVisibility(View.GONE);
                holder.starlin2.setVisibility(View.VISIBLE);
                holder.starlin3.setVisibility(View.VISIBLE);
                holder.starlin4.setVisibility(View.VISIBLE);
                holder.starlin5.setVisibility(View.VISIBLE);
            }else if (mData.get(position % mData.size()).getStarNum()==2){
                holder.star1.setVisibility(View.VISIBLE);
                holder.star2.setVisibility(View.VISIBLE);
                holder.star3.setVisibility(View.GONE);
                holder.star4.setVisibility(View.GONE);
                holder.star5.setVisibility(View.GONE);

                holder.starlin1.setVisibility(View.GONE);
                holder.starlin2.setVisibility(View.GONE);
                holder.starlin3.setVisibility(View.VISIBLE);
                holder.starlin4.setVisibility(View.VISIBLE);
                holder.starlin5.setVisibility(View.VISIBLE);
            }else if (mData.get(position % mData.size()).getStarNum()==3){
                holder.star1.setVisibility(View.VISIBLE);
                holder.star2.setVisibility(View.VISIBLE);
                holder.star3.setVisibility(View.VISIBLE);
                holder.star4.setVisibility(View.GONE);
                holder.star5.setVisibility(View.GONE);

                holder.starlin1.setVisibility(View.GONE);
                holder.starlin2.setVisibility(View.GONE);
                holder.starlin3.setVisibility(View.GONE);
                holder.starlin4.setVisibility(View.VISIBLE);
                holder.starlin5.setVisibility(View.VISIBLE);
            }else if (mData.get(position % mData.size()).getStarNum()==4){
                holder.star1.setVisibility(View.VISIBLE);
                holder.star2.setVisibility(View.VISIBLE);
                holder.star3.setVisibility(View.VISIBLE);
                holder.star4.setVisibility(View.VISIBLE);
                holder.star5.setVisibility(View.GONE);

                holder.starlin1.setVisibility(View.GONE);
                holder.starlin2.setVisibility(View.GONE);
                holder.starlin3.setVisibility(View.GONE);
                holder.starlin4.setVisibility(View.GONE);
                holder.starlin5.setVisibility(View.VISIBLE);
            }else if (mData.get(position % mData.size()).getStarNum()==5){
                holder.star1.setVisibility(View.VISIBLE);
                holder.star2.setVisibility(View.VISIBLE);
                holder.star3.setVisibility(View.VISIBLE);
                holder.star4.setVisibility(View.VISIBLE);
                holder.star5.setVisibility(View.VISIBLE);
                holder.starlin1.setVisibility(View.GONE);
                holder.starlin2.setVisibility(View.GONE);
                holder.starlin3.setVisibility(View.GONE);
                holder.starlin4.setVisibility(View.GONE);
                holder.starlin5.setVisibility(View.GONE);

            }
            // Text is set after the star branch, from the comment read at the wrapped index.
            holder.content.setText(content);
        }
    }

    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE makes the list practically endless for any non-null list,
        // even an empty one; only a null list reports no rows.
        return mData != null ? Integer.MAX_VALUE : 0;
    }

    /**
     * Holds the comment text view and the two sets of five star views, looked up once per inflated
     * row so that binding only toggles visibility.
     */
    public static class VH extends RecyclerView.ViewHolder {
        TextView content;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;

        ImageView starlin1;
        ImageView starlin2;
        ImageView starlin3;
        ImageView starlin4;
        ImageView starlin5;


        public VH(View itemView) {
            super(itemView);
            star1 = itemView.findViewById(R.id.star1);
            star2 = itemView.findViewById(R.id.star2);
            star3 = itemView.findViewById(R.id.star3);
            star4 = itemView.findViewById(R.id.star4);
            star5 = itemView.findViewById(R.id.star5);

            starlin1 = itemView.findViewById(R.id.starlin1);
            starlin2 = itemView.findViewById(R.id.starlin2);
            starlin3 = itemView.findViewById(R.id.starlin3);
            starlin4 = itemView.findViewById(R.id.starlin4);
            starlin5 = itemView.findViewById(R.id.starlin5);

            content = itemView.findViewById(R.id.content);
        }
    }
}
