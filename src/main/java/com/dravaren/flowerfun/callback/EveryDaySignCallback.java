/*
 * Parses an HTTP reply into a SignEntity for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.SignEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into SignEntity. */
public class EveryDaySignCallback extends Callback<SignEntity> {
    /**
     * Reads the body once as a string and lets a new default Gson bind keys to fields. An empty
     * reply yields null.
     */
    @Override
    public SignEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SignEntity.class);
    }

    /**
     * Empty, so sign-in failures are not reported here.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(SignEntity response, int id) {
    }
}
