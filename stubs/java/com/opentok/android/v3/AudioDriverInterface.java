// Stand-in for the video service SDK's inner audio driver interface (com.opentok.android.v3; see Session.java here).
package com.opentok.android.v3;

public interface AudioDriverInterface {
}
