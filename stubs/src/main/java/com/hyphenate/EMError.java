// Stand-in for Hyphenate's EMError (not served): the error code the app reports.
package com.hyphenate;

public class EMError {
    public static final int USER_NOT_LOGIN = 201;
}
