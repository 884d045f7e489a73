/*
 * Holds an order-list reply in the same envelope shape as the other beans: ServerTime and ServerNo
 * as ints, then ResultData, whose data list holds one DataBean per order. The methods only read or
 * write their fields.
 */
package com.dormerel.jcstudentside.order;

import java.util.List;

/**
 * The user's orders (myOrdersList).
 */
public class OrderBean {

    private int ServerTime;
    private int ServerNo;
    private ResultDataBean ResultData;

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int ServerNo) {
        this.ServerNo = ServerNo;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One order. oid is kept as a string key, and status is an int that reads 0 when never
         * set, which a caller cannot tell apart from a sent 0.
         */
        public static class DataBean {
            private String oid;
            private String title;
            /**
             * price is text, not a number, so it can be shown as received. Summing or comparing
             * prices needs parsing first, for example "19.90" through a decimal parser.
             */
            private String price;
            private int status;

            public String getOid() {
                return oid;
            }

            public void setOid(String oid) {
                this.oid = oid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
