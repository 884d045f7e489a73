/*
 * Declares four callbacks an adapter implements, each given the ViewHolder involved. onItemMove
 * receives both source and target holders, so the adapter reads both positions itself.
 */
package com.dormerel.jcstudentside.tool;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items can be dragged into a new order (see SimpleItemTouchHelperCallback).
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemSelect(RecyclerView.ViewHolder source);

    void onItemClear(RecyclerView.ViewHolder source);

    void onItemDisMiss(RecyclerView.ViewHolder source);
}
