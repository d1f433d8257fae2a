/*
 * Stand-in for RecyclerTreeView (tellh.com.recyclertreeview_lib), which no registry here serves:
 * only the members QuameZa calls. The tree really expands, collapses and refreshes.
 */
package tellh.com.recyclertreeview_lib;

public interface LayoutItemType {
    int getLayoutId();
}
