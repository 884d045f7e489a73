/*
 * Fixes a GridView at seven columns, so list position p lands in row p / 7, column p % 7: position
 * 8 is row 1, column 1.
 */
package com.dormerel.jcstudentside.ui.view.signview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The punch-in calendar of a month: a grid of seven days a row filled by a SignAdapter.
 */
public class SignView extends GridView {
    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
    }
}
