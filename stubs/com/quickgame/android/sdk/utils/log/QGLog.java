// Stand-in for the publisher's SDK: its log switch, which the stand-in takes and does not read.
package com.quickgame.android.sdk.utils.log;

public class QGLog {
    public static void setDebugMod(boolean debug) {
    }
}
