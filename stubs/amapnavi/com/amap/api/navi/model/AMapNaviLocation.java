// Stand-in for the AMap navigation SDK's AMapNaviLocation; only a callback parameter type here.
package com.amap.api.navi.model;

/**
 * This class is empty here; the SDK's class carries the position's coordinate, speed and bearing.
 */
public class AMapNaviLocation {
}
