// Stand-in for the video service SDK's inner Stream (com.opentok.android.v3; see Session.java here).
package com.opentok.android.v3;

public class Stream {
}
