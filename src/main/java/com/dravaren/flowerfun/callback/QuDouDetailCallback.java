/*
 * Turns an HTTP reply into a GoodsDetailEntity, although the class name says QuDouDetail.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.GoodsDetailEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into GoodsDetailEntity. */
public class QuDouDetailCallback extends Callback<GoodsDetailEntity> {
    /**
     * Consumes the body once. A fresh default Gson binds fields by name, and absent keys leave the
     * defaults.
     */
    @Override
    public GoodsDetailEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), GoodsDetailEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so the parsed detail is ignored unless overridden.
     */
    @Override
    public void onResponse(GoodsDetailEntity response, int id) {
    }
}
