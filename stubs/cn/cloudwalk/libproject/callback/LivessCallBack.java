// Stand-in for the CloudWalk face-liveness SDK (cn.cloudwalk.libproject.callback): written from
// this project's callers.
package cn.cloudwalk.libproject.callback;

/** The server-side liveness result (used when isServerLive(true)). */
public interface LivessCallBack {
    void OnLivessSerResult(byte[] lpwImage, String transNo, byte[] lpwBestImage, String BestFaceTransNo, boolean blive);
}
