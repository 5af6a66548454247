// Stand-in for the CloudWalk face-liveness SDK (cn.cloudwalk): written from this project's callers.
// The native liveness engine cannot run here, so the model folder the caller names is not loaded.
package cn.cloudwalk;

public class CloudwalkSDK {
    private static final CloudwalkSDK INSTANCE = new CloudwalkSDK();

    public static CloudwalkSDK getInstance() {
        return INSTANCE;
    }

    public void setModulePath(String modulePath) {
    }
}
