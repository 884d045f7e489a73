/*
 * Maps one JSON reply onto nested plain objects that Gson fills by reflection: an int rc plus an
 * RvBean rv, which carries guid lists, per-yin records, questions grouped by kind and number, and
 * flat review and error question lists. Gson writes the private fields directly, so the field
 * names and the @SerializedName values decide which JSON keys are read, not the getters and
 * setters, which serve only the app's own code. Under QuestionDataBean, NORMAL splits into PING,
 * PIAN and PING_PIAN, while CHLX and LLK each wrap a second object of the same name, and each leaf
 * object turns JSON keys such as "1" and "2" into separately typed lists. Every group and option
 * list has its own class despite matching fields, so no shared type links them. Nothing here
 * validates, copies or synchronizes, and any absent key leaves null, or 0 for rc.
 */
package com.dormerel.jcstudentside.jzl.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问题返回bean
 */

public class QuestionBean {

    /**
     * rc is a primitive int, so a reply that omits "rc" or sends it as JSON null leaves it at 0;
     * reading this field alone cannot tell either case from a real 0.
     */
    private int rc;
    /**
     * Stays null when the reply carries no "rv" object, so a chain such as
     * getRv().getQuestion_data() throws NullPointerException on that reply unless rv is checked
     * first.
     */
    private RvBean rv;

    /**
     * Gson never calls this getter while parsing, since it sets the private field itself; logic
     * added here would change only what callers see, not what was parsed.
     */
    public int getRc() {
        return rc;
    }

    /**
     * Accepts any int, negatives included, with no check; it matters only for objects built or
     * changed in code after parsing.
     */
    public void setRc(int rc) {
        this.rc = rc;
    }

    /**
     * Hands back the same RvBean the field holds, not a copy, so edits made through it change this
     * QuestionBean as well.
     */
    public RvBean getRv() {
        return rv;
    }

    /**
     * Replacing rv swaps the whole question tree at once; passing null drops every list below it
     * from this reply.
     */
    public void setRv(RvBean rv) {
        this.rv = rv;
    }

    /**
     * Static nesting lets Gson create instances through the implicit no-argument constructor; a
     * non-static inner class would need an enclosing QuestionBean that Gson cannot supply on its
     * own. The seven fields match keys inside "rv": keys the class does not declare are skipped
     * without error, and declared keys that are missing stay null.
     */
    public static class RvBean {

        /**
         * A bare string with no counterpart elsewhere in this bean, so nothing here checks or uses
         * it; an empty string from the JSON stays empty rather than becoming null.
         */
        private String exe_guid;
        /**
         * Gson builds this as an ArrayList; a JSON number in the array is read as its text, e.g. 5
         * becomes "5", while a nested object in the array makes the whole parse fail.
         */
        private List<String> yin_guids;
        /**
         * The wildcard element type makes Gson read each element with its generic object handling:
         * strings stay String, numbers become Double, objects become LinkedTreeMap and arrays
         * ArrayList. A value sent as 12 therefore arrives as 12.0, and callers must check each
         * element's type before casting.
         */
        private List<?> last_yin_guids;
        /**
         * Order follows the JSON array; nothing here requires one entry per element of yin_guids
         * or the same order as that list.
         */
        private List<YinDataBean> yin_data;
        /**
         * The element type is YinQuestionBean, whose own field of the same name is a single
         * object; the key question_data thus means an array at this level and an object one level
         * down, and Gson fails if either level arrives in the other shape.
         */
        private List<YinQuestionBean> question_data;
        /**
         * Unlike question_data, review questions arrive as one flat array of
         * ReviewQuestionDataBean, with no NORMAL, CHLX or LLK branch and no numbered groups.
         */
        private List<ReviewQuestionDataBean> review_question_data;
        /**
         * Parsed the same flat way as review_question_data but into a class of its own, so the two
         * lists cannot share one typed collection without a common supertype or a copy.
         */
        private List<ErrorQuestionDataBean> error_question_data;

        public String getExe_guid() {
            return exe_guid;
        }

        /**
         * Replaces the value with no format check; null is accepted and simply clears it.
         */
        public void setExe_guid(String exe_guid) {
            this.exe_guid = exe_guid;
        }

        /**
         * Returns the live list, so adding or removing through it changes this RvBean directly.
         */
        public List<String> getYin_guids() {
            return yin_guids;
        }

        /**
         * Stores the caller's list without copying; later changes the caller makes to that list
         * show through the getter.
         */
        public void setYin_guids(List<String> yin_guids) {
            this.yin_guids = yin_guids;
        }

        /**
         * With List<?> as the return type, callers can read elements only as Object, and the
         * compiler rejects add calls on the result for anything but null.
         */
        public List<?> getLast_yin_guids() {
            return last_yin_guids;
        }

        /**
         * Any list fits this parameter, e.g. a List<Integer> or a List<String>, because of the
         * wildcard; the getter then returns that same list untouched.
         */
        public void setLast_yin_guids(List<?> last_yin_guids) {
            this.last_yin_guids = last_yin_guids;
        }

        /**
         * Null, not an empty list, when the JSON lacks "yin_data"; an empty JSON array gives an
         * empty list instead, so a null check is needed before any loop.
         */
        public List<YinDataBean> getYin_data() {
            return yin_data;
        }

        public void setYin_data(List<YinDataBean> yin_data) {
            this.yin_data = yin_data;
        }

        /**
         * Walking this list is the only route in this class to the grouped question classes: each
         * element pairs a yin_guid with one QuestionDataBean.
         */
        public List<YinQuestionBean> getQuestion_data() {
            return question_data;
        }

        /**
         * The list given here replaces the old one wholesale; entries are not merged by yin_guid.
         */
        public void setQuestion_data(List<YinQuestionBean> question_data) {
            this.question_data = question_data;
        }

        /**
         * Null means the reply had no "review_question_data" key or sent JSON null; an empty array
         * yields an empty list, so the two cases stay distinct.
         */
        public List<ReviewQuestionDataBean> getReview_question_data() {
            return review_question_data;
        }

        public void setReview_question_data(List<ReviewQuestionDataBean> review_question_data) {
            this.review_question_data = review_question_data;
        }

        /**
         * Kept apart from the review list even when both hold a question with the same
         * question_guid; this bean neither merges nor removes duplicates between them.
         */
        public List<ErrorQuestionDataBean> getError_question_data() {
            return error_question_data;
        }

        /**
         * Stores the reference as given; setting null restores the same state as a reply without
         * this key.
         */
        public void setError_question_data(List<ErrorQuestionDataBean> error_question_data) {
            this.error_question_data = error_question_data;
        }

        /**
         * Each instance is one object from the "yin_data" array, five strings read verbatim. Only
         * yin_guid shares its name with fields in other classes, so tying an entry to its
         * questions means comparing that string with equals.
         */
        public static class YinDataBean {

            /**
             * Compare with equals, not ==: each parse creates fresh String objects, so two equal
             * guids read from different places are normally different references and == returns
             * false.
             */
            private String yin_guid;
            private String ping_kana;
            /**
             * Independent of ping_kana; either can be null while the other is set, since each
             * comes from its own key.
             */
            private String pian_kana;
            /**
             * Plain text; nothing here derives it from, or checks it against, the two kana fields.
             */
            private String luoma;
            /**
             * A string only; nothing checks that it names a reachable resource, so playback code
             * must cope with null or an empty value.
             */
            private String kana_sound_source;

            public String getYin_guid() {
                return yin_guid;
            }

