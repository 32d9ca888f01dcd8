/*
 * Stand-in for Play services' Drive API. The drive is the folder "drive" under the app's files on
 * this machine; every item is a real file or folder there, and its title is its name.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play services' Drive API, calls here do their work at once on files under the app's
 * "drive" folder: query walks that folder's whole tree matching titles only, newDriveContents
 * never fails, and a query result always reports success.
 */
public class DriveApi {

    public static class MetadataBufferResult implements Result {
        private final MetadataBuffer buffer;

        MetadataBufferResult(MetadataBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public Status getStatus() {
            return Status.SUCCESS;
        }

        public MetadataBuffer getMetadataBuffer() {
            return buffer;
        }
    }

    public static class DriveContentsResult implements Result {
        private final DriveContents contents;

        DriveContentsResult(DriveContents contents) {
            this.contents = contents;
        }

        @Override
        public Status getStatus() {
            return contents != null ? Status.SUCCESS : Status.FAILURE;
        }

        public DriveContents getDriveContents() {
            return contents;
        }
    }

    public DriveFolder getRootFolder(GoogleApiClient client) {
        File root = new File(client.getContext().getFilesDir(), "drive");
        root.mkdirs();
        return new DriveFolder(root);
    }

    public DriveFile getFile(GoogleApiClient client, DriveId id) {
        return new DriveFile(id.file);
    }

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        return new PendingResult<>(new DriveContentsResult(new DriveContents(null)));
    }

    /** Every item anywhere in the drive that the query's filters match. */
    public PendingResult<MetadataBufferResult> query(GoogleApiClient client, Query query) {
        List<Metadata> found = new ArrayList<>();
        collect(getRootFolder(client).file, query, found);
        return new PendingResult<>(new MetadataBufferResult(new MetadataBuffer(found)));
    }

    private static void collect(File folder, Query query, List<Metadata> found) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (query.matches(child.getName())) {
                found.add(new Metadata(child));
            }
            if (child.isDirectory()) {
                collect(child, query, found);
            }
        }
    }
}
