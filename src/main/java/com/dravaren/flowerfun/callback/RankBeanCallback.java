/*
 * Decodes an HTTP reply into a RankBean for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.bean.RankBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into RankBean. */
public class RankBeanCallback extends Callback<RankBean> {
    /**
     * Reads the body once as a string and maps it with a default Gson. An empty reply returns
     * null.
     */
    @Override
    public RankBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), RankBean.class);
    }

    /**
     * Empty, so errors produce no effect.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(RankBean response, int id) {
    }
}
