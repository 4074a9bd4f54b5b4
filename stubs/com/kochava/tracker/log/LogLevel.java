// Stand-in for Kochava LogLevel (not the real SDK).
package com.kochava.tracker.log;

public enum LogLevel {
    NONE, ERROR, WARN, INFO, DEBUG, TRACE
}
