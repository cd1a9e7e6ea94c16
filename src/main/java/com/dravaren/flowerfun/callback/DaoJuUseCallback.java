/*
 * Decodes an HTTP reply into a DaoJuUseEntity, and both handlers are left empty.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.DaoJuUseEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into DaoJuUseEntity. */
public class DaoJuUseCallback extends Callback<DaoJuUseEntity> {
    /**
     * The body can be consumed only once. A default Gson maps it field by field, and an empty body
     * gives null.
     */
    @Override
    public DaoJuUseEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), DaoJuUseEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Empty, so the result is ignored unless a subclass overrides this.
     */
    @Override
    public void onResponse(DaoJuUseEntity response, int id) {
    }
}
