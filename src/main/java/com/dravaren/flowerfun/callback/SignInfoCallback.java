/*
 * Converts an HTTP reply into a SignInfoEntity for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.SignInfoEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into SignInfoEntity. */
public class SignInfoCallback extends Callback<SignInfoEntity> {
    /**
     * Reads the body once and lets a fresh default Gson map keys to fields. An empty body yields
     * null.
     */
    @Override
    public SignInfoEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SignInfoEntity.class);
    }

    /**
     * Empty, so a failed request is silently dropped.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(SignInfoEntity response, int id) {
    }
}
