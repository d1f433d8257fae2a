/*
 * Wraps a particle category as tree node content, supplying its name for display and the item_dir
 * layout, which DirectoryNodeBinder also declares.
 */
package com.quameza.filter.bean;

import com.quameza.R;
import com.quameza.model.ParticleCategory;

import tellh.com.recyclertreeview_lib.LayoutItemType;

public class Dir implements LayoutItemType {
    private ParticleCategory particleCategory;

    public Dir(ParticleCategory particleCategory) {
        this.particleCategory = particleCategory;
    }

    public String getDirName() {
        return particleCategory.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dir;
    }
}
