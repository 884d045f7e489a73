/*
 * Gson maps a response whose ResultData is a JSON array of top-level entries, and each entry may
 * hold children of the self-referencing ChildrenBean type, so the result is a tree of any depth.
 * Every node carries a name, its own guid and its parent's guid, so nodes are linked both by
 * nesting and by guid. Nothing here walks or checks the tree, and absent keys leave fields null.
 */
package com.dormerel.jcstudentside.find.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoSpecialListBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    /**
     * ResultData is read as a JSON array; an object under that key makes Gson fail with a
     * JsonSyntaxException.
     */
    @SerializedName("ResultData")
    private List<ResultDataBean> resultData;

    public Integer getServerTime() {
        return serverTime;
    }

    public void setServerTime(Integer serverTime) {
        this.serverTime = serverTime;
    }

    public Integer getServerNo() {
        return serverNo;
    }

    public void setServerNo(Integer serverNo) {
        this.serverNo = serverNo;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * Top-level node; its fields match ChildrenBean one for one, but the two are distinct types,
     * so a tree walker handles the root level apart from deeper levels.
     */
    public static class ResultDataBean {

        private String detail_name;
        private String detail_guid;
        private String parent_guid;
        private List<ChildrenBean> children;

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

        public String getParent_guid() {
            return parent_guid;
        }

        public void setParent_guid(String parent_guid) {
            this.parent_guid = parent_guid;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {

            private String detail_name;
            private String detail_guid;
            private String parent_guid;
            /**
             * The self-referencing list makes the depth unbounded, e.g. a third-level node is
             * root.getChildren().get(i).getChildren().get(j); recursion over it must treat both a
             * null and an empty children list as a leaf.
             */
            private List<ChildrenBean> children;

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

            public String getParent_guid() {
                return parent_guid;
            }

            public void setParent_guid(String parent_guid) {
                this.parent_guid = parent_guid;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }
        }
    }
}
