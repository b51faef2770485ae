/*
 * Turns the outcome of the active-review step into handler messages on the owning
 * CssSocketManager. A true Boolean sends message 3, while false, an error or a failing status code
 * each send status 4 with a text naming the cause.
 */
package app.bind;

import app.core.SimpleSubscriber;
import app.text.StringUtils2;

public class ActiveReviewErrorCallback extends SimpleSubscriber {

    public final CssSocketManager owner;

    public ActiveReviewErrorCallback(CssSocketManager socket) {
        owner = socket;
    }

    @Override
    public void onSuccess(Object o) {
        // Unboxing throws if a null or non-Boolean value arrives.
        boolean isOk = (Boolean) o;
        if (isOk) {
            owner.handler.sendEmptyMessage(3);
        } else {
            owner.handler.sendStatus
                    (4, "Socket module active fail");
        }
    }

    @Override
    public void onError(Throwable e) {
        owner.handler.sendStatus(4,
                StringUtils2.newBuilder("Request active review error:").
                        append(e.getMessage()).toString());
    }

    @Override
    public void onFailure(int code) {
        owner.handler.sendStatus(4,
                "Request active review fail, status:" + code);
    }

    @Override
    public void onCompleted() {

    }
}
