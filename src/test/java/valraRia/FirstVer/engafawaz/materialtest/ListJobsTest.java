/*
 * Checks the main list: it loads places from the database, shows an image and a message when
 * empty, and expands one row at a time into edit, delete, call, note, share and directions
 * buttons. store writes rows straight through the database adapter before the user starts, and
 * lang reads the choice that the language picker saves in the Lang preferences under Langu. Other
 * tests cover the first-run language picker, editing, deleting and saving notes, the intents a row
 * opens, and search. One test checks that turning the device leaves a single network location
 * listener registered.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list, the language, and what a row offers. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /**
     * Every stored place gets 24.5,46.5, phone 0551 and an empty note, so the tests tell places
     * apart by name only.
     */
    private static void store(String... names) {
        for (String name : names) MyApplication.getWritableDatabase().insertData(name, 24.5, 46.5, "0551", "");
    }

    private static String lang() {
        // Returns null until the picker has stored a choice, because null is the default passed to
        // getString.
        return MyApplication.getAppContext().getSharedPreferences("Lang", Context.MODE_PRIVATE).getString("Langu", null);
    }

    @Test
    public void opensOnThePlacesFromTheDatabase() {
        store("Home");
        User user = User.english();
        assertTrue(user.screen(), user.screen().startsWith("MainActivity\n    Known places list\n"));
        assertTrue(user.screen().contains("    Home\n"));
        // With a place stored, the empty-list image is hidden.
        assertEquals(View.INVISIBLE, user.top().findViewById(R.id.KnownImage).getVisibility());
    }

    @Test
    public void aTurnedListLeavesNoNetworkListenerBehind() {
        User.english().play("turn");
        LocationManager locations = (LocationManager) MyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // After the turn recreates the activity, exactly one network listener may remain, so the
        // listener of the destroyed activity must not stay registered.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
    }

    @Test
    public void anEmptyListShowsTheKnownImageAndMessage() {
        User user = User.english();
        assertEquals(View.VISIBLE, user.top().findViewById(R.id.KnownImage).getVisibility());
        assertTrue(user.screen().contains("Your 'Known' Places list is empty!"));
    }

    @Test
    public void firstRunPickerStoresTheLanguageThenShowsTheNoteUntilOk() {
        User user = new User();
        // The picker opens with English checked, which User.screen prints as (x).
        assertTrue(user.screen(), user.screen().contains("(x)  English \n    ( )  العربية"));
        user.play("tap:العربية");
        // Choosing Arabic on first run stores "Arabic", while choosing English from the settings
        // stores "ENGLISH". Each value is checked exactly as it is written.
        assertEquals("Arabic", lang());
        assertTrue(user.screen(), user.screen().contains("قائمة الأماكن المعروفة"));
        assertTrue(user.screen().contains("قائمة أماكنك المعروفة فارغة"));
        // The awareness note follows the choice and stays on screen until its OK button is tapped.
        assertTrue(user.screen().contains("[dialog]\n    لن تفقد قائمة الأماكن"));
        user.play("tap:حسناً");
        assertFalse(user.screen().contains("[dialog]"));
        user.play("menu:الإعدادات");
        assertTrue(user.screen(), user.screen().contains("( )                     English \n    (x)                  العربية"));
        user.play("tap:English;menu:Backup");
        assertEquals("ENGLISH", lang());
        assertTrue(user.screen(), user.screen().contains("Known places list") && user.screen().contains("Save Backup to"));
    }

    @Test
    public void aTapExpandsOneRowAtATime() {
        store("Home", "Work");
        User user = User.english().play("tap:Home");
        // A tapped row shows its six buttons right under its name, before the next row.
        assertTrue(user.screen(), user.screen().contains("    Home\n    [Edit_Button]\n    [Delete_Button]\n    [Call_Phone_Icon]\n"
                + "    [Note_Icon]\n    [Share_Icon]\n    [GetDirection_Icon]\n    Work\n"));
        user.play("tap:Work");
        // Tapping another row collapses the first one, and tapping the open row again collapses
        // it.
        assertTrue(user.screen(), user.screen().contains("    Home\n    Work\n    [Edit_Button]\n"));
        user.play("tap:Work");
        assertFalse(user.screen(), user.screen().contains("[Edit_Button]"));
    }

    @Test
    public void editStoresTheNameAndPhoneAndRefusesAnEmptyName() {
        store("Home");
        User user = User.english().play("tap:Home;tap:#Edit_Button");
        assertTrue(user.screen(), user.screen().contains("Edit Place Info.\n    Place Name: [Home]\n    Phone Number: [0551]"));
        // An emptied name is refused, and the stored row stays unchanged.
        user.play("type:#LocationName=;tap:Save");
        assertEquals("You didn't write the place name", user.toasts.get(0));
        assertEquals(Collections.singletonList("Home 0551 24.5,46.5 "), User.places());
        user.play("type:#LocationName=Cottage;type:#PhoneNumber=;tap:Save");
        // An emptied phone is stored as 0, as for a place added without one.
        assertEquals(Collections.singletonList("Cottage 0 24.5,46.5 "), User.places());
        assertTrue(user.screen().contains("    Cottage\n") && !user.screen().contains("[dialog]"));
    }

    @Test
    public void deleteConfirmsByNameAndTheLastOneBringsBackTheEmptyMessage() {
        store("Home");
        User user = User.english().play("tap:Home;tap:#Delete_Button");
        // The confirmation names the place that is about to be deleted.
        assertTrue(user.screen(), user.screen().contains("Delete Place?\n    Home\n    Cancel\n    Delete"));
        user.play("tap:Delete");
        assertEquals(Collections.emptyList(), User.places());
        // Deleting the last place brings the empty message back.
        assertTrue(user.screen().contains("Your 'Known' Places list is empty!"));
    }

    @Test
    public void noteIsReadOnlyUntilEditedThenSaved() {
        store("Home");
        User user = User.english().play("tap:Home;tap:#Note_Icon");
        // The note opens in the fragment tagged Add, with its field disabled until ViewButton is
        // tapped.
        assertFalse(user.top().getFragmentManager().findFragmentByTag("Add").getView().findViewById(R.id.Note).isEnabled());
        // Two ViewButton taps without typing switch to editing and back, and report that nothing
        // changed.
        user.play("tap:#ViewButton;tap:#ViewButton");
        assertEquals(Arrays.asList("No Changes "), user.toasts);
        user.play("tap:#ViewButton;type:#Note=Gate 3;tap:#ViewButton");
        assertEquals("Changes Saved", user.toasts.get(1));
        // Dismiss after editing also keeps the typed note, as the stored Gate 4 shows.
        user.play("tap:#ViewButton;type:#Note=Gate 4;tap:Dismiss");
        assertEquals(Collections.singletonList("Home 0551 24.5,46.5 Gate 4"), User.places());
    }

    @Test
    public void shareDirectionsAndCallOpenTheirIntents() {
        store("Home");
        // Each intent takes the user outside the app, so back returns to it before the next icon
        // is tapped.
        User user = User.english().play("tap:Home;tap:#Share_Icon;back;tap:#GetDirection_Icon;back;tap:#Call_Phone_Icon");
        // Share goes through a chooser that wraps a SEND intent whose text holds the place name
        // and a maps link with loc: coordinates.
        assertTrue(user.opened.get(0), user.opened.get(0).startsWith("android.intent.action.CHOOSER android.intent.action.SEND")
                && user.opened.get(0).contains("android.intent.extra.TEXT=Place Name:  Home\nhttp://maps.google.com/maps?q=loc:24.5,46.5"));
        // Directions open a VIEW intent with the place as daddr.
        assertEquals("android.intent.action.VIEW http://maps.google.com/maps?daddr=24.5,46.5", user.opened.get(1));
        // Call opens the dialer with the stored phone through DIAL.
        assertEquals("android.intent.action.DIAL tel:0551", user.opened.get(2));
    }

    @Test
    public void searchFiltersByNameAndClearingShowsAll() {
        store("Home", "Work");
        User user = User.english().play("search:Wo");
        // Only Work matches Wo.
        assertTrue(user.screen().contains("Work") && !user.screen().contains("Home"));
        // An empty query shows every place again.
        user.play("search:");
        assertTrue(user.screen().contains("Work") && user.screen().contains("Home"));
    }

    @Test
    public void searchFindsAPlaceAddedAfterAnEarlierSearch() {
        store("Home");
        // A place added after an earlier search must still be found by the next search.
        User user = User.english().play("search:Ho;search:;tap:#MiniAdd;tap:Current Location;fix:1,2;type:#LocationName=Work;tap:Save;search:Wo");
        assertTrue(user.screen(), user.screen().contains("Work") && !user.screen().contains("Home"));
    }
}
