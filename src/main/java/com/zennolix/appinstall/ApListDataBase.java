/*
 * Stores the reward-app rows from the server in a SQLite table, with the package as the unique
 * key. Each column reader returns one column ordered by id, so the lists line up row by row.
 * getInstalledPoints first promotes uninstalled rows whose package is now on the phone and then
 * returns the points of all installed rows.
 */
package com.zennolix.appinstall;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward-app list, one row per package, in the order the server sent it. Status is "Before"
 * (on the phone at the first scan, earns nothing), "Uninstalled" or "Installed".
 */
public class ApListDataBase extends SQLiteOpenHelper {

    private final Context context;

    public ApListDataBase(Context context) {
        // Version 1 with an empty onUpgrade, so the schema in onCreate is the only one.
        super(context, "applist.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT id records insertion order, and each reader sorts by it.
        db.execSQL("CREATE TABLE applist (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, pack TEXT UNIQUE,"
                + " url TEXT, icon TEXT, reward_coin TEXT, points TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addAppList(String name, String pack, String url, String icon, String reward_coin,
                           String points, String status) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("pack", pack);
        values.put("url", url);
        values.put("icon", icon);
        values.put("reward_coin", reward_coin);
        values.put("points", points);
        values.put("status", status);
        // A package that is already stored keeps its first row, status included, because the
        // conflict is ignored.
        getWritableDatabase().insertWithOnConflict("applist", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * All five readers sort by id, so index i in one list matches index i in the others as long as
     * no row is added between the calls.
     */
    public List<String> getAllIconUrl() {
        return column("icon", null, null);
    }

    public List<String> getPoints() {
        return column("points", null, null);
    }

    public List<String> getAppNames() {
        return column("name", null, null);
    }

    public List<String> getAppPackages() {
        return column("pack", null, null);
    }

    public List<String> getStatus() {
        return column("status", null, null);
    }

    /**
     * Points of the "Installed" rows. First every "Uninstalled" row whose package the phone now
     * has becomes "Installed".
     */
    public List<String> getInstalledPoints() {
        PackageManager pm = context.getPackageManager();
        // Only Uninstalled rows are checked, so Before rows never turn Installed.
        for (String pack : column("pack", "status = ?", new String[]{"Uninstalled"})) {
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, and the
                // row then stays Uninstalled.
                pm.getPackageInfo(pack, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("status", "Installed");
            getWritableDatabase().update("applist", values, "pack = ?", new String[]{pack});
        }
        // Example: B and C are Uninstalled and only B is now on the phone, so B turns Installed
        // and its points join those of earlier Installed rows.
        return column("points", "status = ?", new String[]{"Installed"});
    }

    /**
     * The cursor is closed here, while the database stays open through the helper.
     */
    private List<String> column(String name, String where, String[] args) {
        List<String> list = new ArrayList<String>();
        Cursor c = getReadableDatabase().query("applist", new String[]{name}, where, args, null, null, "id");
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }
}
