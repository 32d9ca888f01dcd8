/*
 * Shows a cancelable dialog with a spinner and a message chosen by a case number: 0 for locating,
 * 1 for backup and 2 for restore. Show_Waiting stores the case and shows the fragment.
 * onCreateView picks the texts and font from the "Langu" preference and then the message for the
 * case. onSaveInstanceState keeps the case so that a recreated dialog shows the same text.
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
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public class waitingDialog extends DialogFragment {
    Typeface myCutomFont;
    ProgressBarCircularIndeterminate Progress;
    TextView Texttitle;
    String RestoreMessage,BackupMessage,waitingMESSAGE;
    final String PREF_FILE_NAME = "Lang";
    /**
     * 0 is locating, 1 is backup, 2 is restore; any other value matches no case in onCreateView,
     * so setText is never called.
     */
    int Waiting_Case;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Dialog);
        View view = inflater.inflate(R.layout.waiting, null);
        // A fresh dialog has a null bundle and keeps the value from Show_Waiting; a recreated one
        // restores it under the same "Waiting_Case" key used in onSaveInstanceState.
        if (savedInstanceState != null) Waiting_Case = savedInstanceState.getInt("Waiting_Case");

        SharedPreferences sharedPref = MyApplication.getAppContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);

        String TheLanguage = sharedPref.getString("Langu", "ENGLISH");
        // A stored value other than "ENGLISH" or "Arabic" matches neither case, so no message is
        // set and myCutomFont stays null.
        switch (TheLanguage) {
            case "ENGLISH":

                BackupMessage = "Backup in Progress";
                RestoreMessage = "Restoring your places";
                waitingMESSAGE = "Identifying your location ";
                // English messages use GOTHIC.TTF and Arabic ones DroidSansArabic.ttf; the font is
                // chosen together with the language.
                myCutomFont = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/GOTHIC.TTF");
                break;
            case "Arabic":

                BackupMessage = "جاري النسخ الإحتياطي";
                RestoreMessage = "جاري إسترجاع قائمة الأماكن";
                waitingMESSAGE = "جاري تحديد موقعك";
                myCutomFont = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/DroidSansArabic.ttf");

                break;
        }

        Texttitle = (TextView) view.findViewById(R.id.WaitingText);
        Progress = (ProgressBarCircularIndeterminate) view.findViewById(R.id.Progress);
        Progress.setBackgroundColor(getResources().getColor(R.color.Test));
        Texttitle.setTypeface(myCutomFont);
        Texttitle.setTextColor(getResources().getColor(R.color.primaryColor));

        // Example: Show_Waiting(1) with "Arabic" stored shows the Arabic backup message in
        // DroidSansArabic.
        switch (Waiting_Case)
        {
            case 0:
                Texttitle.setText(waitingMESSAGE);
                break;
            case 1:
                Texttitle.setText(BackupMessage);
                break;
            case 2:
                Texttitle.setText(RestoreMessage);
                break;

        }



        // The user can cancel the dialog, for example with the back key; nothing here reacts to
        // that cancel.
        setCancelable(true);
        return view;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("Waiting_Case", Waiting_Case);
    }

    /**
     * The case is stored before show() because onCreateView reads it when the dialog is built. A
     * recreated dialog reads it back from its saved state.
     */
    public void Show_Waiting(int waitingCase) {
        this.Waiting_Case = waitingCase;
        show(MyApplication.GetFRAGM(),"");
    }


}
