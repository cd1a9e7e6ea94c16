/*
 * Maps an HTTP reply onto a NickNameBean for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.bean.NickNameBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into NickNameBean. */
public class NickNameCallback extends Callback<NickNameBean> {
    /**
     * Reads the whole body once and lets a new default Gson bind keys by field name. Missing keys
     * keep their defaults.
     */
    @Override
    public NickNameBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), NickNameBean.class);
    }

    /**
     * Empty, so failures are not reported.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(NickNameBean response, int id) {
    }
}
