/*
 * Saves and reads small app settings, flags and progress values through Android SharedPreferences,
 * mostly as static getter and setter pairs that agree on one preferences file name and one key. A
 * getter opens its private file and returns the stored value, or a fixed default when nothing is
 * stored, so a fresh install sees those defaults until the setter runs. A setter opens an editor,
 * writes the value and calls apply, which updates the shared in-memory copy at once and writes to
 * disk in the background. Many setters clear their file first, so after they run that file holds
 * only the key just written. Some names append a caller's path, id or uid, giving one file or one
 * key per value.
 */
package com.dormerel.jcstudentside.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    /**
     * Prefix joined with a caller's id to form both the file name and the key in getErrorCode and
     * saveErrorCode, so each id gets its own file; for example id "5" gives "error_code5".
     */
    private static final String ERROR_CODE = "error_code";
    /**
     * Prefix joined with a user id in goFirst to form both the file name and the key.
     */
    private static final String IS_FIRST = "is_first";

    /**
     * 假名表
     */
    public static void setKanaIsFirst(Context context, String name) {
        // The caller's name is both the file name and the key, so each name gets its own file, and
        // getKanaIsFirst reads the same pair back. This setter only ever stores false.
        SharedPreferences share = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        // An Android editor applies clear before its puts, whatever the call order, so this wipes
        // any earlier key in the file and still keeps the false written next.
        sharedata.clear();
        sharedata.putBoolean(name, false);
        sharedata.apply();
    }

    /**
     * Returns true until setKanaIsFirst has run for the same name, because a missing key falls
     * back to true. For example, name "kana" reads true on a fresh install and false after
     * setKanaIsFirst(context, "kana").
     */
    public static boolean getKanaIsFirst(Context context, String name) {
        return context.getSharedPreferences(name, Activity.MODE_PRIVATE)
                .getBoolean(name, true);
    }

    /**
     * 验证码的区号
     */

    public static String getAreaCode(Context context) {
        // Falls back to "86" when SaveAreaCode has not stored anything in the "AreaCode" file.
        return context.getSharedPreferences("AreaCode", Activity.MODE_PRIVATE)
                .getString("AreaCode", "86");
    }


    public static void SaveAreaCode(Context context, String text) {
        // Unlike most setters here, this one does not clear the file first, and the single key is
        // simply overwritten. Passing null to putString removes the key, so the next read falls
        // back to "86".
        SharedPreferences share = context.getSharedPreferences("AreaCode", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putString("AreaCode", text);
        sharedata.apply();
    }

    /**
     * 视频播放进度
     */

    public static Integer getVideoProgress(Context context, String name) {
        // All names share the "VideoProgress" file with one int key per name, and a name never
        // saved reads 0. The return type is a boxed Integer, but getInt supplies a primitive, so
        // the result is not null.
        return context.getSharedPreferences("VideoProgress", Activity.MODE_PRIVATE)
                .getInt(name, 0);
    }

    public static void setVideoProgress(Context context, String name, int progress) {
        // Because nothing is cleared, saving progress for one name leaves the values stored under
        // other names in place.
        SharedPreferences share = context.getSharedPreferences("VideoProgress", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putInt(name, progress);
        sharedata.apply();
    }

    /**
     * 是否第一次同意隐私政策
     */

    public static boolean getFirstAgreement(Context context) {
        // Reads true until setFirstAgreement runs. Since that setter only stores false, this flag
        // can move from true to false through this class but not back.
        return context.getSharedPreferences("isFirstAgreement", Activity.MODE_PRIVATE)
                .getBoolean("isFirstAgreement", true);
    }

    public static void setFirstAgreement(Context context) {
        SharedPreferences share = context.getSharedPreferences("isFirstAgreement", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        // Clearing drops anything else in the "isFirstAgreement" file before the false flag is
        // written.
        sharedata.clear();
        sharedata.putBoolean("isFirstAgreement", false);
        sharedata.apply();
    }

    /**
     * 协议是否勾选
     */

    public static boolean getswPrivacyChecked(Context context) {
        // Reads true when nothing has been saved, so the default is the ticked state.
        return context.getSharedPreferences("swPrivacyChecked", Activity.MODE_PRIVATE)
                .getBoolean("swPrivacyChecked", true);
    }

    public static void setswPrivacyChecked(Context context, Boolean isFirst) {
        // The Boolean argument is unboxed for putBoolean, so passing null throws
        // NullPointerException before anything is written.
        SharedPreferences share = context.getSharedPreferences("swPrivacyChecked", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putBoolean("swPrivacyChecked", isFirst);
        sharedata.apply();
    }

    /**
     * 听力包测试是否完成
     */

    public static boolean getAuditionTestListeningTest(Context context, String path) {
        // The path is appended to both the file name and the key, giving one file per path; for
        // example path "7" reads file and key "AuditionTestListeningTest7". An unsaved path reads
        // false.
        return context.getSharedPreferences("AuditionTestListeningTest" + path, Activity.MODE_PRIVATE)
                .getBoolean("AuditionTestListeningTest" + path, false);
    }

    public static void saveAuditionTestTest(Context context, String path) {
        // Writes true under the same composed file and key that getAuditionTestListeningTest
        // reads, despite the shorter method name. Clearing first leaves this key as the file's
        // only entry.
        SharedPreferences share = context.getSharedPreferences("AuditionTestListeningTest" + path, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("AuditionTestListeningTest" + path, true);
        sharedata.apply();
    }

    /**
     * 购买Vip的状态
     */

    public static String getVipState(Context context) {
        // The VIP state is kept as a string and falls back to "0" when setVipState has not run.
        return context.getSharedPreferences("VipState", Activity.MODE_PRIVATE)
                .getString("VipState", "0");
    }

    public static void setVipState(Context context, String state) {
        SharedPreferences share = context.getSharedPreferences("VipState", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        // Clearing first leaves "VipState" as the only key in its file after the write.
        sharedata.clear();
        sharedata.putString("VipState", state);
        sharedata.apply();
    }

    /**
     * 购买Vip的时间
     */

    public static String getVipTime(Context context) {
        // Kept as a string, with "0" returned when setVipTime has not stored a value.
        return context.getSharedPreferences("VipTime", Activity.MODE_PRIVATE)
                .getString("VipTime", "0");
    }

    public static void setVipTime(Context context, String time) {
        SharedPreferences share = context.getSharedPreferences("VipTime", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("VipTime", time);
        sharedata.apply();
    }

    /**
     * 是否为横屏
     */

    public static String getScreenOrientation(Context context) {
        // The orientation is a string, not a boolean, and reads "0" until setScreenOrientation
        // stores something else.
        return context.getSharedPreferences("ScreenOrientation", Activity.MODE_PRIVATE)
                .getString("ScreenOrientation", "0");
    }

    public static void setScreenOrientation(Context context, String orientation) {
        SharedPreferences share = context.getSharedPreferences("ScreenOrientation", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("ScreenOrientation", orientation);
        sharedata.apply();
    }

    /**
     * 第二个用户id
     */

    public static void setUidTwo(Context context, String uid) {
        // Clears the "UidTwo" file and stores the given string. A null uid leaves the key absent,
        // so getUidTwo then returns "0".
        SharedPreferences share = context.getSharedPreferences("UidTwo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("UidTwo", uid);
        sharedata.apply();
    }

    public static String getUidTwo(Context context) {
        // Falls back to "0" when no second uid has been stored.
        return context.getSharedPreferences("UidTwo", Activity.MODE_PRIVATE)
                .getString("UidTwo", "0");
    }

    /**
     * 是否下载完成
     */

    public static boolean getIsDownLoadComplete(Context context, String path) {
        // The path is part of both the file name and the key, so each download path has its own
        // file; an unsaved path reads false.
        return context.getSharedPreferences("IsDownLoadComplete" + path, Activity.MODE_PRIVATE)
                .getBoolean("IsDownLoadComplete" + path, false);
    }

    public static void saveIsDownLoadComplete(Context context, String path) {
        // Only ever writes true, and does not clear first. Because each composed file holds this
        // one key, the result is the same as a cleared write.
        SharedPreferences share = context.getSharedPreferences("IsDownLoadComplete" + path, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putBoolean("IsDownLoadComplete" + path, true);
        sharedata.apply();
    }

    /**
     * 广告的显示规则
     */

    public static String getAdvShowRules(Context context, String path) {
        // Returns "9999" when no rule has been stored for this path. saveAdvShowRule writes the
        // same "AdvShowRules" plus path file and key.
        return context.getSharedPreferences("AdvShowRules" + path, Activity.MODE_PRIVATE)
                .getString("AdvShowRules" + path, "9999");
    }

    public static void saveWidthPixels(Context context, int widthPixels) {
        // One int in the "WidthPixels" file, overwritten without clearing.
        SharedPreferences share = context.getSharedPreferences("WidthPixels", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putInt("WidthPixels", widthPixels);
        sharedata.apply();
    }

    public static int getWidthPixels(Context context) {
        // Returns 0 until saveWidthPixels has stored a width.
        return context.getSharedPreferences("WidthPixels", Activity.MODE_PRIVATE)
                .getInt("WidthPixels", 0);
    }

    public static void saveAdvShowRule(Context context, String path, String advShowRules) {
        // Pairs with getAdvShowRules. For example, saving "3" for path "home" writes "3" to file
        // and key "AdvShowRuleshome".
        SharedPreferences share = context.getSharedPreferences("AdvShowRules" + path, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putString("AdvShowRules" + path, advShowRules);
        sharedata.apply();
    }

    /**
     * 广告的显示规则时间戳
     */

    public static Long getAdvShowRulesDate(Context context, String path) {
        // Returns a boxed Long from getLong, so the result is not null; 0 means no date has been
        // stored for this path.
        return context.getSharedPreferences("AdvShowRulesDate" + path, Activity.MODE_PRIVATE)
                .getLong("AdvShowRulesDate" + path, 0);
    }

    public static void saveAdvShowRuleDate(Context context, String path, Long AdvShowRulesDate) {
        // The Long argument is unboxed for putLong, so a null date throws NullPointerException
        // instead of clearing the entry.
        SharedPreferences share = context.getSharedPreferences("AdvShowRulesDate" + path, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putLong("AdvShowRulesDate" + path, AdvShowRulesDate);
        sharedata.apply();
    }

    /**
     *   个性化推荐
     */
    public static String getIndividualization(Context context) {
        // The file and the key both carry the name "saveIndividualization", which is the same name
        // the setter below uses. The getter falls back to "0".
        return context.getSharedPreferences("saveIndividualization", Activity.MODE_PRIVATE)
                .getString("saveIndividualization", "0");
    }

    public static void saveIndividualization(Context context, String individualization) {
        SharedPreferences share = context.getSharedPreferences("saveIndividualization", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("saveIndividualization", individualization);
        sharedata.apply();
    }
    /**
     *   保存课程编号
     */
    public static String getLessonId(Context context) {
        // Reads "-1" when no lesson id is stored. It is kept apart from the "LessonIdTwo" file, so
        // the two ids change independently.
        return context.getSharedPreferences("LessonId", Activity.MODE_PRIVATE)
                .getString("LessonId", "-1");
    }

    public static void saveLessonId(Context context, String LessonId) {
        SharedPreferences share = context.getSharedPreferences("LessonId", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        // Clearing first leaves "LessonId" as the file's only key after this write.
        sharedata.clear();
        sharedata.putString("LessonId", LessonId);
        sharedata.apply();
    }

    /**
     *   保存课程编号
     */
    public static String getLessonIdTwo(Context context) {
        // Same pattern and "-1" default as getLessonId, but in a separate "LessonIdTwo" file.
        return context.getSharedPreferences("LessonIdTwo", Activity.MODE_PRIVATE)
                .getString("LessonIdTwo", "-1");
    }

    public static void saveLessonIdTwo(Context context, String LessonId) {
        SharedPreferences share = context.getSharedPreferences("LessonIdTwo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("LessonIdTwo", LessonId);
        sharedata.apply();
    }

    /**
     *   听力测试是否完成
     */
    public static boolean getListeningTest(Context context, String path) {
        // The path goes into both the file name and the key, as in getAuditionTestListeningTest,
        // but with a different prefix. An unsaved path reads false.
        return context.getSharedPreferences("ListeningTest" + path, Activity.MODE_PRIVATE)
                .getBoolean("ListeningTest" + path, false);
    }

    public static void saveListeningTest(Context context, String path) {
        // Stores true for the composed name. There is no call in this class that sets it back to
        // false.
        SharedPreferences share = context.getSharedPreferences("ListeningTest" + path, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("ListeningTest" + path, true);
        sharedata.apply();
    }


    public static int getVideoFatherPosition(Context context) {
        // Returns 0 when unsaved, while getVideoSonPosition falls back to -1.
        return context.getSharedPreferences("VideoFatherPosition", Activity.MODE_PRIVATE)
                .getInt("VideoFatherPosition", 0);
    }

    public static void setVideoFatherPosition(Context context, int position) {
        // Overwrites the stored position without clearing; this file holds only this key.
        SharedPreferences share = context.getSharedPreferences("VideoFatherPosition", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putInt("VideoFatherPosition", position);
        sharedata.apply();
    }

    public static int getVideoSonPosition(Context context) {
        // Falls back to -1 when no position has been saved, unlike getVideoFatherPosition, which
        // falls back to 0.
        return context.getSharedPreferences("VideoSonPosition", Activity.MODE_PRIVATE)
                .getInt("VideoSonPosition", -1);
    }

    public static void setVideoSonPosition(Context context, int position) {
        SharedPreferences share = context.getSharedPreferences("VideoSonPosition", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putInt("VideoSonPosition", position);
        sharedata.apply();
    }

    /**
     *  我的课程的序号
     */
    public static int getMyClassNumber(Context context) {
        // Falls back to -1 when saveMyClassNumber has not run.
        return context.getSharedPreferences("MyClassNumber", Activity.MODE_PRIVATE)
                .getInt("MyClassNumber", -1);
    }

    public static void saveMyClassNumber(Context context, int number) {
        SharedPreferences share = context.getSharedPreferences("MyClassNumber", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putInt("MyClassNumber", number);
        sharedata.apply();
    }

    /**
     *  题库测试题的序号
     */
    public static int getBankTestNumber(Context context, String courseId) {
        // One shared "BankTestNumber" file holds a key per course; for example courseId "12" reads
        // key "BankTestNumber12" and gets -1 when that course has none saved.
        return context.getSharedPreferences("BankTestNumber", Activity.MODE_PRIVATE)
                .getInt("BankTestNumber" + courseId, -1);
    }

    public static void saveBankTestNumber(Context context, String courseId, int number) {
        // No clear here, so the number saved for one course leaves the numbers for other courses
        // untouched.
        SharedPreferences share = context.getSharedPreferences("BankTestNumber", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putInt("BankTestNumber" + courseId, number);
        sharedata.apply();
    }

    /**
     *  听力测试题的序号
     */
    public static int getHearingNumber(Context context, String id) {
        // A shared "HearingNumber" file with one key per id, where an unsaved id reads 0.
        return context.getSharedPreferences("HearingNumber", Activity.MODE_PRIVATE)
                .getInt("HearingNumber" + id, 0);
    }

    public static void saveHearingNumber(Context context, String id, int number) {
        SharedPreferences share = context.getSharedPreferences("HearingNumber", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        // The clear removes the entries for every id in this shared file. After saving 4 for id
        // "a" and then 2 for id "b", id "a" reads the default 0 and id "b" reads 2.
        sharedata.clear();
        sharedata.putInt("HearingNumber" + id, number);
        sharedata.apply();
    }

    /**
     *  听力测试小题的序号
     */
    public static int getHearingSmallNumber(Context context, String id) {
        // A shared "HearingSmallNumber" file with one key per id, where an unsaved id reads 0.
        return context.getSharedPreferences("HearingSmallNumber", Activity.MODE_PRIVATE)
                .getInt("HearingSmallNumber" + id, 0);
    }

    public static void saveHearingSmallNumber(Context context, String id, int number) {
        SharedPreferences share = context.getSharedPreferences("HearingSmallNumber", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        // As in saveHearingNumber, the clear removes other ids' entries, so only the id saved last
        // keeps a stored number.
        sharedata.clear();
        sharedata.putInt("HearingSmallNumber" + id, number);
        sharedata.apply();
    }

    /**
     *  选择题的序号
     */
    public static int getChoiceNumber(Context context, String id) {
        // A shared "ChoiceNumber" file with a key per id, where an unsaved id reads 0.
        return context.getSharedPreferences("ChoiceNumber", Activity.MODE_PRIVATE)
                .getInt("ChoiceNumber" + id, 0);
    }

    public static void saveChoiceNumber(Context context, String id, int number) {
        SharedPreferences share = context.getSharedPreferences("ChoiceNumber", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        // The clear discards the numbers stored under other ids, so after this call only the key
        // for this id remains in the file.
        sharedata.clear();
        sharedata.putInt("ChoiceNumber" + id, number);
        sharedata.apply();
    }

    /**
     *  记录计时的开始时间
     */
    public static Long getStartTime(Context context) {
        // Returns a boxed Long from getLong, so the result is not null; 0L means no start time has
        // been stored.
        return context.getSharedPreferences("StartTime", Activity.MODE_PRIVATE)
                .getLong("StartTime", 0L);
    }

    public static void setStartTime(Context context, Long startTime) {
        // putLong takes a primitive, so a null startTime throws NullPointerException during
        // unboxing.
        SharedPreferences share = context.getSharedPreferences("StartTime", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putLong("StartTime", startTime);
        sharedata.apply();
    }

    /**
     * 保存Cookies的值
     */
    public static String getCookies(Context context) {
        // Falls back to "0" when no cookie string has been stored by setUCookies.
        return context.getSharedPreferences("Cookies", Activity.MODE_PRIVATE)
                .getString("Cookies", "0");
    }

    public static void setUCookies(Context context, String cookies) {
        // Clears the "Cookies" file and stores the string; the matching getter is getCookies.
        SharedPreferences share = context.getSharedPreferences("Cookies", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("Cookies", cookies);
        sharedata.apply();
    }

    /**
     * 是否已更新
     */
    public static boolean isUpdate(Context context, String path) {
        // A shared "isUpdate" file with a key per path; for example path "v2" reads key
        // "isUpdatev2", and false when it is absent.
        return context.getSharedPreferences("isUpdate", Activity.MODE_PRIVATE)
                .getBoolean("isUpdate" + path, false);
    }

    public static void setIsUpdate(Context context, String path) {
        SharedPreferences share = context.getSharedPreferences("isUpdate", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        // The clear removes the flags of other paths, so after setIsUpdate for "a" and then for
        // "b", isUpdate reads true for "b" and false for "a".
        sharedata.clear();
        sharedata.putBoolean("isUpdate" + path, true);
        sharedata.apply();
    }

    /**
     * 我的课程的课程编号
     */

    public static String getMyLessonId(Context context) {
        // Falls back to "0" when no lesson id is stored. This is separate from the "LessonId" file
        // that getLessonId uses.
        return context.getSharedPreferences("MyLessonId", Activity.MODE_PRIVATE)
                .getString("MyLessonId", "0");
    }

    public static void saveMyLessonId(Context context, String lessonId) {
        // Overwrites the single key without clearing.
        SharedPreferences share = context.getSharedPreferences("MyLessonId", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putString("MyLessonId", lessonId);
        sharedata.apply();
    }

    /**
     * 测试结果
     */
    public static String getSaveGkTest(Context context, String gid) {
        // A shared "GkTest" file with a key per gid, where an unsaved gid reads the two-part
        // string "0,0".
        return context.getSharedPreferences("GkTest", Activity.MODE_PRIVATE)
                .getString("GkTest" + gid, "0,0");
    }

    public static void SaveGkTest(Context context, String gid, String result) {
        // No clear, so results saved for other gids stay in the file.
        SharedPreferences share = context.getSharedPreferences("GkTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putString("GkTest" + gid, result);
        sharedata.apply();
    }

    /**
     * 手机号
     */
    public static String getMobile(Context context) {
        // Uses the "Mobile1" file and key, which is separate from the "Mobile" file that
        // getContactMobile reads. The default is "0".
        return context.getSharedPreferences("Mobile1", Activity.MODE_PRIVATE)
                .getString("Mobile1", "0");
    }

    public static void SaveMobile(Context context, String mobile) {
        // Overwrites "Mobile1" without clearing, so a null mobile removes the key and the getter
        // returns "0".
        SharedPreferences share = context.getSharedPreferences("Mobile1", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putString("Mobile1", mobile);
        sharedata.apply();
    }

    /**
     * 测试成绩
     */
    public static String getSaveGkTestScore(Context context, String gid) {
        // A shared "GkTestScore" file with a key per gid, falling back to "0,0"; it stays separate
        // from the "GkTest" results.
        return context.getSharedPreferences("GkTestScore", Activity.MODE_PRIVATE)
                .getString("GkTestScore" + gid, "0,0");
    }

    public static void SaveGkTestScore(Context context, String gid, String result) {
        // No clear, so scores for other gids survive this write.
        SharedPreferences share = context.getSharedPreferences("GkTestScore", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putString("GkTestScore" + gid, result);
        sharedata.apply();
    }

    /**
     * 是否正在测评
     */
    public static boolean isScoring(Context context) {
        // Reads false until setIsScoring runs. The setter only writes true.
        return context.getSharedPreferences("isScoring", Activity.MODE_PRIVATE)
                .getBoolean("isScoring", false);
    }

    public static void setIsScoring(Context context) {
        SharedPreferences share = context.getSharedPreferences("isScoring", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        // Clears and writes true. No method in this class writes false to this key afterwards.
        sharedata.clear();
        sharedata.putBoolean("isScoring", true);
        sharedata.apply();
    }

    /**
     * 是否完成课件
     */
    public static boolean getIsFile(Context context) {
        // Reads false until setIsFile stores a value.
        return context.getSharedPreferences("IsFile", Activity.MODE_PRIVATE)
                .getBoolean("IsFile", false);
    }

    public static void setIsFile(Context context, boolean isFile) {
        // Takes a primitive boolean, so either value can be stored after the file is cleared.
        SharedPreferences share = context.getSharedPreferences("IsFile", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("IsFile", isFile);
        sharedata.apply();
    }

    /**
     * 课件的url
     */
    public static String getFileUrl(Context context) {
        // Falls back to an empty string, where many other string getters here fall back to "0".
        return context.getSharedPreferences("FileUrl", Activity.MODE_PRIVATE)
                .getString("FileUrl", "");
    }

    public static void setFileUrl(Context context, String fileUrl) {
        SharedPreferences share = context.getSharedPreferences("FileUrl", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("FileUrl", fileUrl);
        sharedata.apply();
    }

    /**
     * 启动页图片
     */
    public static void setWelcomeImg(Context context, String welcomeImg) {
        // Clears the "WelcomeImg" file and stores the given string under the same name.
        SharedPreferences share = context.getSharedPreferences("WelcomeImg", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("WelcomeImg", welcomeImg);
        sharedata.apply();
    }

    public static String getWelcomeImg(Context context) {
        // Falls back to "0" when no image string has been stored.
        return context.getSharedPreferences("WelcomeImg", Activity.MODE_PRIVATE)
                .getString("WelcomeImg", "0");

    }

    /**
     * 第一次验证码登录
     */
    public static boolean isInformationLogin(Context context) {
        // Reads false until setInformationLogin runs. That setter only stores true.
        return context.getSharedPreferences("isInformationLogin", Activity.MODE_PRIVATE)
                .getBoolean("isInformationLogin", false);
    }

    public static void setInformationLogin(Context context) {
        SharedPreferences share = context.getSharedPreferences("isInformationLogin", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("isInformationLogin", true);
        sharedata.apply();
    }

    /**
     * 判断是否为新用户
     */
    public static boolean getIsNewUser(Context context) {
        // Reads the "newUser" flag and falls back to false. setIsNewUser can only turn it true.
        return context.getSharedPreferences("newUser", Activity.MODE_PRIVATE)
                .getBoolean("newUser", false);
    }

    public static void setIsNewUser(Context context) {
        // Clears and stores true. No method in this class stores false again for this key.
        SharedPreferences share = context.getSharedPreferences("newUser", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("newUser", true);
        sharedata.apply();
    }

    /**
     * 手机的mac值
     */
    public static String getMac_id(Context context) {
        // Falls back to an empty string when setMac_id has not run.
        return context.getSharedPreferences("mac_id", Activity.MODE_PRIVATE)
                .getString("mac_id", "");
    }

    public static void setMac_id(Context context, String mac_id) {
        // Clears the file and stores the given string; a null value leaves the key absent, so the
        // getter returns the empty string.
        SharedPreferences share = context.getSharedPreferences("mac_id", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("mac_id", mac_id);
        sharedata.apply();
    }

    /**
     * 单词的结果
     */
    public static boolean getWordsResult(Context context) {
        // Falls back to true when setWordsResult has never stored a value.
        return context.getSharedPreferences("WordsResult", Activity.MODE_PRIVATE)
                .getBoolean("WordsResult", true);
    }

    public static void setWordsResult(Context context, boolean bool) {
        SharedPreferences share = context.getSharedPreferences("WordsResult", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("WordsResult", bool);
        sharedata.apply();
    }

    /**
     * 用户等级
     */
    public static int getUserLevel(Context context) {
        // Falls back to 0 when no level has been stored.
        return context.getSharedPreferences("UserLevel", Activity.MODE_PRIVATE)
                .getInt("UserLevel", 0);
    }

    public static void setUserLevel(Context context, int level) {
        // Clears and stores the int level under "UserLevel".
        SharedPreferences share = context.getSharedPreferences("UserLevel", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putInt("UserLevel", level);
        sharedata.apply();
    }

    /**
     * 用户徽章
     */
    public static String getUserBadge(Context context) {
        // Falls back to an empty string when setUserBadge has not run.
        return context.getSharedPreferences("UserBadge", Activity.MODE_PRIVATE)
                .getString("UserBadge", "");
    }

    public static void setUserBadge(Context context, String badge) {
        SharedPreferences share = context.getSharedPreferences("UserBadge", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("UserBadge", badge);
        sharedata.apply();
    }

    /**
     * 是否设置过用户性别
     */
    public static boolean getIsSetSex(Context context) {
        // The file and the key are both named "getIsSetSex", and the getter falls back to false.
        // setIsSetSex and setIsSetSexFalse write to the same pair.
        return context.getSharedPreferences("getIsSetSex", Activity.MODE_PRIVATE)
                .getBoolean("getIsSetSex", false);
    }

    public static void setIsSetSex(Context context) {
        // Stores true. setIsSetSexFalse is the way back to false.
        SharedPreferences share = context.getSharedPreferences("getIsSetSex", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("getIsSetSex", true);
        sharedata.apply();
    }

    public static void setIsSetSexFalse(Context context) {
        // Stores false explicitly, which reads the same as the unsaved default.
        SharedPreferences share = context.getSharedPreferences("getIsSetSex", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("getIsSetSex", false);
        sharedata.apply();
    }

    /**
     * 用户是否已经显示过提示
     */
    public static void setIsShowTip(Context context) {
        // Clears and stores true under "setIsShowTip". getIsShowTip falls back to false until this
        // runs.
        SharedPreferences share = context.getSharedPreferences("setIsShowTip", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("setIsShowTip", true);
        sharedata.apply();
    }

    public static boolean getIsShowTip(Context context) {
        // Reads false until setIsShowTip has stored true.
        return context.getSharedPreferences("setIsShowTip", Activity.MODE_PRIVATE)
                .getBoolean("setIsShowTip", false);
    }

    /**
     * 记录声音开关
     */
    public static void setIsVoice(Context context, boolean isVoice) {
        // Clears and stores the caller's boolean, so the voice setting can be turned on or off.
        SharedPreferences share = context.getSharedPreferences("setIsVoice", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("setIsVoice", isVoice);
        sharedata.apply();
    }

    public static boolean getIsVoice(Context context) {
        // Falls back to false, so the voice setting reads as off until setIsVoice stores true.
        return context.getSharedPreferences("setIsVoice", Activity.MODE_PRIVATE)
                .getBoolean("setIsVoice", false);
    }

    /**
     * 视频选择
     */
    public static void setVideo(Context context, int video) {
        // Clears and stores an int choice in the "Video" file. This is unrelated to the
        // "VideoProgress" and position files.
        SharedPreferences share = context.getSharedPreferences("Video", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putInt("Video", video);
        sharedata.apply();
    }

    public static int getVideo(Context context) {
        // Falls back to 0 when setVideo has not run.
        return context.getSharedPreferences("Video", Activity.MODE_PRIVATE)
                .getInt("Video", 0);
    }

    /**
     * 是否返回错误
     */
    public static boolean getErrorCode(Context context, String id) {
        // Reads true until saveErrorCode has run for the same id, because the missing-key default
        // is true; for example id "5" reads file and key "error_code5".
        return context.getSharedPreferences(ERROR_CODE + id, Activity.MODE_PRIVATE)
                .getBoolean(ERROR_CODE + id, true);
    }

    public static void saveErrorCode(Context context, String id) {
        // Stores false under the composed name, which turns getErrorCode false for this id only.
        SharedPreferences share = context.getSharedPreferences(ERROR_CODE + id, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean(ERROR_CODE + id, false);
        sharedata.apply();
    }

    /**
     * 用户ID
     */
    public static String getUid(Context context) {
        // Falls back to "0" when setUid has not stored a uid.
        return context.getSharedPreferences("Uid", Activity.MODE_PRIVATE)
                .getString("Uid", "0");
    }

    public static void setUid(Context context, String uid) {
        // Clears and stores the uid string. A null uid removes the key, so getUid then returns
        // "0".
        SharedPreferences share = context.getSharedPreferences("Uid", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("Uid", uid);
        sharedata.apply();
    }

    /**
     * 用户的Token
     */

    public static String getToken(Context context) {
        // Falls back to "0" when no token is stored.
        return context.getSharedPreferences("token", Activity.MODE_PRIVATE)
                .getString("token", "0");
    }

    public static void setToken(Context context, String token) {
        // Clears the "token" file and stores the string.
        SharedPreferences share = context.getSharedPreferences("token", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("token", token);
        sharedata.apply();
    }

    /**
     * 获取验证码的判断条件
     */

    public static String getCode(Context context) {
        // Uses the "codeLogin" file and key, and falls back to "0".
        return context.getSharedPreferences("codeLogin", Activity.MODE_PRIVATE)
                .getString("codeLogin", "0");
    }

    public static void setCode(Context context, String code) {
        SharedPreferences share = context.getSharedPreferences("codeLogin", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("codeLogin", code);
        sharedata.apply();
    }

    /**
     * 判断是否第一次打开应用
     */
    //是否第一次安装
    public static boolean getIsFirstInstall(Context context) {
        // Reads true until setIsFirstInstall stores false.
        return context.getSharedPreferences("IsFirstInstall", Activity.MODE_PRIVATE)
                .getBoolean("IsFirstInstall", true);
    }

    public static void setIsFirstInstall(Context context, boolean bool) {
        // Clears and stores the caller's boolean. Passing true restores the reading of a first
        // install.
        SharedPreferences share = context.getSharedPreferences("IsFirstInstall", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("IsFirstInstall", bool);
        sharedata.apply();
    }

    public static void goFirst(Context context, String UId) {
        // For example, UId "42" writes false to file and key "is_first42"; each uid gets its own
        // file.
        SharedPreferences share = context.getSharedPreferences(IS_FIRST + UId, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean(IS_FIRST + UId, false);
        sharedata.apply();
    }


    /**
     * 判断词汇卡是否是初始化完成
     */
    public static void setIsCompleteWords(Context context, Boolean isComplete, String UId) {
        // The UId is appended to both the file name and the key. The Boolean argument is unboxed,
        // so null throws NullPointerException.
        SharedPreferences share = context.getSharedPreferences("isCompleteWords" + UId, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("isCompleteWords" + UId, isComplete);
        sharedata.apply();
    }

    public static boolean getIsCompleteWords(Context context, String UId) {
        // Reads false for a UId that setIsCompleteWords has not stored anything for.
        return context.getSharedPreferences("isCompleteWords" + UId, Activity.MODE_PRIVATE)
                .getBoolean("isCompleteWords" + UId, false);
    }

    /**
     * 公告是否显示
     */
    public static void setNoticeShow(Context context, String UId, Boolean isShow) {
        // Per-UId file and key with the "NoticeShow" prefix. A null isShow throws
        // NullPointerException during unboxing.
        SharedPreferences share = context.getSharedPreferences("NoticeShow" + UId, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("NoticeShow" + UId, isShow);
        sharedata.apply();
    }

    public static boolean getNoticeShow(Context context, String UId) {
        // Falls back to true, so the notice reads as shown for a UId until setNoticeShow stores
        // false.
        return context.getSharedPreferences("NoticeShow" + UId, Activity.MODE_PRIVATE)
                .getBoolean("NoticeShow" + UId, true);
    }

    /**
     * 用户是否签到过
     */

    public static boolean getSignComplete(Context context, String uid) {
        // The composed name carries the "getSignComplete" prefix, and the getter falls back to
        // false for an unsaved uid.
        return context.getSharedPreferences("getSignComplete" + uid, Activity.MODE_PRIVATE)
                .getBoolean("getSignComplete" + uid, false);
    }

    public static void setSignComplete(Context context, String uid) {
        // Only writes true, into the file for this uid; there is no method in this class that
        // resets it.
        SharedPreferences share = context.getSharedPreferences("getSignComplete" + uid, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("getSignComplete" + uid, true);
        sharedata.apply();
    }

    /**
     * 判断排行榜的提醒框
     */

    public static void setRankTips(Context context, String uid) {
        // Stores true in a per-uid "RankTips" file. getRankTips reads false until this runs.
        SharedPreferences share = context.getSharedPreferences("RankTips" + uid, Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("RankTips" + uid, true);
        sharedata.apply();
    }

    public static boolean getRankTips(Context context, String uid) {
        // Reads false for a uid that setRankTips has not marked.
        return context.getSharedPreferences("RankTips" + uid, Activity.MODE_PRIVATE)
                .getBoolean("RankTips" + uid, false);
    }

    /**
     * 联系方式
     */
    public static String getContactWx(Context context) {
        // Each contact getter reads its own single-key file and falls back to an empty string.
        return context.getSharedPreferences("Wx", Activity.MODE_PRIVATE)
                .getString("Wx", "");
    }

    public static String getContactQQ(Context context) {
        return context.getSharedPreferences("QQ", Activity.MODE_PRIVATE)
                .getString("QQ", "");
    }

    public static String getContactMobile(Context context) {
        return context.getSharedPreferences("Mobile", Activity.MODE_PRIVATE)
                .getString("Mobile", "");
    }

    public static void setContactWx(Context context, String wx) {
        // Clears the "Wx" file and stores the string that getContactWx reads.
        SharedPreferences share = context.getSharedPreferences("Wx", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("Wx", wx);
        sharedata.apply();
    }

    public static void setContactQQ(Context context, String qq) {
        // Clears the "QQ" file and stores the string that getContactQQ reads.
        SharedPreferences share = context.getSharedPreferences("QQ", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("QQ", qq);
        sharedata.apply();
    }

    public static void setContactMobile(Context context, String mobile) {
        // Uses the "Mobile" file, not the "Mobile1" file that SaveMobile writes.
        SharedPreferences share = context.getSharedPreferences("Mobile", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("Mobile", mobile);
        sharedata.apply();
    }

    public static String getOid(Context context) {
        // Falls back to an empty string when saveOid has not run.
        return context.getSharedPreferences("Oid", Activity.MODE_PRIVATE)
                .getString("Oid", "");
    }

    public static void saveOid(Context context, String oid) {
        SharedPreferences share = context.getSharedPreferences("Oid", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("Oid", oid);
        sharedata.apply();
    }

    public static int getLid(Context context) {
        // Falls back to 0 when saveLid has not stored an int.
        return context.getSharedPreferences("lid", Activity.MODE_PRIVATE)
                .getInt("lid", 0);
    }

    public static void saveLid(Context context, int lid) {
        SharedPreferences share = context.getSharedPreferences("lid", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putInt("lid", lid);
        sharedata.apply();
    }

    public static String getCourseName(Context context) {
        // Falls back to an empty string when no course name is stored.
        return context.getSharedPreferences("courseName", Activity.MODE_PRIVATE)
                .getString("courseName", "");
    }

    public static void saveCourseName(Context context, String courseName) {
        SharedPreferences share = context.getSharedPreferences("courseName", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("courseName", courseName);
        sharedata.apply();
    }

    public static int getCourseOPrice(Context context) {
        // Stored as an int, with 0 when unsaved.
        return context.getSharedPreferences("courseOPrice", Activity.MODE_PRIVATE)
                .getInt("courseOPrice", 0);
    }

    public static void saveCourseOPrice(Context context, int courseOPrice) {
        SharedPreferences share = context.getSharedPreferences("courseOPrice", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putInt("courseOPrice", courseOPrice);
        sharedata.apply();
    }

    public static int getCourseDPrice(Context context) {
        // Stored in its own "courseDPrice" file as an int, with 0 when unsaved.
        return context.getSharedPreferences("courseDPrice", Activity.MODE_PRIVATE)
                .getInt("courseDPrice", 0);
    }

    public static void saveCourseDPrice(Context context, int courseDPrice) {
        SharedPreferences share = context.getSharedPreferences("courseDPrice", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putInt("courseDPrice", courseDPrice);
        sharedata.apply();
    }

    public static void SaveCouponPrice(Context context, int price) {
        // The file and the key are named "CouponDPrice", and getCouponPrice reads the same pair.
        SharedPreferences share = context.getSharedPreferences("CouponDPrice", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putInt("CouponDPrice", price);
        sharedata.apply();
    }

    public static int getCouponPrice(Context context) {
        // Falls back to 0 when SaveCouponPrice has not run.
        return context.getSharedPreferences("CouponDPrice", Activity.MODE_PRIVATE)
                .getInt("CouponDPrice", 0);
    }

    public static void SaveCouponId(Context context, String couponId) {
        // Clears the "CouponID" file and stores the string. A null couponId leaves the key absent.
        SharedPreferences share = context.getSharedPreferences("CouponID", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("CouponID", couponId);
        sharedata.apply();
    }

    public static String getCouponId(Context context) {
        // Falls back to an empty string when no coupon id is stored.
        return context.getSharedPreferences("CouponID", Activity.MODE_PRIVATE)
                .getString("CouponID", "");
    }

    // 未保存时返回 "0"
    public static String getTimer(Context context) {
        // Reads the "Timer" key with an empty string as the default.
        String timer = context.getSharedPreferences("Timer", Activity.MODE_PRIVATE)
                .getString("Timer", "");
        // A missing key and a stored empty string both come out as "0", so callers do not see an
        // empty value.
        if (timer.equals("")) {
            timer = "0";
        }
        return timer;
    }

    public static void ChooseResult(Context context, boolean choose) {
        // Here the file name "ChooseResult" and the key "choose" differ, and Choose must use the
        // same pair to read the value back.
        SharedPreferences share = context.getSharedPreferences("ChooseResult", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("choose", choose);
        sharedata.apply();
    }

    public static boolean Choose(Context context) {
        // Falls back to false when ChooseResult has not stored a value.
        return context.getSharedPreferences("ChooseResult", Activity.MODE_PRIVATE)
                .getBoolean("choose", false);
    }

    public static void SetShow(Context context, boolean show) {
        // The file is "SetShow" and the key is "show"; GetSetShow reads this pair and falls back
        // to false.
        SharedPreferences share = context.getSharedPreferences("SetShow", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("show", show);
        sharedata.apply();
    }

    public static boolean GetSetShow(Context context) {
        return context.getSharedPreferences("SetShow", Activity.MODE_PRIVATE)
                .getBoolean("show", false);
    }

    public static void SetType1(Context context, boolean setType) {
        // The file is "SetType1" and the key is "type1"; GetSetType1 reads this pair and falls
        // back to true.
        SharedPreferences share = context.getSharedPreferences("SetType1", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("type1", setType);
        sharedata.apply();
    }

    public static boolean GetSetType1(Context context) {
        return context.getSharedPreferences("SetType1", Activity.MODE_PRIVATE)
                .getBoolean("type1", true);
    }

    public static void SetType2(Context context, boolean setType) {
        // The file is "SetType2" and the key is "type2"; GetSetType2 reads this pair and falls
        // back to true.
        SharedPreferences share = context.getSharedPreferences("SetType2", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putBoolean("type2", setType);
        sharedata.apply();
    }

    public static boolean GetSetType2(Context context) {
        return context.getSharedPreferences("SetType2", Activity.MODE_PRIVATE)
                .getBoolean("type2", true);
    }

    public static void SaveSpeed(Context context, float speed) {
        // Stores a float under the key "speed" in the "Speed" file, and getSpeed reads it back.
        SharedPreferences share = context.getSharedPreferences("Speed", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putFloat("speed", speed);
        sharedata.apply();
    }

    public static float getSpeed(Context context) {
        // Falls back to 1.0f when no speed has been saved.
        return context.getSharedPreferences("Speed", Activity.MODE_PRIVATE)
                .getFloat("speed", 1.0f);
    }

    public static void SaveBgCb(Context context, int b) {
        // Clears and stores the int under "BgCb".
        SharedPreferences share = context.getSharedPreferences("BgCb", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putInt("BgCb", b);
        sharedata.apply();
    }

    public static int getBgCb(Context context) {
        // Falls back to 1, not 0, when SaveBgCb has not run.
        return context.getSharedPreferences("BgCb", Activity.MODE_PRIVATE)
                .getInt("BgCb", 1);
    }

    public static void seek(Context context, int progress) {
        // The file is "Seek" and the key is "progress". This is a single value, separate from the
        // per-name entries in "VideoProgress".
        SharedPreferences share = context.getSharedPreferences("Seek", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putInt("progress", progress);
        sharedata.apply();
    }

    public static int getSeek(Context context) {
        // Falls back to -1 when seek has not stored a progress.
        return context.getSharedPreferences("Seek", Activity.MODE_PRIVATE)
                .getInt("progress", -1);

    }

    public static void SaveBid(Context context, String bid) {
        // The file is "Bid" and the key is "bid"; the matching getter is getSBid.
        SharedPreferences share = context.getSharedPreferences("Bid", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.clear();
        sharedata.putString("bid", bid);
        sharedata.apply();
    }

    public static String getSBid(Context context) {
        // Falls back to an empty string when SaveBid has not run.
        return context.getSharedPreferences("Bid", Activity.MODE_PRIVATE)
                .getString("bid", "");
    }

    public static String getVersion(Context context, String time) {
        // The caller's time string is the key and the version is the value; for example, after
        // saveVersion(context, "3", "t1"), getVersion(context, "t1") returns "3", and an unknown
        // key returns "0".
        return context.getSharedPreferences("Version", Activity.MODE_PRIVATE)
                .getString(time, "0");
    }

    public static void saveVersion(Context context, String version, String time) {
        // The arguments arrive as version and then time, but the key is time. There is no clear,
        // so versions stored under other time keys remain.
        SharedPreferences share = context.getSharedPreferences("Version", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putString(time, version);
        sharedata.apply();
    }

    /**
     * 下载课本的完成状态
     */
    public static boolean getBookComplete(Context context, String uid) {
        // The uid itself is the key in the shared "BookComplete" file, with no prefix, and the
        // getter falls back to false.
        return context.getSharedPreferences("BookComplete", Activity.MODE_PRIVATE)
                .getBoolean(uid, false);
    }

    /**
     * 保存是否要写入0点到真正上课时间的逻辑
     */
    public static String getCutData(Context context, String path) {
        // The path is the key in the shared "CutData" file, and the getter falls back to "0" for
        // an unsaved path.
        return context.getSharedPreferences("CutData", Activity.MODE_PRIVATE)
                .getString(path, "0");
    }

    public static void saveCutData(Context context, String path, String time) {
        // No clear, so each path keeps its own value while the others stay stored.
        SharedPreferences share = context.getSharedPreferences("CutData", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putString(path, time);
        sharedata.apply();
    }

    /**
     * 保存是否更新了新的数据库
     */
    public static boolean updateDataBase(Context context) {
        // Reads false until saveUpdateDataBase runs.
        return context.getSharedPreferences("updateDataBase", Activity.MODE_PRIVATE)
                .getBoolean("updateDataBase", false);
    }

    public static void saveUpdateDataBase(Context context) {
        // Only writes true and does not clear. No method in this class sets the flag back to
        // false.
        SharedPreferences share = context.getSharedPreferences("updateDataBase", Activity.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putBoolean("updateDataBase", true);
        sharedata.apply();
    }
}
