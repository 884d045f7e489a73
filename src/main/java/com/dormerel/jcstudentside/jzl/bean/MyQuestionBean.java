/*
 * Holds one question's data. This includes identifiers, a title and title image, a category, a
 * difficulty, a sound flag and an audio source, all as strings. It also holds a list of
 * OptionDataBean choices and a list of strings under right_o_guid. The class and its nested option
 * class both implement Serializable, so a whole question with its options can be written by Java
 * serialization. No @SerializedName is used, so any reflective JSON mapping takes the field names
 * as keys.
 */
package com.dormerel.jcstudentside.jzl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization also writes option_data and right_o_guid, so the List objects stored in them must
 * be serializable, or writing fails with NotSerializableException.
 */
public class MyQuestionBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding
     * or removing a field stops older serialized copies from loading.
     */
    private String question_guid;
    private String row_id;
    private String content;
    private String yin_guid;
    private String question_category_id;
    private String kana_type;
    private String title;
    private String title_img_url;
    private String question_category;
    private String difficult_level;
    /**
     * A string flag, not a boolean; the values it may take are not fixed here.
     */
    private String is_sound;
    private String audio_resources_url;
    /**
     * Each option repeats a question_guid, which nothing here checks against this question's own
     * question_guid.
     */
    private List<OptionDataBean> option_data;
    private List<String> right_o_guid;

    /**
     * Keeps the caller's list reference, so later changes to that list show through this bean.
     */
    public void setRight_o_guid(List<String> right_o_guid) {
        this.right_o_guid = right_o_guid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestion_guid() {
        return question_guid;
    }

    public void setQuestion_guid(String question_guid) {
        this.question_guid = question_guid;
    }


    public String getYin_guid() {
        return yin_guid;
    }

    public void setYin_guid(String yin_guid) {
        this.yin_guid = yin_guid;
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getQuestion_category_id() {
        return question_category_id;
    }

    public void setQuestion_category_id(String question_category_id) {
        this.question_category_id = question_category_id;
    }

    public String getQuestion_category() {
        return question_category;
    }

    public void setQuestion_category(String question_category) {
        this.question_category = question_category;
    }

    public String getKana_type() {
        return kana_type;
    }

    public void setKana_type(String kana_type) {
        this.kana_type = kana_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_img_url() {
        return title_img_url;
    }

    public void setTitle_img_url(String title_img_url) {
        this.title_img_url = title_img_url;
    }

    public String getDifficult_level() {
        return difficult_level;
    }

    public void setDifficult_level(String difficult_level) {
        this.difficult_level = difficult_level;
    }

    public String getIs_sound() {
        return is_sound;
    }

    public void setIs_sound(String is_sound) {
        this.is_sound = is_sound;
    }

    public String getAudio_resources_url() {
        return audio_resources_url;
    }

    public void setAudio_resources_url(String audio_resources_url) {
        this.audio_resources_url = audio_resources_url;
    }

    public List<OptionDataBean> getOption_data() {
        return option_data;
    }

    public void setOption_data(List<OptionDataBean> option_data) {
        this.option_data = option_data;
    }

    public List<String> getRight_o_guid() {
        return right_o_guid;
    }

    /**
     * Must stay Serializable: serializing a MyQuestionBean walks option_data and fails on any
     * element that is not.
     */
    public static class OptionDataBean implements Serializable {

        /**
         * id and option_guid are separate strings; which one identifies an option when answering
         * is not decided here.
         */
        private String id;
        private String option_guid;
        private String question_guid;
        private String content;
        private String sound_source;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOption_guid() {
            return option_guid;
        }

        public void setOption_guid(String option_guid) {
            this.option_guid = option_guid;
        }

        public String getQuestion_guid() {
            return question_guid;
        }

        public void setQuestion_guid(String question_guid) {
            this.question_guid = question_guid;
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
