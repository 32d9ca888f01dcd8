/* Stand-in for a Drive file: opening it reads the bytes of its file in the drive folder. */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.io.File;

public class DriveFile extends DriveResource {

    public static final int MODE_READ_ONLY = 268435456;

    DriveFile(File file) {
        super(file);
    }

    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, Object progressListener) {
        return new PendingResult<>(new DriveApi.DriveContentsResult(file.isFile() ? new DriveContents(file) : null));
    }
}
