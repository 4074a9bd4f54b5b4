// Stand-in for the AppsFlyer purchase connector Store (not the real SDK).
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
