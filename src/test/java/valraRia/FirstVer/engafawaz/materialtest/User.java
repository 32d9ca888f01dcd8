/*
 * Keeps its own stack of ActivityController objects, the last of which is the activity on screen,
 * and reads and drives the screen through the view trees of that activity and of each showing
 * dialog. Every step ends in idle, which runs the main looper and then collects new toasts and
 * started activities. A start of MapsActivity is pushed onto the stack, and any other start is
 * recorded in opened and marks the user as outside the app until a back step. screen, find and
 * drawScreen walk the same list of roots: the activity first, then the showing dialogs in the
 * order they were shown.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user of the app, as the start and the tests play one: launches MainActivity in Robolectric
 * from the launcher intent, with what a device grants at install and a connected Wi-Fi network,
 * then plays steps, split by ";": tap:TEXT or tap:#id (the first shown view, topmost window
 * first), type:#id=TEXT, menu:TITLE, search:TEXT, back, turn (the device is turned), view:URL or
 * send:TEXT (another app shares it with this one; send: alone shares no text), gps:on|off,
 * network:on|off (location providers), internet:on|off, fix:LAT,LONG (a location fix), map:X,Y
 * (a tap on the map, X and Y as fractions of its width and height).
 */
public class User {

    /**
     * Index 0 holds the launched MainActivity. Shared intents and MapsActivity starts push more
     * controllers, and back pops them.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Counts how many of Robolectric's shown toasts have already been copied into toasts, so that
     * each one is added only once.
     */
    private int toastsShown;
    /**
     * True while a started activity other than MapsActivity stands for another app. The next back
     * then only resumes the top activity.
     */
    private boolean outside;
    /**
     * Toast texts, in the order they were shown. Tests index into this list, and StartApp clears
     * it after printing.
     */
    final List<String> toasts = new ArrayList<>();
    /**
     * Holds one line per outside start: its action, the wrapped action for a chooser, then the
     * data and the extras.
     */
    final List<String> opened = new ArrayList<>();

