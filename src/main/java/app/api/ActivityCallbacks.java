package app.api;

/**
 * Constants shared by the screens, the request helpers and the preference store: the data types
 * that an iHealth account sync fetches, in the order it fetches them (tracker ids: blood
 * pressure, weight, blood sugar, oxygen level).
 */
public interface ActivityCallbacks {

    int[] SYNC_TYPES = {1, 2, 3, 15};

    int[] syncDataTypes = SYNC_TYPES;
}
