package valraRia.FirstVer.engafawaz.materialtest;

import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;

/**
 * The application: hands out its context, the one database adapter and the fragment manager that
 * MainActivity stores for the dialogs.
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;
    private static MyDataBaseAdapter sDataBaseAdapter;
    private static FragmentManager sFragmentManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sDataBaseAdapter = new MyDataBaseAdapter(this);
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    public static MyDataBaseAdapter getWritableDatabase() {
        return sDataBaseAdapter;
    }

    public static void setFM(FragmentManager fm) {
        sFragmentManager = fm;
    }

    public static FragmentManager GetFRAGM() {
        return sFragmentManager;
    }
}
