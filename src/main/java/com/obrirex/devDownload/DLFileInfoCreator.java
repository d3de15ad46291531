/*
 * Parcelable creator that rebuilds a DLFileInfo through its Parcel constructor and allocates typed
 * arrays when a parcel holds several of them.
 */
package com.obrirex.devDownload;

import android.os.Parcel;
import android.os.Parcelable;

final class DLFileInfoCreator implements Parcelable.Creator<DLFileInfo> {
    @Override
    public DLFileInfo createFromParcel(Parcel parcel) {
        return new DLFileInfo(parcel);
    }

    @Override
    public DLFileInfo[] newArray(int size) {
        return new DLFileInfo[size];
    }
}
