// Stand-in for Play services' result callback (stubs/).
package com.google.android.gms.common.api;

public interface n<R> {

    void a(R result);
}
