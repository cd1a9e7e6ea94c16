/*
 * Parses an HTTP reply into a HuaHuaPaperEntity, and both handlers are empty.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.HuaHuaPaperEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into HuaHuaPaperEntity. */
public class HuaHuaPaperRecyclerCallback extends Callback<HuaHuaPaperEntity> {
    /**
     * Consumes the body string once. A fresh default Gson fills the fields whose names match the
     * JSON keys, and an empty body gives null.
     */
    @Override
    public HuaHuaPaperEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), HuaHuaPaperEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Does nothing with the result unless overridden.
     */
    @Override
    public void onResponse(HuaHuaPaperEntity response, int id) {
    }
}
