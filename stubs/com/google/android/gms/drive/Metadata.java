/* Stand-in for a Drive item's metadata, read from its file in the drive folder. */
package com.google.android.gms.drive;

import java.io.File;

public class Metadata {

    private final File file;

    Metadata(File file) {
        this.file = file;
    }

    public String getTitle() {
        return file.getName();
    }

    public long getFileSize() {
        return file.length();
    }

    public DriveId getDriveId() {
        return new DriveId(file);
    }
}
