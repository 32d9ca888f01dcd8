/*
 * Shows one location's note in a dialog that stays read-only until the floating button is tapped.
 * ShowNoteD must be called first: it picks the texts from the "Langu" preference, keeps the row's
 * fields and shows the fragment, and onCreateView later builds the view from those fields. The
 * floating button switches EditPressed between editing and saving. A save writes the whole row
 * back through EditData with the new note and then calls Main_List.EditUpdate. The dismiss button
 * saves an edit that is still open before closing.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFloatSmall;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class Note_Dialog extends DialogFragment {
    /**
     * Taken from MyApplication when the view is built and used for every save from this dialog.
     */
    MyDataBaseAdapter myDataBaseAdapter;
    CharSequence HintNote;
    /**
     * Set to 1 for "ENGLISH" and 2 for "Arabic"; stays 0 when the preference matched neither case.
     */
    int Language = 0;
    long id = 0L;
    String Changes, NoChanges, Note;
    private String LocationNamefromList;
    ButtonFloatSmall ViewButton;
    private AdRequest adRequest;
    private Double Longitude, Latitude;
    private String PhoneNumberFromList;
    /**
     * _id of the shown row; EditData keys its update on it, so it must be set by ShowNoteD before
     * any save.
     */
    private long CID ;
    private AdView mAdView;
    private String NoteFromList;
    /**
     * OldNote holds the note as last loaded or saved and is compared with the field's text to
     * decide whether anything changed.
     */
    private  String OldNote,NewNote;
    public InputMethodManager imm;
    MaterialEditText NoteText;
    TextView Texttitle;
    Button AddButton;
    String TITLE, ButtonYes;
   /**
    * true while the note field is editable. It starts false, and the floating button's listener
    * flips it on each tap.
    */
   private   boolean EditPressed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Dialog);

         View view = inflater.inflate(R.layout.note_dialog, null);
        AddButton = (Button) view.findViewById(R.id.add);
        ViewButton = (ButtonFloatSmall) view.findViewById(R.id.ViewButton);

        imm = (InputMethodManager) MyApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        myDataBaseAdapter = MyApplication.getWritableDatabase();
        NoteText = (MaterialEditText) view.findViewById(R.id.Note);
        NoteText.setHint(HintNote);
        NoteText.setFloatingLabelText(HintNote);
        Typeface myCutomFont = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");
        NoteText.setTypeface(myCutomFont);
        // The field is filled with the stored note but disabled and unfocusable, so the note is
        // read-only until the floating button is tapped.
        NoteText.setText(OldNote);
        NoteText.setEnabled(false);
        NoteText.setFocusable(false);
        NoteText.setTextColor(getResources().getColor(R.color.focusable_selector));
        Texttitle = (TextView) view.findViewById(R.id.TitleText);
        AddButton.setText(ButtonYes);

        AddButton.setTypeface(myCutomFont);
        Texttitle.setTypeface(myCutomFont);
        Texttitle.setText(TITLE);
        ViewButton.setDrawableIcon(getResources().getDrawable(R.drawable.ic_edit));
        ViewButton.setBackgroundColor(getResources().getColor(R.color.Test));
        ViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // The first tap unlocks the field and switches the icon to save; the next tap
                // reads the text, locks the field again and saves it if it differs.
                if (EditPressed == false) {


                    // Focusable in touch mode must be on for requestFocus to take focus from a
                    // touch, and the soft keyboard attaches to the focused view.
                    NoteText.setFocusableInTouchMode(true);
                    NoteText.setEnabled(true);
                    NoteText.setFocusable(true);
                    NoteText.requestFocus();
                    imm.showSoftInput(NoteText, InputMethodManager.SHOW_IMPLICIT);
                    EditPressed = true;
                    ViewButton.setDrawableIcon(getResources().getDrawable(R.drawable.ic_content_save_white_24dp));

                } else {
                    ViewButton.setDrawableIcon(getResources().getDrawable(R.drawable.ic_edit));
                    NewNote = NoteText.getText().toString();
                    imm.hideSoftInputFromWindow(NoteText.getWindowToken(), 0);
                    NoteText.setFocusableInTouchMode(false);
                    NoteText.setEnabled(false);
                    NoteText.setTextColor(getResources().getColor(R.color.focusable_selector));
                    NoteText.setFocusable(false);
                    EditPressed = false;

                    // Unchanged text skips the database write and the list refresh. OldNote takes
                    // each saved note, so a later save in the same dialog compares against it.
                    if (NewNote.equals(OldNote)) {
                        Message.message(MyApplication.getAppContext(), NoChanges);

                    } else {

                        // EditData rewrites every column, so the name, phone and coordinates
                        // passed to ShowNoteD are written back unchanged next to the new note.
                        myDataBaseAdapter.EditData(CID, LocationNamefromList, Latitude, Longitude, PhoneNumberFromList, NewNote);
                        OldNote = NewNote;
                        // Called only after a write that actually changed the note.
                        Main_List.EditUpdate();
                        imm.hideSoftInputFromWindow(NoteText.getWindowToken(), 0);
                        Message.message(MyApplication.getAppContext(), Changes);
                    }

                }


            }
        });
        AddButton.setOnClickListener(AddListener);


        setCancelable(true);
        return view;
    }

    /**
     * Dismiss button: when an edit is still open it saves as the floating button's save branch
     * does, with fixed English messages. It leaves OldNote alone because the dialog closes right
     * after.
     */
    View.OnClickListener AddListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            if (EditPressed == true)

            {

                NewNote = NoteText.getText().toString();
                if (OldNote.equals(NewNote)) {
                   Message.message(MyApplication.getAppContext(), "No Changes");

                } else {

                    myDataBaseAdapter.EditData(CID, LocationNamefromList, Latitude, Longitude, PhoneNumberFromList, NewNote);
                    Main_List.EditUpdate();
                    Message.message(MyApplication.getAppContext(), "Changes Saved");

                }
            }
                // Runs in both branches, so the dialog closes whether or not an edit was pending
                // or saved.
                dismiss();
            }


    };

    /**
     * Call this instead of show(): it fills the fields that onCreateView reads. When no language
     * has been stored, the default "ENGLISH" applies.
     */
    public void ShowNoteD(long ID, String LocName, String PhoneNo,String Note, Double Lat, Double Long) {

        SharedPreferences sharedPref = MyApplication.getAppContext().getSharedPreferences("Lang", Context.MODE_PRIVATE);

        String TheLanguage = sharedPref.getString("Langu", "ENGLISH");
        // A stored value other than "ENGLISH" or "Arabic" matches neither case, so the texts stay
        // null and Language stays 0.
        switch (TheLanguage) {
            case "ENGLISH":
                TITLE = "Notes";
                ButtonYes = "Dismiss";
                HintNote = "Notes";
                Changes = "Changes Saved";
                NoChanges = "No Changes ";
                Language = 1;
                break;
            case "Arabic":
                TITLE = "ملاحظات";
                ButtonYes = "إخفاء";
                HintNote ="ملاحظات";
                Changes = "تم حفظ التغيرات";
                NoChanges = "لاتوجد تغيرات";
                Language = 2;
                break;
        }


        // These must be set before show(), because onCreateView runs later and reads them to fill
        // the view and to build the saved row.
        this.CID = ID;
        this.LocationNamefromList = LocName;
        this.PhoneNumberFromList = PhoneNo;
        this.OldNote =Note;
        this.Latitude = Lat;
        this.Longitude = Long;

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AddDialog);
        // Shows the dialog through the fragment manager from MyApplication.GetFRAGM under the tag
        // "Add".
        show(MyApplication.GetFRAGM(), "Add");
    }


}
