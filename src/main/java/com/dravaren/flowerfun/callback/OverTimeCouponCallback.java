/*
 * Parses an HTTP reply into an OverTimeCouponBean, and its two handlers are left empty.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.bean.OverTimeCouponBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into OverTimeCouponBean. */
public class OverTimeCouponCallback extends Callback<OverTimeCouponBean> {
    /**
     * Consumes the body string once. A fresh default Gson fills same-named fields, an empty body
     * yields null and malformed JSON throws.
     */
    @Override
    public OverTimeCouponBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), OverTimeCouponBean.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Does nothing unless a subclass overrides this.
     */
    @Override
    public void onResponse(OverTimeCouponBean response, int id) {
    }
}
