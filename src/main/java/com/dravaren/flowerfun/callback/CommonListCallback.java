/*
 * Decodes an HTTP reply into a CommonListEntity for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.CommonListEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into CommonListEntity. */
public class CommonListCallback extends Callback<CommonListEntity> {
    /**
     * The body is read once, and Gson then maps JSON keys onto same-named fields. Malformed JSON
     * throws from this method.
     */
    @Override
    public CommonListEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), CommonListEntity.class);
    }

    /**
     * Empty, so a failed request produces no visible effect.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(CommonListEntity response, int id) {
    }
}
