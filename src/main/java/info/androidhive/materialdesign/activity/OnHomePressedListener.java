/*
 * Declares callbacks for a short press and a long press of Home.
 */
package info.androidhive.materialdesign.activity;

public interface OnHomePressedListener {
    void onHomePressed();

    void onHomeLongPressed();
}
