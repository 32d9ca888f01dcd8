/*
 * Checks backup and restore of the place list through the menu, both to the SD card and to Google
 * Drive, whose copy the test finds under the app's files directory. withPlaces seeds two places
 * straight into the database before the user starts, so the list opens with them. After a restore,
 * the backed-up rows sit next to the rows that were still stored, so Work appears twice. The
 * empty-list and no-copy cases check the refusal toasts and that no waiting dialog stays open.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Backup to and restore from the SD card and Google Drive. */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {

    /**
     * The rows are inserted before User.english() so that the list loads them on start. Both have
     * an empty note, which gives the trailing space in User.places().
     */
    private static User withPlaces() {
        MyApplication.getWritableDatabase().insertData("Home", 24.5, 46.5, "0551", "");
        MyApplication.getWritableDatabase().insertData("Work", 21.5, 39.5, "0552", "");
        return User.english();
    }

    @Test
    public void sdCardBackupThenRestoreBringsBackTheBackedUpPlacesAndKeepsNewOnes() {
        // The SD card copy is expected at Known_Places_Backup/Saved_Locations under external
        // storage.
        User user = withPlaces().play("menu:Backup;tap:SD Card");
        assertEquals(Arrays.asList("Backup copy is saved successfully in your SD Card"), user.toasts);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Known_Places_Backup/Saved_Locations").isFile());
        // After the backup, Home is deleted and Cafe is added through a shared link, so the
        // restore can show both what comes back and what is kept.
        user.play("tap:Home;tap:#Delete_Button;tap:Delete;view:http://maps.google.com/maps?q=1,2;type:#LocationName=Cafe;tap:Save");
        user.play("menu:Restore Locations Data;tap:SD Card");
        assertEquals("Your Known Places List is retrieved successfully from your SD Card", user.toasts.get(user.toasts.size() - 1));
        // Home and Work come from the copy, and Work and Cafe were still stored, so Work appears
        // twice and Cafe survives.
        assertEquals(Arrays.asList("Home 0551 24.5,46.5 ", "Work 0552 21.5,39.5 ", "Work 0552 21.5,39.5 ", "Cafe 0 1.0,2.0 "), User.places());
        assertTrue(user.screen(), user.screen().contains("    Home\n    Work\n    Work\n    Cafe\n"));
    }

    @Test
    public void sdCardBackupOfAnEmptyListAndRestoreWithoutACopyAreRefused() {
        // With nothing stored the backup is refused, and since no copy was written the restore
        // finds none either.
        User user = User.english().play("menu:Backup;tap:SD Card;back;menu:Restore Locations Data;tap:SD Card");
        assertEquals(Arrays.asList("Locations List is Empty!", "There is no backup copy in the SD card"), user.toasts);
    }

    @Test
    public void googleDriveBackupThenRestoreBringsBackADeletedPlace() {
        User user = withPlaces().play("menu:Backup;tap:Google Drive");
        // The Drive success toast ends in a space, and it is compared exactly.
        assertEquals("Backup copy is saved successfully in your Google Drive ", user.toasts.get(user.toasts.size() - 1));
        Context app = MyApplication.getAppContext();
        // A successful Drive backup leaves Gdrive_OK set to "true" in the Lang preferences.
        assertEquals("true", app.getSharedPreferences("Lang", Context.MODE_PRIVATE).getString("Gdrive_OK", null));
        File backup = new File(app.getFilesDir(), "drive/My Locations/My_Places");
        // The Drive copy must be as long as the database file it was taken from.
        assertEquals(app.getDatabasePath("Saved Locations").length(), backup.length());
        user.play("menu:Backup;tap:Google Drive");
        // A second backup must reuse the My Locations folder rather than create another one beside
        // it.
        assertArrayEquals(new String[]{"My Locations"}, new File(app.getFilesDir(), "drive").list());
        user.play("tap:Home;tap:#Delete_Button;tap:Delete;menu:Restore Locations Data;tap:Google Drive");
        assertEquals("Your Known Places retrieved successfully from your Google Drive", user.toasts.get(user.toasts.size() - 1));
        // This gives the same doubled Work as the SD card restore: the copy's rows join the Work
        // that remained.
        assertEquals(Arrays.asList("Home 0551 24.5,46.5 ", "Work 0552 21.5,39.5 ", "Work 0552 21.5,39.5 "), User.places());
        assertTrue(user.screen(), user.screen().contains("    Home\n    Work\n    Work\n"));
    }

    @Test
    public void aFirstGoogleDriveBackupOfAnEmptyListClosesItsWaitingDialog() {
        // Even the first Drive backup of an empty list must end with only the toast and no dialog
        // left open.
        User user = User.english().play("menu:Backup;tap:Google Drive");
        assertEquals(Arrays.asList("Locations List is Empty!"), user.toasts);
        assertTrue(user.screen(), !user.screen().contains("[dialog]"));
    }

    @Test
    public void googleDriveWithoutInternetShowsTheNetworkDialog() {
        // internet:off disconnects Wi-Fi, and User always keeps mobile disconnected, so no network
        // is available.
        User user = withPlaces().play("internet:off;menu:Backup;tap:Google Drive");
        assertTrue(user.screen(), user.screen().contains("Internet connection is not available! Turn network on to use Google Drive feature"));
    }

    @Test
    public void googleDriveRestoreWithoutABackupSaysSo() {
        // No Drive backup was made in this test, so the restore finds nothing and must close its
        // dialog.
        User user = withPlaces().play("menu:Restore Locations Data;tap:Google Drive");
        assertEquals(Arrays.asList("There is no backup copy in your Google Drive!"), user.toasts);
        assertTrue(user.screen(), !user.screen().contains("[dialog]"));
    }

    @Test
    public void inArabicTheBackupDialogAndItsMessageAreArabic() {
        User user = new User().play("tap:العربية;tap:حسناً;menu:نسخ إحتياطي");
        // The Drive and SD card choices appear under their Arabic labels, and the SD card choice
        // on an empty list gives the Arabic empty-list refusal.
        assertTrue(user.screen(), user.screen().contains("نسخ إحتياطي إلى\n     جوجل درايف\n    كرت الذاكرة"));
        user.play("tap:كرت الذاكرة");
        assertEquals(Arrays.asList("قائمة المواقع خالية! لايمكن النسخ"), user.toasts);
    }
}
