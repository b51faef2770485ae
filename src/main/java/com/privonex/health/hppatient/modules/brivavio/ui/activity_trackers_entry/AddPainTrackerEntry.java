package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

/** Logs a pain rating from the tracker template; its intent's extras are read through StringUtils2. Nothing opens it. */
public class AddPainTrackerEntry extends TrackerFieldsEntry {
}
