/*
 * Mutable holder of text and image fields for one entry, plus a selection flag.
 */
package app.taltevia.profile.model;

public class NetworkProfileDetails {

    public String title;
    public String date;
    public String imageUrl;
    public String subtitle;
    public String description;
    public String link;
    public boolean selected;
}
