/*
 * Shows the user's defence cards, one row per entry of djList, with a use button for status "01"
 * cards and the protection window for status "02" cards. Tapping use posts the card id to the
 * useDefenceCard endpoint. A zero reply code makes daoJuList fetch the user's cards again and
 * refill djList in place before the rows are redrawn. Both requests send the token and androidId
 * given to the constructor as headers, and a non-zero code shows the server message in a toast.
 * The RecyclerView and no-data layout passed in are switched so that an empty card list shows the
 * no-data layout instead.
 */
package com.dravaren.flowerfun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.ConsumerRecordBean;
import com.dravaren.flowerfun.bean.FangTouBean;
import com.dravaren.flowerfun.callback.DaoJuCallback;
import com.dravaren.flowerfun.callback.DaoJuUseCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.DaoJuEntity;
import com.dravaren.flowerfun.entity.DaoJuUseEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class DaojuRecycleAdapter extends RecyclerView.Adapter<DaojuRecycleAdapter.VH> {
    private Context context;
    private List<ConsumerRecordBean.ResultBean> list;
    private RecyclerView recyclerView;
    private RelativeLayout nodata_layout;
    private OnItemClickListener listener;
    String token;
    String androidId;
    /**
     * Backing list for the rows, held by reference, so the clear and addAll in daoJuList also
     * change the list the caller passed in.
     */
    List<DaoJuEntity.ResultBean> djList;

    /**
     * Stores references to the lists and views it is given. token and androidId go into the
     * headers of both requests made by this adapter.
     */
    public DaojuRecycleAdapter(Context context,
                               List<ConsumerRecordBean.ResultBean> list, String token, String androidId, List<DaoJuEntity.ResultBean> djList,
                               RecyclerView recyclerView, RelativeLayout nodata_layout) {
        this.context = context;
        this.list = list;
        this.token = token;
        this.androidId = androidId;
        this.djList = djList;
        this.recyclerView = recyclerView;
        this.nodata_layout = nodata_layout;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_daoju_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Status "01" is a card not yet used: the use button shows, the used marker and time block
        // hide, and the label gets the not-used text.
        if (djList.get(position).getStatus().equals("01")) {
            holder.use.setVisibility(View.VISIBLE);
            holder.alreadyUse.setVisibility(View.GONE);
            holder.no_use.setText("未使用");
            holder.timeNull.setVisibility(View.GONE);
        }
        // Status "02" is a card in protection: begin and end times are turned into text with the
        // "" + prefix, and the day count gets the 天 suffix, so 3 days shows as "3天".
        if (djList.get(position).getStatus().equals("02")) {
            holder.use.setVisibility(View.GONE);
            holder.alreadyUse.setVisibility(View.VISIBLE);
            holder.no_use.setText("保护中");
            holder.timeNull.setVisibility(View.VISIBLE);
            holder.beginTime.setText("" + djList.get(position).getDefenceBeginTime());
            holder.endTime.setText("" + djList.get(position).getDefenceEndTime());
            holder.howDays.setText(djList.get(position).getDays() + "天");
        }
        // The listener is replaced on each bind. It reads djList at click time with the bind-time
        // position, so the id sent is whichever card sits at that index when tapped.
        holder.use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useFangTou(djList.get(position).getId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows djList, so it changes once daoJuList refills that list.
        return djList.size();
    }

    /**
     * Finds each row's views once, when the row is inflated; every id must exist in my_daoju_item.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView use, no_use, alreadyUse;
        private TextView beginTime, endTime, howDays;
        private LinearLayout timeNull;

        public VH(View itemView) {
            super(itemView);
            use = itemView.findViewById(R.id.use);
            no_use = itemView.findViewById(R.id.no_use);
            alreadyUse = itemView.findViewById(R.id.alreadyUse);
            beginTime = itemView.findViewById(R.id.beginTime);
            endTime = itemView.findViewById(R.id.endTime);
            timeNull = itemView.findViewById(R.id.timeNull);
            howDays = itemView.findViewById(R.id.howDays);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    //使用防投
    public void useFangTou(int id, int position) {
        // Sends the Gson form of FangTouBean(id). On success the whole card list is fetched again
        // instead of patching one row, so the new status shown comes from the server.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/defenceCard/useDefenceCard")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", androidId)
                .content(new Gson().toJson(new FangTouBean(id)))
                .build()
                .execute(new DaoJuUseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(DaoJuUseEntity entity, int id) {
                        super.onResponse(entity, id);
                        if (entity.getCode() == 0) {
                            daoJuList(position);
                        } else {
                            Toast.makeText(context, "" + entity.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
    //重新获取道具列表

    public void daoJuList(int position) {
        // Cards are replaced only by a successful reply. The shown cards stay if the request fails
        // or returns a non-zero code.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl + "/api/defenceCard/getUserDefenceCard")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", androidId)
                .content("")
                .build()
                .execute(new DaoJuCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(DaoJuEntity entity, int id) {
                        super.onResponse(entity, id);
                        if (entity.getCode() == 0) {
                            djList.clear();
                            // An empty result hides the list and shows the no-data layout.
                            // Otherwise the list is shown, refilled and redrawn by
                            // notifyDataSetChanged.
                            if (entity.getResult().size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                nodata_layout.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                nodata_layout.setVisibility(View.GONE);
                                djList.addAll(entity.getResult());
                                notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(context, "" + entity.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
