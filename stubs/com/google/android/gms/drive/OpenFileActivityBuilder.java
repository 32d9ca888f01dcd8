/* Stand-in for Drive's file picker: only the extra that carries the picked item's id. */
package com.google.android.gms.drive;

public class OpenFileActivityBuilder {

    public static final String EXTRA_RESPONSE_DRIVE_ID = "response_drive_id";
}
