/*
 * Turns a finished HTTP reply into an AuthCodeBean for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.bean.AuthCodeBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into AuthCodeBean. */
public class AuthCodeCallback extends Callback<AuthCodeBean> {
    /**
     * Reads the body once as a string, which consumes it. A default Gson then maps JSON keys to
     * same-named fields, and an empty body gives null.
     */
    @Override
    public AuthCodeBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AuthCodeBean.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(AuthCodeBean response, int id) {
    }
}
