// Stand-in for the AMap navigation SDK's AmapNaviParams: the route to show.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

/**
 * Only the end point is used by this stand-in.
 */
public class AmapNaviParams {
    final Poi end;

    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType type) {
        this.end = end;
    }
}
