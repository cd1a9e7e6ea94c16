/*
 * Maps an HTTP reply onto BusinessTypeEntity for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.BusinessTypeEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into BusinessTypeEntity. */
public class BusinessTypeCallback extends Callback<BusinessTypeEntity> {
    /**
     * Reads the whole body once and parses it with a default Gson that matches keys to field
     * names. An empty body gives null.
     */
    @Override
    public BusinessTypeEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BusinessTypeEntity.class);
    }

    /**
     * Empty, so errors are silently dropped here.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(BusinessTypeEntity response, int id) {
    }
}
