/*
 * Immutable pair of an app's display label and its package name, both fixed at construction.
 */
package info.androidhive.materialdesign.activity;

// An app row: its label and package.
public class Applications {

    private final String name;
    private final String pack;

    public Applications(String name, String pack) {
        this.name = name;
        this.pack = pack;
    }

    public String getName() {
        return name;
    }

    public String getPack() {
        return pack;
    }
}
