// Stand-in for the CloudWalk face-liveness SDK's log helper (cn.cloudwalk.libproject.util):
// written from this project's callers.
package cn.cloudwalk.libproject.util;

public class LogUtils {
    private static final int MAX_TAG_LENGTH = 23;

    /** A log tag from name, cut to the 23 characters android.util.Log accepts. */
    public static String makeLogTag(String name) {
        return name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
    }
}
