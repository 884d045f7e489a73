// Stand-in for the GysoTreeView library (com.gyso.treeview, not served here): only the adapter types
// that the demo AnimalTreeViewAdapter builds on. There is no tree view that lays out or draws them.
package com.gyso.treeview.adapter;

import android.view.View;

import com.gyso.treeview.model.NodeModel;

public class TreeViewHolder<T> {
    private final View view;
    private final NodeModel<T> node;

    public TreeViewHolder(View view, NodeModel<T> node) {
        this.view = view;
        this.node = node;
    }

    public View getView() {
        return view;
    }

    public NodeModel<T> getNode() {
        return node;
    }
}
