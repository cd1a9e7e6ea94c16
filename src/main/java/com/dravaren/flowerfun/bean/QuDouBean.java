/*
 * The outer classes only nest PointListBean, which holds a source string, a creation time string
 * and an int point count behind getters.
 */
package com.dravaren.flowerfun.bean;

/** Point records; only the row type is used. */
public class QuDouBean {
    public static class ResultBean {
        public static class PointListBean {
            private String source;
            private String createTime;
            private int pointNum;

            public String getSource() { return source; }
            public String getCreateTime() { return createTime; }
            public int getPointNum() { return pointNum; }
        }
    }
}
