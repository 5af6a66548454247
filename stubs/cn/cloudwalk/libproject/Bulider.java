// Stand-in for the CloudWalk face-liveness SDK (cn.cloudwalk.libproject): written from this
// project's callers. It starts the liveness screen, which answers through the ResultCallBack set
// here (see LiveActivity). The engine settings (actions, level, server check, result page, file
// folder) have no engine to go to here, so they are accepted and not used.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.cloudwalk.libproject.callback.LivessCallBack;
import cn.cloudwalk.libproject.callback.ResultCallBack;

import java.util.List;

public class Bulider {
    public static String licence;

    /** The builder of the liveness screen that was started last; LiveActivity answers through it. */
    static volatile Bulider current;

    private ResultCallBack resultCallBack;

    public Bulider setLicence(String licence) {
        Bulider.licence = licence;
        return this;
    }

    /** Called only by a server-side check, which never runs here. */
    public Bulider setLivessFace(LivessCallBack livessCallBack) {
        return this;
    }

    public Bulider isServerLive(boolean serverLive) {
        return this;
    }

    public Bulider isResultPage(boolean resultPage) {
        return this;
    }

    public Bulider setPublicFilePath(String publicFilePath) {
        return this;
    }

    public Bulider setLives(List<Integer> lives, int liveCount, boolean randomOrder, boolean rerun, int liveLevel) {
        return this;
    }

    public Bulider setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
        return this;
    }

    public void startActivity(Activity activity, Class<?> liveActivityClass) {
        current = this;
        activity.startActivity(new Intent(activity, liveActivityClass));
    }

    /** The server-side result the caller decided on; there is no result page here to show it. */
    public void setFaceLiveResult(Context context, int result, int detail) {
    }

    ResultCallBack getResultCallBack() {
        return resultCallBack;
    }
}
