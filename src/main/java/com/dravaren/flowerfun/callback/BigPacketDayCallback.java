/*
 * Converts a day-list reply into BigPacketEntity for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.BigPacketEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into BigPacketEntity. */
public class BigPacketDayCallback extends Callback<BigPacketEntity> {
    /**
     * The body string is read once and handed to a new default Gson. The days list maps only if
     * the top-level key is named days.
     */
    @Override
    public BigPacketEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BigPacketEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(BigPacketEntity response, int id) {
    }
}
