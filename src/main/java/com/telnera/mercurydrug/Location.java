/*
 * Public-field holder for a titled link with is24 and promocat; the two-argument constructor
 * leaves is24 at 0.
 */
package com.telnera.mercurydrug;

public class Location {

    public Location(String title, String link){
        this.link = link;
        this.title = title;
    }

    public Location(String title, String link, int is24){
        this.link = link;
        this.title = title;
        this.is24 = is24;
    }
    public String link;
    public String title;
    public int is24;
    public String promocat;
}
