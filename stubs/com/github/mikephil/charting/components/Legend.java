// Stand-in for MPAndroidChart's Legend (the library is served by no registry): the members the app
// calls. PieChart draws no legend of its own; the app keeps it disabled and lists the slices itself.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;
    private float xEntrySpace;
    private float yEntrySpace;
    private float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
