/*
 * Parses a login reply into a WxOpenIdLoginEntity for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.WxOpenIdLoginEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into WxOpenIdLoginEntity. */
public class WxOpenIdLoginCallback extends Callback<WxOpenIdLoginEntity> {
    /**
     * Reads the whole body once into a string, and a default Gson maps keys to fields by exact
     * name. An empty body yields null.
     */
    @Override
    public WxOpenIdLoginEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), WxOpenIdLoginEntity.class);
    }

    /**
     * Empty, so login failures are not reported here.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(WxOpenIdLoginEntity response, int id) {
    }
}
