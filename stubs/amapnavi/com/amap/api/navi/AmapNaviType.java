// Stand-in for the AMap navigation SDK's AmapNaviType.
package com.amap.api.navi;

/**
 * Only DRIVER exists here; the SDK also has WALK and RIDE.
 */
public enum AmapNaviType {
    DRIVER
}
