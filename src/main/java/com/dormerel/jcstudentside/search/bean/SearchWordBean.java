/*
 * Parses one page of word-search results. It holds the shared envelope, the paging numbers total,
 * page and limit, and a list of DataBean entries, each a full word record with text, reading
 * fields, media strings, an example sentence, translations and record-keeping columns. Gson maps
 * the three nesting levels by reflection, so every field name below the envelope must equal its
 * JSON key. The accessors only read and write fields; no value is parsed, checked or converted
 * after Gson fills it.
 */
package com.dormerel.jcstudentside.search.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchWordBean {

    @SerializedName("ServerTime")
    private Integer serverTime;
    @SerializedName("ServerNo")
    private Integer serverNo;
    @SerializedName("ResultData")
    private ResultDataBean resultData;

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

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {

        /**
         * The paging values are copied as sent and are not tied to the size of data; an absent key
         * leaves each one null.
         */
        private Integer total;
        private Integer page;
        private Integer limit;
        /**
         * getData() returns this list itself. It is null if the key is missing, so iterate only
         * after a null check.
         */
        private List<DataBean> data;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getPage() {
            return page;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public Integer getLimit() {
            return limit;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static, so Gson creates rows without an enclosing instance. Gson writes the fields
         * directly rather than calling the setters, so logic added to a setter would not run
         * during parsing.
         */
        public static class DataBean {

            /**
             * The numeric id and the string word_guid are separate identifiers, and nothing here
             * keeps them consistent.
             */
            private Integer id;
            private String word_guid;
            private String text;
            private String character;
            private String kana;
            private String tone;
            /**
             * The media fields stay as received strings; nothing in this bean loads or validates
             * them.
             */
            private String image;
            private String wordsound;
            /**
             * These camelCase names are matched to JSON keys literally, unlike the snake_case
             * fields around them, so each must keep its exact spelling and capitals.
             */
            private String exampleText;
            private String exampleSound;
            private String exampleTranslate;
            private String type;
            private String wordTranslation;
            /**
             * A missing key or a JSON null gives null here. A value Gson cannot read as an int,
             * such as a fractional number, makes the whole parse throw.
             */
            private Integer high_test_id;
            /**
             * These four string fields are copied verbatim, and their key names must stay exactly
             * as spelled to keep receiving data.
             */
            private String ryxy;
            private String zwxc;
            private String tyby;
            private String dcpx;
            /**
             * Declared as Object, so Gson keeps whatever JSON type arrives. A string becomes a
             * String, a number becomes a Double under the default number policy, an object becomes
             * a map and an array becomes a list, so check the runtime type before casting.
             */
            private Object old_id;
            /**
             * A flag held as text, not boolean: any test on it is a string comparison, and it is
             * null when the key is absent.
             */
            private String delete_flag;
            /**
             * The two pairs create_at/createtime and update_at/updatetime are each read from their
             * own key. All four stay unparsed strings, and nothing makes the two fields of a pair
             * agree.
             */
            private String create_at;
            private String createtime;
            private String update_at;
            private String updatetime;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getWord_guid() {
                return word_guid;
            }

            public void setWord_guid(String word_guid) {
                this.word_guid = word_guid;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getCharacter() {
                return character;
            }

            public void setCharacter(String character) {
                this.character = character;
            }

            public String getKana() {
                return kana;
            }

            public void setKana(String kana) {
                this.kana = kana;
            }

            public String getTone() {
                return tone;
            }

            public void setTone(String tone) {
                this.tone = tone;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getWordsound() {
                return wordsound;
            }

            public void setWordsound(String wordsound) {
                this.wordsound = wordsound;
            }

            public String getExampleText() {
                return exampleText;
            }

            public void setExampleText(String exampleText) {
                this.exampleText = exampleText;
            }

            public String getExampleSound() {
                return exampleSound;
            }

            public void setExampleSound(String exampleSound) {
                this.exampleSound = exampleSound;
            }

            public String getExampleTranslate() {
                return exampleTranslate;
            }

            public void setExampleTranslate(String exampleTranslate) {
                this.exampleTranslate = exampleTranslate;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getWordTranslation() {
                return wordTranslation;
            }

            public void setWordTranslation(String wordTranslation) {
                this.wordTranslation = wordTranslation;
            }

            public Integer getHigh_test_id() {
                return high_test_id;
            }

            public void setHigh_test_id(Integer high_test_id) {
                this.high_test_id = high_test_id;
            }

            public String getRyxy() {
                return ryxy;
            }

            public void setRyxy(String ryxy) {
                this.ryxy = ryxy;
            }

            public String getZwxc() {
                return zwxc;
            }

            public void setZwxc(String zwxc) {
                this.zwxc = zwxc;
            }

            public String getTyby() {
                return tyby;
            }

            public void setTyby(String tyby) {
                this.tyby = tyby;
            }

            public String getDcpx() {
                return dcpx;
            }

            public void setDcpx(String dcpx) {
                this.dcpx = dcpx;
            }

            public Object getOld_id() {
                return old_id;
            }

            public void setOld_id(Object old_id) {
                this.old_id = old_id;
            }

            public String getDelete_flag() {
                return delete_flag;
            }

            public void setDelete_flag(String delete_flag) {
                this.delete_flag = delete_flag;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }
        }
    }
}
