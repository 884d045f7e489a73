// Stand-in for the GysoTreeView library (com.gyso.treeview, not served here): only the adapter types
// that the demo AnimalTreeViewAdapter builds on. There is no tree view that lays out or draws them.
package com.gyso.treeview.model;

public class NodeModel<T> {
    public T value;

    public NodeModel(T value) {
        this.value = value;
    }
}
