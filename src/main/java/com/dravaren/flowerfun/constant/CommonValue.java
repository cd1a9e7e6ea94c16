/*
 * Keeps mutable static values that any code in the process can read and overwrite, without
 * locking. Unset Strings start null, flags start false and coordinates start at 0.0.
 */
package com.dravaren.flowerfun.constant;

import java.util.ArrayList;
import java.util.List;

/** Values shared by all screens: the server address, the device id and the current location. */
public class CommonValue {
    /**
     * Not final, so reassigning it changes the host used by every later request built from it.
     */
    public static String baseUrl = "http://localhost:8080";
    public static String androidId;
    public static String registrationId;
    public static boolean isChange;
    public static String currentCity;
    public static String currentArea;
    public static String currentProvice;
    public static String cityCode;
    public static double latitude;
    public static double longitude;
    /**
     * Starts as an empty list rather than null, so it can be added to immediately.
     */
    public static List<String> signTimeList = new ArrayList<>();
}
