package app.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The app's event recorder. There is no analytics service: every event the screens track
 * (BaseActivity.trackWithProperties builds an {@link EventBuilder}) is kept in memory, the last
 * {@link #MAX_EVENTS} of them, and written to the log. The event's properties map is the one the
 * screen fills after tracking, so a kept event shows them too. Base and user properties
 * (source, analytics version ...) are kept beside the events.
 */
public class Analytics {

    public static final String TAG = "Analytics";
    /** How many events are kept. */
    public static final int MAX_EVENTS = 100;

    /** Read by the screens when they track; the recorder has one level, 0. */
    public static int logLevel;
    public static int level;
    public static int state;
    public static int trackingState;
    public static int mode;

    private static final Map<String, Object> baseProperties = new LinkedHashMap<>();
    private static final Map<String, Object> userProperties = new LinkedHashMap<>();
    private static final LinkedList<Event> events = new LinkedList<>();

    /** A property sent with every event (set once at start). */
    public static synchronized void setBaseProperty(AnalyticsProperty property, Object value) {
        baseProperties.put(property.key, value);
    }

    /** A property of the signed-in user. */
    public static synchronized void setProperty(AnalyticsProperty property, Object value) {
        userProperties.put(property.key, value);
    }

    public static synchronized Map<String, Object> getBaseProperties() {
        return new LinkedHashMap<>(baseProperties);
    }

    public static synchronized Map<String, Object> getProperties() {
        return new LinkedHashMap<>(userProperties);
    }

    /** The kept events, oldest first. */
    public static synchronized List<Event> getRecentEvents() {
        return new ArrayList<>(events);
    }

    /** The most recent kept event, or null. */
    public static synchronized Event getLastEvent() {
        return events.isEmpty() ? null : events.getLast();
    }

    public static synchronized void clear() {
        events.clear();
    }

    static synchronized void record(Event event) {
        events.add(event);
        while (events.size() > MAX_EVENTS) {
            events.removeFirst();
        }
        Log.d(TAG, "event " + event.name);
    }

    /** One tracked event: its name, when it happened, and its properties. */
    public static class Event {
        public final AnalyticsEvents event;
        public final String name;
        public final long time;
        public final Map<String, Object> properties = new LinkedHashMap<>();

        public Event(AnalyticsEvents event) {
            this.event = event;
            this.name = event == null ? "" : event.eventName;
            this.time = System.currentTimeMillis();
            record(this);
        }

        @Override
        public String toString() {
            return name + " " + properties;
        }
    }

    /** An event whose properties the screen fills. */
    public static class EventProperties extends Event {
        public EventProperties(AnalyticsEvents event) {
            super(event);
        }
    }

    /** A tracked event. */
    public static class TrackedEvent extends EventProperties {
        public TrackedEvent(AnalyticsEvents event) {
            super(event);
        }
    }

    /** What BaseActivity.trackWithProperties returns: the event, kept as it is created. */
    public static class EventBuilder extends TrackedEvent {
        public EventBuilder(AnalyticsEvents event) {
            super(event);
        }
    }
}
