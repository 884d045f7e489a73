/*
 * Holds a wrapper of an int rc and an RvBean. RvBean carries one UserStandardDataBean, an int
 * system_time and a two-level list of UserHomeDataBean rows, and each row holds its own
 * LevelDataBean list. Like the other beans in this package, it is only fields with getters and
 * setters, with no checks, copies or derived values. Nearly every value below the wrapper is a
 * String even where it reads like a number or flag, so callers parse or compare the text
 * themselves and must handle null.
 */
package com.dormerel.jcstudentside.model.home;

import java.util.List;

/**
 * Uses rc and rv instead of the ServerNo, ServerTime and ResultData fields of the other beans
 * here, so it has none of those getters.
 */
public class HomeJZLBean {

    private int rc;
    private RvBean rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public RvBean getRv() {
        return rv;
    }

    public void setRv(RvBean rv) {
        this.rv = rv;
    }

    public static class RvBean {

        private UserStandardDataBean userStandardData;
        private int system_time;
        /**
         * A list of lists, so reaching a row takes two indexes: getUserHomeData().get(1).get(0) is
         * the first row of the second inner list. Either level may be null or empty.
         */
        private List<List<UserHomeDataBean>> userHomeData;

        public UserStandardDataBean getUserStandardData() {
            return userStandardData;
        }

        public void setUserStandardData(UserStandardDataBean userStandardData) {
            this.userStandardData = userStandardData;
        }

        public int getSystem_time() {
            return system_time;
        }

        public void setSystem_time(int system_time) {
            this.system_time = system_time;
        }

        /**
         * Returns the stored outer list itself, and the inner lists are shared too, so edits at
         * either level change this object's data.
         */
        public List<List<UserHomeDataBean>> getUserHomeData() {
            return userHomeData;
        }

        public void setUserHomeData(List<List<UserHomeDataBean>> userHomeData) {
            this.userHomeData = userHomeData;
        }

        /**
         * power, gold and crown_count are Strings while power_no_limit_expire_time is an int. Any
         * arithmetic on the first three needs parsing first, and Integer.parseInt throws on null
         * or non-numeric text.
         */
        public static class UserStandardDataBean {

            private String power;
            private String gold;
            private String crown_count;
            /**
             * An int that defaults to 0, so an unset value cannot be told apart from a stored 0.
             */
            private int power_no_limit_expire_time;

            public String getCrown_count() {
                return crown_count;
            }

            public void setCrown_count(String crown_count) {
                this.crown_count = crown_count;
            }

            public String getPower() {
                return power;
            }

            public void setPower(String power) {
                this.power = power;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public int getPower_no_limit_expire_time() {
                return power_no_limit_expire_time;
            }

            public void setPower_no_limit_expire_time(int power_no_limit_expire_time) {
                this.power_no_limit_expire_time = power_no_limit_expire_time;
            }
        }

        /**
         * crown_count in a row is a separate field from the one in UserStandardDataBean, and
         * nothing here keeps the two in step.
         */
        public static class UserHomeDataBean {

            private String row_id;
            private String category_id;
            private String row_name;
            private String now_level;
            private String now_unit;
            private String crown_count;
            private String promotion_flag;
            private String challenge_flag;
            /**
             * Holds only a String, not a reference to any other object, so using it means looking
             * up matching values in the lists.
             */
            private String last_exe_row;
            /**
             * Each LevelDataBean in this list carries its own row_id string. These types do not
             * check it against the row_id of the row that holds it.
             */
            private List<LevelDataBean> level_data;

            public String getLast_exe_row() {
                return last_exe_row;
            }

            public void setLast_exe_row(String last_exe_row) {
                this.last_exe_row = last_exe_row;
            }

            public String getRow_id() {
                return row_id;
            }

            public void setRow_id(String row_id) {
                this.row_id = row_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getRow_name() {
                return row_name;
            }

            public void setRow_name(String row_name) {
                this.row_name = row_name;
            }

            public String getNow_level() {
                return now_level;
            }

            public void setNow_level(String now_level) {
                this.now_level = now_level;
            }

            public String getNow_unit() {
                return now_unit;
            }

            public void setNow_unit(String now_unit) {
                this.now_unit = now_unit;
            }

            public String getCrown_count() {
                return crown_count;
            }

            public void setCrown_count(String crown_count) {
                this.crown_count = crown_count;
            }

            public String getPromotion_flag() {
                return promotion_flag;
            }

            public void setPromotion_flag(String promotion_flag) {
                this.promotion_flag = promotion_flag;
            }

            public String getChallenge_flag() {
                return challenge_flag;
            }

            public void setChallenge_flag(String challenge_flag) {
                this.challenge_flag = challenge_flag;
            }

            public List<LevelDataBean> getLevel_data() {
                return level_data;
            }

            public void setLevel_data(List<LevelDataBean> level_data) {
                this.level_data = level_data;
            }

            /**
             * All six fields are Strings, including serial_number, unit_count, promotion_gold and
             * reward_count. Sorting by serial_number as text puts "10" before "9" unless the
             * values are parsed to numbers first.
             */
            public static class LevelDataBean {

                private String row_id;
                private String level_guid;
                private String serial_number;
                private String unit_count;
                private String promotion_gold;
                private String reward_count;

                public String getReward_count() {
                    return reward_count;
                }

                public void setReward_count(String reward_count) {
                    this.reward_count = reward_count;
                }

                public String getRow_id() {
                    return row_id;
                }

                public void setRow_id(String row_id) {
                    this.row_id = row_id;
                }

                public String getLevel_guid() {
                    return level_guid;
                }

                public void setLevel_guid(String level_guid) {
                    this.level_guid = level_guid;
                }

                public String getSerial_number() {
                    return serial_number;
                }

                public void setSerial_number(String serial_number) {
                    this.serial_number = serial_number;
                }

                public String getPromotion_gold() {
                    return promotion_gold;
                }

                public void setPromotion_gold(String promotion_gold) {
                    this.promotion_gold = promotion_gold;
                }

                public String getUnit_count() {
                    return unit_count;
                }

                public void setUnit_count(String unit_count) {
                    this.unit_count = unit_count;
                }
            }
        }
    }
}
