/*
 * Shows a dialog for editing a saved place's name and phone number, with a button that opens the
 * place's coordinates in a map app. A caller runs EditInfo first. It reads the saved language from
 * preferences, sets the title, labels and hints in that language, stores the record's ID, values
 * and coordinates in fields, and then shows the dialog. onCreateView runs after show and copies
 * those fields into the inflated views, so EditInfo must come first. Save sends the edited name
 * and phone, with the unchanged note and coordinates, to the database adapter under the same ID,
 * then asks Main_List to refresh.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFloatSmall;
import com.rengwuxian.materialedittext.MaterialEditText;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class EditDialog extends DialogFragment
{

    MyDataBaseAdapter myDataBaseAdapter;
    MaterialEditText LocationName;
    MaterialEditText PhoneNumber;
    View view;
    Button AddButton;
    /**
     * These hold the chosen record's values, set by EditInfo and copied into the views in
     * onCreateView. NoteFromList is never shown and is saved back as it came.
     */
    String LocationNamefromList , PhoneNumberFromList ,NoteFromList;
    String Name, Phone,Note ,PhoneString;
    /**
     * EditInfo sets these localized texts. They stay null if the stored language matches neither
     * case there.
     */
    String TITLE, ButtonYes, ButtonNo;
    CharSequence HintName, HintPhone;
    long CID;
    Button CancelButton;
    TextView Texttitle;
    ButtonFloatSmall ViewButton;
    Double Latitude , Longitude;
    String NoName;
    /**
     * A value of 1 puts the field icons on the left and 2 puts them on the right. The default, 0,
     * adds no icons.
     */
    int Language = 0;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Base_Theme_AppCompat_Dialog);
        myDataBaseAdapter = MyApplication.getWritableDatabase();
        view = inflater.inflate(R.layout.edit_dialog,null);
        AddButton = (Button) view.findViewById(R.id.add);
        ViewButton = (ButtonFloatSmall) view.findViewById(R.id.ViewButton);
        CancelButton = (Button) view.findViewById(R.id.cancel);
        LocationName = (MaterialEditText) view.findViewById(R.id.LocationName);
        LocationName.setHint(HintName);
        LocationName.setFloatingLabelText(HintName);
        PhoneNumber = (MaterialEditText) view.findViewById(R.id.PhoneNumber);
        PhoneNumber.setFloatingLabelText(HintPhone);
        Texttitle = (TextView) view.findViewById(R.id.TitleText);
        Texttitle.setText(TITLE);
        Typeface myCutomFont=Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),"fonts/DroidSansArabic.ttf");
        Texttitle.setTypeface(myCutomFont);
        ViewButton.setDrawableIcon(getResources().getDrawable(R.drawable.ic_map_marker_white_24dp));
        ViewButton.setBackgroundColor(getResources().getColor(R.color.Test));
        ViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a geo query from the stored coordinates. For example, latitude 24.5 and
                // longitude 46.7 give "geo:0,0?q=24.5, 46.7". The new-task flag is needed because
                // the activity is started from the application context rather than from an
                // activity.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Latitude + ", " + Longitude));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
            }
        });
        LocationName.setText(LocationNamefromList);
        PhoneNumber.setText(PhoneNumberFromList);
        PhoneNumber.setHint(HintPhone);
        AddButton.setText(ButtonYes);
        CancelButton.setText(ButtonNo);
        AddButton.setTypeface(myCutomFont);
        CancelButton.setTypeface(myCutomFont);
        Texttitle.setTypeface(myCutomFont);

        CancelButton.setOnClickListener(CancelListener);
        AddButton.setOnClickListener(EditListener);

        setCancelable(true);

        switch (Language){
            case 1:
                LocationName.setIconLeft(R.drawable.ic_location_shifted_l);
                PhoneNumber.setIconLeft(R.drawable.callphone_shifted_l);

                break;
            case 2:
                LocationName.setIconRight(R.drawable.ic_location_shifted_r);
                PhoneNumber.setIconRight(R.drawable.callphone_shifted_r);

                break;
        }

        return view;
    }


    /**
     * Must run before the dialog is created, since onCreateView reads every field set here.
     */
    public void EditInfo (long ID, String LocName, String PhoneNo, String Note, Double Lat, Double Long, FragmentManager fragmentManager){

        Context context = MyApplication.getAppContext();
        final String PREF_FILE_NAME = "Lang";
        SharedPreferences SP = context.getSharedPreferences(PREF_FILE_NAME,context.MODE_PRIVATE);
        // Falls back to ENGLISH when no language has been saved. The file and key match those
        // LanguageSetting writes.
        String TheLanguage = SP.getString("Langu", "ENGLISH");

        // Matching is exact and case-sensitive. Any other stored value leaves the texts and
        // Language as they were.
        switch (TheLanguage)
        {
            case "ENGLISH":

                TITLE = "Edit Place Info.";
                ButtonYes = "Save";
                ButtonNo = "Cancel";
                HintName = "Place Name";
                HintPhone = "Phone Number";
                NoName = "You didn't write the place name";
                Language = 1;
                break;
            case "Arabic":

                TITLE = "تعديل بيانات المكان";
                ButtonYes = "حفظ";
                ButtonNo = "إلغاء";
                HintName = "إسم المكان";
                HintPhone = "رقم الهاتف";
                NoName = "لم تقم بكتابة إسم المكان";
                Language = 2;
                break;
        }

        this.CID = ID;
        this.LocationNamefromList = LocName;
        this.PhoneNumberFromList = PhoneNo;
        this.NoteFromList = Note;
        this.Latitude = Lat;
        this.Longitude = Long;

        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.AddDialog);
        // show only queues the fragment. onCreateView runs later and reads the fields assigned
        // above.
        show(fragmentManager, "");


    }

    View.OnClickListener EditListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //for Check Phone Number
            PhoneString = PhoneNumber.getText().toString();
            // matches("") is true only for an empty string, so an empty phone field is saved as
            // "0". Whitespace alone is kept as typed.
            if (PhoneString.matches(""))
                Phone = "0";
            else
                Phone = PhoneString;

            Note = NoteFromList;
            Name = LocationName.getText().toString();
            // An empty name shows the NoName message and leaves the dialog open with nothing
            // saved.
            if (Name.matches(""))
                Message.message(MyApplication.getAppContext(), NoName);
            else {
                dismiss();
                // Only the name and phone come from the views. ID, coordinates and note are the
                // values EditInfo stored.
                myDataBaseAdapter.EditData(CID, Name, Latitude, Longitude, Phone, Note);
                Main_List.EditUpdate();
            }

        }
    };

    View.OnClickListener CancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

}
