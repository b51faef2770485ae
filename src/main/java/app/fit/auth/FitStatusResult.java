package app.fit.auth;

import c.f.a.b.e.l.i_2;

import com.google.android.gms.common.api.Status;

/**
 * An abstract base class typed on {@link Status}, for anonymous callbacks.
 */
public abstract class FitStatusResult extends c.f.a.b.h.d.a_2 implements i_2<Status> {}
