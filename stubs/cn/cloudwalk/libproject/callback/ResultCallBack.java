// Stand-in for the CloudWalk face-liveness SDK (cn.cloudwalk.libproject.callback): written from
// this project's callers.
package cn.cloudwalk.libproject.callback;

import java.util.HashMap;

/** The liveness check's outcome; bestFrame is null or empty when no face was captured. */
public interface ResultCallBack {
    void result(boolean succ, boolean timeOut, String errorMessage, double duration, int actionCount,
                byte[] bestFrame, HashMap<Integer, byte[]> imgsData);
}
