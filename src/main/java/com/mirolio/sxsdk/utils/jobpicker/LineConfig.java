package com.mirolio.sxsdk.utils.jobpicker;

/**
 * The two lines that frame the selected row of a SinglePicker: colour, alpha (0-255) and ratio,
 * the share of the width left empty at each end.
 */
public class LineConfig {
    private int color = 0xFF83CDE6;
    private int alpha = 220;
    private float ratio = 0.1f;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /** The colour with the alpha applied. */
    int getLineColor() {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    float getRatio() {
        return ratio;
    }
}
