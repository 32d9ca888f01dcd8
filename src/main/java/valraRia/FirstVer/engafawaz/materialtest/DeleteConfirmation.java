/*
 * Asks the user to confirm deleting one place from the list. AskToConfirm reads the language
 * preference, sets the title and button texts and the Language code, and stores the item position
 * and place name. It then shows the fragment through the manager from MyApplication.GetFRAGM(),
 * and onCreateView applies those fields. Delete calls Main_List.Delete with the stored position
 * and name, then EmptyCheck, then closes the dialog; Cancel only closes it.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DeleteConfirmation extends DialogFragment {

    String DTitle, ButtonNo, ButtoYes, Qmark, Locationname;

    Button DeleteButton, CancelButton;

    TextView DeleteTitle, DeleteName;
    ImageView DeleteIconA, DeleteIconE;

    /**
     * Position is the list position given to AskToConfirm; Language is 1 for English, 2 for Arabic
     * and 0 otherwise.
     */
    int Position, Language = 0;

    public DeleteConfirmation() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Dialog);
        View view = inflater.inflate(R.layout.deleteconfirm, null);

        setCancelable(true);

        DeleteTitle = (TextView) view.findViewById(R.id.TitleDelete);

        DeleteName = (TextView) view.findViewById(R.id.DeletedName);
        DeleteIconA = (ImageView) view.findViewById(R.id.DeleteIconA);
        DeleteIconE = (ImageView) view.findViewById(R.id.DeleteIconE);

        DeleteButton = (Button) view.findViewById(R.id.Delete);

        DeleteButton.setText(ButtoYes);
        CancelButton = (Button) view.findViewById(R.id.CancelDelete);
        CancelButton.setText(ButtonNo);


        Typeface myCutomFont = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");
        DeleteButton.setTypeface(myCutomFont);
        CancelButton.setTypeface(myCutomFont);
        DeleteTitle.setTypeface(myCutomFont);
        DeleteTitle.setText(DTitle);

        DeleteName.setTypeface(myCutomFont);
        DeleteName.setText(Locationname);
        // Lets a place name that is longer than the view scroll vertically inside it.
        DeleteName.setVerticalScrollBarEnabled(true);
        DeleteName.setMovementMethod(new ScrollingMovementMethod());

        DeleteIconA.setColorFilter(getResources().getColor(R.color.bg_swipe_item_neutral));
        DeleteIconE.setColorFilter(getResources().getColor(R.color.bg_swipe_item_neutral));

        // English shows icon E and Arabic shows icon A, and INVISIBLE keeps the hidden icon's
        // space in the layout; with Language 0 both icons keep their layout visibility.
        switch (Language) {
            case 1: {
                DeleteIconA.setVisibility(View.INVISIBLE);
                DeleteIconE.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                DeleteIconA.setVisibility(View.VISIBLE);
                DeleteIconE.setVisibility(View.INVISIBLE);
                break;
            }
        }

        DeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position and the name are passed together, so Main_List gets both the row
                // index and the text shown here; EmptyCheck runs after the removal.
                Main_List.Delete(Position, Locationname);
                Main_List.EmptyCheck();
                dismiss();
            }
        });

        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }


    /**
     * Call this rather than show() directly, since it sets the texts, position and name that
     * onCreateView and the Delete listener read.
     */
    public void AskToConfirm(int Gposition, String LocationName) {

        Context appContext = MyApplication.getAppContext();
        // With no saved "Langu" entry the value is "ENGLISH".
        String TheLanguage = appContext.getSharedPreferences("Lang", Context.MODE_PRIVATE).getString("Langu", "ENGLISH");

        // Any stored value other than "ENGLISH" or "Arabic" leaves the texts null and Language
        // unchanged.
        switch (TheLanguage) {
            case "ENGLISH": {
                DTitle = "Delete Place?";
                ButtoYes = "Delete";
                ButtonNo = "Cancel";
                Language = 1;
                break;
            }
            case "Arabic": {
                DTitle = "مسح مكان؟";
                ButtoYes = "مسح";
                ButtonNo = "إلغاء";
                Language = 2;
                break;
            }
        }

        Locationname = LocationName;
        Position = Gposition;
        setStyle(STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Dialog);
        // The dialog is shown with an empty tag through the fragment manager held by
        // MyApplication, so the caller needs no manager of its own.
        show(MyApplication.GetFRAGM(), "");
    }
}
