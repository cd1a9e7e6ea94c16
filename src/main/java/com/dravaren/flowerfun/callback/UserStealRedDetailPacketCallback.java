/*
 * Decodes an HTTP reply into a UserStealRedPacketDetailEntity, a different type from the one
 * UserStealRedPacketCallback produces despite the similar name.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.UserStealRedPacketDetailEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into UserStealRedPacketDetailEntity. */
public class UserStealRedDetailPacketCallback extends Callback<UserStealRedPacketDetailEntity> {
    /**
     * Reads the body once and parses it with a fresh default Gson matching keys to field names. An
     * empty body gives null.
     */
    @Override
    public UserStealRedPacketDetailEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), UserStealRedPacketDetailEntity.class);
    }

    /**
     * Empty, so errors are discarded.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(UserStealRedPacketDetailEntity response, int id) {
    }
}
