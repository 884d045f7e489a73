/*
 * Supplies a tree view with one inflated item_tree_model view per String node and shows the node's
 * value in that view's tm_name text field.
 */
package com.dormerel.jcstudentside.demo

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.gyso.treeview.adapter.DrawInfo
import com.gyso.treeview.adapter.TreeViewAdapter
import com.gyso.treeview.adapter.TreeViewHolder
import com.gyso.treeview.line.BaseLine
import com.gyso.treeview.line.DashLine
import com.gyso.treeview.model.NodeModel
import com.dormerel.jcstudentside.R

class AnimalTreeViewAdapter(private val context: Context) : TreeViewAdapter<String>() {
    private val dashLine = DashLine(Color.parseColor("#F06292"), 6)

    private var listener: OnItemClickListener? = null

    /**
     * Replaces any earlier listener; null is accepted and clears it.
     */
    fun setOnItemListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Passing false for attachToRoot gives back the item view itself, not yet added to viewGroup,
     * so the tree view can place it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, node: NodeModel<String>): TreeViewHolder<String> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tree_model, viewGroup, false)
        return TreeViewHolder(view, node)
    }

    /**
     * Looks up tm_name again on every bind and sets its text to the node's String value.
     */
    override fun onBindViewHolder(holder: TreeViewHolder<String>) {
        val view = holder.view
        val node = holder.node

        val tmName = view.findViewById<TextView>(R.id.tm_name)
        tmName.text = node.value
    }

    override fun onDrawLine(drawInfo: DrawInfo): BaseLine? {
        return null
    }

    interface OnItemClickListener {
        fun onItemClick(item: View, node: NodeModel<String>)
    }

}
