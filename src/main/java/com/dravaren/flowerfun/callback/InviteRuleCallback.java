/*
 * Converts an HTTP reply into an InviteRuleBean for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.bean.InviteRuleBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into InviteRuleBean. */
public class InviteRuleCallback extends Callback<InviteRuleBean> {
    /**
     * Reads the body once and maps it with a default Gson by exact field name. Malformed JSON
     * throws from here.
     */
    @Override
    public InviteRuleBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), InviteRuleBean.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so the parsed rules are unused unless a subclass overrides this.
     */
    @Override
    public void onResponse(InviteRuleBean response, int id) {
    }
}
