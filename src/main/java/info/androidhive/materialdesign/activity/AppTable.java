/*
 * Wraps one SQLite table, named by the caller and kept in a file of the same name, holding app
 * name, package and status. Each package appears once. Rows are added, removed, listed in
 * insertion order, looked up by package and counted.
 */
package info.androidhive.materialdesign.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of chosen apps (locked, screen light or rotation), one row per package, in its own
 * database file.
 */
public class AppTable extends SQLiteOpenHelper {

    private final String table;

    public AppTable(Context context, String table) {
        // Each table name gets its own database file, so the tables never share a file.
        super(context, table + ".db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because pack is the primary key, one package can have only one row.
        db.execSQL("CREATE TABLE " + table + " (name TEXT, pack TEXT PRIMARY KEY, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // A package already stored keeps its one row.
    public void insertApp(String name, String pack, int status) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("pack", pack);
        values.put("status", status);
        // With CONFLICT_IGNORE a repeat insert leaves the old row's name and status unchanged.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void remove(String pack) {
        getWritableDatabase().delete(table, "pack = ?", new String[]{pack});
    }

    public List<String> getAllappsPack() {
        return packs(null, null);
    }

    // The package if it is stored, else an empty list.
    public List<String> getSelectPackageApp(String pack) {
        return packs("pack = ?", new String[]{pack});
    }

    /**
     * Counts rows with DatabaseUtils, so this equals getAllappsPack().size().
     */
    public int getLength() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
    }

    private List<String> packs(String where, String[] args) {
        List<String> list = new ArrayList<String>();
        // Sorted by rowid, which follows insertion order for rows still present.
        Cursor c = getReadableDatabase().query(table, new String[]{"pack"}, where, args, null, null, "rowid");
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }
}
