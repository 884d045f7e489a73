/*
 * Holds a response whose ResultData wraps a single list of KnowledgeBean items. Each item carries
 * its own guid, a book guid, a parent guid, a name and a learn string, so a caller can group items
 * by book_guid or parent_guid. No member sorts, filters or validates the items.
 */
package com.dormerel.jcstudentside.model.micro;

import java.util.List;

public class KnowledgeListBean {

    /**
     * Unlike MeansListBean, these fields have no annotations and use the capitalized names
     * directly. ServerTime and ServerNo are primitive ints that read 0 when unset.
     */
    private ResultDataBean ResultData;
    private int ServerTime;
    private int ServerNo;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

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

    public static class ResultDataBean {
        /**
         * Null when absent. The getter returns the stored list itself, not a copy.
         */
        private List<KnowledgeBean> knowledge;

        public List<KnowledgeBean> getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(List<KnowledgeBean> knowledge) {
            this.knowledge = knowledge;
        }

        /**
         * Static nested element type of the knowledge list, built without any enclosing instance.
         */
        public static class KnowledgeBean {
            private String detail_guid;
            private String book_guid;
            private String parent_guid;
            private String detail_name;
            /**
             * A String rather than a boolean or number, so it is compared as text and can be null.
             */
            private String learn;

            public String getDetail_guid() {
                return detail_guid;
            }

            public void setDetail_guid(String detail_guid) {
                this.detail_guid = detail_guid;
            }

            public String getBook_guid() {
                return book_guid;
            }

            public void setBook_guid(String book_guid) {
                this.book_guid = book_guid;
            }

            public String getParent_guid() {
                return parent_guid;
            }

            public void setParent_guid(String parent_guid) {
                this.parent_guid = parent_guid;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public String getLearn() {
                return learn;
            }

            public void setLearn(String learn) {
                this.learn = learn;
            }
        }
    }
}
