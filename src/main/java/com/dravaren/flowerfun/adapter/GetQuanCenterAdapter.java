/*
 * Shows claimable coupons. Each row has the title, the discount amount, a threshold-and-validity
 * line, a Glide-loaded image and a circular progress taken from the entry's scale. Entries whose
 * getStatus is "02" count as claimed: the progress block and claim button hide and the claimed
 * marker shows. Tapping the claim button posts the coupon id to the getCoupon endpoint with the
 * token, deviceId and type headers. A zero reply code sets that entry to "02" and redraws all
 * rows, while failures and other codes are only logged.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.GetCouponBean;
import com.dravaren.flowerfun.callback.GetCouponEntityCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.GetCouponEntity;
import com.dravaren.flowerfun.entity.LingQuanEntity;
import com.dravaren.flowerfun.util.CustomCircleProgressBar;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class GetQuanCenterAdapter extends RecyclerView.Adapter<GetQuanCenterAdapter.VH> {
    private Context context;
    private List<LingQuanEntity.ResultBean> list;
    private String token;
    private String androidId;

    public GetQuanCenterAdapter(Context context, List<LingQuanEntity.ResultBean> list, String token, String androidId) {
        this.context = context;
        this.list = list;
        this.token = token;
        this.androidId = androidId;
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.getquancenter_item, parent, false);
        return new GetQuanCenterAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.quanName.setText("" + list.get(position).getCouponTitle());
        holder.cash.setText("" + list.get(position).getDiscountAmount());
        // With a full amount of 100, a discount of 10 and begin and end times B and E, the text
        // reads "满100减10 有效期B~E".
        holder.manjian.setText("满" + list.get(position).getFullAmount() + "减" + list.get(position).getDiscountAmount() + " 有效期" + list.get(position).getBeginTime() + "~" + list.get(position).getEndTime());
        Glide.with(context).load(list.get(position).getCouponImg()).into(holder.goodsImg);
        // The scale is truncated to int for the progress, so 42.7 shows as 42.
        holder.customCircleProgressBar.setProgress((int) list.get(position).getScale());
        // Any status other than "02" counts as claimable, and both branches set all three views so
        // a recycled row shows no leftover state.
        if (list.get(position).getGetStatus().equals("02")) {
            holder.progressbar.setVisibility(View.GONE);
            holder.getCoupon.setVisibility(View.GONE);
            holder.alreadyGet.setVisibility(View.VISIBLE);
        } else {
            holder.progressbar.setVisibility(View.VISIBLE);
            holder.getCoupon.setVisibility(View.VISIBLE);
            holder.alreadyGet.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and captures the bind-time position.
        holder.getCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon id is read at click time from the bind-time position, and the body is
                // the Gson form of GetCouponBean.
                OkHttpUtils
                        .postString()
                        .url(CommonValue.baseUrl + "/api/redpacket/getCoupon")
                        .addHeader("token", token)
                        .addHeader("deviceId", androidId)
                        .addHeader("type", "android")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(new Gson().toJson(new GetCouponBean(list.get(position).getCouponId())))
                        .build()
                        .execute(new GetCouponEntityCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                // A failed request is only logged. The entry keeps its status, so
                                // the button stays and can be tapped again.
                                Log.i("TESTrEGISTER", e.toString());
                            }

                            @Override
                            public void onResponse(GetCouponEntity entity, int id) {
                                super.onResponse(entity, id);
                                Log.i("TESTrEGISTER", entity.toString());
                                // The list entry is marked claimed, so every later bind shows
                                // this coupon claimed, whichever holder shows it.
                                if (entity.getCode() == 0) {
                                    list.get(position).setGetStatus("02");
                                    // Rebinding every row also attaches fresh click listeners to
                                    // them.
                                    notifyDataSetChanged();
                                }
                            }
                        });
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class VH extends RecyclerView.ViewHolder {
        public TextView quanName, cash, manjian, youxiaoqi;
        public NiceImageView goodsImg;
        public CustomCircleProgressBar customCircleProgressBar;
        public Button getCoupon;
        private FrameLayout progressbar;
        private ImageView alreadyGet;

        /**
         * Looks up the row views once per inflated getquancenter_item layout. The progress view
         * uses the id am_progressbar_two.
         */
        public VH(View itemView) {
            super(itemView);
            quanName = itemView.findViewById(R.id.quanName);
            cash = itemView.findViewById(R.id.cash);
            manjian = itemView.findViewById(R.id.manjian);
            goodsImg = itemView.findViewById(R.id.goodsImg);
            customCircleProgressBar = itemView.findViewById(R.id.am_progressbar_two);
            getCoupon = itemView.findViewById(R.id.getCoupon);
            progressbar = itemView.findViewById(R.id.progressbar);
            alreadyGet = itemView.findViewById(R.id.alreadyGet);
            youxiaoqi = itemView.findViewById(R.id.youxiaoqi);
        }
    }
}
