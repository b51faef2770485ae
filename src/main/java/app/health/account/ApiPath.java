/*
 * Supplies the default endpoint path that AccountRequestTask appends to the host.
 */
package app.health.account;

public class ApiPath {
    public String getPath() {
        return "valid_acc_new";
    }
}
