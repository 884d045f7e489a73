/*
 * Derives index letters for country entries and filters a country list by keyword. Each letter
 * method keeps only the first character, upper-cased, returning it when it is A–Z and "#"
 * otherwise. search returns the matches in input order.
 */
package com.dormerel.jcstudentside.ui.view.country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 国家名字智能排序
 */
public class GetCountryNameSort {
    CharacterParserUtil characterParser = CharacterParserUtil.getInstance();
    // 汉语
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * A null key gives "#"; otherwise only the first character of characterParser.getSelling(key)
     * counts, and that result must be non-empty for substring to succeed.
     */
    public String getSortLetter(String key) {
        if (key == null) {
            return "#";
        }

        // 根据中文获取首字母,并转换成大写
        String sortKey = characterParser.getSelling(key).substring(0, 1).toUpperCase(Locale.CHINESE);

        if (sortKey.matches("[A-Z]")) {
            return sortKey.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }

    }

    /**
     * 从sortKey中获取sortLetter
     */
    public String getSortLetterBySortKey(String key) {
        // Unlike getSortLetter, a null or blank key gives null rather than "#"; e.g. " beijing"
        // gives "B" and "1abc" gives "#".
        if (key == null || "".equals(key.trim())) {
            return null;
        }
        // 得到A-Z a-z 否则设置成#
        String sortKey = key.trim().substring(0, 1).toUpperCase(
                Locale.CHINESE);

        if (sortKey.matches("[A-Z]")) {
            return sortKey.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    public List<CountrySortModel> search(String keyword, List<CountrySortModel> countries) {
        List<CountrySortModel> mSearchList = new ArrayList<>();
        // A non-null keyword starting with a digit, "+" or "/" takes the number branch; e.g.
        // "+86-10" is stripped to "+8610" and matched against simpleCountryNumber.
        if (keyword.matches("^([0-9]|[/+]).*")) {
            String number = keyword.replaceAll("\\-|\\s",
                    "");

            for (CountrySortModel country : countries) {
                // Entries missing a number or a name are skipped in both branches; a non-null
                // number also means simpleCountryNumber was set.
                if (country.countryNumber == null) {
                    continue;
                }
                if (country.countryName == null) {
                    continue;
                }

                if ((country.simpleCountryNumber.contains(number) || country.countryName
                        .contains(keyword))
                        && !mSearchList.contains(country)) {
                    // The contains check uses equals, which neither model class overrides, so only
                    // a repeated reference is left out.
                    mSearchList.add(country);
                }
            }
        } else {
            for (CountrySortModel country : countries) {

                if (country.countryNumber == null) {
                    continue;
                }
                if (country.countryName == null) {
                    continue;
                }

                // Text keywords match case-insensitively against the name, the sort key with
                // spaces removed, or either spell; countrySortKey must be non-null here.
                if ((country.countryName.toLowerCase(Locale.CHINESE).contains(
                        keyword.toLowerCase(Locale.CHINESE))
                        || country.countrySortKey.toLowerCase(Locale.CHINESE)
                        .replace(" ", "").contains(
                                keyword.toLowerCase(Locale.CHINESE))
                        || country.sortToken.simpleSpell.toLowerCase(
                        Locale.CHINESE).contains(
                        keyword.toLowerCase(Locale.CHINESE)) || country.sortToken.wholeSpell
                        .toLowerCase(Locale.CHINESE).contains(
                                keyword.toLowerCase(Locale.CHINESE)))
                        && !mSearchList.contains(country)) {
                    mSearchList.add(country);
                }

            }
        }
        return mSearchList;
    }
}
