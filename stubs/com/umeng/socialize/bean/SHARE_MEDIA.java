// Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize.bean): written from this
// project's callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only WEIXIN is defined here. Umeng's SHARE_MEDIA lists many more platforms.
     */
    WEIXIN
}
