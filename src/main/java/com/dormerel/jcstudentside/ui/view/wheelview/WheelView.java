/*
 * Maps a list of strings onto NumberPicker's integer range, so value i shows items[i], and turns
 * value changes into an index and its string for a listener.
 */
package com.dormerel.jcstudentside.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;

/** A wheel of text items; tells its listener the index and text of the item turned to. */
public class WheelView extends NumberPicker {
    private List<String> items = new ArrayList<>();

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items, int selected) {
        this.items = items;
        // An empty list is stored, but the picker's range and labels stay as they were.
        if (items.isEmpty()) {
            return;
        }
        // The old labels are cleared before the range changes so they never have to fit the new
        // range; the new labels are set once min and max match their count.
        setDisplayedValues(null);
        setMinValue(0);
        // Three items give values 0 to 2.
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
        // selected is an index into items.
        setValue(selected);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // items is read when the value changes, so the listener gets the list from the latest
        // setItems, not the one present when it was set.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal, items.get(newVal)));
    }
}
