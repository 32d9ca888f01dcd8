/*
 * Runs the main screen of a saved-places app: it picks and applies the UI language, takes a new
 * place from the current location or from a map screen, and copies a local database to and from
 * Google Drive. onCreate reads the stored language from one shared preferences file and shows a
 * language chooser on a fresh first launch. It fills the localized text fields that every dialog
 * reads, handles VIEW and SEND intents, and builds a GoogleApiClient with or without Drive
 * according to a stored flag. Adding a place runs from the add button through provider checks and
 * GetLocation to a fused location request, whose first fix reaches LocFound and then AddDialog.
 * The Drive callbacks pass results to each other through shared fields, and GpsRequested ties the
 * settings screen, the client connection and onConnected together so that a location request
 * resumes once GPS is on.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonFloat;
import com.gc.materialdesign.views.ButtonFloatSmall;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.OpenFileActivityBuilder;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The activity is the connection and failure listener for each client it builds, and it implements
 * both the platform and the fused LocationListener. One onLocationChanged(Location) method
 * satisfies both interfaces, so an update from either kind of registration goes to LocFound.
 */
public class MainActivity extends ActionBarActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener ,LocationListener, com.google.android.gms.location.LocationListener {

    private static final String TAG = "CreateFileWithCreatorActivity";
    /**
     * When a result comes back under this code, onActivityResult finishes the activity whatever
     * the result code is.
     */
    protected static final int REQUEST_CODE_CREATOR = 1;
    TextView ExText;
    private Toolbar toolbar;
    /**
     * Latest coordinates, written by gpslistener and by LocFound; LocFound hands them to AddDialog
     * right after setting them.
     */
    Double LocLat,LocLong;
    /**
     * Passed to startResolutionForResult in onConnectionFailed, and matched in onActivityResult to
     * reconnect after a successful resolution. It must differ from REQUEST_CODE_CREATOR, because
     * the two codes select separate switch cases.
     */
    private static final int RESOLVE_CONNECTION_REQUEST_CODE = 2;
    private static final String FRAGMENT_LIST_VIEW = "list view";
    private static final String FRAGMENT_TAG_DATA_PROVIDER = "data provider";
    String FromMap;
    private CharSequence ActivityTitle;
    Main_List MainlistFragment;
    ButtonFloat FAB;
    private DrawerLayout drawerlayout;
    private WebView mWebview;
    WebView browser;
    TextView CurrentLocText;
    TextView FromMapText;
    ViewGroup container;
    SearchView searchView;
    Context context;
    String Saveoptions;
    AdView mAdView;
    AdRequest adRequest;
    private String GmapsWrning;
    /**
     * These texts and the labels near them stay null until onCreate's language switch or a
     * language dialog sets them. Each dialog builder reads them when it runs, so a language change
     * shows in the next dialog built, not in one already open.
     */
    private String Youcannot,Ok,AwarenessMsg,Enable,No;
    private String NoLocationAlert,GoogleDriveOptionMessage;
    String GpsAlert;
    private String ListTitle;
    /**
     * This is a preference key, not a value: onCreate reads it to choose the client with or
     * without Drive, and the Drive option dialog writes "true" under it.
     */
    String Gdrive_OK= "Gdrive_OK";
    /**
     * Preference key written as "true" when the user turns down Drive in
     * buildAlertMessageDriveOption.
     */
    String NO_Gdrive= "NO_Gdrive";
    /**
     * Preference key read in onActivityResult; when it holds "true", a resolved connection
     * rebuilds the Drive client and forwards the result to BRDialog.
     */
    final String RESOLUTION_FROM_FRAGMENT="FromFragment";
    /**
     * CurrentLocation is a button label, not a position. The four coordinate strings are filled by
     * the handlers created at the end of onCreate.
     */
    String CurrentLocation, GpsLat, GpsLong, NetLat, NetLong;
    String  ButtonYes, ButtonNo;
    public URL url;
    final String pckgname="valraRia.FirstVer.engafawaz.materialtest";
    public HttpURLConnection  urlConnection;
    /**
     * Both fields get the same system LocationManager in onCreate. The network listener is
     * registered through NetManager, and GPS state is checked through GpsManager.
     */
    LocationManager GpsManager,NetManager;
    View Menufloat;
    /**
     * GpsRequested marks a pending location request. It is set when the user is sent to the
     * location settings or when GetLocation finds the client unconnected, and cleared once
     * GetLocation sends the request.
     */
    boolean GotIt;boolean GpsRequested=false;
    /**
     * Both flags are stored as the strings "true" or "false" under these keys in PREF_FILE_NAME.
     */
    public final String Key_USER_SET_LANGUAGE="user_set_Language";
    public  final String NEW_FEATURE_AWARE="user_aware";
    boolean Addselected=false;
    /**
     * onCreate creates the handlers with the no-argument constructor, so they deliver on the main
     * thread's looper. UpdateUInet and UpdateUIgps post to them and must not run before onCreate
     * has created them.
     */
    public Handler netlathandler;
    Handler netlonghandler,gpslathandler,gpslonghandler;
    /**
     * Name of the single preferences file that holds the "Langu" value and every flag this
     * activity saves.
     */
    final String PREF_FILE_NAME="Lang";
    /**
     * Both toasts are built once in onCreate with fixed Arabic text; GpsEnabled is shown when
     * gpslistener learns that GPS was turned on.
     */
    private Toast NetEnabled, GpsEnabled;
    /**
     * folderCreatedCallback sets this before it asks for new contents, and driveContentsCallback
     * then creates the backup file inside it, so the folder step must come first.
     */
    DriveFolder LocationsFolder;
    GoogleApiClient mGoogleApiClient;
    /**
     * Stream over the local database, opened and closed within driveContentsCallback.
     */
    InputStream myInput;
    String dbpath = "/data/valraRia.FirstVer.engafawaz.materialtest/databases/Saved Locations";
    String sdpath = Environment.getExternalStorageDirectory().getPath();
    final String GDFOLDER_NAME="My Locations";
    final String FILE_NAME="My_Places";
    /**
     * Contents that driveContentsCallback filled and then attached to the new Drive file.
     */
    DriveContents mDriveContents;
    /**
     * True when onCreate received saved state, as after a rotation; it keeps the first-run
     * language dialog from showing again.
     */
    boolean FromSavedInstance;
    Location fusedLocation;
    ButtonFloatSmall fromMap,miniadd;
    Backup_Restore mBRDialog;
    /**
     * Index preselected in the language dialogs: 0 for English and 1 for Arabic, matching the item
     * order. It stays at the field default of 0 until a language branch sets it.
     */
    int Checked;
    /**
     * The language dialog currently built. Its item handlers dismiss it through this field, which
     * create() assigns before show() lets any item be clicked.
     */
    AlertDialog levelDialog;
    Backup_Dialog BRDialog;
    /**
     * Whether a language was ever chosen; onCreate reads it from preferences and either language
     * dialog sets it to true.
     */
    boolean LanguageSet;
    /**
     * Progress dialog built once in onCreate, shown by GetLocation and dismissed by LocFound.
     */
    waitingDialog Waiting;
    /**
     * Request settings shared by every GetLocation call, set in onCreate.
     */
    LocationRequest locationRequest;

