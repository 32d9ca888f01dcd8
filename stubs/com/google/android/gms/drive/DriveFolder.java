/* Stand-in for a Drive folder: a folder in the drive folder, where new folders and files go. */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DriveFolder extends DriveResource {

    public static class DriveFolderResult implements Result {
        private final DriveFolder folder;

        DriveFolderResult(DriveFolder folder) {
            this.folder = folder;
        }

        @Override
        public Status getStatus() {
            return folder != null ? Status.SUCCESS : Status.FAILURE;
        }

        public DriveFolder getDriveFolder() {
            return folder;
        }
    }

    DriveFolder(File file) {
        super(file);
    }

    public PendingResult<DriveFolderResult> createFolder(GoogleApiClient client, MetadataChangeSet changeSet) {
        File folder = new File(file, changeSet.getTitle());
        return new PendingResult<>(new DriveFolderResult(folder.mkdirs() ? new DriveFolder(folder) : null));
    }

    /** Writes the bytes written to the contents into a new file of the change set's title. */
    public PendingResult<Status> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents) {
        try (FileOutputStream out = new FileOutputStream(new File(file, changeSet.getTitle()))) {
            out.write(contents.written());
            return new PendingResult<>(Status.SUCCESS);
        } catch (IOException e) {
            return new PendingResult<>(Status.FAILURE);
        }
    }
}
