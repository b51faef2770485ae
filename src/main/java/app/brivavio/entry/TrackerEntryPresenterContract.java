package app.brivavio.entry;

/** What an entry screen holds its presenter as (the screens cast it to TrackerEntryPresenter). */
public interface TrackerEntryPresenterContract {
}
