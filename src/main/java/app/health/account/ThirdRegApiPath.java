/*
 * Overrides the endpoint path with the alternate one that AccountClient picks when isUseTkApi is
 * true.
 */
package app.health.account;

public class ThirdRegApiPath extends ApiPath {
    @Override
    public String getPath() {
        return "3rd_reg";
    }
}
