/*
 * Stand-in for the OneSignal SDK's Continue: a continuation that ignores the result.
 */
package com.onesignal;

public final class Continue {

    private Continue() {}

    public static Continue none() {
        return new Continue();
    }
}
