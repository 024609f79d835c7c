/*
 * Holds a promo's title, link, link name and product link as plain strings, each with a getter and
 * setter; PromosListAdapter shows only the title.
 */
package com.telnera.mercurydrug.model;

public class Promos {

    private String title;
    private String link;
    private String linkName;
    /**
     * productLink is separate from link; nothing here ties the two.
     */
    private String productLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getProductLink() {
        return productLink;
    }

    public void setProductLink(String productLink) {
        this.productLink = productLink;
    }
}
