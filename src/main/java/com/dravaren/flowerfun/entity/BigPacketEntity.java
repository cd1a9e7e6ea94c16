/*
 * Filled by BigPacketDayCallback, and absent keys leave code 0 and days null.
 */
package com.dravaren.flowerfun.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/redpacketDayController/getUserRedpacketDay; the days list is at the top level. */
public class BigPacketEntity {
    private int code;
    private List<DaysBean> days;

    public int getCode() { return code; }
    public List<DaysBean> getDays() { return days; }

    /**
     * Serializable, unlike the outer class, and the date stays an unparsed String.
     */
    public static class DaysBean implements Serializable {
        private String date;

        public String getDate() { return date; }
    }
}
