/*
 * Decodes an HTTP reply into a BannerEntity inside an okhttp-utils callback.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.BannerEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into BannerEntity. */
public class BannerCallback extends Callback<BannerEntity> {
    /**
     * The body can be read only once. A fresh default Gson per call matches keys to field names,
     * and malformed JSON throws out of this method.
     */
    @Override
    public BannerEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BannerEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(BannerEntity response, int id) {
    }
}
