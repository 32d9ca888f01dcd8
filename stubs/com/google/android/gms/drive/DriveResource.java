/* Stand-in for a Drive item: a file or folder of the drive folder, which delete removes. */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveResource {

    final File file;

    DriveResource(File file) {
        this.file = file;
    }

    public DriveId getDriveId() {
        return new DriveId(file);
    }

    /** Removes the item, and a folder with all it holds. */
    public PendingResult<Status> delete(GoogleApiClient client) {
        return new PendingResult<>(deleteAll(file) ? Status.SUCCESS : Status.FAILURE);
    }

    private static boolean deleteAll(File item) {
        File[] children = item.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        return item.delete();
    }
}
