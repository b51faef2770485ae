package app.brivavio.entry.w3;

/** What an entry screen holds its presenter as (the screens cast it to TrackerEntryPresenter). */
public interface TrackerEntryPresenterContract {
}
