// Stand-in for the GysoTreeView library (com.gyso.treeview, not served here): only the adapter types
// that the demo AnimalTreeViewAdapter builds on. There is no tree view that lays out or draws them.
package com.gyso.treeview.adapter;

/** What a line is drawn between; carries nothing here. */
public class DrawInfo {
}
