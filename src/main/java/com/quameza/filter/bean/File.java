/*
 * Wraps a ParticleType as a leaf item of the tree-view library, adding a selection flag that
 * starts false. getLayoutId tells the tree adapter which row layout to inflate.
 */
package com.quameza.filter.bean;

import com.quameza.R;
import com.quameza.model.ParticleType;

import tellh.com.recyclertreeview_lib.LayoutItemType;

public class File implements LayoutItemType {
    private ParticleType particleType;
    private boolean selected;

    public File(ParticleType particleType) {
        this.particleType = particleType;
    }

    /**
     * Delegates to the particle type, so a File built with null would throw here.
     */
    public String getFileName() {
        return particleType.getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ParticleType getParticleType() {
        return particleType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_file;
    }
}
