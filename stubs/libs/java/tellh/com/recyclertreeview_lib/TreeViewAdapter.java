/*
 * Stand-in for RecyclerTreeView (tellh.com.recyclertreeview_lib), which no registry here serves:
 * only the members QuameZa calls. The tree really expands, collapses and refreshes.
 */
package tellh.com.recyclertreeview_lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the visible nodes of a tree, each expanded node followed by its children. A click on a
 * node goes to the listener first; unless the listener consumes it, a parent node toggles.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTreeNodeListener {
        /** @return whether the click is consumed */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    private final List<? extends TreeViewBinder> viewBinders;
    private List<TreeNode> roots;
    private final List<TreeNode> displayNodes = new ArrayList<>();
    private OnTreeNodeListener onTreeNodeListener;
    private boolean collapseChildWhileCollapseParent;

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
        refresh(nodes);
    }

    public void ifCollapseChildWhileCollapseParent(boolean collapse) {
        collapseChildWhileCollapseParent = collapse;
    }

    public void setOnTreeNodeListener(OnTreeNodeListener listener) {
        onTreeNodeListener = listener;
    }

    public void refresh(List<TreeNode> nodes) {
        roots = nodes;
        displayNodes.clear();
        addVisible(roots);
        notifyDataSetChanged();
    }

    private void addVisible(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            displayNodes.add(node);
            if (node.isExpand()) addVisible(node.getChildList());
        }
    }

    private void collapseAll(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            if (node.isExpand()) node.toggle();
            collapseAll(node.getChildList());
        }
    }

    private TreeViewBinder binderOf(int layoutId) {
        for (TreeViewBinder binder : viewBinders) {
            if (binder.getLayoutId() == layoutId) return binder;
        }
        throw new IllegalStateException("No binder for layout " + layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderOf(viewType).provideViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeNode selected = displayNodes.get(holder.getAdapterPosition());
                if (onTreeNodeListener != null && onTreeNodeListener.onClick(selected, holder)) return;
                if (selected.isLeaf()) return;
                if (!selected.toggle() && collapseChildWhileCollapseParent) {
                    collapseAll(selected.getChildList());
                }
                // This stub rebuilds the whole visible list and notifies a full data change on
                // each toggle, unlike the library, which inserts or removes only the toggled
                // node's child rows with range notifications.
                refresh(roots);
            }
        });
        binderOf(getItemViewType(position)).bindView(holder, position, node);
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }
}
