// Stand-in for the AMap SDK's Poi: a named point.
package com.amap.api.maps.model;

/**
 * There is no getPoiId here, unlike the SDK's Poi.
 */
public class Poi {
    private final String name;
    private final LatLng coordinate;

    /**
     * poiId is not used by this stand-in.
     */
    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
