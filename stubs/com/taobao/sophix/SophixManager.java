// Stand-in for the Alibaba Sophix hot-fix SDK (com.taobao.sophix): written from this project's
// callers. There is no patch service here and nothing changes the app's code: a patch query finds
// no patch.
package com.taobao.sophix;

import android.util.Log;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        Log.i("SophixManager", "no patch");
    }
}
