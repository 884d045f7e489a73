/*
 * Plain holder for an int rc and a list rv of RvBean rows, each bundling text, image, sound and
 * video source strings plus a list of ExampleDataBean examples. No field carries @SerializedName,
 * so a reflective mapper such as Gson would expect JSON keys equal to the field names, e.g.
 * ping_kana_gif_img_source. Renaming a field would therefore change the key it binds to. None of
 * these classes is Serializable, unlike the beans beside them.
 */
package com.dormerel.jcstudentside.jzl.bean;

import java.util.List;

public class DetailBean {

    /**
     * Primitive int, so an absent key leaves 0, which cannot be told apart from a 0 that was sent.
     */
    private int rc;
    /**
     * Null until set or parsed; an empty JSON array gives an empty list instead.
     */
    private List<RvBean> rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public List<RvBean> getRv() {
        return rv;
    }

    public void setRv(List<RvBean> rv) {
        this.rv = rv;
    }

    /**
     * Every field is a String, row_id and yin_id included, so numeric sorting or comparison needs
     * parsing first.
     */
    public static class RvBean {

        private String row_id;
        private String guid;
        /**
         * The ping_ and pian_ fields form two groups of five names differing only in prefix: text
         * plus gif, write, base and origin sources. luoma has just a text and a base image source.
         */
        private String ping_kana;
        private String ping_kana_gif_img_source;
        private String ping_kana_write_img_source;
        private String ping_kana_base_img_source;
        private String ping_kana_origin_source;
        private String pian_kana;
        private String pian_kana_gif_img_source;
        private String pian_kana_write_img_source;
        private String pian_kana_base_img_source;
        private String pian_kana_origin_source;
        private String luoma;
        private String luoma_base_img_source;
        private String kana_sound_source;
        /**
         * Named yin_id, not yin_guid as in YinDataBean and MyQuestionBean, so its key must be
         * yin_id.
         */
        private String yin_id;
        private String skill_content;
        /**
         * Since the field name doubles as the key, it must stay spelled exactly
         * teach_vedio_source.
         */
        private String teach_vedio_source;
        /**
         * Null when absent; each example keeps its own guid, separate from this row's guid.
         */
        private List<ExampleDataBean> example_data;

        public String getYin_id() {
            return yin_id;
        }

        public void setYin_id(String yin_id) {
            this.yin_id = yin_id;
        }

        public String getRow_id() {
            return row_id;
        }

        public void setRow_id(String row_id) {
            this.row_id = row_id;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getPing_kana() {
            return ping_kana;
        }

        public void setPing_kana(String ping_kana) {
            this.ping_kana = ping_kana;
        }

        public String getPian_kana() {
            return pian_kana;
        }

        public void setPian_kana(String pian_kana) {
            this.pian_kana = pian_kana;
        }

        public String getLuoma() {
            return luoma;
        }

        public void setLuoma(String luoma) {
            this.luoma = luoma;
        }

        public String getSkill_content() {
            return skill_content;
        }

        public void setSkill_content(String skill_content) {
            this.skill_content = skill_content;
        }

        public String getKana_sound_source() {
            return kana_sound_source;
        }

        public void setKana_sound_source(String kana_sound_source) {
            this.kana_sound_source = kana_sound_source;
        }

        public String getPing_kana_gif_img_source() {
            return ping_kana_gif_img_source;
        }

        public void setPing_kana_gif_img_source(String ping_kana_gif_img_source) {
            this.ping_kana_gif_img_source = ping_kana_gif_img_source;
        }

        public String getPian_kana_gif_img_source() {
            return pian_kana_gif_img_source;
        }

        public void setPian_kana_gif_img_source(String pian_kana_gif_img_source) {
            this.pian_kana_gif_img_source = pian_kana_gif_img_source;
        }

        public String getPing_kana_base_img_source() {
            return ping_kana_base_img_source;
        }

        public void setPing_kana_base_img_source(String ping_kana_base_img_source) {
            this.ping_kana_base_img_source = ping_kana_base_img_source;
        }

        public String getPian_kana_base_img_source() {
            return pian_kana_base_img_source;
        }

        public void setPian_kana_base_img_source(String pian_kana_base_img_source) {
            this.pian_kana_base_img_source = pian_kana_base_img_source;
        }

        public String getLuoma_base_img_source() {
            return luoma_base_img_source;
        }

        public void setLuoma_base_img_source(String luoma_base_img_source) {
            this.luoma_base_img_source = luoma_base_img_source;
        }

        public String getPing_kana_write_img_source() {
            return ping_kana_write_img_source;
        }

        public void setPing_kana_write_img_source(String ping_kana_write_img_source) {
            this.ping_kana_write_img_source = ping_kana_write_img_source;
        }

        public String getPian_kana_write_img_source() {
            return pian_kana_write_img_source;
        }

        public void setPian_kana_write_img_source(String pian_kana_write_img_source) {
            this.pian_kana_write_img_source = pian_kana_write_img_source;
        }

        public String getPing_kana_origin_source() {
            return ping_kana_origin_source;
        }

        public void setPing_kana_origin_source(String ping_kana_origin_source) {
            this.ping_kana_origin_source = ping_kana_origin_source;
        }

        public String getPian_kana_origin_source() {
            return pian_kana_origin_source;
        }

        public void setPian_kana_origin_source(String pian_kana_origin_source) {
            this.pian_kana_origin_source = pian_kana_origin_source;
        }

        public String getTeach_vedio_source() {
            return teach_vedio_source;
        }

        public void setTeach_vedio_source(String teach_vedio_source) {
            this.teach_vedio_source = teach_vedio_source;
        }

        public List<ExampleDataBean> getExample_data() {
            // Returns the list itself, so callers that add or remove examples change this row.
            return example_data;
        }

        public void setExample_data(List<ExampleDataBean> example_data) {
            this.example_data = example_data;
        }

        /**
         * Leaf example holding an id, a guid, text content and a sound source string; nothing
         * nests below it.
         */
        public static class ExampleDataBean {

            private String example_id;
            private String guid;
            private String content;
            private String sound_source;

            public String getExample_id() {
                return example_id;
            }

            public void setExample_id(String example_id) {
                this.example_id = example_id;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSound_source() {
                return sound_source;
            }

            public void setSound_source(String sound_source) {
                this.sound_source = sound_source;
            }
        }
    }
}
