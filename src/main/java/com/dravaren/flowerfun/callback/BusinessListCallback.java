/*
 * Decodes an HTTP reply into a BusinessListEntity carrying id, name and image per business.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.BusinessListEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into BusinessListEntity. */
public class BusinessListCallback extends Callback<BusinessListEntity> {
    /**
     * The body string is consumed here, so it cannot be read again. Gson maps keys to field names,
     * and malformed JSON throws.
     */
    @Override
    public BusinessListEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BusinessListEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Does nothing with the result unless overridden.
     */
    @Override
    public void onResponse(BusinessListEntity response, int id) {
    }
}
