// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): written from this project's callers.
package com.bigkoo.pickerview.model;

/** An option that supplies the text a picker shows for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
