// Stand-in for Google Play services' Status: the status code (a) and its message (b, may be null).
package com.google.android.gms.common.api;

public final class Status {
    public final int a;
    public final String b;

    public Status(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
