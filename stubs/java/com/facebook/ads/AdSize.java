/*
 * Stand-in for Facebook Audience Network's AdSize (not served here, and there is no ad server
 * here): the members the app calls, with no ad behind them. No fill is its only answer.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
