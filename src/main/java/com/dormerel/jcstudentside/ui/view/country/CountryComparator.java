/*
 * Orders CountrySortModel entries by sortLetters, with "@" before everything, "#" after
 * everything, and other letters in String order.
 */
package com.dormerel.jcstudentside.ui.view.country;

import java.util.Comparator;

/**
 * 根据CountryComparator.java为了对英文名称中的“A...Z”排序
 */
public class CountryComparator implements Comparator<CountrySortModel> {

    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        }
        // Equal letters already returned 0, so "@" against "A" gives -1 and "#" against "Z" gives
        // 1; o1's sortLetters must be non-null.
        if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }

}
