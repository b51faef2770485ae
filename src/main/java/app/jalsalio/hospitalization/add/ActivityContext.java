/*
 * Empty interface through which the presenter holds its hosting activity.
 */
package app.jalsalio.hospitalization.add;

public interface ActivityContext {

}
