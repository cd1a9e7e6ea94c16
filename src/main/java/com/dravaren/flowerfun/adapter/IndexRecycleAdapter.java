/*
 * Lists businesses as rows with a name, distance, monthly sales, cover image and five-slot star
 * rating, and opens a business detail screen when a row is tapped. onBindViewHolder reads the item
 * at the given position from the list held since construction, and getItemCount returns that
 * list's size, so the two stay in step. The tap handler adds the shared current city from
 * CommonValue to the intent, so that value is read when the row is tapped, not when it is bound.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.activity.BusinessDetailActivity;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.BigPackageEntity;

import java.util.List;

public class IndexRecycleAdapter extends RecyclerView.Adapter<IndexRecycleAdapter.VH> {

    private Context context;
    /**
     * Kept by reference from the constructor; the adapter reads it but never changes it.
     */
    private List<BigPackageEntity.ResultBean> list;

    public IndexRecycleAdapter(Context context, List<BigPackageEntity.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_linear_layout,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        // Concatenation with "" turns the value into text, so a null name shows as null.
        vh.name.setText(list.get(position).getBusinessName()+"");
        // The kilometre value is truncated to an int only for this test. For example, 9999 gives
        // 9.999, which truncates to 9 and is shown as 9.999 km. 10000 gives 10.0, which truncates
        // to 10 and is shown as >10 km, so exactly ten already takes the second branch. The shown
        // text keeps the untruncated quotient.
        if ((int)(list.get(position).getDistance()/1000.0)<10){
            vh.distance.setText(list.get(position).getDistance()/1000.0+" km");
        }else{
            vh.distance.setText(">10 km");
        }
        // The monthly sales count is wrapped in fixed Chinese label and unit text.
        vh.month_sell.setText("月售 : "+list.get(position).getMonthSales()+"笔");
        // Glide loads the cover asynchronously into the reused ImageView, and a new load on the
        // same view replaces any earlier request on it.
        Glide.with(context).load(list.get(position).getBusinessImg()).into(vh.cover);
        // The raw rating is shown as text, with nothing truncated, so the number can show a
        // fraction the stars below cannot.
        vh.score.setText(list.get(position).getFraction()+"");
          // The score is truncated to an int before it picks a branch, so 3.7 draws three stars.
          // Branch N shows star1..starN and starlin(N+1)..starlin5, and hides the other slot of
          // each pair. Every branch sets all ten views because holders are reused across rows. A
          // truncated value below 1 shows the five empty slots; one above 5 matches no branch.
          if ((int)list.get(position).getFraction()==1){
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
        }else if ((int)list.get(position).getFraction()==2){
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
        }else if ((int)list.get(position).getFraction()==3){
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
        }else if ((int)list.get(position).getFraction()==4){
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
        }else if ((int)list.get(position).getFraction()==5){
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
        }else if ((int)list.get(position).getFraction()<1){
            vh.star1.setVisibility(View.GONE);
            vh.star2.setVisibility(View.GONE);
            vh.star3.setVisibility(View.GONE);
            vh.star4.setVisibility(View.GONE);
            vh.star5.setVisibility(View.GONE);
            vh.starlin1.setVisibility(View.VISIBLE);
            vh.starlin2.setVisibility(View.VISIBLE);
            vh.starlin3.setVisibility(View.VISIBLE);
            vh.starlin4.setVisibility(View.VISIBLE);
            vh.starlin5.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, replacing the one from the row's previous position.
        // It captures position, so a tap reads whatever item sits at that index in the list at tap
        // time.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,BusinessDetailActivity.class);
                // The id is turned into a String by concatenation, so the detail screen receives a
                // String extra, not a number.
                intent.putExtra("businessId",""+list.get(position).getBusinessId());
                intent.putExtra("cityName", CommonValue.currentCity);
                intent.putExtra("shopPic",list.get(position).getBusinessImg());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Resolves each row view once when the holder is built, so binding does no lookups; the
     * private fields are still reachable from the adapter because VH is nested inside it.
     */
    public static  class VH extends RecyclerView.ViewHolder{
        public TextView name;
        public TextView month_sell;
        private TextView distance;
        public ImageView cover;
        private ImageView star1;
        private ImageView star2;
        private ImageView star3;
        private ImageView star4;
        private ImageView star5;
        private TextView score;
        private ImageView starlin1;
        private ImageView starlin2;
        private ImageView starlin3;
        private ImageView starlin4;
        private ImageView starlin5;

        public VH(View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.name);
            month_sell=itemView.findViewById(R.id.month_sell);
            distance=itemView.findViewById(R.id.distance);
            cover=itemView.findViewById(R.id.cover);
            score=itemView.findViewById(R.id.score);
            star1=itemView.findViewById(R.id.star1);
            star2=itemView.findViewById(R.id.star2);
            star3=itemView.findViewById(R.id.star3);
            star4=itemView.findViewById(R.id.star4);
            star5=itemView.findViewById(R.id.star5);
            starlin1=itemView.findViewById(R.id.starlin1);
            starlin2=itemView.findViewById(R.id.starlin2);
            starlin3=itemView.findViewById(R.id.starlin3);
            starlin4=itemView.findViewById(R.id.starlin4);
            starlin5=itemView.findViewById(R.id.starlin5);
        }
    }
}
