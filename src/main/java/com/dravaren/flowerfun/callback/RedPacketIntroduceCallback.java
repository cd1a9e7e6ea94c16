/*
 * Parses an HTTP reply into a RedPacketIntroduceEntity within an okhttp-utils callback.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.RedPacketIntroduceEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into RedPacketIntroduceEntity. */
public class RedPacketIntroduceCallback extends Callback<RedPacketIntroduceEntity> {
    /**
     * The body is consumed once and bound by a new default Gson whose field names must equal the
     * JSON keys. Malformed JSON throws, and an empty body gives null.
     */
    @Override
    public RedPacketIntroduceEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), RedPacketIntroduceEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so the result goes unused unless overridden.
     */
    @Override
    public void onResponse(RedPacketIntroduceEntity response, int id) {
    }
}
