/*
 * Maps an HTTP reply onto a GetCouponEntity for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.GetCouponEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into GetCouponEntity. */
public class GetCouponEntityCallback extends Callback<GetCouponEntity> {
    /**
     * Reads the whole body once and parses it with a fresh default Gson. Malformed JSON throws,
     * and an empty body gives null.
     */
    @Override
    public GetCouponEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), GetCouponEntity.class);
    }

    /**
     * Empty, so errors are swallowed.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(GetCouponEntity response, int id) {
    }
}
