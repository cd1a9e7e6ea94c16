/*
 * Parses a business detail reply into a BusinessInfoEntity for an okhttp-utils request.
 */
package com.dravaren.flowerfun.callback;

import com.dravaren.flowerfun.entity.BusinessInfoEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the JSON reply into BusinessInfoEntity. */
public class BusinessDetailCallback extends Callback<BusinessInfoEntity> {
    /**
     * Consumes the body once. A default Gson fills the nested albums, businessInfo and commons
     * objects by field name, and an empty body gives null.
     */
    @Override
    public BusinessInfoEntity parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BusinessInfoEntity.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(BusinessInfoEntity response, int id) {
    }
}
