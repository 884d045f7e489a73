/*
 * Extends the country record with a sort letter that is set after construction and a spelling
 * token whose fields start as empty strings.
 */
package com.dormerel.jcstudentside.ui.view.country;

/**
 * 实体类
 */
public class CountrySortModel extends CountryModel {

    public CountrySortModel(String countryName, String countryNumber,
                            String sortKey) {
        super(countryName, countryNumber, sortKey);
    }

    //排序种类，排序第一个字母 eg:A B C ...
    public String sortLetters;
    //拼音信息
    public CountrySortToken sortToken = new CountrySortToken();
}
