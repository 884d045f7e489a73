/*
 * Plain country record holding a name, a number, a sort key and an optional photo.
 */
package com.dormerel.jcstudentside.ui.view.country;

import android.graphics.drawable.Drawable;

/**
 * 原始的model
 */
public class CountryModel {

    public String countryName;

    public String countryNumber;

    public String simpleCountryNumber;

    public String countrySortKey;

    public Drawable contactPhoto;

    public CountryModel(String countryName, String countryNumber,
                        String sortKey) {

        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = sortKey;
        if (countryNumber != null) {
            // Strips hyphens and whitespace, e.g. "+86 10-1" becomes "+86101"; a null number
            // leaves this field null.
            simpleCountryNumber = countryNumber.replaceAll("\\-|\\s", "");
        }
    }
}
