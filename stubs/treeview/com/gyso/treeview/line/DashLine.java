// Stand-in for the GysoTreeView library (com.gyso.treeview, not served here): only the adapter types
// that the demo AnimalTreeViewAdapter builds on. There is no tree view that lays out or draws them.
package com.gyso.treeview.line;

public class DashLine extends BaseLine {
    private final int color;
    private final int width;

    public DashLine(int color, int width) {
        this.color = color;
        this.width = width;
    }
}
