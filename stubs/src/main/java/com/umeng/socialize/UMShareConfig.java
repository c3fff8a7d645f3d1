// Stand-in for Umeng Share's UMShareConfig (not served): the stand-in has no settings to keep.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
