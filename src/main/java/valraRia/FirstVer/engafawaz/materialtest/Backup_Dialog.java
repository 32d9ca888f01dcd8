/*
 * Backs up or restores the app's SQLite database file, either as a raw file copy on external
 * storage or as a file in Google Drive, from a two-option dialog whose texts come in English or
 * Arabic. Show_BR_Dialog sets the mode (1 saves a backup, 2 restores one), fills the texts and
 * shows the dialog, and onCreateView wires the two options. The Drive option either reuses a
 * client passed in, once a previous connection stored the Gdrive_OK flag, or builds and connects a
 * new one, with work resuming in onConnected through GD_OPTION. A Drive backup runs as a chain of
 * callbacks: find the folder by title, delete the first match, create a fresh folder, fill new
 * contents with the database bytes, then create the file. A restore finds the file by title,
 * overwrites the local database with it, and re-inserts the locations that were listed before,
 * while a waiting dialog stays visible until the work ends.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Registers itself as the connection listener, so a client built in
 * buildGoogleApiClientGoogleDrive reports back to onConnected and onConnectionFailed on this same
 * instance.
 */
public class Backup_Dialog extends DialogFragment implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    final String pckgname="valraRia.FirstVer.engafawaz.materialtest";
    /**
     * Resolved once when the instance is created; every backup reads this exact file and every
     * restore overwrites it, so the whole database file is the unit of backup.
     */
    String dbpath=MyApplication.getAppContext().getDatabasePath(MyDataBaseAdapter.Myhelper.DATABASE_NAME).getPath();
    /**
     * Title used both when the Drive file is created and when restore searches for it; the two
     * sides must stay equal or earlier backups can no longer be found.
     */
    String FILE_NAME="My_Places";
    /**
     * Title searched for, deleted and created again on each Drive backup.
     */
    String FOLDER_NAME="My Locations";
    /**
     * Mode set by Show_BR_Dialog: 1 means back up and 2 means restore. While it is still 0, or
     * holds any other value, no branch of the click handlers or of GD_OPTION does any work.
     */
    int B_Or_R=0;
    /**
     * Passed to startResolutionForResult and matched again in onActivityResult.
     */
    private static final int RESOLVE_CONNECTION_REQUEST_CODE = 2;
    /**
     * Preference file used by saveToPreferences and readFromPreferences; this class only stores
     * the Drive folder flag in it.
     */
    final String PREF_FILE_NAME="BackedUp";
    /**
     * Preference file that holds the chosen language under "Langu", plus the Gdrive_OK and
     * RESOLUTION_FROM_FRAGMENT flags written here.
     */
    final String LANG_PREF_FILE_NAME="Lang";
    /**
     * Key set to "true" just before a connection resolution starts; this class writes it but never
     * reads it.
     */
    final String RESOLUTION_FROM_FRAGMENT="FromFragment";
    public final String Key_USER_CREATED_GD_FOLDER="user_set_GDFolder";
    public final String Key_USER_CREATED_SD_FOLDER="user_set_SDFolder";
    /**
     * A preference key, not a value: it holds the string "true" after a connection succeeds, and
     * it is parsed with Boolean.valueOf, so a missing entry read as "false" yields false.
     */
    String Gdrive_OK="Gdrive_OK";
    String NO_Gdrive="NO_Gdrive";
    MyDataBaseAdapter myDataBaseAdapter;
    /**
     * Localized texts filled by Show_BR_Dialog before show(); they stay null if the stored
     * language matches neither case of its switch.
     */
    String BoxTitle,GDOption,SDOption,EmptyMessage ,NOFOLDER_SD,NOFILE_SD,NOFILE_GD,Backup_Done_GD,Import_Done_GD,Backup_Done_SD,Import_Done_SD,NoInternetC,TurnOn,Cancel;
    /**
     * Either the client handed to Show_BR_Dialog or one built here. The Gdrive_OK path issues
     * Drive queries on it straight away, without calling connect.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Progress dialog shown before each long operation and dismissed when a copy finishes or hits
     * an exception.
     */
    waitingDialog Waiting_D;

    /**
     * Public no-argument constructor, which the framework needs in order to re-create a
     * DialogFragment.
     */
    public Backup_Dialog() {

    }
    AlertDialog levelDialog;
    /**
     * Request code checked in onActivityResult; its branch finishes the hosting activity.
     */
    protected static final int REQUEST_CODE_CREATOR = 1;
    boolean  GD_FOLDER_CREATED,SD_FOLDER_CREATED;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Base_Theme_AppCompat_Dialog);
        View view = inflater.inflate(R.layout.backup_dialog, null);

        // A new waiting dialog is made every time the view is created. GD_OPTION and the Drive
        // callbacks use this field, so they depend on onCreateView having run first.
        Waiting_D=new waitingDialog();
        Waiting_D.setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Base_Theme_AppCompat_Dialog);
            ////////Widgets//////////////
        TextView BackupTitle=(TextView)view.findViewById(R.id.TitleTextBackup);
        TextView GDTitle=(TextView)view.findViewById(R.id.GD_Option_Text);
        TextView SDTitle=(TextView)view.findViewById(R.id.SD_Option_Text);
        ImageView gdIcon=(ImageView)view.findViewById(R.id.GD_Icon1);
        ImageView sdIcon=(ImageView)view.findViewById(R.id.SD_Icon1);
        ///////////////////////////////
        myDataBaseAdapter= MyApplication.getWritableDatabase();
        RelativeLayout Gdrive_Option=(RelativeLayout)view.findViewById(R.id.Backup_Gdrive);
        RelativeLayout SDcard_Option=(RelativeLayout)view.findViewById(R.id.Backup_SDCard);
        Gdrive_Option.setClickable(true);
        SDcard_Option.setClickable(true);




        ///////Setting views///
        final Typeface myCutomFont = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");
        gdIcon.setColorFilter(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        sdIcon.setColorFilter(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        BackupTitle.setTypeface(myCutomFont);
        GDTitle.setTypeface(myCutomFont);
        SDTitle.setTypeface(myCutomFont);
        GDTitle.setTextSize(15);
        SDTitle.setTextSize(15);
       ////////////////////////

        BackupTitle.setText(BoxTitle);
        GDTitle.setText(GDOption);
        SDTitle.setText(SDOption);


//////////////////////
        Gdrive_Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before any Drive work. Without a connection only the
                // prompt appears, and this dialog stays open.
                if (!haveNetworkConnection()) {
                    NoInternetD();
                } else {
                    // The first-time path has no stored flag, so a new client is built and
                    // connected. The waiting dialog is shown before dismiss(), so something stays
                    // visible while the connection and any sign-in run, and the work resumes in
                    // onConnected.
                    if(!Boolean.valueOf(readFromLangPreferences(MyApplication.getAppContext(), Gdrive_OK, "false")))
                    {
                        Waiting_D.Show_Waiting(B_Or_R);
                        dismiss();
                        buildGoogleApiClientGoogleDrive();
                        mGoogleApiClient.connect();
                    }
                    else
                    {
                        // Already-connected path: it repeats the logic of GD_OPTION inline, on the
                        // client given to Show_BR_Dialog.
                        if(B_Or_R==1)
                        {
                            // An empty list is never backed up; the message shows and the dialog
                            // stays open because dismiss() is not reached.
                            if(Main_List.CheckIfEmpty())
                            {
                                Message.message(MyApplication.getAppContext(),EmptyMessage);
                            }
                            else
                            { Waiting_D.Show_Waiting(1);
                                dismiss();
                                Query query = new Query.Builder()
                                        .addFilter(Filters.eq(SearchableField.TITLE,
                                                FOLDER_NAME))
                                        .build();
                                // Asynchronous call; metadataCallback_On_Exists_GD_FOLDER receives
                                // the result and continues the backup chain.
                                Drive.DriveApi.query(mGoogleApiClient, query)
                                        .setResultCallback(metadataCallback_On_Exists_GD_FOLDER);
                            }
                        }
                        // Restore searches by file title; metadataCallback opens the first match.
                        if(B_Or_R==2)
                        {
                            dismiss();
                            Waiting_D.Show_Waiting(2);
                            Query query = new Query.Builder()
                                    .addFilter(Filters.eq(SearchableField.TITLE,
                                            FILE_NAME))
                                    .build();
                            Drive.DriveApi.query(mGoogleApiClient, query)
                                    .setResultCallback(metadataCallback);
                        }

                    }
                }





            }
        });

        SDcard_Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SD backup copies the raw database file byte for byte to
                // Known_Places_Backup/Saved_Locations under external storage, replacing any
                // earlier copy at that path.
                if(B_Or_R==1)
                {
                    if(Main_List.CheckIfEmpty())
                    {
                        Message.message(MyApplication.getAppContext(),EmptyMessage);
                    }
                    else
                    {
                        Waiting_D.Show_Waiting(1);
                        dismiss();
                        String sdpath = Environment.getExternalStorageDirectory().getPath();
                        try
                        {
                            // Held in the myInput field rather than a local variable, and closed
                            // only after the copy succeeds.
                            myInput=new FileInputStream(dbpath);
                            File direct = new File(sdpath + "/Known_Places_Backup");
                            if(!direct.exists()) {
                                // If the directory cannot be created, the failure shows up as
                                // FileNotFoundException from the FileOutputStream below and is
                                // handled by the first catch.
                                direct.mkdirs(); //directory is created;

                            }
                            OutputStream myOutput = new FileOutputStream(direct.getPath() + "/Saved_Locations");
                            // The copy loop stops when read returns -1 at end of stream. For
                            // example, a 2500-byte file is written in chunks of 1024, 1024 and 452
                            // bytes.
                            byte[] buffer = new byte[1024];
                            int length;
                            while ( (length = myInput.read(buffer))>0){
                                myOutput.write(buffer, 0, length);
                            }
                            myOutput.flush();
                            myOutput.close();
                            myInput.close();
                            // The waiting dialog is dismissed only after the streams close; each
                            // catch dismisses it on failure.
                            Waiting_D.dismiss();
                            Message.message(MyApplication.getAppContext(),Backup_Done_SD);
                        }
                        catch (FileNotFoundException e)
                        {
                            Message.message(MyApplication.getAppContext(),"ERROR");
                            Waiting_D.dismiss();
                            e.printStackTrace();
                        }
                        catch (IOException e)
                        {
                            Toast.makeText(MyApplication.getAppContext(),"ERROR "+e,Toast.LENGTH_LONG).show();
                            Waiting_D.dismiss();
                            e.printStackTrace();
                        }

                    }
                }

                // SD restore replaces the live database with the file saved by the backup branch
                // above.
                if(B_Or_R==2)
                {
                    dismiss();
                    Waiting_D.Show_Waiting(2);
                    // The current list is captured before the database file is overwritten,
                    // because reading it afterwards would return the restored rows instead.
                    List<Information_Main_List> Temp_Data=Main_List.getLocations();
                    String sdpath = Environment.getExternalStorageDirectory().getPath();
                    try
                    {

                        File direct = new File(sdpath + "/Known_Places_Backup");
                        File file = new File(sdpath + "/Known_Places_Backup/Saved_Locations");
                        // A missing folder and a missing file both lead to a notice; the two
                        // strings have identical text in each language, so the user sees the same
                        // message either way.
                        if(!direct.exists())
                        {
                            Waiting_D.dismiss();
                            Message.message(MyApplication.getAppContext(),NOFILE_SD);
                        }
                        else
                        {
                            if(file.exists())
                            {
                                InputStream myInputs = new FileInputStream(direct.getPath() + "/Saved_Locations");
                                // Opening a FileOutputStream on dbpath truncates the live database
                                // file before the backup bytes are written into it.
                                OutputStream myOutput = new FileOutputStream(dbpath);

                                byte[] buffer = new byte[1024];
                                int length;
                                while ( (length = myInputs.read(buffer))>0){
                                    myOutput.write(buffer, 0, length);
                                }
                                myOutput.flush();
                                myOutput.close();
                                myInputs.close();
                                // Main_List is refreshed only after both streams close, so it
                                // reads the restored file.
                                Main_List.EditUpdate();
                                Main_List.EmptyCheck();
                                // add back the locations that were listed before the restore
                                for(int i=0;i<Temp_Data.size();i++)
                                {
                                    long InsertedId = myDataBaseAdapter.insertData(Temp_Data.get(i).Location_Name, Temp_Data.get(i).Location_Latitude, Temp_Data.get(i).Location_Longitude, Temp_Data.get(i).Phone_Number, Temp_Data.get(i).Note);
                                    Main_List.EmptyCheck();
                                    // Each re-inserted row gets a new id from insertData, and that
                                    // id is what gets passed on to the list.
                                    Main_List.UpdateList(InsertedId);
                                }
                                Waiting_D.dismiss();
                                Toast.makeText(MyApplication.getAppContext(),Import_Done_SD,Toast.LENGTH_LONG).show();
                            }
                            else
                            {

                                Message.message(MyApplication.getAppContext(),NOFOLDER_SD);
                                Waiting_D.dismiss();
                            }

                        }

                    }
                    catch (FileNotFoundException e)
                    {
                        Toast.makeText(MyApplication.getAppContext(),"ERROR "+e,Toast.LENGTH_LONG).show();
                        Waiting_D.dismiss();
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        Toast.makeText(MyApplication.getAppContext(),"ERROR "+e,Toast.LENGTH_LONG).show();
                        Waiting_D.dismiss();
                        e.printStackTrace();
                    }
                }
            }
        });






        return view;

    }



    InputStream myInput;
