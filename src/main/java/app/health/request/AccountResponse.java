/*
 * Carries a response's status number and body text; AccountRequestTask checks the status against
 * 200 and -1.
 */
package app.health.request;

public class AccountResponse {
    public int state;
    public String body;
}