    public User() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission checks for location and external storage succeed from the start, with no
        // prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Starts on a connected Wi-Fi network, so network checks pass until an internet:off step.
        internet(true);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity through create, start, post-create, resume and visible. The
        // launcher intent makes this a plain start with nothing shared.
        activities.add(Robolectric.buildActivity(MainActivity.class, intent.setClassName(app, MainActivity.class.getName())).setup());
        // Lets anything posted during start-up run, and collects its toasts, before the first
        // step.
        idle();
    }

    /** A user who has chosen English and read the awareness note. */
    public static User english() {
        // Taps English in the picker, then OK on the awareness note that follows it.
        return new User().play("tap:English;tap:OK");
    }

    /** The places stored, as "name phone lat,long note" lines. */
    public static List<String> places() {
        List<String> places = new ArrayList<>();
        for (Information_Main_List place : MyApplication.getWritableDatabase().getAllData()) {
            // Fields are joined with single spaces, so an empty note leaves a trailing space, as
            // in "Cafe 0 21.4,39.8 ".
            places.add(place.Location_Name + " " + place.Phone_Number + " " + place.Location_Latitude + "," + place.Location_Longitude + " " + place.Note);
        }
        return places;
    }

    private void internet(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // newInstance takes the state, type, subtype, availability and connectedness. Wi-Fi
        // follows the on flag, while mobile always stays disconnected.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false);
        // Fills the private type-name field that getTypeName reads, so each info reports WIFI or
        // MOBILE.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        // Both entries are replaced on every call, so each toggle leaves a matching pair.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
    }

    Activity top() {
        // Every step acts on this activity.
        return activities.get(activities.size() - 1).get();
    }

    public User play(String steps) {
        for (String step : steps.split(";")) {
            // Empty pieces, such as those left by a trailing or doubled semicolon, are skipped,
            // and each step is trimmed.
            if (!step.trim().isEmpty()) play1(step.trim());
        }
        return this;
    }

    private void play1(String step) {
        // Takes the text after the first colon only, so URLs and typed text may hold more colons.
        // A step without a colon, such as back or turn, gets an empty argument.
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        if (step.startsWith("tap:")) {
            tap(find(arg));
        } else if (step.startsWith("view:") || step.startsWith("send:")) {
            // another app shares a location: a new MainActivity over the one shown
            Intent shared = step.startsWith("view:") ? new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(arg))
                    : new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, arg.isEmpty() ? null : arg);
            // The shown activity is paused and stopped, as when another activity comes over it,
            // before the shared one is built.
            activities.get(activities.size() - 1).pause().stop();
            // The shared action, data and extras are kept while the class name points the intent
            // at MainActivity. setup then runs the new activity to resumed.
            activities.add(Robolectric.buildActivity(MainActivity.class, shared.setClassName(top(), MainActivity.class.getName())).setup());
        } else if (step.startsWith("type:")) {
            ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("menu:")) {
            Menu menu = ((Toolbar) top().findViewById(R.id.app_bar)).getMenu();
            // Runs onPrepareOptionsMenu before the titles are read, so they match what the
            // activity would show.
            top().onPrepareOptionsMenu(menu);
            for (int i = 0; i < menu.size(); i++) {
                // Titles are trimmed before comparing, and every item with a matching title is
                // run, not only the first.
                if (menu.getItem(i).getTitle().toString().trim().equals(arg)) menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        } else if (step.startsWith("search:")) {
            // The search box is the action view of the toolbar's search item.
            SearchView search = (SearchView) ((Toolbar) top().findViewById(R.id.app_bar)).getMenu().findItem(R.id.search).getActionView();
            search.setIconified(false);
            // false means the query is not submitted, so the list reacts only through the
            // text-change callback.
            search.setQuery(arg, false);
        } else if (step.equals("back")) {
            // Back deals with the outside app first, then the topmost showing dialog, then an
            // activity pushed over the launched one. When none of these applies it does nothing.
            Dialog dialog = topDialog();
            if (outside) {
                outside = false;
                // Restart and resume bring the app back, as when a user returns from another app.
                activities.get(activities.size() - 1).restart().resume();
            } else if (dialog != null) {
                dialog.onBackPressed();
            } else if (activities.size() > 1) {
                // The top activity is destroyed and removed, and the one below it restarts.
                activities.remove(activities.size() - 1).pause().stop().destroy();
                activities.get(activities.size() - 1).restart().resume();
            }
        } else if (step.equals("turn")) {
            // recreate destroys the activity and builds a new one in the same controller, as a
            // turned device does.
            activities.get(activities.size() - 1).recreate();
        } else if (step.startsWith("internet:")) {
            internet(arg.equals("on"));
        } else if (step.startsWith("gps:") || step.startsWith("network:")) {
            // The step prefix chooses the provider, and only "on" enables it; any other argument
            // disables it.
            shadowOf(locations).setProviderEnabled(step.startsWith("gps:") ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER, arg.equals("on"));
        } else if (step.startsWith("fix:")) {
            // The location names GPS as its provider when GPS is on, and the network provider
            // otherwise.
            Location fix = new Location(locations.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
            // LAT and LONG are parsed as doubles, so fix:1,2 gives 1.0 and 2.0.
            fix.setLatitude(Double.parseDouble(arg.split(",")[0]));
            fix.setLongitude(Double.parseDouble(arg.split(",")[1]));
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
        } else if (step.startsWith("map:")) {
            // Follows the first child down from the content view to a view that is not a group,
            // and taps that view as the map.
            View map = top().findViewById(android.R.id.content);
            while (map instanceof ViewGroup) map = ((ViewGroup) map).getChildAt(0);
            // For example, map:0.75,0.25 on a view 400 wide and 200 high taps at x 300, y 50.
            float x = Float.parseFloat(arg.split(",")[0]) * map.getWidth(), y = Float.parseFloat(arg.split(",")[1]) * map.getHeight();
            // A down and an up at the same time and place form one tap with no movement.
            long now = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        } else {
            // A misspelt step stops the test instead of being skipped.
            throw new IllegalArgumentException("unknown step " + step);
        }
        // Every step ends by running posted work and collecting what it produced.
        idle();
    }

    private void idle() {
        // Runs every task due on the main looper, so callbacks posted by the step happen before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<android.widget.Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Continues from toastsShown, so only new toasts are added. Each text is read from the
        // shadow's private text field.
        for (; toastsShown < shownToasts.size(); toastsShown++) {
            toasts.add((String) ReflectionHelpers.getField(shadowOf(shownToasts.get(toastsShown)), "text"));
        }
        Intent started;
        // Drains the started activities in order until none is left.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Only a start that names MapsActivity runs inside the app. Any other start, including
            // one with no component, counts as another app.
            if (started.getComponent() != null && started.getComponent().getClassName().equals(MapsActivity.class.getName())) {
                // The activity below is paused and stopped, as the view: and send: steps do,
                // before MapsActivity is pushed.
                activities.get(activities.size() - 1).pause().stop();
                activities.add(Robolectric.buildActivity(MapsActivity.class, started).setup());
                // Runs what the new activity posted before the next started intent is read.
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // the user is in another app until a back step brings them back
                if (!outside) activities.get(activities.size() - 1).pause().stop();
                // The activity below is paused and stopped only once, even when several outside
                // starts arrive before a back.
                outside = true;
                // For a chooser, the intent wrapped in EXTRA_INTENT supplies the data and extras.
                // Otherwise the started intent itself does.
                Intent shown = Intent.ACTION_CHOOSER.equals(started.getAction()) ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
                // A settings intent with no data or extras records its action and one space, as in
                // "android.settings.LOCATION_SOURCE_SETTINGS ". A chooser records both actions
                // before the wrapped intent's extras.
                opened.add(started.getAction() + " " + (shown == started ? "" : shown.getAction() + " ")
                        + (shown.getDataString() != null ? shown.getDataString() : "") + (shown.getExtras() != null ? " " + shown.getExtras() : ""));
            }
        }
    }

    private List<View> screens() {
        List<View> roots = new ArrayList<>();
        // The activity window comes first, and showing dialogs follow in the order Robolectric
        // recorded them, so the last one counts as topmost.
        roots.add(top().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that were dismissed stay in Robolectric's list, so isShowing filters them
            // out.
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private Dialog topDialog() {
        // The result is the last showing dialog, or null when none is showing.
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) top = dialog;
        }
        return top;
    }

    private View find(String what) {
        List<View> roots = screens();
        // Searches the roots from the last one back, so a dialog's views are found before the
        // activity's views under it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), what);
            if (found != null) return found;
        }
        // A step that matches nothing stops the test.
        throw new IllegalArgumentException("nothing shown matches " + what);
    }

    private View find(View view, String what) {
        // Hidden views and everything under them are skipped, so text in a collapsed row cannot be
        // tapped.
        if (!view.isShown()) return null;
        // "#name" compares resource ids, and any other text must equal a TextView's trimmed text
        // exactly. The first match in depth-first order wins.
        if (what.startsWith("#") ? view.getId() != View.NO_ID && view.getId() == idOf(what.substring(1))
                : view instanceof TextView && ((TextView) view).getText().toString().trim().equals(what)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    private int idOf(String name) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        // A name not found among the app's ids is looked up among the platform's ids.
        return id != 0 ? id : top().getResources().getIdentifier(name, "id", "android");
    }

    private void tap(View view) {
        // Walks up from the matched view to the nearest clickable ancestor, stopping at a list row
        // so that rows are clicked through their list.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            // The row's adapter position and item id are passed, as a real tap would pass them, so
            // item click listeners see the right place.
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** What the screen shows: the activity's texts, then each dialog's over it. */
    public String screen() {
        // Starts with the top activity's simple class name, which tests use to tell MainActivity
        // from MapsActivity.
        StringBuilder shown = new StringBuilder(top().getClass().getSimpleName()).append("\n");
        for (View root : screens()) {
            // Each dialog's texts follow a "[dialog]" line.
            if (root != top().getWindow().getDecorView()) shown.append("  [dialog]\n");
            print(root, shown);
        }
        return shown.toString();
    }

    private void print(View view, StringBuilder shown) {
        // Hidden views and everything under them are left out.
        if (!view.isShown()) return;
        if (view instanceof ImageButton && view.getId() != View.NO_ID) {
            // An image button with an id prints as its id name in brackets, for example
            // [Edit_Button].
            shown.append("    [").append(view.getResources().getResourceEntryName(view.getId())).append("]\n");
        } else if (view instanceof EditText) {
            // An edit field prints as hint, colon and bracketed text, for example "Place Name:
            // [Home]".
            shown.append("    ").append(((EditText) view).getHint()).append(": [").append(((EditText) view).getText()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Checkable texts get "(x) " or "( ) ", and line breaks inside a text are indented
            // like new lines. Empty texts are not printed.
            shown.append("    ").append(view instanceof Checkable ? (((Checkable) view).isChecked() ? "(x) " : "( ) ") : "")
                    .append(((TextView) view).getText().toString().replace("\n", "\n    ")).append("\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), shown);
        }
    }

    public void drawScreen(File png) throws Exception {
        View screen = top().getWindow().getDecorView();
        // The bitmap is at least 1 by 1, because createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : screens()) {
            canvas.save();
            // The activity is drawn from the top and centred across, and each dialog is centred
            // both ways. For example, a dialog 300 wide on a screen 1080 wide is shifted 390
            // pixels right.
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, root == screen ? 0 : (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        // Creates the path's folders first. PNG is lossless, so the quality of 100 has no effect.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
