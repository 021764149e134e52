// Stand-in for the publisher's SDK: account bindings; the stand-in has no user centre to change them.
package com.quickgame.android.sdk.bean;

public class QGUserBindInfo {
    private boolean bindFacebook;

    public boolean isBindFacebook() {
        return bindFacebook;
    }
}