///////////////////////////Shared Preferences
    public void saveToPreferences(Context context, String preferenceName, String preferenceValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        editor.commit();
    }
    /**
     * Reads one string from the "BackedUp" file, returning defaultValue when the key is absent.
     */
    public String readFromPreferences(Context context, String preferenceName, String defaultValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(preferenceName, defaultValue);
    }
    /**
     * Reads from the "Lang" file, which is also where the Gdrive_OK flag lives.
     */
    public String readFromLangPreferences(Context context, String preferenceName, String defaultValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(LANG_PREF_FILE_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(preferenceName, defaultValue);
    }
    /**
     * Writes one string to the "Lang" file synchronously; used for the Drive connection flags.
     */
    public void saveToLangPreferences(Context context, String preferenceName, String preferenceValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(LANG_PREF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        editor.commit();
    }
///////////////////////////////Main Code////////////////////////////////////
    public void Show_BR_Dialog(int BR,GoogleApiClient BRGoogleApiClient)
    {
        // Without the stored flag the passed client is ignored, and mGoogleApiClient keeps its
        // current value, null on a new instance, until the Drive click builds one.
        if(Boolean.valueOf(readFromLangPreferences(MyApplication.getAppContext(), Gdrive_OK, "false")))
        {
            mGoogleApiClient=BRGoogleApiClient;
        }
        B_Or_R=BR;
        String TheLanguage;
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences(LANG_PREF_FILE_NAME, Context.MODE_PRIVATE);
        // With nothing stored, the language defaults to "ENGLISH".
        TheLanguage=prefs.getString("Langu","ENGLISH");
        // String switch with exact, case-sensitive matches; any other stored value leaves every
        // text null.
        switch(TheLanguage){

            case "ENGLISH":
                if(B_Or_R==1){BoxTitle="Save Backup to";}
                if(B_Or_R==2){BoxTitle="Restore Locations from";}
                GDOption=" Google Drive";
                SDOption="SD Card";
                EmptyMessage="Locations List is Empty!";
                NOFILE_SD="There is no backup copy in the SD card";
                NOFOLDER_SD="There is no backup copy in the SD card";
                NOFILE_GD="There is no backup copy in your Google Drive!";
                Backup_Done_GD="Backup copy is saved successfully in your Google Drive ";
                Import_Done_GD="Your Known Places retrieved successfully from your Google Drive";
                Backup_Done_SD="Backup copy is saved successfully in your SD Card";
                Import_Done_SD="Your Known Places List is retrieved successfully from your SD Card";
                NoInternetC="Internet connection is not available! Turn network on to use Google Drive feature";
                TurnOn="Turn on";
                Cancel="Cancel";
                break;

            case "Arabic":
                if(B_Or_R==1){BoxTitle="نسخ إحتياطي إلى";}
                if(B_Or_R==2){BoxTitle="إسترجاع المواقع من";}
                GDOption=" جوجل درايف";
                SDOption="كرت الذاكرة";
                EmptyMessage="قائمة المواقع خالية! لايمكن النسخ";
                NOFILE_SD="لاتوجد نسخة إحتياطية في الذاكرة";
                NOFOLDER_SD="لاتوجد نسخة إحتياطية في الذاكرة";
                NOFILE_GD="لاتوجد نسخة إحتياطية في جوجل درايف";
                Backup_Done_GD="تم حفظ نسخة إحتياطية في جوجل درايف";
                Import_Done_GD="تم إسترجاع قائمة الأماكن المعروفة من جوجل درايف بنجاح";
                Backup_Done_SD="تم حفظ نسخة إحتياطية في كرت الذاكرة بنجاح";
                Import_Done_SD="تم إسترجاع قائمة الأماكن المعروفة من كرت الذاكرة بنجاح";

                //INTERNET
                NoInternetC="لايوجد إتصال بالإنترنت! قم بتشغيل الإنترنت للتمكن من إستخدام خاصية Google Drive";
                TurnOn="تشغيل";
                Cancel="إلغاء";
                break;

        }
        // The dialog is shown only after the texts are set, because onCreateView copies BoxTitle
        // and the option texts into the views.
        show(MyApplication.GetFRAGM(),"");
    }
    /**
     * Continues Drive work after a fresh connection, with the same branches as the click handler.
     * The waiting dialog was already shown before connect, so the empty-list case has to dismiss
     * it here.
     */
    public void GD_OPTION()
    {
        if (!haveNetworkConnection()) {
            NoInternetD();
        } else {
            if(B_Or_R==1)
            {
                if(Main_List.CheckIfEmpty())
                {
                    Message.message(MyApplication.getAppContext(),EmptyMessage);
                    Waiting_D.dismiss();
                }
                else
                {

                    Query query = new Query.Builder()
                            .addFilter(Filters.eq(SearchableField.TITLE,
                                    FOLDER_NAME))
                            .build();
                    Drive.DriveApi.query(mGoogleApiClient, query)
                            .setResultCallback(metadataCallback_On_Exists_GD_FOLDER);
                }
            }
            if(B_Or_R==2)
            {
                Query query = new Query.Builder()
                        .addFilter(Filters.eq(SearchableField.TITLE,
                                FILE_NAME))
                        .build();
                Drive.DriveApi.query(mGoogleApiClient, query)
                        .setResultCallback(metadataCallback);
            }
        }
    }
    /**
     * Stores the success flag permanently, so later dialogs take the reuse path in Show_BR_Dialog
     * and the click handler, then continues the pending work.
     */
    @Override
    public void onConnected(Bundle bundle){
        saveToLangPreferences(MyApplication.getAppContext(), Gdrive_OK, "true");
        GD_OPTION();


    }
    @Override
    public void onConnectionSuspended(int i) {


    }
    @Override
    public void onConnectionFailed(ConnectionResult result) {

        // When Play services offers a resolution, such as picking an account, its UI starts from
        // the hosting activity with RESOLVE_CONNECTION_REQUEST_CODE.
        if (result.hasResolution()) {
            try {
                saveToLangPreferences(MyApplication.getAppContext(), RESOLUTION_FROM_FRAGMENT, "true");

                result.startResolutionForResult(getActivity(), RESOLVE_CONNECTION_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the same client simply tries to connect
                // again.
                mGoogleApiClient.connect();

            }
        } else {
            // With no resolution, Play services' own error dialog is shown, using request code 0.
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), getActivity(), 0).show();

        }  }
    /**
     * Builds a client with the Drive API, the file and app-folder scopes, and the location API. It
     * replaces any earlier client reference without disconnecting it.
     */
    protected synchronized void buildGoogleApiClientGoogleDrive() {

        mGoogleApiClient = new GoogleApiClient.Builder(MyApplication.getAppContext())
                .addApi(Drive.API).addScope(Drive.SCOPE_FILE).addScope(Drive.SCOPE_APPFOLDER)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Whatever the result code, this branch finishes the hosting activity.
            case REQUEST_CODE_CREATOR:
                if (resultCode == Activity.RESULT_OK) {
                    DriveId driveId = (DriveId) data.getParcelableExtra(OpenFileActivityBuilder.EXTRA_RESPONSE_DRIVE_ID);

                }
                getActivity().finish();
                break;
            // After a successful resolution, the waiting dialog for the current mode is shown and
            // a new client is built and connected; a cancelled resolution does nothing.
            case RESOLVE_CONNECTION_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK)
                {
                    if(B_Or_R==1)
                    {
                        Waiting_D.Show_Waiting(1);
                        dismiss();
                    }
                    else if(B_Or_R==2)
                    {
                        Waiting_D.Show_Waiting(2);
                        dismiss();
                    }
                    buildGoogleApiClientGoogleDrive();
                    mGoogleApiClient.connect();


                }

                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    /**
     * Third step of a Drive backup, reached after the old folder was handled and a new one
     * requested.
     */
    ResultCallback<DriveFolder.DriveFolderResult> folderCreatedCallback = new ResultCallback<DriveFolder.DriveFolderResult>()
    {
        @Override
        public void onResult(DriveFolder.DriveFolderResult result)
        {
            if (!result.getStatus().isSuccess())
            {
                Message.message(MyApplication.getAppContext(),"Error while  trying to create the folder");
            } else {
                // The folder must be stored before newDriveContents is called, because
                // driveContentsCallback creates the file inside LocationsFolder.
                LocationsFolder =result.getDriveFolder();
                // Records in the "BackedUp" file that a Drive folder has been created.
                saveToPreferences(MyApplication.getAppContext(), Key_USER_CREATED_GD_FOLDER, "true");
                Drive.DriveApi.newDriveContents(mGoogleApiClient)
                        .setResultCallback(driveContentsCallback);



            }
        }
    };
    /**
     * Final step of a Drive backup: it writes the database bytes into the new contents, then
     * creates the file titled FILE_NAME in LocationsFolder. Any exception returns early, so no
     * file is created, and the result of createFile is not awaited.
     */
    final ResultCallback<DriveApi.DriveContentsResult> driveContentsCallback = new ResultCallback<DriveApi.DriveContentsResult>()
    {
        @Override
        public void onResult(DriveApi.DriveContentsResult result)
        {
            try {
                InputStream InternalinputStream = new FileInputStream(dbpath);
                OutputStream GDoutputFile = result.getDriveContents().getOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                while ( (length = InternalinputStream.read(buffer))>0){
                    GDoutputFile.write(buffer, 0, length);

                }
                GDoutputFile.flush();
                GDoutputFile.close();
                InternalinputStream.close();
                // The success message appears once the bytes are written, before createFile is
                // issued.
                Message.message(MyApplication.getAppContext(),Backup_Done_GD);
                Waiting_D.dismiss();
            }
            catch (FileNotFoundException e)
            {
                Message.message(MyApplication.getAppContext(),"ERROR");
                Waiting_D.dismiss();
                e.printStackTrace();
                return;
            }
            catch (IOException e)
            {
                Toast.makeText(MyApplication.getAppContext(),"ERROR "+e,Toast.LENGTH_LONG).show();
                Waiting_D.dismiss();
                e.printStackTrace();
                return;
            }

            MetadataChangeSet metadataChangeSet = new MetadataChangeSet.Builder()
                    .setTitle(FILE_NAME)
                    .build();
            // Keeps the contents that were just filled, and passes them to createFile.
            mDriveContents = result.getDriveContents();
            LocationsFolder.createFile(mGoogleApiClient, metadataChangeSet, mDriveContents);


        }
    };
    DriveContents mDriveContents;
    DriveFolder LocationsFolder;

    /**
     * First step of a Drive restore: it checks the title search for FILE_NAME.
     */
    private final ResultCallback<DriveApi.MetadataBufferResult> metadataCallback = new
            ResultCallback<DriveApi.MetadataBufferResult>() {
                @Override
                public void onResult(DriveApi.MetadataBufferResult result) {
                    if (!result.getStatus().isSuccess()) {
                        Message.message(MyApplication.getAppContext(), "Problem while retrieving results");
                        return;
                    }
                    // Zero matches means no backup exists in Drive, so the notice shows and the
                    // wait ends.
                    if(result.getMetadataBuffer().getCount()==0)
                    {
                        Message.message(MyApplication.getAppContext(),NOFILE_GD);
                        Waiting_D.dismiss();
                    }
                    else
                    {
                        // With several files of the same title, only the one at index 0 is used.
                        // Its DriveId is read before the buffer is released, because buffer
                        // entries are not valid after release.
                        DriveFile CachedFile =Drive.DriveApi.getFile(mGoogleApiClient,result.getMetadataBuffer().get(0).getDriveId());
                        result.getMetadataBuffer().release();
                        CachedFile.open(mGoogleApiClient,DriveFile.MODE_READ_ONLY,null) .setResultCallback(driveContentsCallbackRFDrive);
                    }

                }
            };
    /**
     * Second step of a Drive restore: it overwrites the local database with the downloaded
     * contents, then re-inserts the locations listed before the restore.
     */
    final ResultCallback<DriveApi.DriveContentsResult> driveContentsCallbackRFDrive = new ResultCallback<DriveApi.DriveContentsResult>()
    {
        @Override
        public void onResult(DriveApi.DriveContentsResult result)
        {
            // The list is captured before the database file is truncated, so these are the
            // pre-restore locations.
            List<Information_Main_List> Temp_Data=Main_List.getLocations();

            String sdpath = Environment.getExternalStorageDirectory().getPath();

            try {
                InputStream GDinputFile = result.getDriveContents().getInputStream();
                File direct = new File(sdpath + "/ValraRiaFromDrive");
                if(!direct.exists()) {direct.mkdirs();}
                // Truncates the live database file, which is then filled with the Drive bytes.
                OutputStream myOutput = new FileOutputStream(dbpath);
                /////
                byte[] buffer = new byte[1024];
                int length;
                while ( (length = GDinputFile.read(buffer))>0){
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                myOutput.close();
                GDinputFile.close();
                // The success message and the dismissal happen before the loop below re-inserts
                // the earlier locations.
                Message.message(MyApplication.getAppContext(), Import_Done_GD);
                Main_List.EditUpdate();
                Main_List.EmptyCheck();
                Waiting_D.dismiss();
                // add back the locations that were listed before the restore
                for(int i=0;i<Temp_Data.size();i++)
                {
                    long InsertedId = myDataBaseAdapter.insertData(Temp_Data.get(i).Location_Name, Temp_Data.get(i).Location_Latitude, Temp_Data.get(i).Location_Longitude, Temp_Data.get(i).Phone_Number, Temp_Data.get(i).Note);
                    Main_List.EmptyCheck();
                    Main_List.UpdateList(InsertedId);
                }

            } catch (FileNotFoundException e) {
                Message.message(MyApplication.getAppContext(), "ERROR");
                e.printStackTrace();
            } catch (IOException e) {
                Toast.makeText(MyApplication.getAppContext(), "ERROR " + e, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }
    };

    /**
     * First step of a Drive backup. Both branches end by creating a new folder titled FOLDER_NAME
     * in the root and continuing in folderCreatedCallback.
     */
    private final ResultCallback<DriveApi.MetadataBufferResult> metadataCallback_On_Exists_GD_FOLDER = new
            ResultCallback<DriveApi.MetadataBufferResult>() {
                @Override
                public void onResult(DriveApi.MetadataBufferResult result) {
                    if (!result.getStatus().isSuccess()) {
                        Message.message(MyApplication.getAppContext(), "Problem while retrieving results");
                        return;
                    }
                    if(result.getMetadataBuffer().getCount()==0)
                    {
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                                .setTitle(FOLDER_NAME).build();


                        Drive.DriveApi.getRootFolder(mGoogleApiClient)
                                .createFolder(mGoogleApiClient, changeSet)
                                .setResultCallback(folderCreatedCallback);
                    }
                    else
                    {
                        // Only the first match is deleted, and the delete is not awaited before
                        // the new folder is requested; any other items with the same title remain.
                        DriveFile CachedFile =Drive.DriveApi.getFile(mGoogleApiClient,result.getMetadataBuffer().get(0).getDriveId());

                        CachedFile.delete(mGoogleApiClient);
                        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                                .setTitle(FOLDER_NAME).build();


                        Drive.DriveApi.getRootFolder(mGoogleApiClient)
                                .createFolder(mGoogleApiClient, changeSet)
                                .setResultCallback(folderCreatedCallback);

                    }


                }
            };
    final ResultCallback<DriveApi.DriveContentsResult> Exists_driveContentsCallback = new ResultCallback<DriveApi.DriveContentsResult>()
    {
        @Override
        public void onResult(DriveApi.DriveContentsResult result)
        {
            try {


                OutputStream Exists_Output = result.getDriveContents().getOutputStream();
                InputStream InternalinputStream = new FileInputStream(dbpath);
                byte[] buffer = new byte[1024];
                int length;
                while ( (length = InternalinputStream.read(buffer))>0){
                    Exists_Output.write(buffer, 0, length);

                }
                Exists_Output.flush();
                Exists_Output.close();
                InternalinputStream.close();
                Message.message(MyApplication.getAppContext(),"Backup Done Succesfully!");



            } catch (FileNotFoundException e) {
                Message.message(MyApplication.getAppContext(), "ERROR");
                e.printStackTrace();
            } catch (IOException e) {
                Toast.makeText(MyApplication.getAppContext(), "ERROR " + e, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }
    };
    /**
     * Scans every network the system reports and returns true if any network of type WIFI or
     * MOBILE is connected. For example, with Wi-Fi disconnected and mobile connected it returns
     * true, while other network types are never counted.
     */
    private boolean haveNetworkConnection()
    {

        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager)MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo)
        {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return  (haveConnectedWifi || haveConnectedMobile);

    }
    /**
     * Prompt shown when no network is found: "Turn on" opens the system Wi-Fi picker, and Cancel
     * closes the prompt.
     */
    private void NoInternetD()
    {
        // Uses getActivity(), so it needs the fragment to still be attached; both callers run it
        // before dismiss().
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(NoInternetC)
                .setCancelable(true)
                .setPositiveButton(TurnOn,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
                    }
                })
                .setNegativeButton(Cancel,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

        // Button colours and sizes are set after show(), because AlertDialog.getButton returns
        // null until the dialog has been created.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.primaryDark));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);



    }
}
