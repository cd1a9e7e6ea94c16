/*
 * Shows a list of user comments, each with avatar, name, time, text, a five-slot star rating, a
 * single lead image and a three-column grid of all the comment's images. Every row holder owns a
 * nested RecyclerView with its own NinePicRecycleAdapter and its own string list. Binding clears
 * that list, refills it from the comment's image URLs and notifies the grid, so a recycled holder
 * does not mix images from two comments. The outer list is read by position on each bind and
 * counted by its size.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.entity.CommonListEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommonListRecycleAdapter extends RecyclerView.Adapter<CommonListRecycleAdapter.VH> {

    /**
     * Read at bind for Glide and by each holder's constructor for the grid adapter and layout
     * manager.
     */
    public Context context;
    private double fraction;
    /**
     * Comments in display order; row position indexes it directly and its size is the row count.
     */
    List<CommonListEntity.ResultBean.CommonsBean> commonsBeanList;

    public CommonListRecycleAdapter(Context context, double fraction,List<CommonListEntity.ResultBean.CommonsBean> commonsBeanList) {
        this.context = context;
        this.fraction=fraction;
        this.commonsBeanList=commonsBeanList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_list_item, viewGroup,false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        // Refills this holder's own list, so only this row's grid changes.
        vh.list.clear();
        Glide.with(context).load(commonsBeanList.get(position).getHeadPicture()).into(vh.userHead);
        // Hides goods_img when the comment has no images and shows the first one otherwise.
        if (commonsBeanList!=null&&commonsBeanList.get(position).getCommonImgs().size()==0){
            vh.goods_img.setVisibility(View.GONE);
        }else {
            vh.goods_img.setVisibility(View.VISIBLE);
            // The lead image is index 0 of the same list that also fills the grid, so the first
            // picture appears both here and in the grid.
            Glide.with(context).load(commonsBeanList.get(position).getCommonImgs().get(0)).into(vh.goods_img);
        }
        // With 4 images, the 3-column grid lays out two rows: three, then one.
        vh.list.addAll(commonsBeanList.get(position).getCommonImgs());
        // Tells this holder's grid to redraw from its refilled list.
        vh.ninePicRecycleAdapter.notifyDataSetChanged();
        // Appending an empty string turns each value into text; a null value shows as "null".
        vh.userName.setText(commonsBeanList.get(position).getUserName()+ "");
        vh.userTime.setText(commonsBeanList.get(position).getCommonTime()+ "");
        vh.commentText.setText(commonsBeanList.get(position).getContent()+"");
        // Same rating rule as the scrolling review strip: a star count n shows star1 to starN and
        // starlin(n+1) to starlin5 and hides the rest, so 2 shows star1–2 and starlin3–5. A count
        // outside 1 to 5 leaves the ten views untouched.
        if (commonsBeanList.get(position).getStarNum()==1) {
            vh.star1.setVisibility(View.VISIBLE);
            vh.star2.setVisibility(View.GONE);
            vh.star3.setVisibility(View.GONE);
            vh.star4.setVisibility(View.GONE);
            vh.star5.setVisibility(View.GONE);

            vh.starlin1.setVisibility(View.GONE);
            vh.starlin2.setVisibility(View.VISIBLE);
            vh.starlin3.setVisibility(View.VISIBLE);
            vh.starlin4.setVisibility(View.VISIBLE);
            vh.starlin5.setVisibility(View.VISIBLE);
        }else if (commonsBeanList.get(position).getStarNum()==2){
            vh.star1.setVisibility(View.VISIBLE);
            vh.star2.setVisibility(View.VISIBLE);
            vh.star3.setVisibility(View.GONE);
            vh.star4.setVisibility(View.GONE);
            vh.star5.setVisibility(View.GONE);

            vh.starlin1.setVisibility(View.GONE);
            vh.starlin2.setVisibility(View.GONE);
            vh.starlin3.setVisibility(View.VISIBLE);
            vh.starlin4.setVisibility(View.VISIBLE);
            vh.starlin5.setVisibility(View.VISIBLE);
        }else if (commonsBeanList.get(position).getStarNum()==3){
            vh.star1.setVisibility(View.VISIBLE);
            vh.star2.setVisibility(View.VISIBLE);
            vh.star3.setVisibility(View.VISIBLE);
            vh.star4.setVisibility(View.GONE);
            vh.star5.setVisibility(View.GONE);

            vh.starlin1.setVisibility(View.GONE);
            vh.starlin2.setVisibility(View.GONE);
            vh.starlin3.setVisibility(View.GONE);
            vh.starlin4.setVisibility(View.VISIBLE);
            vh.starlin5.setVisibility(View.VISIBLE);
        }else if (commonsBeanList.get(position).getStarNum()==4){
            vh.star1.setVisibility(View.VISIBLE);
            vh.star2.setVisibility(View.VISIBLE);
            vh.star3.setVisibility(View.VISIBLE);
            vh.star4.setVisibility(View.VISIBLE);
            vh.star5.setVisibility(View.GONE);

            vh.starlin1.setVisibility(View.GONE);
            vh.starlin2.setVisibility(View.GONE);
            vh.starlin3.setVisibility(View.GONE);
            vh.starlin4.setVisibility(View.GONE);
            vh.starlin5.setVisibility(View.VISIBLE);
        }else if (commonsBeanList.get(position).getStarNum()==5){
            vh.star1.setVisibility(View.VISIBLE);
            vh.star2.setVisibility(View.VISIBLE);
            vh.star3.setVisibility(View.VISIBLE);
            vh.star4.setVisibility(View.VISIBLE);
            vh.star5.setVisibility(View.VISIBLE);

            vh.starlin1.setVisibility(View.GONE);
            vh.starlin2.setVisibility(View.GONE);
            vh.starlin3.setVisibility(View.GONE);
            vh.starlin4.setVisibility(View.GONE);
            vh.starlin5.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the comment list, so that list must be non-null before the adapter
        // is attached.
        return commonsBeanList.size();
    }

    /**
     * Non-static because the constructor reads the outer context to build its grid adapter.
     */
    public class VH extends RecyclerView.ViewHolder {

        private CircleImageView userHead;
        private TextView userName;
        private TextView userTime;
        private TextView commentText;
        /**
         * Package-visible so onBindViewHolder can notify it after refilling list.
         */
        NinePicRecycleAdapter ninePicRecycleAdapter;
        private RecyclerView recycler;
        private ImageView goods_img;
        private ImageView star1, star2, star3, star4, star5;
        private ImageView starlin1, starlin2, starlin3, starlin4, starlin5;
        /**
         * Only cleared and refilled, never reassigned.
         */
        private List<String> list = new ArrayList<>();


        public VH(View itemView) {
            super(itemView);
            goods_img=itemView.findViewById(R.id.goods_img);
            userHead=itemView.findViewById(R.id.userHead);
            userName=itemView.findViewById(R.id.userName);
            commentText=itemView.findViewById(R.id.commentText);
            userTime=itemView.findViewById(R.id.userTime);
            goods_img=itemView.findViewById(R.id.goods_img);
            goods_img=itemView.findViewById(R.id.goods_img);
            goods_img=itemView.findViewById(R.id.goods_img);
            // The nested list gets its layout manager and adapter once per holder, not on every
            // bind.
            recycler=itemView.findViewById(R.id.recycler);
            // Each holder gets its own NinePicRecycleAdapter over its own list.
            ninePicRecycleAdapter=new NinePicRecycleAdapter(context,list);
            // Three columns, vertical, so images wrap into rows of three.
            GridLayoutManager manager=new GridLayoutManager(context,3);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(ninePicRecycleAdapter);

            // Star views are fetched once here so binding only toggles visibility.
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

        }
    }
}
