/*
 * Converts an HTTP reply into a QuDouCenterBean for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.bean.QuDouCenterBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into QuDouCenterBean. */
public class QuDouCenterCallback extends Callback<QuDouCenterBean> {
    /**
     * Reads the body once and parses it with a default Gson that matches keys to field names. An
     * empty body gives null.
     */
    @Override
    public QuDouCenterBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), QuDouCenterBean.class);
    }

    /**
     * Empty, so errors are swallowed here.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(QuDouCenterBean response, int id) {
    }
}
