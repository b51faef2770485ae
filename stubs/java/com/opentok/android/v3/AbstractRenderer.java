// Stand-in for the video service SDK's inner renderer base (com.opentok.android.v3; see Session.java
// here): the AAR's renderer wrapper extends it; no frame is ever drawn.
package com.opentok.android.v3;

import android.content.Context;
import android.view.View;

public abstract class AbstractRenderer {

    public AbstractRenderer(Context context) {
    }

    public abstract void onVideoEnabled(boolean enabled);

    public abstract View getView();

    public void pause() {
    }

    public void resume() {
    }

    protected abstract void onFrame(long frame, boolean mirror);
}
