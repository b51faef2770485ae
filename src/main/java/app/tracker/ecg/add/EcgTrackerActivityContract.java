/*
 * Lists what the presenter can ask of its screen: loading indicators, a connectivity check and
 * save outcome callbacks.
 */
package app.tracker.ecg.add;

public interface EcgTrackerActivityContract {
  void showLoading();
  boolean isConnected();
  void hideLoading();
  void onSaveFailed();
  void onSaveStarted();
  void onSaveSucceeded();
  void onEcgUploaded(String response);
}
