/*
 * Builds a LingQuanEntity from an HTTP reply, and its handlers are empty.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.LingQuanEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into LingQuanEntity. */
public class BusinessCouponCallback extends Callback<LingQuanEntity> {
    /**
     * Reads the full body into memory once, then Gson binds keys to field names by exact spelling.
     * An empty body yields null.
     */
    @Override
    public LingQuanEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), LingQuanEntity.class);
    }

    /**
     * Empty, so failures are dropped unless a subclass overrides this.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(LingQuanEntity response, int id) {
    }
}
