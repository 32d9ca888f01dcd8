/*
 * Drives the app through a simulated User to check each way a place gets added. The ways are a
 * location update after Current Location, a tap on the in-app map, and locations shared by other
 * apps as VIEW links or SEND text. Each test reads back what the database holds through
 * User.places(), as "name phone lat,long note" lines, and checks the toasts and screen text the
 * user saw. The location tests first switch providers on or off, because the dialog's wording
 * depends on which ones are enabled. The last tests check that the texts follow the chosen
 * language, with English before any choice is made.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Adding a place from the current location, the map and a shared location. */
@RunWith(RobolectricTestRunner.class)
public class AddJobsTest {

    @Test
    public void aGpsFixBecomesAStoredPlace() {
        // The Add dialog stays on its waiting text until a location arrives, so the fix: step must
        // come after Current Location.
        User user = User.english().play("tap:#MiniAdd;tap:Current Location");
        assertTrue(user.screen(), user.screen().contains("[dialog]\n    Identifying your location"));
        user.play("fix:24.7,46.6");
        assertEquals("Your location is identified", user.toasts.get(0));
        user.play("type:#LocationName=Home;type:#PhoneNumber=0551;type:#Note=Blue door;tap:Save");
        // The typed phone and note are kept as given, and the position comes from the simulated
        // location.
        assertEquals(Collections.singletonList("Home 0551 24.7,46.6 Blue door"), User.places());
        assertTrue(user.screen().contains("    Home\n"));
        assertEquals("Successfully Added to Your 'Known Places' list", user.toasts.get(1));
    }

    @Test
    public void withGpsOffTheOfferIsMadeAndNoStillLocatesByNetwork() {
        // GPS off with the network provider on gives the accuracy offer rather than the turned-off
        // message, and answering No still lets the network location through.
        User user = User.english().play("gps:off;network:on;tap:#MiniAdd;tap:Current Location");
        assertTrue(user.screen(), user.screen().contains("If you are outdoor, get more accuracy by enabling the GPS"));
        user.play("tap:No;fix:21.4,39.8;type:#LocationName=Cafe;tap:Save");
        // With no phone typed, the place is stored with phone 0. The empty note leaves a trailing
        // space in the line.
        assertEquals(Collections.singletonList("Cafe 0 21.4,39.8 "), User.places());
    }

    @Test
    public void withNoLocationServiceNoGivesTheMessageAndEnableLocatesOnReturn() {
        // Unlike the previous test, the network provider is not turned on here, and the dialog
        // reports the location service as off.
        User user = User.english().play("gps:off;tap:#MiniAdd;tap:Current Location");
        assertTrue(user.screen(), user.screen().contains("Locations Service is turned off in your device"));
        user.play("tap:No");
        assertEquals(Arrays.asList("Your location cannot be identified without enabling the locations service"), user.toasts);
        // Enable opens the location settings outside the app. The recorded line ends in a space
        // because that intent has no data or extras.
        user.play("tap:#MiniAdd;tap:Current Location;tap:Enable");
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS ", user.opened.get(0));
        // The back step returns to the app, and with GPS now on the location arrives and the place
        // can be saved.
        user.play("gps:on;back;fix:21.5,39.9;type:#LocationName=Park;tap:Save");
        assertEquals(Collections.singletonList("Park 0 21.5,39.9 "), User.places());
    }

    @Test
    public void aTapOnTheMapAddsThatPoint() {
        User user = User.english().play("tap:#MiniAdd;tap:Show Map");
        // Show Map starts MapsActivity, which User pushes onto its activity stack.
        assertEquals(MapsActivity.class, user.top().getClass());
        // The tap lands at three quarters of the map view's width and a quarter of its height, and
        // the test expects 45.0,90.0 to be stored for it. Back then returns to the list, which
        // must show the new place.
        user.play("map:0.75,0.25;type:#LocationName=Far East;tap:Save;back");
        assertEquals(Collections.singletonList("Far East 0 45.0,90.0 "), User.places());
        assertTrue(user.screen(), user.screen().startsWith("MainActivity") && user.screen().contains("    Far East\n"));
    }