            public void setYin_guid(String yin_guid) {
                this.yin_guid = yin_guid;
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

            /**
             * Returns the stored text exactly as parsed; null when the entry had no
             * "kana_sound_source" key.
             */
            public String getKana_sound_source() {
                return kana_sound_source;
            }

            public void setKana_sound_source(String kana_sound_source) {
                this.kana_sound_source = kana_sound_source;
            }
        }

        /**
         * Element type of RvBean.question_data: one yin_guid plus one QuestionDataBean. Because
         * the outer container is a List, two elements may carry the same yin_guid and both are
         * kept.
         */
        public static class YinQuestionBean {

            private String yin_guid;
            /**
             * A single JSON object, not an array; if the reply sends [] here, Gson throws a
             * JsonSyntaxException and the whole reply fails to parse.
             */
            private QuestionDataBean question_data;

            public String getYin_guid() {
                return yin_guid;
            }

            public void setYin_guid(String yin_guid) {
                this.yin_guid = yin_guid;
            }

            /**
             * Null when this entry's "question_data" key is missing or null, which differs from a
             * present object whose three branches are all null.
             */
            public QuestionDataBean getQuestion_data() {
                return question_data;
            }

            public void setQuestion_data(QuestionDataBean question_data) {
                this.question_data = question_data;
            }

            /**
             * Three optional branches keyed by the exact field names NORMAL, CHLX and LLK; under
             * Gson's default naming the JSON keys must match in case, so a key "normal" is ignored
             * and NORMAL stays null. The branches differ in depth: NORMAL holds its sub-objects
             * directly, while CHLX and LLK each go through a wrapper of the same name.
             */
            public static class QuestionDataBean {

                /**
                 * Null when the question set has no NORMAL branch; a reply can fill any mix of the
                 * three, including none.
                 */
                private NORMALBean NORMAL;
                /**
                 * Points at the wrapper, so the numbered CHLX lists sit two CHLX levels below this
                 * object.
                 */
                private CHLXWrapperBean CHLX;
                /**
                 * Like CHLX, a wrapper; the four numbered LLK lists sit inside LLKWrapperBean's
                 * own LLK field.
                 */
                private LLKWrapperBean LLK;

                /**
                 * Callers chain getNORMAL().getPING() and onward, null-checking at each step
                 * because any branch may be missing.
                 */
                public NORMALBean getNORMAL() {
                    return NORMAL;
                }

                public void setNORMAL(NORMALBean NORMAL) {
                    this.NORMAL = NORMAL;
                }

                /**
                 * Returns the wrapper, not the lists; a second getCHLX() on the result is needed,
                 * as in getCHLX().getCHLX().getGroup1().
                 */
                public CHLXWrapperBean getCHLX() {
                    return CHLX;
                }

                public void setCHLX(CHLXWrapperBean CHLX) {
                    this.CHLX = CHLX;
                }

                /**
                 * Same two-step reach as CHLX: getLLK().getLLK().getGroup4() yields the list
                 * stored under key "4".
                 */
                public LLKWrapperBean getLLK() {
                    return LLK;
                }

                /**
                 * Setting a new wrapper here leaves NORMAL and CHLX untouched; the three branches
                 * are independent fields.
                 */
                public void setLLK(LLKWrapperBean LLK) {
                    this.LLK = LLK;
                }

                /**
                 * Exists so the JSON shape {"LLK": {"LLK": {...}}} can be mapped; its single field
                 * has the same name as the key it sits under. An empty array in place of either
                 * object stops the parse, since Gson expects an object at both levels.
                 */
                public static class LLKWrapperBean {

                    /**
                     * Null when the outer LLK object is present but empty, e.g. "LLK": {} gives a
                     * wrapper whose LLK field is null.
                     */
                    private LLKBean LLK;

                    /**
                     * Returning the field unchanged means callers see null, not an empty LLKBean,
                     * when the inner object was absent.
                     */
                    public LLKBean getLLK() {
                        return LLK;
                    }

                    public void setLLK(LLKBean LLK) {
                        this.LLK = LLK;
                    }

                    /**
                     * Maps an object whose keys are the digits "1" to "4" onto four typed lists. A
                     * key such as "5" has no field here and is dropped without error, while a
                     * missing key leaves its list null.
                     */
                    public static class LLKBean {
                        @SerializedName("1")
                        private List<LlkGroup1Bean> group1;
                        /**
                         * Filled from key "2"; its element class has the same fields as
                         * LlkGroup1Bean yet is another type, so a List<LlkGroup1Bean> cannot be
                         * assigned here.
                         */
                        @SerializedName("2")
                        private List<LlkGroup2Bean> group2;
                        /**
                         * Gson matches keys as exact strings, so a key sent as "03" or " 3" would
                         * leave this list null.
                         */
                        @SerializedName("3")
                        private List<LlkGroup3Bean> group3;
                        /**
                         * If one object repeats key "4", Gson's reflective reading sets the field
                         * once per occurrence and the last array wins.
                         */
                        @SerializedName("4")
                        private List<LlkGroup4Bean> group4;

                        /**
                         * Null unless the reply had key "1" under this LLK object; an empty array
                         * gives an empty list.
                         */
                        public List<LlkGroup1Bean> getGroup1() {
                            return group1;
                        }

                        /**
                         * No check that the list holds the right questions; any
                         * List<LlkGroup1Bean> is stored as given.
                         */
                        public void setGroup1(List<LlkGroup1Bean> group1) {
                            this.group1 = group1;
                        }

                        /**
                         * Same live-list rule as the other group getters: edits through the
                         * returned list change this LLKBean.
                         */
                        public List<LlkGroup2Bean> getGroup2() {
                            return group2;
                        }

                        public void setGroup2(List<LlkGroup2Bean> group2) {
                            this.group2 = group2;
                        }

                        public List<LlkGroup3Bean> getGroup3() {
                            return group3;
                        }

                        public void setGroup3(List<LlkGroup3Bean> group3) {
                            this.group3 = group3;
                        }

                        /**
                         * The digit in the getter name is the JSON key, so getGroup4() returns the
                         * array sent under "4".
                         */
                        public List<LlkGroup4Bean> getGroup4() {
                            return group4;
                        }

                        public void setGroup4(List<LlkGroup4Bean> group4) {
                            this.group4 = group4;
                        }

                        /**
                         * One question from the array under LLK key "4". Its twelve string fields
                         * and right_o_guid match every other question class here in name and type,
                         * and only option_data's element type differs; with no shared interface,
                         * code written for this class must be duplicated or adapted for each
                         * sibling group.
                         */
                        public static class LlkGroup4Bean {

                            /**
                             * The options in option_data carry their own question_guid; nothing
                             * here checks that theirs equals this one.
                             */
                            private String question_guid;
                            /**
                             * Ties the question to a yin entry only by equal text; a mismatch just
                             * fails to find a partner, with no error at parse time.
                             */
                            private String yin_guid;
                            /**
                             * question_category and question_category_id are separate strings; the
                             * bean derives neither from the other, so they can disagree.
                             */
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            /**
                             * Held as text, so String.compareTo puts "10" before "9";
                             * Integer.parseInt gives numeric order but throws
                             * NumberFormatException on null or non-digit text.
                             */
                            private String difficult_level;
                            /**
                             * A String, not a boolean: Gson turns a JSON true into "true" and a
                             * JSON 1 into "1", so a test must compare against the exact text the
                             * server sends.
                             */
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * A list, so a question can name several guids here or none; null when
                             * the key is absent and empty when sent as [].
                             */
                            private List<String> right_o_guid;
                            /**
                             * The element type LlkGroup4OptionBean belongs to this group alone, so
                             * an options adapter typed for another group cannot take this list.
                             */
                            private List<LlkGroup4OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            /**
                             * Calling contains on the result with an option's getOption_guid()
                             * runs an equals test per entry; it throws NullPointerException when
                             * the key was absent and the list is null.
                             */
                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Order matches the JSON array, so index 0 is the first option sent;
                             * get(0) throws IndexOutOfBoundsException on an empty list.
                             */
                            public List<LlkGroup4OptionBean> getOption_data() {
                                return option_data;
                            }

