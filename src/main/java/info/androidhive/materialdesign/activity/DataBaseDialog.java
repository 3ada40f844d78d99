/*
 * Keeps one row per tab number in the dialog table of dialog.db, behind numbered wrappers over two
 * private helpers. insertOk writes the tab's row with ok set to 0, getOk reads the ok value of one
 * tab, and remove deletes every row. The numbered methods differ only in the tab they pass.
 */
package info.androidhive.materialdesign.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One flag per tab (1 AppLock, 2 Screen Light, 3 Rotation); a flag of 1 makes TabFragment open
 * that tab.
 */
public class DataBaseDialog extends SQLiteOpenHelper {

    public DataBaseDialog(Context context) {
        super(context, "dialog.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tab is the primary key, so the table holds at most one row per tab.
        db.execSQL("CREATE TABLE dialog (tab INTEGER PRIMARY KEY, ok INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertOk_1() {
        insertOk(1);
    }

    public void insertOk_2() {
        insertOk(2);
    }

    public void insertOk_3() {
        insertOk(3);
    }

    public List<Integer> getOk_1() {
        return getOk(1);
    }

    public List<Integer> getOk_2() {
        return getOk(2);
    }

    public List<Integer> getOk_3() {
        return getOk(3);
    }

    public void remove() {
        getWritableDatabase().delete("dialog", null, null);
    }

    private void insertOk(int tab) {
        ContentValues values = new ContentValues();
        values.put("tab", tab);
        values.put("ok", 0);
        // CONFLICT_REPLACE turns a repeat call into an overwrite: insertOk_2 twice still leaves
        // one row for tab 2.
        getWritableDatabase().insertWithOnConflict("dialog", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private List<Integer> getOk(int tab) {
        List<Integer> list = new ArrayList<Integer>();
        Cursor c = getReadableDatabase().query("dialog", new String[]{"ok"}, "tab = ?",
                new String[]{String.valueOf(tab)}, null, null, null);
        // The list is empty when the tab has no row; otherwise it has exactly one element, because
        // tab is unique.
        while (c.moveToNext()) {
            list.add(c.getInt(0));
        }
        c.close();
        return list;
    }
}
