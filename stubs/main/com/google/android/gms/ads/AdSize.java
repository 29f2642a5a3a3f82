// Stand-in for AdMob's banner sizes (stubs/): the one size that AdController asks for.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize f = new AdSize();
}
