/*
 * Models the parsed sign-in overview: status code, message, and a result with total and line day
 * counts, the signed dates as strings, and the reward days.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/appinfo/signInInfo. */
public class SignInfoEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int totalDay;
        /**
         * Taken as sent; nothing here derives it from signInList.
         */
        private int lineDay;
        private List<SignInListBean> signInList;
        private List<SignRewardListBean> signRewardList;

        public int getTotalDay() { return totalDay; }
        public int getLineDay() { return lineDay; }
        public List<SignInListBean> getSignInList() { return signInList; }
        public List<SignRewardListBean> getSignRewardList() { return signRewardList; }

        public static class SignInListBean {
            private String signTime;

            public String getSignTime() { return signTime; }
        }

        public static class SignRewardListBean {
            /**
             * Each reward row carries only its day number; no reward content is modelled.
             */
            private int rewardDay;

            public int getRewardDay() { return rewardDay; }
        }
    }
}
