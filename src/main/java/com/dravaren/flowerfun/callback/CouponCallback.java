/*
 * Converts an HTTP reply into a CouponBean within an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.bean.CouponBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into CouponBean. */
public class CouponCallback extends Callback<CouponBean> {
    /**
     * Consumes the body string once, then Gson fills the fields by exact name. An empty body
     * returns null.
     */
    @Override
    public CouponBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), CouponBean.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so the parsed coupon data goes nowhere unless overridden.
     */
    @Override
    public void onResponse(CouponBean response, int id) {
    }
}
