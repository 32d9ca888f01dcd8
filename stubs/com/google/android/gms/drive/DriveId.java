/* Stand-in for a Drive item's id: the item's file in the drive folder. */
package com.google.android.gms.drive;

import java.io.File;

public class DriveId {

    final File file;

    DriveId(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return file.getPath();
    }
}
