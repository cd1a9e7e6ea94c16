/*
 * Turns an HTTP reply into a MessageBean within an okhttp-utils callback.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.bean.MessageBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into MessageBean. */
public class MessageCallback extends Callback<MessageBean> {
    /**
     * The body is read once into a string and bound by a fresh default Gson. An empty reply
     * returns null.
     */
    @Override
    public MessageBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), MessageBean.class);
    }

    /**
     * Empty, so errors are discarded.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(MessageBean response, int id) {
    }
}
