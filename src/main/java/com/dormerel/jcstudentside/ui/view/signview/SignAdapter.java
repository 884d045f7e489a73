/*
 * Draws each SignEntity as a centred TextView for a grid cell, choosing its text and colours from
 * the day's dayType string alone.
 */
package com.dormerel.jcstudentside.ui.view.signview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import java.util.List;

/**
 * The days of a SignView, numbered from 1: punched-in days blue, today outlined in text.
 */
public class SignAdapter extends BaseAdapter {
    private final List<SignEntity> data;

    public SignAdapter(List<SignEntity> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SignEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a day keeps its id only while the list's order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a TextView; gravity, text, colour and
        // background are all set again below, so nothing from its last day remains.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        String type = data.get(position).getDayType();
        // Position 0 shows "1", so the list must start on the month's first day; day 10 sits at
        // position 9.
        tv.setText("2".equals(type) ? "今" : String.valueOf(position + 1));
        // Only "0" gets white on blue; "1", "2", any other value and null fall to black on
        // transparent.
        tv.setTextColor("0".equals(type) ? Color.WHITE : Color.BLACK);
        tv.setBackgroundColor("0".equals(type) ? Color.parseColor("#2F80ED") : Color.TRANSPARENT);
        return tv;
    }
}
