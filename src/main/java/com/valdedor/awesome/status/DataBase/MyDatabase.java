/*
 * Manages an SQLite database file named "status" that holds a favorite table of messages and a
 * new_status table of title, message and image rows. DatabaseHelper creates both tables the first
 * time the file is opened. Each data method puts a writable handle from the helper into the static
 * db field, which all instances share. Insert, delete and getNewStatus each open their own handle
 * and close the helper when they finish. getData uses whatever handle open() last stored, so
 * open() must run before it.
 */
package com.valdedor.awesome.status.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MyDatabase {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_TABLE_COOL = "cool_mst";
    private static final String DATABASE_NAME = "status";

    private static final String STRING_CREATE = "CREATE TABLE favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT);";


    //new_status create string
    private static final String STRING_NEW_CREATE = "CREATE TABLE new_status (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "title Text ," +
            "message" +
            " TEXT ," +
            "image TEXT);";


    /**
     * Static, so one instance's open() replaces the handle that every other instance uses.
     */
    private static SQLiteDatabase db;
    private DatabaseHelper DBHelper;
    private final Context context;

    public MyDatabase(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    public MyDatabase open() throws SQLException {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        DBHelper.close();
    }

    /**
     * Reads id and message from whatever table name is passed in; the caller owns the returned
     * Cursor and must close it.
     */
    public Cursor getData(String Table) {
        return db.query(Table, new String[] {"id", "message"}, null, null, null, null, null);
    }

    public void insertStatus(String message) {

        db = DBHelper.getWritableDatabase();
        ContentValues cv = new ContentValues(1);

        cv.put("message", message);

        db.insert("favorite", null, cv);
        // Closing the helper here means a later getData call needs open() to run again first.
        close();


    }

    public void insertNewStatus(String message, String title, String image) {

        db = DBHelper.getWritableDatabase();
        // The 1 is only an initial capacity; the ContentValues grows to hold the three values put
        // below.
        ContentValues cv = new ContentValues(1);

        cv.put("message", message);
        cv.put("title", title);
        cv.put("image", image);

        db.insert("new_status", null, cv);
        close();


    }


    /**
     * Builds one NewStatus per row in cursor order, and an empty table gives an empty list. The id
     * column is queried but not copied, since NewStatus has no field for it.
     */
    public ArrayList<NewStatus> getNewStatus(String table) {
        ArrayList<NewStatus> list = new ArrayList<>();
        db = DBHelper.getWritableDatabase();
        Cursor cur = db.query(table, new String[] {"id", "message", "title", "image"}, null, null, null, null, null);
        if (cur!=null && cur.getCount()>0){
            cur.moveToFirst();
            do {
                String msg=cur.getString(cur.getColumnIndex("message"));
                String title=cur.getString(cur.getColumnIndex("title"));
                String image=cur.getString(cur.getColumnIndex("image"));

                NewStatus newStatus=new NewStatus();
                newStatus.title=title;
                newStatus.message=msg;
                newStatus.image=image;

                list.add(newStatus);

            }while (cur.moveToNext());
        }
        cur.close();
        close();
        return list;
    }

    public void delete(String message){

        db = DBHelper.getWritableDatabase();
        // Removes every favorite row whose message matches the argument exactly, so all duplicate
        // rows go at once.
        db.delete("favorite", "message = ?", new String[] {message});
        close();

    }




    public static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(STRING_CREATE);
            db.execSQL(STRING_NEW_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops only a table named titles, then runs the same CREATE statements as a fresh
            // install.
            db.execSQL("DROP TABLE IF EXISTS " + "titles");
            onCreate(db);
        }

    }


}
