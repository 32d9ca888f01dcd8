/*
 * Stand-in for a Drive file's contents: new contents collect the bytes written to them until a
 * folder creates a file from them; opened contents read an existing file's bytes.
 */
package com.google.android.gms.drive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {

    private final File file;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    DriveContents(File file) {
        this.file = file;
    }

    public OutputStream getOutputStream() {
        return bytes;
    }

    public InputStream getInputStream() throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public DriveId getDriveId() {
        return file != null ? new DriveId(file) : null;
    }

    byte[] written() {
        return bytes.toByteArray();
    }
}
