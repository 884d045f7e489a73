/*
 * Holds one day's type string, which SignAdapter compares with "0" and "2" to pick the cell's
 * look.
 */
package com.dormerel.jcstudentside.ui.view.signview;

/**
 * One day of the punch-in calendar: dayType "0" punched in, "1" not, "2" today.
 */
public class SignEntity {
    private String dayType;

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }
}
