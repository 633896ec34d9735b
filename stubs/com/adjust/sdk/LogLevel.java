/*
 * Stand-in for Adjust's LogLevel (com.adjust.sdk:adjust-android 5.x, served by no registry; the
 * attribution service can't be had here).
 */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS
}
