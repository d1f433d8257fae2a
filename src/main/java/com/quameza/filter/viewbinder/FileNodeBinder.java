/*
 * Draws the particle type rows: the name, plus a check icon tinted red when selected and light
 * gray otherwise, the same colors FilterFragment applies when a row is tapped.
 */
package com.quameza.filter.viewbinder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.R;
import com.quameza.filter.bean.File;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

public class FileNodeBinder extends TreeViewBinder<FileNodeBinder.ViewHolder> {

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        final File content = (File) node.getContent();
        holder.tvName.setText(content.getFileName());

        // The color is set from the File's flag on every bind, so rows redrawn after
        // updateTreeView and refresh show the current selection.
        if (content.isSelected()) {
            holder.ivCheck.setColorFilter(Color.RED);
        } else {
            holder.ivCheck.setColorFilter(Color.LTGRAY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_file;
    }

    /**
     * The fields are public because FilterFragment recolors ivCheck directly when a row is
     * clicked.
     */
    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public TextView tvName;
        public ImageView ivCheck;

        public ViewHolder(View rootView) {
            super(rootView);
            tvName = rootView.findViewById(R.id.tv_name);
            ivCheck = rootView.findViewById(R.id.iv_check);
        }
    }
}
