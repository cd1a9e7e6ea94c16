/*
 * Filled by BusinessListCallback, which keeps only id, name and image per business. A missing
 * result key leaves the list null, and a missing businessId reads as 0.
 */
package com.dravaren.flowerfun.entity;

import java.util.List;

/** Reply of /api/bigBusiness/getBigBusinessList. */
public class BusinessListEntity {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int businessId;
        private String businessName;
        private String businessImg;

        public int getBusinessId() { return businessId; }
        public String getBusinessName() { return businessName; }
        public String getBusinessImg() { return businessImg; }
    }
}
