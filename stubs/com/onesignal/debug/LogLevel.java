/*
 * Stand-in for the OneSignal SDK's log levels: the one the app sets.
 */
package com.onesignal.debug;

public enum LogLevel {
    /**
     * Only VERBOSE; the SDK defines further levels.
     */
    VERBOSE
}
