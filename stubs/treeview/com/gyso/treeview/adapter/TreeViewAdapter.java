// Stand-in for the GysoTreeView library (com.gyso.treeview, not served here): only the adapter types
// that the demo AnimalTreeViewAdapter builds on. There is no tree view that lays out or draws them.
package com.gyso.treeview.adapter;

import android.view.ViewGroup;

import com.gyso.treeview.line.BaseLine;
import com.gyso.treeview.model.NodeModel;

public abstract class TreeViewAdapter<T> {

    public abstract TreeViewHolder<T> onCreateViewHolder(ViewGroup viewGroup, NodeModel<T> node);

    public abstract void onBindViewHolder(TreeViewHolder<T> holder);

    /** The line to draw from a node to its child, or null for the default. */
    public abstract BaseLine onDrawLine(DrawInfo drawInfo);
}
