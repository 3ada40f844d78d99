/*
 * Stores Wi-Fi networks in the location table of location.db and reads them back for the
 * LocationLock list. insertLocationLock adds a network. updateStatusTrue and updateStatusFalse
 * change its status through one private update keyed by SSID. getStatus and getAllLocations read
 * every row ordered by rowid.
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
 * Saved Wi-Fi networks, one row per SSID, with status 1 where the lock is relaxed. Rows keep
 * their insertion order, so getStatus and getAllLocations pair by position.
 */
public class LocationDataBase extends SQLiteOpenHelper {

    public LocationDataBase(Context context) {
        super(context, "location.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because ssid is the primary key, a second insert of the same network conflicts instead
        // of adding a row.
        db.execSQL("CREATE TABLE location (network_id INTEGER, ssid TEXT PRIMARY KEY, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // A network already stored keeps its row and status.
    public void insertLocationLock(int networkId, String ssid, int status) {
        ContentValues values = new ContentValues();
        values.put("network_id", networkId);
        values.put("ssid", ssid);
        values.put("status", status);
        getWritableDatabase().insertWithOnConflict("location", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List<Integer> getStatus() {
        List<Integer> list = new ArrayList<Integer>();
        // This returns the raw integers, so a stored 1 stays 1 here, while getAllLocations turns
        // it into true.
        Cursor c = getReadableDatabase().query("location", new String[]{"status"}, null, null, null, null, "rowid");
        while (c.moveToNext()) {
            list.add(c.getInt(0));
        }
        c.close();
        return list;
    }

    public void updateStatusTrue(String ssid) {
        setStatus(ssid, 1);
    }

    public void updateStatusFalse(String ssid) {
        setStatus(ssid, 0);
    }

    public List<LocationData> getAllLocations() {
        List<LocationData> list = new ArrayList<LocationData>();
        Cursor c = getReadableDatabase().query("location", new String[]{"ssid", "status"}, null, null, null, null, "rowid");
        while (c.moveToNext()) {
            // Only a stored 1 becomes true; 0 or any other value becomes false.
            list.add(new LocationData(c.getString(0), c.getInt(1) == 1));
        }
        c.close();
        return list;
    }

    private void setStatus(String ssid, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // An SSID with no row matches nothing, so the update changes no row and inserts nothing.
        getWritableDatabase().update("location", values, "ssid = ?", new String[]{ssid});
    }
}
