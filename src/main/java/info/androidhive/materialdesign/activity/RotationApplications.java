/*
 * Row type for the Rotation tab; it adds nothing to Applications.
 */
package info.androidhive.materialdesign.activity;

public class RotationApplications extends Applications {

    public RotationApplications(String name, String pack) {
        super(name, pack);
    }
}
