/*
 * Turns an HTTP reply into a DaoJuEntity for an okhttp-utils callback.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.DaoJuEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into DaoJuEntity. */
public class DaoJuCallback extends Callback<DaoJuEntity> {
    /**
     * Reads the body once into a string. A fresh default Gson matches keys to field names, and
     * malformed JSON throws.
     */
    @Override
    public DaoJuEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), DaoJuEntity.class);
    }

    /**
     * Empty, so errors are discarded.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(DaoJuEntity response, int id) {
    }
}
