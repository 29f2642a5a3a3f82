// Stand-in for Play Games' client options (stubs/): keeps whether sign-in shows its popup.
package com.google.android.gms.games;

public final class g {

    private static final g options = new g();

    public boolean showPopups = true;

    public static g a() {
        return options;
    }

    public void a(boolean showPopups) {
        this.showPopups = showPopups;
    }
}
