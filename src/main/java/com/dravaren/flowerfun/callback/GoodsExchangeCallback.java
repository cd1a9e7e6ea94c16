/*
 * Turns an HTTP reply into an ExchangeEntity, and its handlers do nothing.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.ExchangeEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into ExchangeEntity. */
public class GoodsExchangeCallback extends Callback<ExchangeEntity> {
    /**
     * The body is consumed as one string, then a default Gson binds keys to same-named fields. An
     * empty body yields null.
     */
    @Override
    public ExchangeEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ExchangeEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so the result is dropped unless a subclass overrides this.
     */
    @Override
    public void onResponse(ExchangeEntity response, int id) {
    }
}
