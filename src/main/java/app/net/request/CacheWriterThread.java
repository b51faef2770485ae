/*
 * Writes on its own thread and saves with apply, so the disk write is asynchronous too. The key is
 * the owner's url as read when run starts, not when the thread was created, and getCachedResponse
 * reads it back under that key.
 */
package app.net.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.privonex.health.hppatient.controller.AppController;

/**
 * Stores a response in the shared preferences, keyed by the owner's url.
 */
public class CacheWriterThread extends Thread {
  public final ApiRequester owner;
  public final String response;

  public CacheWriterThread(ApiRequester owner, String response) {
    this.owner = owner;
    this.response = response;
  }

  @Override public void run() {
    ApiRequester owner = this.owner;
    String response = this.response;
    String key = owner.url;

    SharedPreferences.Editor editor = AppController.getAppContext()
        .getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();
    editor.putString(key, response);
    editor.apply();
  }
}
