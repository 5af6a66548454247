/* Stand-in for the secure keyboard vendor's native library libPassGuard.so. The SDK code loads it
 * with System.loadLibrary("PassGuard"); the keyboard's work is done by the Java stand-in
 * cn.passguard.PassGuardEdit, so this library only has to load. The build compiles it with gcc for
 * the machine it runs on. */
int passguard_standin_loaded(void) { return 1; }
