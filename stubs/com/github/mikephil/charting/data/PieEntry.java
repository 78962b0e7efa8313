// Stand-in for MPAndroidChart's PieEntry (the library is served by no registry): one slice's value,
// with a label or any data the caller attaches.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final String label;
    private final Object data;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
        this.data = null;
    }

    public PieEntry(float value, Object data) {
        this.value = value;
        this.label = null;
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Object getData() {
        return data;
    }
}
