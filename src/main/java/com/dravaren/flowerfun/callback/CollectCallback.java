/*
 * Turns an HTTP reply into a CollectEntity, and both handlers are empty.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.CollectEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into CollectEntity. */
public class CollectCallback extends Callback<CollectEntity> {
    /**
     * Consumes the body as one string. A fresh default Gson binds the keys by field name, and an
     * empty reply gives null.
     */
    @Override
    public CollectEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), CollectEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(CollectEntity response, int id) {
    }
}