    /**
     * Handles the result of a Drive metadata query. On failure it posts a message and stops;
     * otherwise the first matching file is opened for reading, and its contents go on to
     * driveContentsCallbackRFDrive.
     */
    private final ResultCallback<DriveApi.MetadataBufferResult> metadataCallback = new
            ResultCallback<DriveApi.MetadataBufferResult>() {
                @Override
                public void onResult(DriveApi.MetadataBufferResult result) {
                    if (!result.getStatus().isSuccess()) {
                        Message.message(MyApplication.getAppContext(), "Problem while retrieving results");
                        return;
                    }
                    // Only the first entry of the metadata buffer is used. Its Drive id is then
                    // opened in the next step. A query that matched no file ends here.
                    if (result.getMetadataBuffer().getCount() == 0) {
                        Message.message(MyApplication.getAppContext(), "There is no backup copy in your Google Drive!");
                        result.getMetadataBuffer().release();
                        return;
                    }
                    // The title and size are joined without spaces, so a file titled My_Places
                    // with 20480 bytes gives "My_PlacesSize20480".
                    Message.message(MyApplication.getAppContext(), result.getMetadataBuffer().get(0).getTitle()+"Size"+result.getMetadataBuffer().get(0).getFileSize());
                    // The Drive id is read before the buffer is released on the next line, because
                    // buffer entries cannot be used after release.
                    DriveFile CachedFile = Drive.DriveApi.getFile(mGoogleApiClient,
                            result.getMetadataBuffer().get(0).getDriveId());
                    result.getMetadataBuffer().release();
                    // The file is opened read-only with no progress listener (null); the result
                    // arrives asynchronously in driveContentsCallbackRFDrive.
                    CachedFile.open(mGoogleApiClient, DriveFile.MODE_READ_ONLY, null).setResultCallback(driveContentsCallbackRFDrive);
                }
            };

    /**
     * Receives the result of creating the backup folder. On success it keeps the folder and
     * requests fresh, empty contents, which driveContentsCallback fills and turns into the backup
     * file.
     */
    ResultCallback<DriveFolder.DriveFolderResult> folderCreatedCallback = new ResultCallback<DriveFolder.DriveFolderResult>() {
        @Override
        public void onResult(DriveFolder.DriveFolderResult result) {
            if (!result.getStatus().isSuccess()) {
                Message.message(MyApplication.getAppContext(), "Error while  trying to create the folder");
            } else {
                // access the ID of created folder
                Message.message(MyApplication.getAppContext(), "Created a folder: " + result.getDriveFolder().getDriveId());
                // Stored before the contents request, because driveContentsCallback creates its
                // file inside this folder.
                LocationsFolder= result.getDriveFolder();
                Drive.DriveApi.newDriveContents(mGoogleApiClient).setResultCallback(driveContentsCallback);
            }
        }
    };