    @Test
    public void aSharedMapsLinkOpensTheAddDialogForItsPoint() {
        // A maps link shared as a VIEW intent opens a new MainActivity with the Add dialog already
        // holding the link's coordinates.
        User user = User.english().play("view:http://maps.google.com/maps?q=24.7136,46.6753");
        assertEquals("Location identified,you can add it to your Known list", user.toasts.get(0));
        user.play("tap:Save");
        // Saving without a name is refused with a toast and leaves the dialog open, so the name
        // can still be typed.
        assertEquals("You didn't write the place name", user.toasts.get(1));
        assertTrue(user.screen(), user.screen().contains("[dialog]\n    Add New Place"));
        user.play("type:#LocationName=Tower;type:#PhoneNumber=0114;tap:Save");
        assertEquals(Collections.singletonList("Tower 0114 24.7136,46.6753 "), User.places());
        assertTrue(user.screen().contains("    Tower\n"));
    }

    @Test
    public void beforeALanguageIsChosenTheDialogsShowEnglishTexts() {
        // new User() is used rather than User.english(): back leaves the language picker without a
        // choice, and every dialog checked below must still show English texts.
        User user = new User().play("back;view:http://maps.google.com/maps?q=10,20");
        assertTrue(user.screen(), user.screen().contains("[dialog]\n    Add New Place\n    Place Name: []"));
        user.play("type:#LocationName=Spring;tap:Save");
        assertEquals(Collections.singletonList("Spring 0 10.0,20.0 "), User.places());
        assertTrue(user.play("menu:Backup").screen().contains("[dialog]\n    Save Backup to"));
        assertTrue(user.play("back;tap:Spring;tap:#Edit_Button").screen().contains("[dialog]\n    Edit Place Info."));
        assertTrue(user.play("back;tap:#Delete_Button").screen().contains("[dialog]\n    Delete Place?"));
    }

    @Test
    public void sharedLinksAreParsedFromTheEqualsSignToTheCommaAndOneWithoutCoordinatesIsRefused() {
        // q=Riyadh holds no coordinates, so the share is refused and no Add dialog opens.
        User user = User.english().play("view:http://maps.google.com/maps?q=Riyadh");
        assertEquals(Arrays.asList("Invalid shared content"), user.toasts);
        assertFalse(user.screen(), user.screen().contains("Add New Place"));
        // The loc: prefix before the latitude must not end up in the stored value, and negative
        // numbers keep their sign.
        user.play("back;view:http://maps.google.com/maps?q=loc:-22.9068,-43.1729;type:#LocationName=Rio;tap:Save");
        assertEquals(Collections.singletonList("Rio 0 -22.9068,-43.1729 "), User.places());
    }

    @Test
    public void sharedTextWithAShortMapsLinkOffersTheInAppMapAndOtherTextIsRefused() {
        // Text that holds a short maps link gets an offer of the in-app map instead of an Add
        // dialog.
        User user = User.english().play("send:See https://goo.gl/maps/xyz");
        assertTrue(user.screen(), user.screen().contains("Try our in-App Google Maps"));
        user.play("tap:Show Map");
        assertEquals(MapsActivity.class, user.top().getClass());
        // send: alone shares no text at all. Plain text and no text each give the same refusal
        // toast.
        user.play("back;send:hello;back;send:");
        assertEquals(Arrays.asList("Invalid shared content", "Invalid shared content"), user.toasts);
    }

    @Test
    public void inArabicTheAddDialogAndItsMessagesAreArabic() {
        // Choosing Arabic and confirming the note switches the Add dialog's labels and buttons to
        // their Arabic counterparts.
        User user = new User().play("tap:العربية;tap:حسناً;view:http://maps.google.com/maps?q=24.7,46.6");
        assertTrue(user.screen(), user.screen().contains("إضافة مكان جديد\n    إسم المكان: []\n    رقم الهاتف: []\n    ملاحظات: []\n    إلغاء\n    حفظ"));
        // The first Save has no name and must be refused, which gives the middle toast.
        user.play("tap:حفظ;type:#LocationName=مكتب;tap:حفظ");
        assertEquals(Arrays.asList("تم جلب الموقع، بإمكانك إضافته إلى قائمة أمكانك المعروفة", "لم تقم بكتابة إسم المكان",
                "تمت إضافة المكان إلى قائمة الأماكن المعروفة"), user.toasts);
    }
}
