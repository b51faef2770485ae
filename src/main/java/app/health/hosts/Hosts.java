/*
 * Provides a Hosts type whose toString returns a fixed text with every field shown as null.
 */
package app.health.hosts;

public class Hosts {

    public Hosts() {
    }

    @Override
    public String toString() {
        return "Hosts{api=null, sso=null, file=null, directPush=null, PAY=null}";
    }
}