                            /**
                             * Replacing the options does not touch right_o_guid; the two lists
                             * stay in step only if whoever sets them keeps them so.
                             */
                            public void setOption_data(List<LlkGroup4OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * One object from option_data, read as five strings; an empty JSON
                             * object {} yields an instance with all five null.
                             */
                            public static class LlkGroup4OptionBean {

                                /**
                                 * Text even when the JSON sends a number, e.g. 7 arrives as "7";
                                 * sorting options by this field as strings puts "10" before "2".
                                 */
                                private String id;
                                private String option_guid;
                                /**
                                 * Repeats a question guid inside each option, so code holding only
                                 * an option can look up its question, as long as the data keeps
                                 * the two equal.
                                 */
                                private String question_guid;
                                private String content;
                                /**
                                 * A string that may be missing; nothing here checks it before a
                                 * caller uses it.
                                 */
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

                        /**
                         * Question record from the LLK array under key "3". It does not override
                         * equals or hashCode, so a HashSet of these keeps two parsed objects with
                         * the same question_guid as separate entries.
                         */
                        public static class LlkGroup3Bean {

                            /**
                             * Compare guids with equals: Gson builds a new String for each value
                             * read, so == is false even for identical text.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            /**
                             * Kept verbatim; equals is case-sensitive, so a check against a
                             * constant fails if the letter case in the data differs.
                             */
                            private String kana_type;
                            /**
                             * A numeric JSON value still lands here as text, e.g. 3 becomes "3"
                             * and 3.5 becomes "3.5".
                             */
                            private String row_id;
                            private String title;
                            private String content;
                            /**
                             * May be null when the key is absent or an empty string when sent as
                             * "", so image loading needs both checks.
                             */
                            private String title_img_url;
                            private String difficult_level;
                            private String is_sound;
                            /**
                             * Stored without any URL parsing; a malformed value passes through
                             * until some caller tries to load it.
                             */
                            private String audio_resources_url;
                            /**
                             * Holds strings only; a JSON object inside this array fails the whole
                             * parse, while a number is kept as its text.
                             */
                            private List<String> right_o_guid;
                            private List<LlkGroup3OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            /**
                             * Title text is returned exactly as sent, spaces and line breaks
                             * included; nothing trims it.
                             */
                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Returns the live list; removing an option through it also changes
                             * what later readers of this bean see.
                             */
                            public List<LlkGroup3OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<LlkGroup3OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * An option inside an LLK key "3" question; it has the same five
                             * string fields as its sibling option classes but no common type, so a
                             * list of this class is not a list of any other.
                             */
                            public static class LlkGroup3OptionBean {

                                private String id;
                                /**
                                 * If callers compare it with entries of the parent's right_o_guid,
                                 * equals is required, as the strings are separate objects read
                                 * from different places in the JSON.
                                 */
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

                                /**
                                 * The text comes back as sent; when the "content" key was missing
                                 * this is null, and calling a string method on it throws
                                 * NullPointerException.
                                 */
                                public String getContent() {
                                    return content;
                                }

                                /**
                                 * Strings are immutable, so unlike the list setters this leaves no
                                 * shared mutable state between caller and bean.
                                 */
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

                        /**
                         * The array under LLK key "2" yields these. There is no toString override,
                         * so logging an instance prints only the class name and a hash code, not
                         * its fields.
                         */
                        public static class LlkGroup2Bean {

                            private String question_guid;
                            /**
                             * Holds the same kind of text as YinDataBean's yin_guid; finding the
                             * matching YinDataBean takes a scan of yin_data or a map keyed by this
                             * string.
                             */
                            private String yin_guid;
                            private String question_category;
                            /**
                             * Despite the _id suffix this is a String, so numeric comparison needs
                             * parsing first.
                             */
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            private String title;
                            /**
                             * Independent of title; either can be null or empty without the other
                             * being so.
                             */
                            private String content;
                            private String title_img_url;
                            /**
                             * Gson accepts a JSON number or a JSON string here alike, e.g. 2 and
                             * "2" both arrive as "2".
                             */
                            private String difficult_level;
                            /**
                             * Boolean.parseBoolean on this value returns true only for "true" in
                             * any letter case; a "1" would read as false.
                             */
                            private String is_sound;
                            private String audio_resources_url;
                            private List<String> right_o_guid;
                            private List<LlkGroup2OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
                            }

                            public String getTitle_img_url() {
                                return title_img_url;
                            }

                            public void setTitle_img_url(String title_img_url) {
                                this.title_img_url = title_img_url;
                            }

                            /**
                             * Returns the raw text; any arithmetic on levels is left to callers
                             * after parsing.
                             */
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

                            /**
                             * The returned list is the bean's own; sorting it in place reorders it
                             * for every other reader too.
                             */
                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            public List<LlkGroup2OptionBean> getOption_data() {
                                return option_data;
                            }

                            /**
                             * Accepts null, which puts the question back in the state of a reply
                             * without "option_data".
                             */
                            public void setOption_data(List<LlkGroup2OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * A single choice under an LLK key "2" question; Gson fills it from
                             * the object's keys, and keys other than these five are skipped.
                             */
                            public static class LlkGroup2OptionBean {

                                /**
                                 * Separate from option_guid; nothing here ties the two together or
                                 * requires either to be unique within the list.
                                 */
                                private String id;
                                private String option_guid;
                                private String question_guid;
                                private String content;
                                /**
                                 * Null when the option has no sound key, so code that plays it has
                                 * to handle that case.
                                 */
                                private String sound_source;

                                public String getId() {
                                    return id;
                                }

                                public void setId(String id) {
                                    this.id = id;
                                }

                                /**
                                 * Because the option class keeps identity equals, comparing two
                                 * options means comparing this value rather than the objects.
                                 */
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

                        /**
                         * The first LLK list, under key "1", holds instances of this class. Gson
                         * creates each through the implicit constructor and no field has an
                         * initializer, so every field starts null and only keys present in the
                         * JSON are set.
                         */
                        public static class LlkGroup1Bean {

                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            /**
                             * Kept as text; grouping questions by row means a map keyed by this
                             * string, where a HashMap accepts a null key but a TreeMap with
                             * natural ordering throws NullPointerException on it.
                             */
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            /**
                             * Whether this holds digits or words is not checked; only text reaches
                             * the field.
                             */
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * Duplicate guids in the JSON array are kept, because a List does not
                             * remove repeats, so counting entries can overstate the number of
                             * distinct guids.
                             */
                            private List<String> right_o_guid;
                            private List<LlkGroup1OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            /**
                             * For repeated membership tests over many options, copying this list
                             * into a HashSet once makes each lookup constant time; the bean itself
                             * keeps only the List.
                             */
                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * May hold zero options; size() is then 0, and code picking a default
                             * option must allow for that.
                             */
                            public List<LlkGroup1OptionBean> getOption_data() {
                                return option_data;
                            }

                            /**
                             * The list is stored as passed; a caller that keeps a reference and
                             * later clears it empties this question's options too.
                             */
                            public void setOption_data(List<LlkGroup1OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * One option under an LLK key "1" question, with the same five strings
                             * as the others; serialized back with a default Gson, null fields are
                             * left out of the output.
                             */
                            public static class LlkGroup1OptionBean {

                                /**
                                 * Integer.valueOf(getId()) restores a number for ordering, so "2"
                                 * sorts before "10", but it throws NumberFormatException on null
                                 * or non-digit text.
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

                                /**
                                 * Returns the option text unchanged; an escaped newline such as \n
                                 * in the JSON arrives here as a real line break.
                                 */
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
                }

                /**
                 * Mirrors LLKWrapperBean for the CHLX branch: the JSON nests an object named CHLX
                 * inside another object named CHLX, and this class is the outer one.
                 */
                public static class CHLXWrapperBean {

                    /**
                     * Null when the outer object is {}; the inner grouped lists then cannot be
                     * reached even if the other branches are full.
                     */
                    private CHLXBean CHLX;

                    /**
                     * Returning the field unchanged lets callers tell an absent inner object,
                     * which gives null, from one with no groups, where both lists are null.
                     */
                    public CHLXBean getCHLX() {
                        return CHLX;
                    }

                    public void setCHLX(CHLXBean CHLX) {
                        this.CHLX = CHLX;
                    }

                    /**
                     * Only two numbered lists here, keys "1" and "2"; any further key under this
                     * CHLX object is dropped without error, as the class has no field for it.
                     */
                    public static class CHLXBean {
                        /**
                         * Key "1" fills group1; the annotation, not the field name, is what Gson
                         * looks up.
                         */
                        @SerializedName("1")
                        private List<ChlxGroup1Bean> group1;
                        /**
                         * Filled from key "2" with ChlxGroup2Bean items; a non-null value there
                         * that is not an array of objects fails the parse.
                         */
                        @SerializedName("2")
                        private List<ChlxGroup2Bean> group2;

                        /**
                         * Null when key "1" was absent from the inner CHLX object.
                         */
                        public List<ChlxGroup1Bean> getGroup1() {
                            return group1;
                        }

                        public void setGroup1(List<ChlxGroup1Bean> group1) {
                            this.group1 = group1;
                        }

                        public List<ChlxGroup2Bean> getGroup2() {
                            return group2;
                        }

                        /**
                         * Replaces only the second list; group1 keeps whatever it held before.
                         */
                        public void setGroup2(List<ChlxGroup2Bean> group2) {
                            this.group2 = group2;
                        }

                        public static class ChlxGroup2Bean {

                            private String question_guid;
                            private String yin_guid;
                            /**
                             * Free text with no enum behind it; a switch on it needs a default
                             * branch for values the code does not list.
                             */
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            private String difficult_level;
                            private String is_sound;
                            /**
                             * Not linked by code to is_sound; a question can hold a URL here
                             * whatever is_sound says, so callers have to read the two together.
                             */
                            private String audio_resources_url;
                            private List<String> right_o_guid;
                            private List<ChlxGroup2OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            /**
                             * Returns the raw text; no mapping to any constant happens here.
                             */
                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            /**
                             * "true".equals(getIs_sound()) is null-safe, whereas
                             * getIs_sound().equals("true") throws NullPointerException when the
                             * key was absent.
                             */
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Iterating this list with for-each while removing from it throws
                             * ConcurrentModificationException, because Gson fills it as an
                             * ArrayList.
                             */
                            public List<ChlxGroup2OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<ChlxGroup2OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Choice record inside a CHLX key "2" question; its fields are plain
                             * strings, so reading or replacing them shares no mutable state with
                             * the caller.
                             */
                            public static class ChlxGroup2OptionBean {

                                private String id;
                                private String option_guid;
                                private String question_guid;
                                /**
                                 * An empty string and null are different results from the JSON and
                                 * are not merged here.
                                 */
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

                                /**
                                 * Returns the stored string; nothing here resolves it against a
                                 * base location.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Holds one question from CHLX key "1". Nothing synchronizes its fields,
                         * so when parsing and reading happen on different threads, the finished
                         * bean has to be handed over safely, for example through a volatile
                         * reference.
                         */
                        public static class ChlxGroup1Bean {

                            /**
                             * The key the JSON must use is exactly question_guid; a camel-case key
                             * such as questionGuid would not match under default naming.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            private String title;
                            /**
                             * Kept verbatim, markup included if the data contains any; nothing
                             * here strips or renders it.
                             */
                            private String content;
                            private String title_img_url;
                            /**
                             * Two questions with levels "2" and "02" hold different strings, so
                             * equals treats them as different levels while Integer.parseInt gives
                             * 2 for both.
                             */
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            private List<String> right_o_guid;
                            private List<ChlxGroup1OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            /**
                             * Never null-safe on its own: it returns null for a missing title, and
                             * display code has to supply any fallback.
                             */
                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            /**
                             * A JSON array like [null, "x"] yields a list whose first entry is
                             * null, since Gson's list handling keeps null elements.
                             */
                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            public List<ChlxGroup1OptionBean> getOption_data() {
                                return option_data;
                            }

                            /**
                             * Passing a list of another group's option class is a compile error,
                             * since ChlxGroup1OptionBean shares no supertype with them.
                             */
                            public void setOption_data(List<ChlxGroup1OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option of a CHLX key "1" question; identity-based equals means two
                             * instances parsed from identical JSON are not equal.
                             */
                            public static class ChlxGroup1OptionBean {

                                private String id;
                                private String option_guid;
                                private String question_guid;
                                private String content;
                                /**
                                 * Absent for options without a sound key; only text is stored,
                                 * never a decoded resource.
                                 */
                                private String sound_source;

                                public String getId() {
                                    return id;
                                }

                                public void setId(String id) {
                                    this.id = id;
                                }

                                /**
                                 * Returns the guid as parsed; a number sent for it comes back as
                                 * its digits, e.g. 42 as "42".
                                 */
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
                    }
                }

                /**
                 * Three sub-objects under NORMAL, keyed by the literal names PING, PIAN and
                 * PING_PIAN under Gson's default naming. Unlike CHLX and LLK there is no wrapper
                 * level, so the numbered lists sit one step below, and the three hold six, five
                 * and four groups respectively.
                 */
                public static class NORMALBean {

                    /**
                     * Null when the NORMAL object lacks a "PING" key.
                     */
                    private PINGBean PING;
                    private PIANBean PIAN;
                    /**
                     * The underscore is part of the JSON key; a key "PINGPIAN" or "ping_pian"
                     * would not fill this field.
                     */
                    private PINGPIANBean PING_PIAN;

                    public PINGBean getPING() {
                        return PING;
                    }

                    public void setPING(PINGBean PING) {
                        this.PING = PING;
                    }

                    public PIANBean getPIAN() {
                        return PIAN;
                    }

                    public void setPIAN(PIANBean PIAN) {
                        this.PIAN = PIAN;
                    }

                    /**
                     * The accessor copies the field name with its underscore, so it reads
                     * getPING_PIAN rather than a camel-case form.
                     */
                    public PINGPIANBean getPING_PIAN() {
                        return PING_PIAN;
                    }

                    public void setPING_PIAN(PINGPIANBean PING_PIAN) {
                        this.PING_PIAN = PING_PIAN;
                    }

                    /**
                     * Four numbered lists, keys "1" to "4". The group classes are declared in
                     * reverse order, which has no effect on parsing since Gson looks fields up by
                     * key.
                     */
                    public static class PINGPIANBean {
                        /**
                         * An empty array here gives an empty list, not null, so an isEmpty check
                         * and a null check answer different questions.
                         */
                        @SerializedName("1")
                        private List<PingPianGroup1Bean> group1;
                        /**
                         * Read from key "2" into PingPianGroup2Bean items; a missing key leaves it
                         * null while group1 may still be full.
                         */
                        @SerializedName("2")
                        private List<PingPianGroup2Bean> group2;
                        /**
                         * Key "3" feeds this list; the list keeps the array's element order.
                         */
                        @SerializedName("3")
                        private List<PingPianGroup3Bean> group3;
                        /**
                         * Key "4" is the highest one this class reads; a key "5" under PING_PIAN
                         * has no field and is lost.
                         */
                        @SerializedName("4")
                        private List<PingPianGroup4Bean> group4;

                        /**
                         * Returns the stored list without wrapping it;
                         * Collections.unmodifiableList around the result gives callers a read-only
                         * view when needed.
                         */
                        public List<PingPianGroup1Bean> getGroup1() {
                            return group1;
                        }

                        public void setGroup1(List<PingPianGroup1Bean> group1) {
                            this.group1 = group1;
                        }

                        public List<PingPianGroup2Bean> getGroup2() {
                            return group2;
                        }

                        public void setGroup2(List<PingPianGroup2Bean> group2) {
                            this.group2 = group2;
                        }

                        public List<PingPianGroup3Bean> getGroup3() {
                            return group3;
                        }

                        public void setGroup3(List<PingPianGroup3Bean> group3) {
                            this.group3 = group3;
                        }

                        public List<PingPianGroup4Bean> getGroup4() {
                            return group4;
                        }

                        /**
                         * Any List implementation is accepted, including fixed-size ones such as
                         * Arrays.asList, whose add then throws UnsupportedOperationException for
                         * later callers.
                         */
                        public void setGroup4(List<PingPianGroup4Bean> group4) {
                            this.group4 = group4;
                        }

                        /**
                         * Question under PING_PIAN key "4". The class does not implement
                         * Serializable, so writing it with ObjectOutputStream throws
                         * NotSerializableException; moving it elsewhere needs conversion, for
                         * example back to JSON with Gson.
                         */
                        public static class PingPianGroup4Bean {

                            /**
                             * Null when the question object lacks the key; any map keyed by this
                             * guid then meets a null key.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            /**
                             * A number of any size survives as text, e.g. 12345678901234567890
                             * stays "12345678901234567890" without overflow, since it is never
                             * converted to a numeric type.
                             */
                            private String row_id;
                            private String title;
                            private String content;
                            /**
                             * A relative path is stored as is; nothing here turns it into a full
                             * address.
                             */
                            private String title_img_url;
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * Entries hold guids as text; comparing them with option guids is done
                             * with equals.
                             */
                            private List<String> right_o_guid;
                            private List<PingPianGroup4OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            /**
                             * Returns the content string, which may be long; nothing here limits
                             * or truncates it.
                             */
                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * The list belongs to this question only; the same option objects are
                             * not shared with other groups unless code puts them there.
                             */
                            public List<PingPianGroup4OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PingPianGroup4OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option of a PING_PIAN key "4" question; its five fields are filled
                             * from same-named keys, and keys outside these five are ignored.
                             */
                            public static class PingPianGroup4OptionBean {

                                /**
                                 * Text, so two options can both have id "1" with no complaint from
                                 * the bean.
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

                                /**
                                 * Returns the stored text; comparing two options' content uses
                                 * equals and is case-sensitive.
                                 */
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

                        /**
                         * Question under PING_PIAN key "3". Extra keys in the question object,
                         * beyond the fourteen fields declared, are skipped by Gson without error,
                         * so new server fields stay invisible until a field is added.
                         */
                        public static class PingPianGroup3Bean {

                            private String question_guid;
                            /**
                             * Usable as a join key with YinQuestionBean entries, but only by equal
                             * text, e.g. through Objects.equals, which also treats two nulls as
                             * equal.
                             */
                            private String yin_guid;
                            private String question_category;
                            /**
                             * Holds whatever the key carried; a JSON false here becomes "false",
                             * since booleans read into a String field keep their text.
                             */
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            /**
                             * Null and "" mean different things from the JSON and are kept apart.
                             */
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * Order is the JSON array's order and carries no meaning the bean
                             * checks.
                             */
                            private List<String> right_o_guid;
                            private List<PingPianGroup3OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            /**
                             * Returns the raw kana_type text; no lookup or normalization happens
                             * here.
                             */
                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Callers that display these options in a random order should shuffle
                             * a copy, since Collections.shuffle on the result reorders the bean's
                             * own list.
                             */
                            public List<PingPianGroup3OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PingPianGroup3OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option inside a PING_PIAN key "3" question; no field has a default,
                             * so an option object without "content" yields a null content.
                             */
                            public static class PingPianGroup3OptionBean {

                                private String id;
                                private String option_guid;
                                /**
                                 * Duplicates the parent's guid; if a caller moves an option
                                 * between questions, this field is not updated automatically.
                                 */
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

                                /**
                                 * Returns the sound path or null; an empty string passes through
                                 * unchanged.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PING_PIAN key "2". All fields are mutable through public
                         * setters, so any code holding a reference can change what others see; no
                         * field is final.
                         */
                        public static class PingPianGroup2Bean {

                            /**
                             * A guid from the JSON arrives exactly as written; letter case and
                             * hyphens are kept, so two renderings of the same guid compare
                             * unequal.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            /**
                             * Exact text from the reply; equalsIgnoreCase is needed where case
                             * should not matter.
                             */
                            private String kana_type;
                            private String row_id;
                            /**
                             * Titles are copied from the JSON unchanged; HTML entities, if
                             * present, are not decoded.
                             */
                            private String title;
                            private String content;
                            private String title_img_url;
                            /**
                             * Decimal text is kept as written, e.g. 1.50 stays "1.50", so
                             * Double.parseDouble is needed for numeric use.
                             */
                            private String difficult_level;
                            /**
                             * Either "true" or any other text from the reply; the bean stores it
                             * without interpreting it.
                             */
                            private String is_sound;
                            private String audio_resources_url;
                            private List<String> right_o_guid;
                            private List<PingPianGroup2OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            /**
                             * Returns the content field; callers that show it as a whole string
                             * need no further joining.
                             */
                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            /**
                             * The list may be shorter or longer than option_data; nothing links
                             * their sizes.
                             */
                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            public List<PingPianGroup2OptionBean> getOption_data() {
                                return option_data;
                            }

                            /**
                             * Setting a list that contains null elements is allowed; readers then
                             * meet null inside a loop over options.
                             */
                            public void setOption_data(List<PingPianGroup2OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PING_PIAN key "2" question. Used as a HashMap key, an
                             * instance finds only itself, since equals and hashCode come from
                             * Object.
                             */
                            public static class PingPianGroup2OptionBean {

                                private String id;
                                /**
                                 * When right_o_guid uses this value, matching is text equality;
                                 * nothing here maps guids to options.
                                 */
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

                                /**
                                 * Returns the stored string; not verified to exist anywhere.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PING_PIAN key "1", the first list read from that object.
                         * Accessors are plain and never throw; every failure from bad data
                         * surfaces only when a caller uses a null or unexpected value.
                         */
                        public static class PingPianGroup1Bean {

                            private String question_guid;
                            /**
                             * Null when the reply omits it; filtering by yin_guid with equals then
                             * skips this question.
                             */
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            /**
                             * A grouping key held as text; sorting rows numerically requires
                             * parsing, as "12" sorts before "3" lexically.
                             */
                            private String kana_type;
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            /**
                             * Free text; no level range is enforced, so "0" or "-1" arrive as
                             * readily as any other value.
                             */
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * Gson creates a fresh ArrayList per question, so two questions never
                             * share the same list object after parsing.
                             */
                            private List<String> right_o_guid;
                            private List<PingPianGroup1OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            /**
                             * Returns the row text; null for questions sent without a "row_id"
                             * key.
                             */
                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Reading this list while another thread replaces it through the
                             * setter is not coordinated; either the old or the new list may be
                             * seen.
                             */
                            public List<PingPianGroup1OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PingPianGroup1OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PING_PIAN key "1" question; the five strings are filled
                             * independently, and any of them may be null.
                             */
                            public static class PingPianGroup1OptionBean {

                                /**
                                 * Numeric JSON becomes text here, e.g. 3 arrives as "3", so
                                 * comparing with an int needs Integer.parseInt first.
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

                                /**
                                 * Plain reassignment; the old content is gone once replaced.
                                 */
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

                    /**
                     * Five numbered lists, keys "1" to "5", one more than PING_PIAN and one fewer
                     * than PING. A sixth key sent under PIAN has no field here and is dropped
                     * without error.
                     */
                    public static class PIANBean {
                        /**
                         * Key "1" → group1; missing means null, an empty array means an empty
                         * list.
                         */
                        @SerializedName("1")
                        private List<PianGroup1Bean> group1;
                        /**
                         * Filled from key "2" with PianGroup2Bean items only.
                         */
                        @SerializedName("2")
                        private List<PianGroup2Bean> group2;
                        /**
                         * Key "3"; the class of its items differs from those in groups 2 and 4
                         * even though their fields match.
                         */
                        @SerializedName("3")
                        private List<PianGroup3Bean> group3;
                        /**
                         * Key "4" fills this list in array order.
                         */
                        @SerializedName("4")
                        private List<PianGroup4Bean> group4;
                        /**
                         * Key "5" is the last one PIAN reads; nothing in PING_PIAN corresponds to
                         * it.
                         */
                        @SerializedName("5")
                        private List<PianGroup5Bean> group5;

                        /**
                         * Returns the first PIAN list or null when key "1" was absent.
                         */
                        public List<PianGroup1Bean> getGroup1() {
                            return group1;
                        }

                        public void setGroup1(List<PianGroup1Bean> group1) {
                            this.group1 = group1;
                        }

                        public List<PianGroup2Bean> getGroup2() {
                            return group2;
                        }

                        public void setGroup2(List<PianGroup2Bean> group2) {
                            this.group2 = group2;
                        }

                        public List<PianGroup3Bean> getGroup3() {
                            return group3;
                        }

                        public void setGroup3(List<PianGroup3Bean> group3) {
                            this.group3 = group3;
                        }

                        public List<PianGroup4Bean> getGroup4() {
                            return group4;
                        }

                        public void setGroup4(List<PianGroup4Bean> group4) {
                            this.group4 = group4;
                        }

                        /**
                         * Only PIAN and PING offer a getGroup5; code shared with PING_PIAN cannot
                         * call it.
                         */
                        public List<PianGroup5Bean> getGroup5() {
                            return group5;
                        }

                        public void setGroup5(List<PianGroup5Bean> group5) {
                            this.group5 = group5;
                        }

                        /**
                         * Question under PIAN key "5". As with the other group classes, Gson reads
                         * every one of its non-static, non-transient fields, so all fourteen are
                         * mapped and none is skipped.
                         */
                        public static class PianGroup5Bean {

                            /**
                             * A guid in text; equality with option question guids is not checked
                             * when parsing.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            /**
                             * Exact text; comparing with another question's kana_type uses equals.
                             */
                            private String kana_type;
                            private String row_id;
                            private String title;
                            /**
                             * Multi-line text keeps its line breaks; escaped characters in the
                             * JSON arrive decoded.
                             */
                            private String content;
                            private String title_img_url;
                            private String difficult_level;
                            /**
                             * The same field shape as elsewhere: "true", "1" or any other text
                             * arrives unchanged, and only the exact string tells callers what was
                             * sent.
                             */
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * A question with no listed guids gets an empty list only if the JSON
                             * sends []; otherwise it is null.
                             */
                            private List<String> right_o_guid;
                            private List<PianGroup5OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            /**
                             * Returns the title or null; the getter supplies no default text.
                             */
                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Options appear in the order the JSON lists them; nothing here sorts
                             * them by id.
                             */
                            public List<PianGroup5OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PianGroup5OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PIAN key "5" question; only the five listed keys are
                             * read.
                             */
                            public static class PianGroup5OptionBean {

                                /**
                                 * id text can repeat among options; nothing here enforces
                                 * uniqueness.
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

                                /**
                                 * Replacing the sound source leaves the other four fields as they
                                 * were.
                                 */
                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PIAN key "4". It can be built by hand with the implicit
                         * constructor and setters, e.g. for test data, and will then hold exactly
                         * the values set, with every other field null.
                         */
                        public static class PianGroup4Bean {

                            private String question_guid;
                            /**
                             * Compared by text with yin entries; no lookup happens at parse time.
                             */
                            private String yin_guid;
                            private String question_category;
                            /**
                             * Independent of question_category; setting one never changes the
                             * other.
                             */
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            /**
                             * A value such as " 3" keeps its space, so Integer.parseInt on it
                             * throws NumberFormatException unless it is trimmed first.
                             */
                            private String difficult_level;
                            private String is_sound;
                            /**
                             * Text only; whether a file exists at that path is not checked here.
                             */
                            private String audio_resources_url;
                            private List<String> right_o_guid;
                            /**
                             * Specific option class PianGroup4OptionBean; a generic adapter over
                             * all groups would need a shared interface or a copy into one type.
                             */
                            private List<PianGroup4OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            /**
                             * Returns kana_type as sent; null for questions without that key.
                             */
                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            /**
                             * The bean's own list; clear() on it leaves the question with no
                             * listed guids for every reader.
                             */
                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            public List<PianGroup4OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PianGroup4OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PIAN key "4" question, filled from five same-named keys.
                             */
                            public static class PianGroup4OptionBean {

                                private String id;
                                private String option_guid;
                                /**
                                 * Text copy of a question guid; no reference back to the question
                                 * object exists.
                                 */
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

                                /**
                                 * Content comes back exactly as the JSON held it.
                                 */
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

                        /**
                         * Question under PIAN key "3". Two instances created from the same JSON
                         * text are separate objects with separate lists, so changing one leaves
                         * the other as parsed.
                         */
                        public static class PianGroup3Bean {

                            /**
                             * Used as identity only by convention; the bean's equals does not look
                             * at it.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            /**
                             * kana_type text is kept as the server wrote it, with no trimming.
                             */
                            private String kana_type;
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            private String difficult_level;
                            /**
                             * A JSON null here leaves the field null, not "null".
                             */
                            private String is_sound;
                            /**
                             * A URL string from the reply, or null; no encoding or escaping is
                             * applied.
                             */
                            private String audio_resources_url;
                            private List<String> right_o_guid;
                            /**
                             * Holds PianGroup3OptionBean objects, each read from one element of
                             * the JSON array.
                             */
                            private List<PianGroup3OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            /**
                             * Title getter; returns the same String object until the setter
                             * replaces it.
                             */
                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * A copy via new ArrayList<>(getOption_data()) gives callers a list
                             * they can reorder freely, but it throws NullPointerException when the
                             * list was absent.
                             */
                            public List<PianGroup3OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PianGroup3OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PIAN key "3" question; a JSON option object with unknown
                             * extra keys still parses, with the extras ignored.
                             */
                            public static class PianGroup3OptionBean {

                                /**
                                 * Text id; numeric ordering requires parsing each value.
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

                                /**
                                 * Returns the sound source string as parsed.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PIAN key "2". The accessor pairs follow JavaBeans naming,
                         * which keeps reflection-based tools that use getters able to read them,
                         * but Gson itself still goes through the fields.
                         */
                        public static class PianGroup2Bean {

                            /**
                             * Guid text; the same value may show up in review or error lists as a
                             * separate object.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            /**
                             * Title kept as received; an empty title is "" rather than null when
                             * the JSON sends "".
                             */
                            private String title;
                            private String content;
                            private String title_img_url;
                            /**
                             * Stored unchanged; nothing here caps or validates the level.
                             */
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * May include guids that match no option in option_data; nothing here
                             * checks that.
                             */
                            private List<String> right_o_guid;
                            private List<PianGroup2OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            /**
                             * Returns the title string or null.
                             */
                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Live list: adding an option here also adds it for any other holder
                             * of this bean.
                             */
                            public List<PianGroup2OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PianGroup2OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PIAN key "2" question; fields hold text only.
                             */
                            public static class PianGroup2OptionBean {

                                private String id;
                                private String option_guid;
                                private String question_guid;
                                /**
                                 * Option text as sent; no length limit applies.
                                 */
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

                                /**
                                 * Returns sound_source unchanged.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PIAN key "1". Like its siblings it keeps fields and
                         * accessors only; there is no method that checks whether the record is
                         * complete.
                         */
                        public static class PianGroup1Bean {

                            /**
                             * Guid text from the question object; null when the key is missing.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            /**
                             * Row text; equal rows must be found with equals, since each value is
                             * a separate String object.
                             */
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            private String difficult_level;
                            private String is_sound;
                            /**
                             * Audio link text stored without checks.
                             */
                            private String audio_resources_url;
                            /**
                             * Filled as an ArrayList of strings from the JSON array.
                             */
                            private List<String> right_o_guid;
                            private List<PianGroup1OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            /**
                             * Returns the content, unchanged since parsing unless a setter
                             * replaced it.
                             */
                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Option order is preserved from the JSON; index positions match the
                             * array positions.
                             */
                            public List<PianGroup1OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PianGroup1OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PIAN key "1" question; all five fields are strings.
                             */
                            public static class PianGroup1OptionBean {

                                /**
                                 * Any JSON scalar works here: 4 becomes "4", true becomes "true".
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

                                /**
                                 * Returns the option's sound source or null.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }
                    }

                    /**
                     * Six numbered lists, keys "1" to "6", the widest of the three NORMAL
                     * sub-objects. A missing key leaves its list null, and a key outside the six
                     * is skipped.
                     */
                    public static class PINGBean {
                        /**
                         * Key "1" → group1, whose item class is PingGroup1Bean with options of
                         * type OptionDataBean rather than a group-named option class.
                         */
                        @SerializedName("1")
                        private List<PingGroup1Bean> group1;
                        /**
                         * Key "2" fills group2 in array order.
                         */
                        @SerializedName("2")
                        private List<PingGroup2Bean> group2;
                        /**
                         * Key "3"; a non-array value there fails the parse.
                         */
                        @SerializedName("3")
                        private List<PingGroup3Bean> group3;
                        /**
                         * Key "4" populates this list.
                         */
                        @SerializedName("4")
                        private List<PingGroup4Bean> group4;
                        /**
                         * Key "5"; shared with PIAN only, not with PING_PIAN.
                         */
                        @SerializedName("5")
                        private List<PingGroup5Bean> group5;
                        /**
                         * Key "6" exists only under PING among the NORMAL branches.
                         */
                        @SerializedName("6")
                        private List<PingGroup6Bean> group6;

                        /**
                         * Returns the first PING list, null when key "1" was absent.
                         */
                        public List<PingGroup1Bean> getGroup1() {
                            return group1;
                        }

                        public void setGroup1(List<PingGroup1Bean> group1) {
                            this.group1 = group1;
                        }

                        public List<PingGroup2Bean> getGroup2() {
                            return group2;
                        }

                        public void setGroup2(List<PingGroup2Bean> group2) {
                            this.group2 = group2;
                        }

                        public List<PingGroup3Bean> getGroup3() {
                            return group3;
                        }

                        public void setGroup3(List<PingGroup3Bean> group3) {
                            this.group3 = group3;
                        }

                        public List<PingGroup4Bean> getGroup4() {
                            return group4;
                        }

                        public void setGroup4(List<PingGroup4Bean> group4) {
                            this.group4 = group4;
                        }

                        public List<PingGroup5Bean> getGroup5() {
                            return group5;
                        }

                        public void setGroup5(List<PingGroup5Bean> group5) {
                            this.group5 = group5;
                        }

                        /**
                         * Only PING has a sixth group, so getGroup6 has no sibling in PIAN or
                         * PING_PIAN.
                         */
                        public List<PingGroup6Bean> getGroup6() {
                            return group6;
                        }

                        public void setGroup6(List<PingGroup6Bean> group6) {
                            this.group6 = group6;
                        }

                        /**
                         * Question under PING key "6". Its fields are public only through
                         * accessors; Gson reaches the private fields by reflection, so no public
                         * field or annotation beyond none is needed on these members.
                         */
                        public static class PingGroup6Bean {

                            /**
                             * Null for a question object lacking "question_guid"; maps keyed by it
                             * must allow that.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            /**
                             * row_id text; a number in the JSON is stored as its digits.
                             */
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            private String difficult_level;
                            /**
                             * Text flag; "false" and "0" are both plain strings here and neither
                             * is converted.
                             */
                            private String is_sound;
                            private String audio_resources_url;
                            private List<String> right_o_guid;
                            /**
                             * Options for this question, in JSON order, of type
                             * PingGroup6OptionBean.
                             */
                            private List<PingGroup6OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            /**
                             * Returns the title as parsed.
                             */
                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Returns the live list of options for this question.
                             */
                            public List<PingGroup6OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PingGroup6OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PING key "6" question; five strings filled from
                             * same-named keys.
                             */
                            public static class PingGroup6OptionBean {

                                private String id;
                                /**
                                 * Option guid text; comparisons must use equals.
                                 */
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

                                /**
                                 * Returns the sound source or null.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PING key "5". Nothing here relates its difficult_level or
                         * row_id to those of other groups; each group list is independent.
                         */
                        public static class PingGroup5Bean {

                            private String question_guid;
                            private String yin_guid;
                            /**
                             * Category text; equal categories are found only with equals.
                             */
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            /**
                             * Row text, possibly null.
                             */
                            private String row_id;
                            private String title;
                            private String content;
                            /**
                             * Image link text or null; empty text is kept as "".
                             */
                            private String title_img_url;
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * Guid list; may contain repeats, which are kept.
                             */
                            private List<String> right_o_guid;
                            private List<PingGroup5OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            /**
                             * Returns the title; never computed, only stored.
                             */
                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Options list as parsed.
                             */
                            public List<PingGroup5OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PingGroup5OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PING key "5" question.
                             */
                            public static class PingGroup5OptionBean {

                                private String id;
                                private String option_guid;
                                /**
                                 * Question guid copied per option.
                                 */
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

                                /**
                                 * Returns the sound source text.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PING key "4". All accessors are non-final, so a subclass
                         * could override them, but Gson's parsing would still set the fields
                         * directly.
                         */
                        public static class PingGroup4Bean {

                            /**
                             * Guid text as sent.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            /**
                             * Title text as sent.
                             */
                            private String title;
                            private String content;
                            private String title_img_url;
                            /**
                             * Level text; parse before numeric use.
                             */
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * Guid list, null when absent.
                             */
                            private List<String> right_o_guid;
                            private List<PingGroup4OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            /**
                             * Returns the content.
                             */
                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Returns the options in JSON order.
                             */
                            public List<PingGroup4OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PingGroup4OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PING key "4" question.
                             */
                            public static class PingGroup4OptionBean {

                                private String id;
                                private String option_guid;
                                /**
                                 * Question guid copy; not checked against the parent.
                                 */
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

                                /**
                                 * Returns the sound source.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PING key "3", filled from one JSON object in that array.
                         */
                        public static class PingGroup3Bean {

                            /**
                             * Guid text.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            /**
                             * Row text.
                             */
                            private String row_id;
                            private String title;
                            private String content;
                            private String title_img_url;
                            /**
                             * Level text.
                             */
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * Guid list.
                             */
                            private List<String> right_o_guid;
                            private List<PingGroup3OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            /**
                             * Returns the content.
                             */
                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Returns the options.
                             */
                            public List<PingGroup3OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PingGroup3OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PING key "3" question.
                             */
                            public static class PingGroup3OptionBean {

                                /**
                                 * Id text.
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

                                /**
                                 * Returns the sound source.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PING key "2", filled from one JSON object in that array.
                         */
                        public static class PingGroup2Bean {

                            /**
                             * Guid text; null when absent.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            /**
                             * Title text; null when absent.
                             */
                            private String title;
                            private String content;
                            private String title_img_url;
                            private String difficult_level;
                            private String is_sound;
                            /**
                             * Audio link text.
                             */
                            private String audio_resources_url;
                            private List<String> right_o_guid;
                            /**
                             * Options of type PingGroup2OptionBean.
                             */
                            private List<PingGroup2OptionBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            /**
                             * Returns the content.
                             */
                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Returns the options list.
                             */
                            public List<PingGroup2OptionBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<PingGroup2OptionBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PING key "2" question.
                             */
                            public static class PingGroup2OptionBean {

                                private String id;
                                /**
                                 * Option guid text.
                                 */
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

                                /**
                                 * Returns the sound source.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }

                        /**
                         * Question under PING key "1". Unlike the other group classes, its option
                         * class is named OptionDataBean, without a group prefix.
                         */
                        public static class PingGroup1Bean {

                            /**
                             * Guid text.
                             */
                            private String question_guid;
                            private String yin_guid;
                            private String question_category;
                            private String question_category_id;
                            private String kana_type;
                            private String row_id;
                            private String title;
                            private String content;
                            /**
                             * Image link text.
                             */
                            private String title_img_url;
                            private String difficult_level;
                            private String is_sound;
                            private String audio_resources_url;
                            /**
                             * Guid list.
                             */
                            private List<String> right_o_guid;
                            /**
                             * Options of type OptionDataBean.
                             */
                            private List<OptionDataBean> option_data;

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

                            public String getQuestion_category() {
                                return question_category;
                            }

                            public void setQuestion_category(String question_category) {
                                this.question_category = question_category;
                            }

                            public String getQuestion_category_id() {
                                return question_category_id;
                            }

                            public void setQuestion_category_id(String question_category_id) {
                                this.question_category_id = question_category_id;
                            }

                            public String getKana_type() {
                                return kana_type;
                            }

                            public void setKana_type(String kana_type) {
                                this.kana_type = kana_type;
                            }

                            public String getRow_id() {
                                return row_id;
                            }

                            public void setRow_id(String row_id) {
                                this.row_id = row_id;
                            }

                            /**
                             * Returns the title.
                             */
                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public String getContent() {
                                return content;
                            }

                            public void setContent(String content) {
                                this.content = content;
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

                            public List<String> getRight_o_guid() {
                                return right_o_guid;
                            }

                            public void setRight_o_guid(List<String> right_o_guid) {
                                this.right_o_guid = right_o_guid;
                            }

                            /**
                             * Returns the options list.
                             */
                            public List<OptionDataBean> getOption_data() {
                                return option_data;
                            }

                            public void setOption_data(List<OptionDataBean> option_data) {
                                this.option_data = option_data;
                            }

                            /**
                             * Option in a PING key "1" question; the only option class here whose
                             * name carries no group or branch prefix.
                             */
                            public static class OptionDataBean {

                                /**
                                 * Id text; numbers arrive as their digits.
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

                                /**
                                 * Returns the sound source.
                                 */
                                public String getSound_source() {
                                    return sound_source;
                                }

                                public void setSound_source(String sound_source) {
                                    this.sound_source = sound_source;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * One entry of the flat review_question_data array. It declares row_id before the category
         * fields, unlike the group classes, but Gson matches by key name, so declaration order
         * does not affect parsing.
         */
        public static class ReviewQuestionDataBean {

            /**
             * Review questions may share guids with grouped questions; they are separate objects
             * here.
             */
            private String question_guid;
            private String yin_guid;
            /**
             * Row text.
             */
            private String row_id;
            private String question_category_id;
            private String question_category;
            private String kana_type;
            private String title;
            private String content;
            private String title_img_url;
            /**
             * Level text.
             */
            private String difficult_level;
            private String is_sound;
            private String audio_resources_url;
            /**
             * Guid list.
             */
            private List<String> right_o_guid;
            /**
             * Options of type ReviewOptionBean.
             */
            private List<ReviewOptionBean> option_data;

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

            /**
             * Returns the content.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public List<String> getRight_o_guid() {
                return right_o_guid;
            }

            public void setRight_o_guid(List<String> right_o_guid) {
                this.right_o_guid = right_o_guid;
            }

            /**
             * Returns the options.
             */
            public List<ReviewOptionBean> getOption_data() {
                return option_data;
            }

            public void setOption_data(List<ReviewOptionBean> option_data) {
                this.option_data = option_data;
            }

            /**
             * Option of a review question; five strings.
             */
            public static class ReviewOptionBean {

                private String id;
                /**
                 * Option guid text.
                 */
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

                /**
                 * Returns the sound source.
                 */
                public String getSound_source() {
                    return sound_source;
                }

                public void setSound_source(String sound_source) {
                    this.sound_source = sound_source;
                }
            }
        }

        /**
         * One entry of the flat error_question_data array, with the same field set and order as
         * ReviewQuestionDataBean but a separate class.
         */
        public static class ErrorQuestionDataBean {

            /**
             * Error questions may repeat guids from the review or grouped lists; nothing here
             * merges them.
             */
            private String question_guid;
            private String yin_guid;
            private String row_id;
            private String question_category_id;
            private String question_category;
            private String kana_type;
            /**
             * Title text.
             */
            private String title;
            private String content;
            private String title_img_url;
            /**
             * Level text.
             */
            private String difficult_level;
            private String is_sound;
            private String audio_resources_url;
            /**
             * Guid list.
             */
            private List<String> right_o_guid;
            /**
             * Options of type ErrorOptionBean.
             */
            private List<ErrorOptionBean> option_data;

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

            /**
             * Returns the content.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public List<String> getRight_o_guid() {
                return right_o_guid;
            }

            public void setRight_o_guid(List<String> right_o_guid) {
                this.right_o_guid = right_o_guid;
            }

            /**
             * Returns the options.
             */
            public List<ErrorOptionBean> getOption_data() {
                return option_data;
            }

            public void setOption_data(List<ErrorOptionBean> option_data) {
                this.option_data = option_data;
            }

            /**
             * Option of an error question; five strings filled from same-named keys.
             */
            public static class ErrorOptionBean {

                private String id;
                /**
                 * Option guid text.
                 */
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

                /**
                 * Returns the sound source.
                 */
                public String getSound_source() {
                    return sound_source;
                }

                public void setSound_source(String sound_source) {
                    this.sound_source = sound_source;
                }
            }
        }
    }
}
