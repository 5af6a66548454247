// Stand-in for the CloudWalk face-liveness SDK's camera screen (cn.cloudwalk.libproject): the
// native liveness engine and its models cannot run here, so this screen reports a failed check
// (no best frame) through the ResultCallBack of the Bulider that started it, and closes.
// Register cn.cloudwalk.libproject.LiveActivity in the manifest.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.os.Bundle;

import cn.cloudwalk.libproject.callback.ResultCallBack;

public class LiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bulider bulider = Bulider.current;
        Bulider.current = null;
        finish();
        ResultCallBack callBack = bulider == null ? null : bulider.getResultCallBack();
        if (callBack != null) {
            callBack.result(false, false, "face liveness is not available on this device", 0, 0, null, null);
        }
    }
}
