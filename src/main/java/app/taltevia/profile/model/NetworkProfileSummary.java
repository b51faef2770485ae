/*
 * Holds the same public, mutable fields as NetworkProfileDetails, declared in another order.
 */
package app.taltevia.profile.model;

public class NetworkProfileSummary {

    public String title;
    public String date;
    public String subtitle;
    public String imageUrl;
    public String description;
    public String link;

    public boolean selected;
}
