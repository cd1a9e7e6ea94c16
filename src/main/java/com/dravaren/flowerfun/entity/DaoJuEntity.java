/*
 * Models the parsed defence card list: status code, message, and one row per card with its id,
 * status text, begin and end times as unparsed strings, and a day count.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/defenceCard/getUserDefenceCard. */
public class DaoJuEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int id;
        private String status;
        private String defenceBeginTime;
        private String defenceEndTime;
        /**
         * Taken as sent; nothing here checks it against the begin and end times.
         */
        private int days;

        public int getId() { return id; }
        public String getStatus() { return status; }
        public String getDefenceBeginTime() { return defenceBeginTime; }
        public String getDefenceEndTime() { return defenceEndTime; }
        public int getDays() { return days; }
    }
}
