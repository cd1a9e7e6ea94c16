/*
 * Maps an HTTP reply onto a StealRecordEntity, and both handlers are left empty.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.StealRecordEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into StealRecordEntity. */
public class StealRecordPacketCallback extends Callback<StealRecordEntity> {
    /**
     * Consumes the body string once. A default Gson fills fields by exact name, missing keys stay
     * at their defaults and malformed JSON throws.
     */
    @Override
    public StealRecordEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), StealRecordEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Does nothing with the parsed records unless overridden.
     */
    @Override
    public void onResponse(StealRecordEntity response, int id) {
    }
}
