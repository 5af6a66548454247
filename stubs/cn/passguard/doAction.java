// Stand-in for the PassGuard secure keyboard SDK (cn.passguard): written from this project's
// callers. What PassGuardEdit runs when its keyboard is shown or hidden.
package cn.passguard;

public interface doAction {
    void doActionFunction();
}
