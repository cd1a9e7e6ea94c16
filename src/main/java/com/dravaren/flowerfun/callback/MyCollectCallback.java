/*
 * Decodes an HTTP reply into a CollectBusinessEntity, which differs from the CollectEntity type
 * that CollectCallback produces.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.CollectBusinessEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into CollectBusinessEntity. */
public class MyCollectCallback extends Callback<CollectBusinessEntity> {
    /**
     * Consumes the body once, and a default Gson maps keys to fields. An empty body gives null.
     */
    @Override
    public CollectBusinessEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), CollectBusinessEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so the result is dropped unless overridden.
     */
    @Override
    public void onResponse(CollectBusinessEntity response, int id) {
    }
}
