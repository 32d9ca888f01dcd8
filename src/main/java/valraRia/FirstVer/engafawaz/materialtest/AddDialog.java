/*
 * Builds and shows a dialog that saves a place at given coordinates, with a name, an optional
 * phone number and a note. GetLocations runs first. It reads the saved language preference, fills
 * the title, button, hint and message texts and the Language code, stores the coordinates, and
 * shows the fragment. onCreateView then applies those fields to the inflated views. The Save
 * listener checks the name, inserts a row through the database adapter and passes the new row id
 * to Main_List. The small floating button opens the coordinates in an external map app.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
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
public class AddDialog extends DialogFragment implements View.OnClickListener {

    Button AddButton, CancelButton;

    MyDataBaseAdapter myDataBaseAdapter;
    ButtonFloatSmall ViewButton;

    MaterialEditText LocationName, PhoneNumber, NoteText;

    TextView Texttitle;

    String Name, PhoneString, Phone, Note;

    CharSequence HintName, HintPhone, HintNote;


    /**
     * Set by GetLocations and read both when saving and when building the map URI, so they must be
     * set before the dialog is shown.
     */
    Double Latitude, Longitude;

    boolean FMap = false;

    String TITLE, ButtonYes, ButtonNo, Done, NoName;


    /**
     * 1 for English, 2 for Arabic, and 0 when the preference held any other value; it chooses
     * which side of each input field carries its icon.
     */
    int Language = 0;

    public AddDialog() {

    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Dialog);

        myDataBaseAdapter = MyApplication.getWritableDatabase();
        View view = inflater.inflate(R.layout.add_dialog, null);

        AddButton = (Button) view.findViewById(R.id.add);
        CancelButton = (Button) view.findViewById(R.id.cancel);
        ViewButton = (ButtonFloatSmall) view.findViewById(R.id.ViewButton);

        LocationName = (MaterialEditText) view.findViewById(R.id.LocationName);


        // The hint texts stay null unless GetLocations set them before the view was created.
        LocationName.setHint(HintName);
        LocationName.setFloatingLabelText(HintName);

        PhoneNumber = (MaterialEditText) view.findViewById(R.id.PhoneNumber);

        PhoneNumber.setHint(HintPhone);
        PhoneNumber.setFloatingLabelText(HintPhone);
        NoteText = (MaterialEditText) view.findViewById(R.id.Note);
        NoteText.setHint(HintNote);
        NoteText.setFloatingLabelText(HintNote);

        Texttitle = (TextView) view.findViewById(R.id.TitleText);


        AddButton.setText(ButtonYes);
        CancelButton.setText(ButtonNo);

        Typeface myCutomFont = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");
        AddButton.setTypeface(myCutomFont);
        CancelButton.setTypeface(myCutomFont);
        Texttitle.setTypeface(myCutomFont);
        Texttitle.setText(TITLE);

        // English puts the icons on the left of each field and Arabic puts them on the right; with
        // Language 0 no field gets an icon.
        switch (Language) {
            case 1: {
                LocationName.setIconLeft(R.drawable.ic_location_shifted_l);
                PhoneNumber.setIconLeft(R.drawable.callphone_shifted_l);
                NoteText.setIconLeft(R.drawable.note);
                break;
            }
            case 2: {
                LocationName.setIconRight(R.drawable.ic_location_shifted_r);
                PhoneNumber.setIconRight(R.drawable.callphone_shifted_r);
                NoteText.setIconRight(R.drawable.note);
                break;
            }
        }

        ViewButton.setDrawableIcon(getResources().getDrawable(R.drawable.ic_map_marker_white_24dp));
        ViewButton.setBackgroundColor(getResources().getColor(R.color.Test));

        ViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Builds a geo URI that queries the stored coordinates; for example, latitude 24.7
                // and longitude 46.6 give "geo:0,0?q=24.7, 46.6".
                intent.setData(Uri.parse("geo:0,0?q=" + Latitude + ", " + Longitude));
                // The intent is started from the application context rather than from an activity,
                // which requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
            }
        });


        // Cancel only dismisses, through this fragment's own onClick, while Save goes to
        // AddListener, which checks the input first.
        CancelButton.setOnClickListener(this);
        AddButton.setOnClickListener(AddListener);

        setCancelable(true);
        return view;

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View view) {

        dismiss();
    }


    View.OnClickListener AddListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            PhoneString = PhoneNumber.getText().toString();
            // matches("") is true only for an empty field, so a blank phone number is stored as
            // "0"; a field holding only spaces is kept as typed.
            if (PhoneString.matches("")) {

                Phone = "0";
            } else {
                Phone = PhoneString;
            }

            Note = NoteText.getText().toString();
            Name = LocationName.getText().toString();
            long InsertedId;

            // An empty name shows the NoName message and leaves the dialog open so the user can
            // fill it in; nothing is written.
            if (Name.matches("")) {
                Message.message(MyApplication.getAppContext(), NoName);

            } else {
                // With a non-empty name the dialog closes and the row is inserted;
                // Main_List.EmptyCheck runs before the id returned by insertData is passed to
                // Main_List.UpdateList.
                dismiss();
                InsertedId = myDataBaseAdapter.insertData(Name, Latitude, Longitude, Phone, Note);
                Main_List.EmptyCheck();
                Main_List.UpdateList(InsertedId);
                Message.message(MyApplication.getAppContext(), Done);
            }


        }
    };

    /**
     * Call this rather than show() directly, since it sets every text and coordinate field that
     * onCreateView and the listeners read.
     */
    public void GetLocations(Double Lat, Double Long, FragmentManager manager) {


        Context appContext = MyApplication.getAppContext();
        // With no saved "Langu" entry the value is "ENGLISH".
        String TheLanguage = appContext.getSharedPreferences("Lang", Context.MODE_PRIVATE).getString("Langu", "ENGLISH");

        // Only the exact values "ENGLISH" and "Arabic" match; any other stored value leaves all
        // texts null and Language at its previous value.
        switch (TheLanguage) {
            case "ENGLISH": {
                Done = "Successfully Added to Your 'Known Places' list";
                TITLE = "Add New Place";
                ButtonYes = "Save";
                ButtonNo = "Cancel";
                HintName = "Place Name";
                HintPhone = "Phone Number";
                HintNote = "Notes";
                NoName = "You didn't write the place name";
                Language = 1;
                break;
            }
            case "Arabic": {
                Done = "تمت إضافة المكان إلى قائمة الأماكن المعروفة";
                TITLE = "إضافة مكان جديد";
                ButtonYes = "حفظ";
                ButtonNo = "إلغاء";
                HintName = "إسم المكان";
                HintPhone = "رقم الهاتف";
                HintNote = "ملاحظات";
                NoName = "لم تقم بكتابة إسم المكان";
                Language = 2;
                break;
            }
        }

        Latitude = Lat;
        Longitude = Long;

        // The style is set before show() so that it is in place when the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AddDialog);
        show(manager, "Add");

    }

}