    /**
     * Fills new Drive contents with the local database file and, only if the whole copy succeeds,
     * creates the backup file in LocationsFolder.
     */
    final ResultCallback<DriveApi.DriveContentsResult> driveContentsCallback =
            new ResultCallback<DriveApi.DriveContentsResult>() {
                @Override
                public void onResult(DriveApi.DriveContentsResult result) {
                    try
                    {
                        OutputStream myOutput = result.getDriveContents().getOutputStream();
                        // The local database path is the data directory plus dbpath. For example,
                        // with a data directory of "/data" it reads
                        // "/data/data/valraRia.FirstVer.engafawaz.materialtest/databases/Saved
                        // Locations".
                        myInput = new FileInputStream(Environment.getDataDirectory()+ dbpath);

                        // Copies in 1024-byte chunks until read returns -1 at end of file. A
                        // 2500-byte database takes three writes of 1024, 1024 and 452 bytes.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = myInput.read(buffer))>0)
                        {
                            myOutput.write(buffer, 0, length);
                        }
                        //---Close the streams---
                        myOutput.flush();
                        // The output stream is closed before the contents are attached to a file
                        // below.
                        myOutput.close();
                        myInput.close();   //CREATING FILE ON DRIVE FROM LOCAL DB
                        Message.message(MyApplication.getAppContext(), "Backup Done Succesfully!");
                    } catch (FileNotFoundException e) {
                        Message.message(MyApplication.getAppContext(), "ERROR");
                        e.printStackTrace();
                        // Returning here means createFile below is never reached when the database
                        // file was missing.
                        return;
                    } catch (IOException e) {
                        Toast.makeText(MyApplication.getAppContext(),"ERROR "+e,Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        return;
                    }

                    // The contents written above become the body of a new file titled FILE_NAME.
                    // It is created inside the folder that folderCreatedCallback stored. A failed
                    // copy has returned above, so no empty or partial file is created.
                    MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle(FILE_NAME).build();
                    mDriveContents=result.getDriveContents();
                    // Creates the file with the contents and title set above; no callback is
                    // attached to this call.
                    LocationsFolder.createFile(mGoogleApiClient, changeSet, mDriveContents);

                }
            };
    /**
     * Copies the contents of a downloaded Drive file to FromDrive_Places in a ValraRiaFromDrive
     * folder on external storage. FileOutputStream without append truncates, so a file already
     * there is replaced by the new copy.
     */
    final ResultCallback<DriveApi.DriveContentsResult> driveContentsCallbackRFDrive =
            new ResultCallback<DriveApi.DriveContentsResult>() {
                @Override
                public void onResult(DriveApi.DriveContentsResult result) {
                    // Same external storage root as the field of the same name, read again here.
                    String sdpath = Environment.getExternalStorageDirectory().getPath();
                    try {
                        InputStream myInput =result.getDriveContents().getInputStream();
                        //--CREATING FOLDER IN SDCARD IF IT IS NOT CREATED--
                        File folder = new File(sdpath + "/" + "ValraRiaFromDrive");
                        // mkdirs also creates any missing parent folders. If the folder cannot be
                        // made, the FileOutputStream below throws FileNotFoundException, which the
                        // first catch handles.
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        OutputStream myOutput = new FileOutputStream(folder.getPath()+"/FromDrive_Places");
                        // Same 1024-byte copy loop as the backup path, ending when read returns
                        // -1.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = myInput.read(buffer))>0)
                        {
                            myOutput.write(buffer, 0, length);
                        }
                        //---Close the streams---
                        myOutput.flush();
                        myOutput.close();
                        myInput.close();
                        // Reports success with the same text as the backup path.
                        Message.message(MyApplication.getAppContext(), "Backup Done Succesfully!");
                    } catch (FileNotFoundException e) {
                        Message.message(MyApplication.getAppContext(), "ERROR");
                        e.printStackTrace();
                    } catch (IOException e) {
                        Toast.makeText(MyApplication.getAppContext(),"ERROR "+e,Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            };
    /**
     * Order matters here. The layout is set before any view lookup, and the localized strings are
     * set before the intent handling that may show a dialog using them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // Kept for LocFound, which passes this activity to Message.message.
        context=this;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ExText=(TextView)findViewById(R.id.expanded_text);
        ExText.setTextSize(18);
        // Flags are kept as the strings "true" or "false". Boolean.valueOf gives true only for
        // "true" (in any case), so a missing key reads as false through the "false" default.
        LanguageSet= Boolean.valueOf(readFromPreferences(MyApplication.getAppContext(), Key_USER_SET_LANGUAGE, "false"));
        // AsyncTask runs doInBackground on a worker thread, since network access is not allowed on
        // the main thread.
        new ExcuteNetworkOperation().execute();

        // Saved state means the activity is being recreated, so the first-run language dialog
        // below is skipped.
        if (savedInstanceState != null){
            FromSavedInstance=true;

        }
        if (!FromSavedInstance) {
            // The chooser appears only on a fresh start before any language was saved.
            if (!LanguageSet) {
                final  LayoutInflater inflater;
                inflater = LayoutInflater.from(MyApplication.getAppContext());
                // Item 0 is English and item 1 is Arabic; the click switch and Checked use the
                // same indexes.
                final  CharSequence[] items = new CharSequence[2];
                items[0]=  " English " ;
                items[1] = " العربية ";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("اللغة   Language");
                View v = inflater.inflate(R.layout.customtitle, null);
                builder.setCancelable(true);
                builder.setCustomTitle(v);
                // Checked still holds its field default of 0 here, because the stored language is
                // applied further down, so English is preselected.
                builder.setSingleChoiceItems(items, Checked, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item)
                {
                    // Each branch saves "Langu", sets every localized text for the chosen
                    // language, and marks the language as set. It also shows the awareness note
                    // once if it was never acknowledged, then closes the dialog.
                    switch (item) {
                        case 0:
                        {
                            // "Langu" and the flags written by saveToPreferences all live in one
                            // preferences file.
                            SharedPreferences SP =MainActivity.this.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
                            SharedPreferences.Editor editor = SP.edit();
                            // commit writes synchronously, so later reads of "Langu" in this
                            // activity see the new value.
                            editor.putString("Langu", "ENGLISH");
                            editor.commit();
                            GmapsWrning = "Try our in-App Google Maps, because opening a link from external Google maps is not supported yet. We promise to do our best to make it available in the next Upgrade";
                            NoLocationAlert = " Locations Service is turned off in your device. Enable it to get your location";
                            Youcannot = "Your location cannot be identified without enabling the locations service";
                            GpsAlert = "If you are outdoor, get more accuracy by enabling the GPS ";
                            ButtonYes = "Enable";
                            ButtonNo = "No";
                            Saveoptions = "Current Location? Or Pick from the map?";
                            FromMap = "Show Map";
                            CurrentLocation = "Current Location";
                            Typeface myCutomFontE = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/GOTHIC.TTF");
                            ListTitle = "Known places list";
                            GoogleDriveOptionMessage = "Do you want to use your Google Drive Account, to save a backup copy from your Known Places List?";
                            Enable = "Yes";
                            No = "No";
                            AwarenessMsg="Your Known Places list will never get lost! \n Tap the menu button to backup & restore your list.";
                            Ok= "OK";
                            ExText.setText(ListTitle);
                            ExText.setTypeface(myCutomFontE);
                            Checked=0;
                            Main_List.EmptyCheck();
                            LanguageSet = true;
                            // Concatenating with "" turns true into the string "true", the form
                            // that readers of this key parse with Boolean.valueOf.
                            saveToPreferences(MyApplication.getAppContext(), Key_USER_SET_LANGUAGE, "" + LanguageSet);
                            // The note is shown from here because LanguageSet was still false when
                            // onStart ran on this first launch, so onStart skipped it.
                            if (!Boolean.valueOf(readFromPreferences(MyApplication.getAppContext(), NEW_FEATURE_AWARE, "false"))) {
                               buildAwarenessMsg();
                            }
                            // Dismissed through the field, because this handler is created before
                            // levelDialog is assigned.
                            levelDialog.dismiss();
                        }
                        break;
                            // Same steps as case 0, with the Arabic texts and font; Checked
                            // becomes 1.
                            case 1: {
                                SharedPreferences SP =MainActivity.this.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
                                SharedPreferences.Editor editor = SP.edit();
                                editor.putString("Langu", "Arabic");
                                editor.commit();
                                GmapsWrning = "يفضل إستخدام خرائط Google  المتوفرة داخل التطبيق ، لأن خاصية فتح الروابط الخارجية لخرائط Google غير متوفرة الآن، وسنعمل على توفيرها في التحديث القادم إن شاء الله";
                                Youcannot = "لايمكن الحصول على موقعك بدون تفعيل خاصية المواقع في الجهاز";
                                NoLocationAlert="للحصول على الموقع ، يجب تفعيل خاصية المواقع";
                                GpsAlert="هل ترغب بتفعيل ال GPS للحصول على دقة أعلى؟";
                                ButtonYes="تفعيل";
                                ButtonNo="لا";
                                ListTitle="قائمة الأماكن المعروفة";
                                ExText.setText(ListTitle);
                                Typeface myCutomFontA = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");
                                ExText.setTypeface(myCutomFontA);
                                Saveoptions = "موقعك الحالي؟ أو الإختيار من الخرائط؟";
                                FromMap = "إعرض الخرائط";
                                CurrentLocation = "الموقع الحالي";
                                GoogleDriveOptionMessage = "هل ترغب بإستخدام خاصية حفظ نسخة إحتياطية من قائمة الأماكن في حسابك على جوجل درايف؟";
                                Enable = "نعم";
                                No = "لا";
                                AwarenessMsg= "لن تفقد قائمة الأماكن بعد الآن، اضغط زر القائمة لحفظ أو إسترجاع النسخة الإحتياطية من قائمتك";
                                Ok= "حسناً";
                                Main_List.EmptyCheck();
                                LanguageSet = true;
                                saveToPreferences(MyApplication.getAppContext(), Key_USER_SET_LANGUAGE, "" + LanguageSet);
                                Checked=1;
                                if (!Boolean.valueOf(readFromPreferences(MyApplication.getAppContext(), NEW_FEATURE_AWARE, "false"))) {
                                    buildAwarenessMsg();
                                }
                                levelDialog.dismiss();
                            }
                            break;
                        }
                    }
                });

                levelDialog = builder.create();
                levelDialog.show();
                // The buttons are looked up only after show(), because the dialog builds its views
                // when it is first shown.
                levelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
                levelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
            }
        }

        // High accuracy with a 1000 ms interval and a 1000 ms fastest interval asks for at most
        // about one fix per second. LocFound removes the request after the first fix it handles.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(1000);
            // Set the fastest update interval to 1 second
            locationRequest.setFastestInterval(1000);

        // The launching intent's action selects the VIEW and SEND handling below.
        Intent intent = getIntent();
        String action = intent.getAction();

        FragmentManager fm;
        fm = getFragmentManager();
        // The fragment manager is handed to MyApplication; GetLocation later shows Waiting with
        // the manager returned by MyApplication.GetFRAGM().
        MyApplication.setFM(fm);
        // Waiting and its style are set once and reused on every location request.
        Waiting = new waitingDialog();
        mBRDialog = new Backup_Restore();
        miniadd=(ButtonFloatSmall)findViewById(R.id.MiniAdd);
        miniadd.setDrawableIcon(getResources().getDrawable(R.drawable.add));
        Waiting.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Dialog);

        Context context2 =MyApplication.getAppContext();
        SharedPreferences SP = context2.getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
        // A missing "Langu" value reads as "ENGLISH". This switch runs while the first-run dialog
        // is still open, so the English texts are in place until the user picks, and the pick then
        // overwrites them.
        String TheLanguage = SP.getString("Langu", "ENGLISH");
        switch (TheLanguage) {
            case "ENGLISH": {
                    GmapsWrning = "Try our in-App Google Maps, because opening a link from external Google maps is not supported yet. We promise to do our best to make it available in the next Upgrade";
                     Youcannot = "Your location cannot be identified without enabling the locations service";
                     NoLocationAlert = " Locations Service is turned off in your device. Enable it to get your location";
                    GpsAlert = "If you are outdoor, get more accuracy by enabling the GPS ";
                    ButtonYes = "Enable";
                    ButtonNo = "No";
                Typeface myCutomFontE = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/GOTHIC.TTF");
                    ListTitle = "Known places list";
                    Saveoptions = "Current Location? Or Pick from the map?";
                    FromMap = "Show Map";
                    CurrentLocation = "Current Location";
                    GoogleDriveOptionMessage = "Do you want to use your Google Drive Account, to save a backup copy from your Known Places List?";
                    Enable = "Yes";
                    No = "No";
                AwarenessMsg="Your Known Places list will never get lost! \n Tap the menu button to backup & restore your list.";
                Ok= "OK";
                ExText.setText(ListTitle);
                    ExText.setTypeface(myCutomFontE);
                    // Checked follows the stored language, so the settings dialog preselects the
                    // current choice.
                    Checked=0;
            }
            break;
            case "Arabic":{
                    GmapsWrning = "يفضل إستخدام خرائط Google  المتوفرة داخل التطبيق ، لأن خاصية فتح الروابط الخارجية لخرائط Google غير متوفرة الآن، وسنعمل على توفيرها في التحديث القادم إن شاء الله";
                    Youcannot = "لايمكن الحصول على موقعك بدون تفعيل خاصية المواقع في الجهاز";
                    NoLocationAlert="للحصول على الموقع ، يجب تفعيل خاصية المواقع";
                    GpsAlert="هل ترغب بتفعيل ال GPS للحصول على دقة أعلى؟";
                    ButtonYes="تفعيل";
                    ButtonNo="لا";
                    ListTitle="قائمة الأماكن المعروفة";
                ExText.setText(ListTitle);
                Typeface myCutomFontA = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");
                ExText.setTypeface(myCutomFontA);
                Saveoptions = "موقعك الحالي؟ أو الإختيار من الخرائط؟";
                    FromMap = "إعرض الخرائط";
                    CurrentLocation = "الموقع الحالي";
                    GoogleDriveOptionMessage = "هل ترغب بإستخدام خاصية حفظ نسخة إحتياطية من قائمة الأماكن في حسابك على جوجل درايف؟";
                    Enable = "نعم";
                    No = "لا";
                AwarenessMsg="لن تفقد قائمة الأماكن بعد الآن، اضغط زر القائمة لحفظ أو إسترجاع النسخة الإحتياطية من قائمتك";
                Ok= "حسناً";
                Checked=1;
            }
            break;
        }

        // For VIEW, the intent's data string and the fragment manager are passed to
        // Main_List.PrepareLoc.
        if (Intent.ACTION_VIEW.equals(action))
        {
            String receivedAction =intent.getDataString();
            Main_List.PrepareLoc(receivedAction,fm);
        }
        // For SEND, shared text containing the short-link host gets the in-app maps alert. Any
        // other text, or none, gets an "invalid content" message in the current language.
        if (Intent.ACTION_SEND.equals(action))
        {
            String receivedAction =intent.getStringExtra(Intent.EXTRA_TEXT);
            if
            (receivedAction != null && receivedAction.contains("goo.gl")) {
                buildAlertNoGoogleMaps();
            }
            else {
                // The same key is read again; its value has not changed since the switch above.
                TheLanguage = SP.getString("Langu", "ENGLISH");
            switch (TheLanguage){
                case "ENGLISH":Message.message(MyApplication.getAppContext(), "Invalid shared content");
                break;
                case "Arabic":Message.message(MyApplication.getAppContext(), "المحتوى الذي قمت بمشاركته ، غير صالح للإستخدام في التطبيق");
                break;
            }
            }
        }
        miniadd.setBackgroundColor(getResources().getColor(R.color.Test));
        // Looked up by id in the support fragment manager; the search listener forwards each query
        // change to it.
        MainlistFragment = (Main_List) getSupportFragmentManager().findFragmentById(R.id.Main_List_fragment);
        NetManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A minimum time of 0 and a distance of 0 ask for every network fix the provider reports.
        // This registration is removed in onBackPressed, or in onDestroy when the activity goes
        // without the back key, for example when it is turned.
        NetManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, netlistener);

        // Same system service as NetManager; onConnected uses this one for the GPS check, and
        // onBackPressed uses it to remove gpslistener.
        GpsManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        NetEnabled = Toast.makeText(this, "تم تفعيل الشبكة", Toast.LENGTH_LONG);
        GpsEnabled = Toast.makeText(this, "تم تفعيل الجي بي اس", Toast.LENGTH_LONG);

        // A stored Gdrive_OK value that Boolean.valueOf reads as true builds the client with Drive
        // and its scopes; otherwise, including when nothing is stored, it gets location services
        // only. connect starts at once, and the connect in onStart does nothing while the client
        // is already connecting or connected.
        if(Boolean.valueOf(readFromPreferences(MyApplication.getAppContext(),Gdrive_OK,"false")))
        { buildGoogleApiClientGoogleDrive();
            mGoogleApiClient.connect();
        }
        else{
            buildGoogleApiClientNoGoogleDrive();
            mGoogleApiClient.connect();}

        // The small add button opens the choice between the current location and the map.
        miniadd.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                buildAlertMessageAddingOptions();
            }
        });

        // Each handler stores the string it receives in one coordinate field; this one also passes
        // the latitude to Message.message.
        netlathandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                NetLat = (String) msg.obj;
                Message.message(MyApplication.getAppContext(),NetLat);
            }
        };
        netlonghandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                NetLong = (String) msg.obj;
            }
        };
        gpslathandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                GpsLat = (String) msg.obj;
            }
        };
        gpslonghandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                GpsLong = (String) msg.obj;
            }
        };

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void GetLocation() {
        // The request needs a connected client. Until the client connects, GpsRequested makes
        // onConnected call this again, once GPS is on.
        if (!mGoogleApiClient.isConnected()) {
            GpsRequested=true;
            mGoogleApiClient.connect();
            return;
        }
        // Waiting stays up until LocFound dismisses it on the first fix.
        Waiting.show(MyApplication.GetFRAGM(),"");
        // Cleared before the request so that a later onConnected does not request a second time.
        GpsRequested=false;
        // The activity itself is the fused listener, so each fix arrives in onLocationChanged and
        // then LocFound.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,locationRequest, this);
    }

    /**
     * Shown when the network provider is on and GPS is off. Enable opens the location settings and
     * sets GpsRequested; onStop disconnects the client while the settings screen is on top, and
     * onStart's connect then leads to onConnected on return. No goes straight to GetLocation
     * without GPS.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(GpsAlert)
                .setCancelable(true)
                .setPositiveButton(ButtonYes, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        MainActivity.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        GpsRequested=true;
                    }
                })
                .setNegativeButton(ButtonNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        GetLocation();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
        // Button styling is applied after show(), when the buttons exist.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
    }

    /**
     * Only the OK button writes NEW_FEATURE_AWARE as "true". If the note is cancelled another way,
     * the flag stays false and onStart shows the note again on the next start.
     */
    private void buildAwarenessMsg() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(AwarenessMsg)
               .setCancelable(true)
               .setPositiveButton(Ok, new DialogInterface.OnClickListener()
               {
                  public void onClick(DialogInterface dialog, int id)
                  {
                      saveToPreferences(MyApplication.getAppContext(), NEW_FEATURE_AWARE, "true");
                      dialog.cancel();
                  }
               });
        final AlertDialog alert = builder.create();
        alert.show();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
    }
    /**
     * Shows the two ways to add a place, with button text sizes set for the stored language.
     */
    private void buildAlertMessageAddingOptions() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Saveoptions)
                .setCancelable(true)
                .setPositiveButton(CurrentLocation, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        // The three checks split the provider states. GPS off with network on asks
                        // to enable GPS, and both off asks to enable location services. GPS on
                        // requests the location at once, whatever the network state.
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            buildAlertMessageNoGps();
                        }
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            buildAlertMessageNoLocations();
                        }
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            dialog.cancel();
                            GetLocation();
                        }
                    }
                })
                .setNegativeButton(FromMap, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The map choice leaves this activity for MapsActivity.
                        Intent intent = new Intent(MyApplication.getAppContext(), MapsActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        Context context2 =MyApplication.getAppContext();
        SharedPreferences SP = context2.getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
        // Arabic labels get size 18 and English labels 15; any other stored value leaves the
        // default size.
        String TheLanguage = SP.getString("Langu", "ENGLISH");
        switch (TheLanguage) {
            case "Arabic": {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
            }
            break;
            case "ENGLISH":
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(15);
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(15);
                break;
        }
    }
    /**
     * Shown for shared text that contains the short-link host. The positive button, labelled with
     * ButtonNo, only closes the dialog; the negative button, labelled FromMap, opens MapsActivity.
     */
    private void buildAlertNoGoogleMaps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(GmapsWrning)
               .setCancelable(true)
               .setPositiveButton(ButtonNo, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       dialog.cancel();
                   }
               })
               .setNegativeButton(FromMap, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       dialog.cancel();
                       Intent intent = new Intent(MyApplication.getAppContext(), MapsActivity.class);
                       MainActivity.this.startActivity(intent);
                   }
               });
        final AlertDialog alert = builder.create();
        alert.show();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));

        // Same size rule as the adding-options dialog: 18 for Arabic, 15 for English.
        Context context2 =MyApplication.getAppContext();
        SharedPreferences SP = context2.getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
        String TheLanguage = SP.getString("Langu", "ENGLISH");
        switch (TheLanguage) {
            case "Arabic": {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
            }
            break;
            case "ENGLISH":
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(15);
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(15);
                break;
                }
    }

    /**
     * Shown when both providers are off. Enable opens the location settings and sets GpsRequested,
     * but onConnected requests a location after the return only if GPS itself was turned on. No
     * only passes the Youcannot text to Message.message.
     */
    private void buildAlertMessageNoLocations() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(NoLocationAlert)
               .setCancelable(true)
               .setPositiveButton(ButtonYes, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {

                           MainActivity.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                       GpsRequested=true;
                   }
               })
               .setNegativeButton(ButtonNo, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       dialog.cancel();
                       Message.message(MyApplication.getAppContext(), Youcannot);
                   }
               });
        final AlertDialog alert = builder.create();
        alert.show();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
    }

    /**
     * Yes stores Gdrive_OK as "true" and replaces mGoogleApiClient with a Drive-enabled client; No
     * stores NO_Gdrive as "true" and replaces it with a location-only client. Either way the new
     * client connects at once, and onCreate reads Gdrive_OK on later launches to build the same
     * kind.
     */
    private void buildAlertMessageDriveOption() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(GoogleDriveOptionMessage)
               .setCancelable(true)
               .setPositiveButton(Enable, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       saveToPreferences(MyApplication.getAppContext(),Gdrive_OK ,"true");
                       buildGoogleApiClientGoogleDrive();
                       mGoogleApiClient.connect();
                       dialog.cancel();
                   }
               })
               .setNegativeButton(No, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       saveToPreferences(MyApplication.getAppContext(), NO_Gdrive, "true");
                       buildGoogleApiClientNoGoogleDrive();
                       mGoogleApiClient.connect();
                       dialog.cancel();
                   }
               });
        final AlertDialog alert = builder.create();
        alert.show();

        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The awareness note is shown here only after a language is set and until it is acknowledged.
     * Connecting on each start pairs with the disconnect in onStop.
     */
    @Override
    protected void onStart()
    {

        if(!Boolean.valueOf(readFromPreferences(MyApplication.getAppContext(), NEW_FEATURE_AWARE, "false")) && LanguageSet)
        {     buildAwarenessMsg();  }
        mGoogleApiClient.connect();
        super.onStart();
    }
    /**
     * Only a connected client is disconnected; onStart reconnects it on the next start.
     */
    @Override
    protected void onStop() {
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        NetManager.removeUpdates(netlistener);
        super.onDestroy();
    }

    /**
     * Registered for network updates in onCreate; each of its callbacks ignores its event.
     */
    private final LocationListener netlistener = new LocationListener() {
        @Override
        public void onLocationChanged(Location loc) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };
    /**
     * On each non-null fix it stores the coordinates and posts them as strings to the GPS
     * handlers; turning GPS on shows the GpsEnabled toast.
     */
    private final LocationListener gpslistener = new LocationListener() {
        @Override
        public void onLocationChanged(Location loc) {
            if (loc != null) {
                LocLat=loc.getLatitude();
                LocLong=loc.getLongitude();
                // Called when a new location is found by the GPS location provider
                UpdateUIgps(loc);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            GpsEnabled.show();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };
    /**
     * Handles the first fused fix of a request. It closes Waiting, reports success in the stored
     * language, stops the updates, and passes the coordinates with a fragment manager to
     * AddDialog.GetLocations.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)

    public void LocFound(Location loc)
    {
        // The English text is the default and stays for any stored language other than "Arabic".
        String FoundMsg="Your location is identified";
        Waiting.dismiss();
        Context context2 =MyApplication.getAppContext();
        SharedPreferences SP = context2.getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
        String TheLanguage = SP.getString("Langu", "ENGLISH");
        switch (TheLanguage) {
            case "Arabic": {
                FoundMsg = "تم تحديد موقعك بنجاح";
            }
            break;
            case "ENGLISH":
                FoundMsg = "Your location is identified";
                break;
        }
        Message.message(context, FoundMsg);
        LocLat=loc.getLatitude();
        LocLong=loc.getLongitude();
        // Removing the updates here means each GetLocation call leads to one AddDialog, even
        // though the request allows a fix every second.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient,this);
        AddDialog Add = new AddDialog();
        FragmentManager fm;
        fm = getFragmentManager();
        Add.GetLocations(LocLat, LocLong, fm);
    }

    /**
     * Posts the string with what code 2 to netlathandler, which stores it in NetLat on the main
     * thread. Callers on any thread can use this once onCreate has created the handler.
     */
    public void UpdateUInet(String loc) {
        android.os.Message.obtain(netlathandler, 2, loc).sendToTarget();
    }
    public void UpdateUIgps(Location loc)
    {
        // Coordinates are sent as text, so a latitude of 24.5 becomes "24.5", and each part goes
        // to its own handler.
        android.os.Message.obtain(gpslathandler, 2,Double.toString(loc.getLatitude())).sendToTarget();
        android.os.Message.obtain(gpslonghandler, 2,Double.toString(loc.getLongitude())).sendToTarget();
    }

    /**
     * As an inner class, the task writes the activity's url and urlConnection fields from its
     * worker thread.
     */
    public class ExcuteNetworkOperation extends AsyncTask<Void,Void,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Void... params) {
            try {
                url = new URL("http://goo.gl/maps/4cWAo");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }

            urlConnection.setInstanceFollowRedirects(true);
            // getHeaderField sends the request on first use and returns the Location response
            // header, or null when the response has none.
            String ur=urlConnection.getHeaderField("location");
            urlConnection.disconnect();
            // The header value goes to onPostExecute, which only calls super.
            return ur;
        }

        @Override
        protected void onPostExecute(String ur) {
            super.onPostExecute(ur);
        }
    }

    // SEARCH
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search action view's listener is attached each time the menu is created.
        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchItem.getActionView();
        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // filter the list as the query changes
                MainlistFragment.onQueryTextChange(newText);
                // Returning true marks the change as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing more, since filtering has already followed each change.
                return true;
            }

        };
        searchView.setOnQueryTextListener(textChangeListener);

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The titles are set from the stored language each time the framework prepares the menu,
        // not once at creation.
        MenuItem Setting = menu.findItem(R.id.action_settings);
        MenuItem Backup = menu.findItem(R.id.Backup);
        MenuItem Restore = menu.findItem(R.id.Restore);
        Context context2 =MyApplication.getAppContext();
        SharedPreferences SP = context2.getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
        String TheLanguage = SP.getString("Langu", "ENGLISH");
        switch (TheLanguage){
            case "ENGLISH": {
                    Setting.setTitle("Settings");
                    Backup.setTitle("Backup");
                    Restore.setTitle("Restore Locations Data");
            }
            break;
            case "Arabic":{
                Setting.setTitle("الإعدادات");
                Backup.setTitle("نسخ إحتياطي ");
                Restore.setTitle("إسترجاع بيانات المواقع");
            }
            break;
        }
        return true;
    }

    /**
     * Location-only client; this activity receives its connection and failure callbacks. Each call
     * replaces mGoogleApiClient.
     */
    protected synchronized void buildGoogleApiClientNoGoogleDrive() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this) .addOnConnectionFailedListener(this).addApi(LocationServices.API)
                .build(); }

    /**
     * Same as the location-only client, plus the Drive API with file and app-folder scopes, which
     * the Drive callbacks need for their client calls.
     */
    protected synchronized void buildGoogleApiClientGoogleDrive() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .addScope(Drive.SCOPE_APPFOLDER)
                .addConnectionCallbacks(this) .addOnConnectionFailedListener(this).addApi(LocationServices.API)
                .build(); }

    public  static void StartSup() {
    }

    /**
     * commit writes synchronously before returning, so a read right after sees the value.
     */
    public void saveToPreferences(Context context, String preferenceName, String preferenceValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        editor.commit();
    }

    /**
     * Returns defaultValue when the key was never written.
     */
    public String readFromPreferences(Context context, String preferenceName, String defaultValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(preferenceName, defaultValue);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Language chooser from the menu. It takes the same steps as the first-run dialog, except
        // for the awareness note, with the current language preselected through Checked.
        if(id==R.id.action_settings){
            final  LayoutInflater inflater;
            inflater = LayoutInflater.from(MyApplication.getAppContext());
            final  CharSequence[] items = new CharSequence[2];
            items[0]=  "                    English " ;
            items[1] = "                 العربية ";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("اللغة   Language");
            View v = inflater.inflate(R.layout.customtitle, null);
            builder.setCancelable(true);
            builder.setCustomTitle(v);
            builder.setSingleChoiceItems(items, Checked, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    switch (item)

                    {
                        case 0: {
                            SharedPreferences SP =MainActivity.this.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
                            SharedPreferences.Editor editor = SP.edit();
                            editor.putString("Langu", "ENGLISH");
                            editor.commit();
                            GmapsWrning = "Try our in-App Google Maps, because opening a link from external Google maps is not supported yet. We promise to do our best to make it available in the next Upgrade";
                            Youcannot = "Your location cannot be identified without enabling the locations service";
                            Saveoptions = "Current Location? Or Pick from the map?";
                            FromMap = "Show Map";
                            CurrentLocation = "Current Location";
                            NoLocationAlert = " Locations Service is turned off in your device. Enable it to get your location";
                            GpsAlert = "If you are outdoor, get more accuracy by enabling the GPS ";
                            ButtonYes = "Enable";
                            ButtonNo = "No";
                            ListTitle = "Known places list";
                            GoogleDriveOptionMessage = "Do you want to use your Google Drive Account, to save a backup copy from your Known Places List?";
                            Enable = "Yes";
                            No = "No";
                            AwarenessMsg="Your Known Places list will never get lost! \n Tap the menu button to backup & restore your list.";
                            Ok= "OK";
                            Typeface myCutomFontE = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/GOTHIC.TTF");
                            ExText.setText(ListTitle);
                            ExText.setTypeface(myCutomFontE);
                            Checked=0;
                            Main_List.EmptyCheck();
                            LanguageSet = true;
                            saveToPreferences(MyApplication.getAppContext(), Key_USER_SET_LANGUAGE, "" + LanguageSet);
                            levelDialog.dismiss();
                        }
                        break;
                        case 1: {
                            SharedPreferences SP =MainActivity.this.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
                            SharedPreferences.Editor editor = SP.edit();
                            editor.putString("Langu", "Arabic");
                            editor.commit();
                            GmapsWrning = "يفضل إستخدام خرائط Google  المتوفرة داخل التطبيق ، لأن خاصية فتح الروابط الخارجية لخرائط Google غير متوفرة الآن، وسنعمل على توفيرها في التحديث القادم إن شاء الله";
                            Youcannot = "لايمكن الحصول على موقعك بدون تفعيل خاصية المواقع في الجهاز";
                            NoLocationAlert="للحصول على الموقع ، يجب تفعيل خاصية المواقع";
                            ListTitle="قائمة الأماكن المعروفة";
                            GpsAlert="هل ترغب بتفعيل ال GPS للحصول على دقة أعلى؟";
                            ButtonYes="تفعيل";
                            ButtonNo="لا";
                            Saveoptions = "موقعك الحالي؟ أو الإختيار من الخرائط؟";
                            FromMap = "إعرض الخرائط";
                            CurrentLocation = "الموقع الحالي";
                            GoogleDriveOptionMessage = "هل ترغب بإستخدام خاصية حفظ نسخة إحتياطية من قائمة الأماكن في حسابك على جوجل درايف؟";
                            Enable = "نعم";
                            No = "لا";
                            AwarenessMsg="لن تفقد قائمة الأماكن بعد الآن، اضغط زر القائمة لحفظ أو إسترجاع النسخة الإحتياطية من قائمتك";
                            Ok= "حسناً";
                            ExText.setText(ListTitle);
                            Typeface myCutomFontA = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");
                            ExText.setTypeface(myCutomFontA);
                            Main_List.EmptyCheck();
                            LanguageSet = true;
                            saveToPreferences(MyApplication.getAppContext(), Key_USER_SET_LANGUAGE, "" + LanguageSet);
                            Checked=1;
                            levelDialog.dismiss();}
                        break;
                    }

                }
            });

            // Assigned before show() so the item handlers can dismiss it.
            levelDialog = builder.create();
            levelDialog.show();
            levelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
            levelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
        }
        else
        { if(id==R.id.Backup)
        {
            // Backup passes 1 and Restore passes 2 to Show_BR_Dialog, both with the current
            // client. These items then return what the superclass returns, while the settings item
            // returns true.
            BRDialog = new Backup_Dialog();
            BRDialog.setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Base_Theme_AppCompat_Dialog);
            BRDialog.Show_BR_Dialog(1,mGoogleApiClient);
        }
            if(id==R.id.Restore)
            {
                BRDialog = new Backup_Dialog();
                BRDialog.setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Base_Theme_AppCompat_Dialog);
                BRDialog.Show_BR_Dialog(2,mGoogleApiClient);
            }
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * A menu key press skips normal dispatch: key down goes to onKeyDown, which consumes it, and
     * key up goes to onKeyUp. Every other key is dispatched as usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        int action = event.getAction();
        boolean result;

        // the menu key is routed to onKeyDown/onKeyUp directly
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (action == KeyEvent.ACTION_DOWN)
                    result = onKeyDown(keyCode, event);
                else
                    result = onKeyUp(keyCode, event);
                break;
            default:
                result =  super.dispatchKeyEvent(event);
        }
        return result;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the menu key down event, so the superclass handling for it does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
    /**
     * Removes both listeners before the superclass handles back, which by default finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {

            NetManager.removeUpdates(netlistener);
            GpsManager.removeUpdates(gpslistener);
        super.onBackPressed();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // GpsRequested is true after the user was sent to the location settings screen, or asked
        // for a location before the client connected. When the client connects (onStart calls
        // connect on return), a fix is requested here only if GPS is now on. A normal connect
        // does nothing.
        if(GpsRequested && GpsManager.isProviderEnabled(GpsManager.GPS_PROVIDER))
            GetLocation();
    }
    @Override
    public void onConnectionSuspended(int i) {
    }
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failure with a resolution starts the resolution screen, whose outcome returns to
        // onActivityResult under RESOLVE_CONNECTION_REQUEST_CODE. Otherwise Play services shows
        // its error dialog, with request code 0.
        if (result.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                result.startResolutionForResult(this, RESOLVE_CONNECTION_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                // The resolution could not start, so the client tries to connect again.
                mGoogleApiClient.connect();
            }
        } else {
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0).show();
        }
    }

    /**
     * The fused request from GetLocation and any platform registration of this activity both end
     * here.
     */
    @Override
    public void onLocationChanged(Location location) {
       LocFound(location);

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
    /**
     * REQUEST_CODE_CREATOR finishes the activity whatever the outcome, and the Drive id is read
     * into a local only. After a successful resolution the client reconnects, rebuilt with Drive
     * and with the result forwarded to BRDialog when RESOLUTION_FROM_FRAGMENT is "true". A failed
     * resolution does nothing more.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CREATOR:
                if (resultCode == RESULT_OK) {
                    DriveId driveId = (DriveId) data.getParcelableExtra(
                            OpenFileActivityBuilder.EXTRA_RESPONSE_DRIVE_ID);
                }
                finish();
                break;
            case RESOLVE_CONNECTION_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if   (Boolean.valueOf(readFromPreferences(MyApplication.getAppContext(),RESOLUTION_FROM_FRAGMENT,"false")))
                    {   buildGoogleApiClientGoogleDrive();
                        mGoogleApiClient.connect();
                        // BRDialog is the dialog made by the last Backup or Restore menu choice.
                        BRDialog.onActivityResult(requestCode, resultCode, data);
                    }
                    else {
                        mGoogleApiClient.connect();
                    }
                }


                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
