package com.dormerel.jcstudentside.ui.view.country;

/**
 * 中文转换类
 */
public class CountrySortToken {

    // 简拼
    public String simpleSpell = "";

    // 全拼
    public String wholeSpell = "";

    // 中文名
    public String chName = "";

}
