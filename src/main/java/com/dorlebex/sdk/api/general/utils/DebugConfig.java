/*
 * Process-wide mutable flag for debug behaviour, off by default.
 */
package com.dorlebex.sdk.api.general.utils;

public class DebugConfig {
    public static boolean DEBUG = false;
}
