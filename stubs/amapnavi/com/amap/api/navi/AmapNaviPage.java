// Stand-in for the AMap navigation SDK's AmapNaviPage: hands the destination to the device's map app.
package com.amap.api.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * Opens a geo: link to the end point in whatever map app is installed, or does nothing when
     * there is none. The callback is never called.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        // The SDK's method opens its own route and navigation page in the app rather than an
        // outside map app.
        LatLng end = params.end.getCoordinate();
        String point = end.latitude + "," + end.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(params.end.getName()) + ")"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
