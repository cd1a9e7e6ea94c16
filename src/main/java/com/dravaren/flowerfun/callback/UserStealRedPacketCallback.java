/*
 * Turns an HTTP reply into a UserRedPacketDetailEntity, which is not the steal-detail type its
 * name suggests.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.UserRedPacketDetailEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into UserRedPacketDetailEntity. */
public class UserStealRedPacketCallback extends Callback<UserRedPacketDetailEntity> {
    /**
     * Consumes the body once. A new default Gson binds same-named fields, and an empty reply
     * returns null while malformed JSON throws.
     */
    @Override
    public UserRedPacketDetailEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), UserRedPacketDetailEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so the result is ignored unless a subclass overrides this.
     */
    @Override
    public void onResponse(UserRedPacketDetailEntity response, int id) {
    }
}
