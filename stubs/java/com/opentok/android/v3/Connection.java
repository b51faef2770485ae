// Stand-in for the video service SDK's inner Connection (com.opentok.android.v3; see Session.java here):
// one participant's connection to the session.
package com.opentok.android.v3;

import java.util.Date;
import java.util.UUID;

public class Connection implements Comparable<Connection> {

    final String id = UUID.randomUUID().toString();
    final String data;
    final Date creationTime = new Date();

    public Connection(String data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    @Override
    public int compareTo(Connection other) {
        return id.compareTo(other.id);
    }
}
