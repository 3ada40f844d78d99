package info.androidhive.materialdesign.activity;

// A saved Wi-Fi network and whether the lock is relaxed there.
public class LocationData {

    private final String wifiSSID;
    private boolean status;

    public LocationData(String wifiSSID, boolean status) {
        this.wifiSSID = wifiSSID;
        this.status = status;
    }

    public String getwifiSSID() {
        return wifiSSID;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
