/*
 * Parses an HTTP reply into a ConsumerRecordBean, which lives in the bean package rather than the
 * entity package.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.bean.ConsumerRecordBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into ConsumerRecordBean. */
public class ConsumerRecordCallback extends Callback<ConsumerRecordBean> {
    /**
     * Reads the body once and hands it to a default Gson. Keys missing from the JSON leave the
     * defaults in place, and an empty body gives null.
     */
    @Override
    public ConsumerRecordBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ConsumerRecordBean.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(ConsumerRecordBean response, int id) {
    }
}
