/*
 * Decodes an HTTP reply into a HelpCenterEntity for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.HelpCenterEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into HelpCenterEntity. */
public class HelpCenterCallback extends Callback<HelpCenterEntity> {
    /**
     * Reads the body once and parses it with a new default Gson that maps by field name. Missing
     * keys keep their defaults.
     */
    @Override
    public HelpCenterEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), HelpCenterEntity.class);
    }

    /**
     * Empty, so a failed request is not surfaced.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(HelpCenterEntity response, int id) {
    }
}
