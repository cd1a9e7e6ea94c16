/*
 * Converts an HTTP reply into an ExchangeGoodsEntity, and the class name ends in CallBack with a
 * capital B.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.ExchangeGoodsEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into ExchangeGoodsEntity. */
public class ExchangeGoodsCallBack extends Callback<ExchangeGoodsEntity> {
    /**
     * Consumes the body once. Gson matches JSON keys to field names exactly, and absent keys leave
     * the defaults.
     */
    @Override
    public ExchangeGoodsEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ExchangeGoodsEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so nothing happens with the parsed value unless overridden.
     */
    @Override
    public void onResponse(ExchangeGoodsEntity response, int id) {
    }
}
