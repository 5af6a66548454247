// Stand-in for the RongCloud IM library (io.rong.message): written from this project's callers.
// The app only keeps a list of these in CustomServiceConfig (filled from JSON); it reads no member.
package io.rong.message;

public class CSHumanEvaluateItem {
}
