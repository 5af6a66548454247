/*
 * Parcelable creator that rebuilds TabFragmentHost.SavedState objects from a Parcel and allocates
 * typed arrays of them.
 */
package com.mirolio.sxsdk.mycoupon;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new TabFragmentHost.SavedState(parcel, (byte) 0);
  }

  @Override
  public final Object[] newArray(int size) {
    return new TabFragmentHost.SavedState[size];
  }
}
