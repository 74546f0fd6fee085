// Stand-in for the CAS ad SDK's AdError.
package com.cleversolutions.ads;

public class AdError {
    public static final int NOT_READY = 1, NO_FILL = 3;
    private final int code;
    private final String message;

    public AdError(int code, String message) { this.code = code; this.message = message; }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override public String toString() { return message; }
}
