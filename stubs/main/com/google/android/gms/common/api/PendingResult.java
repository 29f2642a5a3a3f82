// Stand-in for Play services' pending result (stubs/): hands its result to the callback.
package com.google.android.gms.common.api;

public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void a(n<R> callback) {
        callback.a(result);
    }
}
