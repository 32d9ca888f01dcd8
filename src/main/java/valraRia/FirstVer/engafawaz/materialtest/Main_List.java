/*
 * Shows the places stored in the app database in an expandable, filterable list, and shows an
 * image and a message in the list's place when no places exist. onCreateView builds the adapter,
 * wraps it through the expandable item manager and stores the views and the adapter in static
 * fields. The static methods UpdateList, EditUpdate, Delete and EmptyCheck work on those fields,
 * so they need a view to have been created first. Shared text is turned into latitude and
 * longitude strings by PrepareLocation or PrepareLoc, then passed to ConvertToDouble, which
 * reports the result and opens AddDialog. The "Langu" value in the "Lang" preferences file picks
 * the message text and font.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;

public class Main_List extends Fragment implements SearchView.OnQueryTextListener {


    /**
     * These static fields are shared by every instance and by the static methods. Each new
     * onCreateView overwrites them, so they always point at the most recently created view.
     */
    private static RecyclerView mRecyclerView;
    private static Main_List_Adapter mAdapter;


    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds the adapter returned by createWrappedAdapter. The RecyclerView gets this wrapper, not
     * mAdapter directly.
     */
    private static RecyclerView.Adapter mWrappedAdapter;
    private static RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;

    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    public static ImageView Known;
    /**
     * Kept in step with DataSize: true for zero rows, false for one or more. The view-creation
     * method and the empty checks both rewrite it.
     */
    public static boolean Empty = false;

    public static int DataSize;

    public static TextView EmptyMessage;

    public static String TheNote;
    static Typeface myCutomFont;

    static String EmptyMESSAGE;

    public static final String PREF_FILE_NAME = "Lang";


    public static FragmentManager FragM;

    LinearLayoutManager mvLayoutManager;


    public Main_List() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_main__list, container, false);


        // Reads back the state that onSaveInstanceState stores under the same key, so expanded
        // groups survive recreation. On a first launch the manager starts from null.
        final Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);

        final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();


        mLayoutManager = new LinearLayoutManager(getActivity());
        mvLayoutManager = new LinearLayoutManager(getActivity());



        mRecyclerView = (RecyclerView) layout.findViewById(R.id.main_list_recyclerview);
        // The adapter gets mvLayoutManager, the same manager set on the RecyclerView below, plus
        // the fragment manager for any dialogs it opens.
        mAdapter = new Main_List_Adapter(getActivity(), getLocations(), getChildInfo(), mRecyclerViewExpandableItemManager, mvLayoutManager, mRecyclerView,getFragmentManager());

        // The wrapper must be made before setAdapter, since the expandable manager maps group and
        // child positions through it.
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(mAdapter);


        mRecyclerView.setAdapter(mWrappedAdapter);
        mRecyclerView.setItemAnimator(animator);
        mRecyclerView.setLayoutManager(mvLayoutManager);


        Context application_context = MyApplication.getAppContext();
        SharedPreferences sharedPreferences = application_context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        String TheLanguage = sharedPreferences.getString("Langu", "ENGLISH");


        // Any other stored value matches no case, so EmptyMESSAGE and myCutomFont keep whatever a
        // previous call left in them.
        switch(TheLanguage){

            case "ENGLISH" :



                EmptyMESSAGE = "Your 'Known' Places list is empty! \n\n Start adding places by pressing (+) button above\n Or\n pick locations from \n Whatsapp, Telegram, BBM \n\n 'Put all together in Known' ";
                myCutomFont =  Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),"fonts/GOTHIC.TTF");


                break;

            case "Arabic":


                EmptyMESSAGE = "قائمة أماكنك المعروفة فارغة ! \n\n إبدأ بإضافة أماكن بالضغط على زر (+) بالأعلى\nأو\n إجلب مواقع من \n Whatsapp, BBM, Telegram\n وضعها كلها في مكان واحد في تطبيق\n Known";
                myCutomFont =  Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),"fonts/DroidSansArabic.ttf");


                break;

            default :

                break;


        }




        Known = (ImageView) layout.findViewById(R.id.KnownImage);
        EmptyMessage = (TextView) layout.findViewById(R.id.EmptyMsg);


        EmptyMessage.setText(EmptyMESSAGE);
        EmptyMessage.setTypeface(myCutomFont);



        // Runs a second database query, separate from the one that filled the adapter above.
        DataSize = getLocations().size();


        // A list size is never negative, so exactly one of these two tests sets Empty.
        if (DataSize == 0) {


            Empty = true;


        }


        if (DataSize > 0) {


            Empty = false;


        }


        if (Empty) {


            Known.setVisibility(View.VISIBLE);
            EmptyMessage.setVisibility(View.VISIBLE);


        } else {


            Known.setVisibility(View.INVISIBLE);
            EmptyMessage.setVisibility(View.INVISIBLE);


        }


        // Attached last, after the adapter, animator and layout manager are all in place.
        mRecyclerViewExpandableItemManager.attachRecyclerView(mRecyclerView);


        return layout;
    }

    /**
     * The long id is narrowed to int, so ids above Integer.MAX_VALUE wrap around. For example,
     * 2147483648L becomes -2147483648.
     */
    public static void UpdateList(long Iid) {


        int Inserted = (int) Iid;
        mAdapter.updateDataSet(Inserted);


    }


    //Only call this when editing an existing Location!
    public static void EditUpdate() {


        mAdapter.Update();



    }



    /**
     * Returns the static TheNote, which nothing in this class assigns.
     */
    public static String getNote() {



        return TheNote;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager.getSavedState());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


    /**
     * Re-reads the language so the message follows a setting changed since the view was built.
     * Unlike onCreateView, it sets the text and font only when the list is empty. It uses Known
     * and EmptyMessage from the last created view.
     */
    public static void EmptyCheck() {


        //Selecting/Re-Selecting the current Language & Properly setting TextView's text

        Context application_context = MyApplication.getAppContext();
        SharedPreferences sharedPreferences = application_context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        String TheLanguage = sharedPreferences.getString("Langu", "ENGLISH");


        switch(TheLanguage){

            case "ENGLISH" :


                EmptyMESSAGE = "Your 'Known' Places list is empty! \n\n Start adding places by pressing (+) button above\n Or\n pick locations from \n Whatsapp, Telegram, BBM \n\n 'Put all together in Known' ";
                myCutomFont =  Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),"fonts/GOTHIC.TTF");


                break;

            case "Arabic":


                EmptyMESSAGE = "قائمة أماكنك المعروفة فارغة ! \n\n إبدأ بإضافة أماكن بالضغط على زر (+) بالأعلى\nأو\n إجلب مواقع من \n Whatsapp, BBM, Telegram\n وضعها كلها في مكان واحد في تطبيق\n Known";
                myCutomFont =  Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),"fonts/DroidSansArabic.ttf");


                break;

            default :

                break;


        }


        DataSize = getLocations().size();


        if (DataSize == 0) {


            Empty = true;


        }


        if (DataSize > 0) {


            Empty = false;


        }


        if (Empty) {

            Known.setVisibility(View.VISIBLE);


            EmptyMessage.setText(EmptyMESSAGE);
            EmptyMessage.setTypeface(myCutomFont);
            EmptyMessage.setVisibility(View.VISIBLE);

        } else {

            Known.setVisibility(View.INVISIBLE);

            EmptyMessage.setVisibility(View.INVISIBLE);

        }







    }


    /**
     * Updates DataSize and Empty as side effects but leaves the views untouched.
     */
    public static boolean CheckIfEmpty()
    {


        DataSize = getLocations().size();


        if (DataSize == 0) {


            Empty = true;


        }


        if (DataSize > 0) {


            Empty = false;


        }


        return Empty;
    }


    /**
     * Builds five fixed sample entries that set only Location_Name. It never touches the database.
     */
    public static List<Information_Main_List> getData() {


        List<Information_Main_List> data = new ArrayList<>();


        String[] Locations = {"My House", "Karim's House", "Saloon", "Lina's Brother House", "Samir"};

        for (int i = 0; i < Locations.length; i++) {
            Information_Main_List current = new Information_Main_List();
            current.Location_Name = Locations[i];
            data.add(current);
        }
        return data;


    }


    /**
     * Each call reads every row again through the application's writable database helper.
     */
    public static List<Information_Main_List> getLocations() {


        return MyApplication.getWritableDatabase().getAllData();
    }



    /**
     * Returns a new object on each call, holding three drawable ids for the child row icons.
     */
    public static ChildInfo getChildInfo() {

        ChildInfo childInfo = new ChildInfo();



        childInfo.GetDirectionIconId = R.drawable.ic_drawer_2;
        childInfo.NoteIconId = R.drawable.ic_drawer_3;
        childInfo.ShareIconId = R.drawable.ic_drawer_1;



        return childInfo;

    }


    private boolean supportsViewElevation() {
        // True from API 21 upward.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit action to SearchView's default handling, since
        // filtering already happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {

        if (TextUtils.isEmpty(newText))
        {
            // Filtering with "" resets the adapter's filter, including when newText is null.
            mAdapter.getFilter().filter("");
        } else
            {
            mAdapter.getFilter().filter(newText);
        }
        return true;
    }



    /**
     * Reads the ten characters at indexes 35 to 44 and the ten at 46 to 55, skipping the character
     * at 45. Text shorter than 56 characters throws StringIndexOutOfBoundsException.
     */
    public static void PrepareLocation(String receivedLocation, FragmentManager fragmentManager) {


        //Lat & Long are read from fixed indexes of the received text

        StringBuffer Latsb = new StringBuffer(receivedLocation.length());
        StringBuffer Longsb = new StringBuffer(receivedLocation.length());




        for (int i = 35 ; i < 45 ; i++)
        {
            Latsb.append(receivedLocation.charAt(i));
        }


        for (int i = 46 ; i < 56 ; i++)
        {
            Longsb.append(receivedLocation.charAt(i));
        }


        String FLat = Latsb.toString();
        String FLong = Longsb.toString();




        // ConvertToDouble is an instance method, so a throwaway Main_List is created just to call
        // it.
        Main_List mainList = new Main_List();
        mainList.ConvertToDouble(FLat, FLong,fragmentManager);






    }


    public static void PrepareLoc(String receivedLoc, FragmentManager fragmentManager) {



        // Keeps only digits, minus signs, commas, dots and '='. Example: "loc q=24.71,46.67" becomes
        // "=24.71,46.67", with '=' at 0 and the comma at 6. That gives latitude "24.71" and
        // longitude "46.67".
        String Reformed = receivedLoc.replaceAll("[^0-9,.=-]","");


        // Both searches take the first match. With no '=' the latitude starts at index 0, so
        // "24.71,46.67" still gives "24.71". With no comma the latitude loop runs zero times and
        // the longitude takes the whole string.
        int indexOfComma = Reformed.indexOf(",");

        int PositionofEqual = Reformed.indexOf("=");


        //Loop towards Comma
        //Loop Comma towards End


        StringBuffer Latsb = new StringBuffer(Reformed.length());
        StringBuffer Longsb = new StringBuffer(Reformed.length());


        // If '=' comes after the comma, this loop runs zero times and the latitude stays empty,
        // which ConvertToDouble then rejects.
        for (int i = PositionofEqual+1 ; i < indexOfComma ; i++)
        {
            Latsb.append(Reformed.charAt(i));

        }


        for (int i = indexOfComma+1 ; i < Reformed.length(); i++)
        {

            Longsb.append(Reformed.charAt(i));

        }




        String FLat = Latsb.toString();
        String FLong = Longsb.toString();




        Main_List mainList = new Main_List();
        mainList.ConvertToDouble(FLat, FLong,fragmentManager);








    }






    /**
     * The instance only serves to call SetNonStatic, which writes the static FragM. Any instance's
     * GetFM() then returns this manager.
     */
    public static void GetFM(FragmentManager fm)
    {

        Main_List mainList = new Main_List();
        mainList.SetNonStatic(fm);


    }



    /**
     * Needs onCreateView to have set mAdapter. The position and name go to the adapter unchanged.
     */
    public static void Delete(int Pos , String Name)
    {

        mAdapter.DeleteRow(Pos,Name);


    }



    public void SetNonStatic(FragmentManager fm)
    {

         FragM = fm;


    }


    public FragmentManager GetFM()
    {


        return FragM;

    }


    public void ConvertToDouble(String Lat, String Long , FragmentManager fragmentManager) {


        Context application_context = MyApplication.getAppContext();
        SharedPreferences sharedPreferences = application_context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        // Defaults to "ENGLISH" when no language has been saved.
        String TheLanguage = sharedPreferences.getString("Langu", "ENGLISH");




        // Double.valueOf throws NumberFormatException on an empty or non-numeric string, so the
        // coordinates are read before any message: text that holds none gets the invalid content
        // message and no Add dialog.
        Double Lt = null, Lo = null;
        try {
            Lt = Double.valueOf(Lat);
            // If Lat fails to parse, this line never runs, so a null Lo covers both a bad latitude
            // and a bad longitude.
            Lo = Double.valueOf(Long);
        } catch (NumberFormatException e) {
            // Lt or Lo stays null
        }

        // Any language other than the two cases shows no message, but a parsed location still
        // reaches AddDialog below.
        switch(TheLanguage) {


            case "ENGLISH" :



                Message.message(MyApplication.getAppContext(), Lo == null ? "Invalid shared content" : "Location identified,you can add it to your Known list");


                break;

            case "Arabic" :





                Message.message(MyApplication.getAppContext(), Lo == null ? "المحتوى الذي قمت بمشاركته ، غير صالح للإستخدام في التطبيق" : "تم جلب الموقع، بإمكانك إضافته إلى قائمة أمكانك المعروفة");




                break;

        }


        // Stops here when parsing failed, so AddDialog only ever receives two parsed values.
        if (Lo == null)
            return;


        AddDialog ShowLocations = new AddDialog();
        ShowLocations.GetLocations(Lt, Lo,fragmentManager);


    }



    /**
     * Passes the row id and current values straight to a new EditDialog, with the fragment manager
     * taken from MyApplication.GetFRAGM rather than from this fragment.
     */
    public static void EDIT_INFO(long ID ,String LocName, String PhoneNo,String Note,Double Lat, Double Long) {


        EditDialog EDIT = new EditDialog();

        EDIT.EditInfo(ID,LocName, PhoneNo, Note, Lat, Long, MyApplication.GetFRAGM());

    }



}
