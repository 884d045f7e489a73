/*
 * Holds a server reply whose ResultData is a JSON array, not an object, with each element one
 * named detail entry. Each entry carries right, error and total counts, a loss rate, a right rate
 * and a work_guids value. Field names are used directly as the reply keys, capitals included,
 * since nothing renames them. Counts and rates are stored as text, so any arithmetic or ordering
 * on them needs parsing first.
 */
package com.dormerel.jcstudentside.knowledgePoints.bean;

import java.util.List;

public class WeakKnowledgeListBean {

    private int ServerTime;
    private int ServerNo;
    /**
     * A list of entries rather than a single object as in the sibling beans; an empty array gives
     * an empty list and a missing key leaves null.
     */
    private List<ResultDataBean> ResultData;

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int serverTime) {
        ServerTime = serverTime;
    }

    public int getServerNo() {
        return ServerNo;
    }

    public void setServerNo(int serverNo) {
        ServerNo = serverNo;
    }

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    /**
     * The parameter has the same name as the field, so the explicit this is required; without it
     * the parameter would be assigned to itself and the field would keep its old value.
     */
    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        private String detail_name;
        private String detail_guid;
        /**
         * Counts are Strings, so comparing them as text misorders them: "10" sorts before "9".
         * Parse with Integer.parseInt before sorting or adding, and guard against null or
         * non-numeric text.
         */
        private String total_right_count;
        private String total_error_count;
        private String total_count;
        private String loss_rate;
        private String right_rate;
        /**
         * Typed Object, so whatever JSON shape arrives is kept untyped; callers must check its
         * runtime type with instanceof before casting.
         */
        private Object work_guids;

        public String getDetail_name() {
            return detail_name;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }

        public String getDetail_guid() {
            return detail_guid;
        }

        public void setDetail_guid(String detail_guid) {
            this.detail_guid = detail_guid;
        }

        public String getTotal_right_count() {
            return total_right_count;
        }

        public void setTotal_right_count(String total_right_count) {
            this.total_right_count = total_right_count;
        }

        public String getTotal_error_count() {
            return total_error_count;
        }

        public void setTotal_error_count(String total_error_count) {
            this.total_error_count = total_error_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getLoss_rate() {
            return loss_rate;
        }

        public void setLoss_rate(String loss_rate) {
            this.loss_rate = loss_rate;
        }

        public String getRight_rate() {
            return right_rate;
        }

        public void setRight_rate(String right_rate) {
            this.right_rate = right_rate;
        }

        public Object getWork_guids() {
            return work_guids;
        }

        public void setWork_guids(Object work_guids) {
            this.work_guids = work_guids;
        }
    }
}
