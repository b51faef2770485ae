package app.trackers.sync;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableModel;

/**
 * Adds no members of its own; it only binds the generic parameter of its base.
 */
public final class TrackableMapStore extends com.fasterxml.jackson.core.type.TypeReference<androidx.collection.ArrayMap<String, TrackableModel>> {
}
