/*
 * Stores saved locations in one SQLite table and reads them back. MyDataBaseAdapter wraps a
 * Myhelper, which creates the table when the database is first created and, on a version upgrade,
 * drops and recreates it. Each public method gets the writable database through the helper and
 * builds ContentValues or a selection from the helper's column constants. It then returns whatever
 * SQLite reports: a new id, a row count or a list. Rows are deleted by location name but updated
 * by _id, and getAllData copies every row into an Information_Main_List object.
 */
package valraRia.FirstVer.engafawaz.materialtest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDataBaseAdapter
{
    Context inContext;
    /**
     * One helper per adapter; SQLiteOpenHelper keeps the opened database, so each
     * getWritableDatabase call below reuses the same connection instead of reopening the file.
     */
    Myhelper myhelper;
    public MyDataBaseAdapter(Context context)
    {
        inContext=context;
        myhelper = new Myhelper(context);
    }

    /**
     * Leaves _id out so AUTOINCREMENT assigns it; returns that new _id, or -1 when SQLite rejects
     * the insert. A null Double or String is stored as SQL NULL.
     */
    public long insertData(String LocName,Double LocLat,Double LocLong,String Phone,String Note)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Myhelper.LOCATION_NAME, LocName);
        contentValues.put(Myhelper.LOCATION_LAT, LocLat);
        contentValues.put(Myhelper.LOCATION_LONG, LocLong);
        contentValues.put(Myhelper.PHONE_NUMBER, Phone);
        contentValues.put(Myhelper.NOTE, Note);
        long id = dbb.insert(Myhelper.TABLE_NAME, null, contentValues);
        return id;
    }

    /**
     * Matches on LOC_NAME rather than _id, so every row sharing that name is removed; returns how
     * many went, 0 when none matched.
     */
    public int DeleteRow(String RowName)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();

        String[] whereArgs = { RowName };

        // The ? placeholder binds RowName as a value, so quotes or other SQL characters in a name
        // cannot change the statement.
        int r  =     db.delete(myhelper.TABLE_NAME,  myhelper.LOCATION_NAME+"=?",  whereArgs);


        return r;
    }

    /**
     * No selection and a null orderBy, so every row comes back in whatever order SQLite returns;
     * an empty table gives an empty list, not null.
     */
    public List<Information_Main_List> getAllData()  {


        List<Information_Main_List> Locations = new ArrayList<Information_Main_List>();

        SQLiteDatabase db = myhelper.getWritableDatabase();

        String[] columns = { myhelper.UID, myhelper.LOCATION_NAME, myhelper.LOCATION_LAT,myhelper.LOCATION_LONG,myhelper.PHONE_NUMBER,myhelper.NOTE };

        Cursor cursor = db.query(myhelper.TABLE_NAME, columns, null, null, null, null, null) ;

        while (cursor.moveToNext()) {

            Information_Main_List info = new Information_Main_List();

            // Columns are looked up by name on each row, so the order of the columns array does
            // not affect which field gets which value.
            info.LocId = cursor.getInt(cursor.getColumnIndex(myhelper.UID));
            info.Location_Name = cursor.getString(cursor.getColumnIndex(myhelper.LOCATION_NAME));
            info.Location_Latitude =cursor.getDouble(cursor.getColumnIndex(myhelper.LOCATION_LAT));
            info.Location_Longitude =cursor.getDouble(cursor.getColumnIndex(myhelper.LOCATION_LONG));
            info.Phone_Number =cursor.getString(cursor.getColumnIndex(myhelper.PHONE_NUMBER));
            info.Note =cursor.getString(cursor.getColumnIndex(myhelper.NOTE));
            Locations.add(info);
        }
        // The list holds only values already read out of the cursor, so it stays usable after the
        // cursor is closed.
        cursor.close();

        return Locations;

    }

    /**
     * Overwrites all five data columns of the row whose _id equals CID. Because _id is the primary
     * key, the returned count is 0 or 1.
     */
    public int EditData(long CID, String name, Double latitude, Double longitude,String phone,String note ) {

    String [] Ids ={Long.toString(CID) };

    SQLiteDatabase db = myhelper.getWritableDatabase();

    ContentValues contentValues = new ContentValues();
    contentValues.put(myhelper.LOCATION_NAME, name);
    contentValues.put(myhelper.LOCATION_LAT, latitude);
    contentValues.put(myhelper.LOCATION_LONG, longitude);
    contentValues.put(myhelper.PHONE_NUMBER, phone);
    contentValues.put(myhelper.NOTE, note);

    int Rowcount =db.update(myhelper.TABLE_NAME,contentValues,myhelper.UID+"=?",Ids);

    return Rowcount;

    }

    /**
     * Writes only the Note column of the row with _id ID and leaves its other columns as they are;
     * returns 0 when no row has that id.
     */
    public int EditNotes(String OldNotes, String NewNote, long ID) {


        String[] Ids = {Long.toString(ID) };

        SQLiteDatabase db = myhelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(myhelper.NOTE, NewNote);

        int RowCount = db.update(myhelper.TABLE_NAME,contentValues,myhelper.UID+"=?",Ids);

        return RowCount;
    }




    static class Myhelper extends SQLiteOpenHelper
    {
        static final String UID="_id";
        static final String LOCATION_NAME="LOC_NAME";
        static final String LOCATION_LAT="LOC_LAT";
        static final String LOCATION_LONG="LOC_LONG";
        static final String PHONE_NUMBER="PHONE_NO";
        static final String NOTE="Note";

        static final String DATABASE_NAME = "Saved Locations";
        static final String TABLE_NAME = "LocTable";
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on databases that already
         * exist, which here empties the table.
         */
        static final int DATABASE_VERSION = 2;
        static final String CREATE_TABLE =
                "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                        LOCATION_NAME+" VARCHAR(255), "+LOCATION_LAT+" REAL, "+LOCATION_LONG+" REAL, "+
                        PHONE_NUMBER+" VARCHAR(255), "+NOTE+" VARCHAR(255));";
        static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;
        private Context context;

        public Myhelper(Context context)
        {
            // A null CursorFactory gives the default cursors; the database file is named by
            // DATABASE_NAME and opened lazily on the first get*Database call.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context=context;

        }

        /**
         * Runs only when the database file is first created. A failing CREATE is printed and
         * swallowed, so opening still returns a database.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try
            {
                db.execSQL(CREATE_TABLE);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Any version bump discards every saved location: the table is dropped and rebuilt empty
         * through onCreate, with no data carried over.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            db.execSQL(DROP_TABLE);
            onCreate(db);
        }
    }

}
