/*
 * Declares an empty view type that AccountClient holds and AccountRequestTask casts to its account
 * activity.
 */
package app.health.view;

public interface AccountView {
}
