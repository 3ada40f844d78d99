/*
 * Row type for the Screen Light tab; it adds nothing to Applications.
 */
package info.androidhive.materialdesign.activity;

public class ScreenApplications extends Applications {

    public ScreenApplications(String name, String pack) {
        super(name, pack);
    }
}
