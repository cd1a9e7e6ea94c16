/*
 * Maps a business list reply onto BigPackageEntity, whose result list may come back null.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.BigPackageEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into BigPackageEntity. */
public class BigPackageCallback extends Callback<BigPackageEntity> {
    /**
     * Consumes the body as a single string and parses it with a default Gson. Keys missing from
     * the JSON leave the fields at their defaults.
     */
    @Override
    public BigPackageEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BigPackageEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(BigPackageEntity response, int id) {
    }
}
