/*
 * Shows a dialog with the language heading in English and Arabic, and one button for each
 * language. A click stores the choice under the key "Langu" in the private "Lang" preferences
 * file, which is where EditDialog.EditInfo reads it. It then calls Main_List.EmptyCheck. The
 * dialog stays open after a choice and can be cancelled by the user.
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
import android.widget.Button;
import android.widget.TextView;

public class LanguageSetting extends DialogFragment{

    TextView TitleETV , TitleATV;
    Button English, Arabic;

    /**
     * Must match the file name EditDialog reads, or that dialog would not see the choice.
     */
    final String PREF_FILE_NAME = "Lang";
    String TitleE = "Language";
    String TitleA = "اللغة";


    /**
     * A public no-argument constructor lets the framework re-create the fragment, for example
     * after rotation.
     */
    public LanguageSetting(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Dialog);
        View view = inflater.inflate(R.layout.language_setting,null);

        TitleETV = (TextView) view.findViewById(R.id.EnglishL);
        TitleATV = (TextView) view.findViewById(R.id.ArabicL);
        English = (Button) view.findViewById(R.id.Ebutton);
        Arabic = (Button) view.findViewById(R.id.AButton);

        Typeface myCutomFontA=Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),"fonts/DroidSansArabic.ttf");
        // Each heading gets its own font, loaded from the app's assets.
        Typeface myCutomFontE= Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),"fonts/GOTHIC.TTF");

        TitleETV.setTypeface(myCutomFontE);
        TitleETV.setText(TitleE);


        TitleATV.setTypeface(myCutomFontA);
        TitleATV.setText(TitleA);

        English.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context context = MyApplication.getAppContext();
                SharedPreferences SP = context.getSharedPreferences(PREF_FILE_NAME,context.MODE_PRIVATE);
                SharedPreferences.Editor editor = SP.edit();
                // The stored values are exactly "ENGLISH" and "Arabic", the strings EditDialog
                // matches case-sensitively.
                editor.putString("Langu", "ENGLISH");
                // commit writes synchronously, so the new value is saved before EmptyCheck runs.
                editor.commit();
                Main_List.EmptyCheck();
            }
        });
        Arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = MyApplication.getAppContext();
                SharedPreferences SP = context.getSharedPreferences(PREF_FILE_NAME,context.MODE_PRIVATE);
                SharedPreferences.Editor editor = SP.edit();
                editor.putString("Langu", "Arabic");
                editor.commit();
                Main_List.EmptyCheck();
            }
        });

        setCancelable(true);

                return view;
    }
}
