/*
 * Binds coupon entries to rows that show the title, the amount, a threshold-and-discount line, a
 * rounded image loaded through Fresco and the validity period. Each bind builds a new drawee
 * hierarchy and controller for the row's image view, passing in the old controller so Fresco can
 * reuse it. Amounts are cast to int for display, which drops any fraction.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.CouponBean;

import java.util.List;

public class DiscountRecycleAdapter extends RecyclerView.Adapter<DiscountRecycleAdapter.VH> {
    private Context context;
    private List<CouponBean.ResultBean> list;

    public DiscountRecycleAdapter(Context context,
                                  List<CouponBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DiscountRecycleAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_discount_item, parent, false);
        return new DiscountRecycleAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountRecycleAdapter.VH holder, final int position) {
        if (list.size() != 0) {
            holder.shopName.setText("" + list.get(position).getTitle());
            // The int cast truncates, so an amount of 5.9 shows as 5.
            holder.price.setText("" + (int) list.get(position).getAmount());
            // Reads as spend-threshold then discount: a doorsill of 100.0 and an amount of 10.0
            // give "满100减10".
            holder.shop_desc.setText("满" + (int) list.get(position).getDoorsill() + "减" + (int) list.get(position).getAmount());
            // Image setup needs the context's resources. With a null context the image view keeps
            // whatever it showed before.
            if (context != null) {
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
                // A square aspect ratio with a 250 px corner radius makes any image up to 500 px
                // wide fully round. A failed load shows the launcher icon.
                GenericDraweeHierarchy hierarchy = builder.setDesiredAspectRatio(1.0f).setFailureImage(R.mipmap.ic_launcher)
                        .setRoundingParams(RoundingParams.fromCornersRadius(250f))
                        .build();
                // The holder's previous controller is handed over so Fresco can reuse it when a
                // recycled row is bound to a new coupon.
                AbstractDraweeController abstractDraweeController = Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.shop_pic.getController())
                        .setUri(list.get(position).getCouponImg())
                        .build();
                holder.shop_pic.setHierarchy(hierarchy);
                holder.shop_pic.setController(abstractDraweeController);
            }
            // Joins the start and end values with "~" after the validity label.
            holder.qixian.setText("使用期限：" + list.get(position).getStartTime() + "~" + list.get(position).getEndTime());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView shopName, shop_desc, price;
        public SimpleDraweeView shop_pic;
        private TextView qixian;

        public VH(View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.shopName);
            shop_desc = itemView.findViewById(R.id.shop_desc);
            price = itemView.findViewById(R.id.price);
            shop_pic = itemView.findViewById(R.id.shop_pic);
            qixian = itemView.findViewById(R.id.qixian);
        }

    }
}
