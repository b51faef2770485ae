package app.health.view;

/**
 * The callback an account request reports to; the request reaches the client's view through it.
 */
public interface AccountListener {
}
