package com.mirolio.sxsdk.utils.jobpicker;

/**
 * Receives the item chosen in a SinglePicker and its index in the list.
 */
public interface OnItemPickListener {
    void onItemPicked(int index, Object item);
}
