/*
 * Converts an HTTP reply into a BusinessTypeDetailEntity, whose results list businesses of one
 * type.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.BusinessTypeDetailEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into BusinessTypeDetailEntity. */
public class BusinessDetailListCallback extends Callback<BusinessTypeDetailEntity> {
    /**
     * Reads the body once as a string and parses it with a new default Gson. Numeric fields that
     * are absent stay 0.
     */
    @Override
    public BusinessTypeDetailEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BusinessTypeDetailEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so the parsed value is ignored unless a subclass overrides this.
     */
    @Override
    public void onResponse(BusinessTypeDetailEntity response, int id) {
    }
}
