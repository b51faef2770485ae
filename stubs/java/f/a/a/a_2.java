// Stand-in for the vendor SDK's reply subscriber under its shortened name (f.a.a.a_2): app.core.SimpleSubscriber with its callbacks under the short names its user overrides (k: a 200 reply's data, j: any other code, c: an error, d: the end).
package f.a.a;

import app.core.SimpleSubscriber;

public abstract class a_2 extends SimpleSubscriber<Object> {

    @Override
    public final void onSuccess(Object data) {
        k(data);
    }

    @Override
    public final void onFailure(int code) {
        j(code);
    }

    @Override
    public final void onError(Throwable error) {
        c(error);
    }

    @Override
    public final void onCompleted() {
        d();
    }

    public abstract void k(Object data);

    public abstract void j(int code);

    public abstract void c(Throwable error);

    public abstract void d();
}
