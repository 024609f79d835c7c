/*
 * Holds a promo category's name, link, and start and end dates; being Serializable, it can travel
 * as an intent extra, as the promos grid does under the key product.
 */
package com.telnera.mercurydrug.model;

import java.io.Serializable;

public class Category implements Serializable {

    private String category;
    private String link;
    private String start_date_1;
    private String end_date_1;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStart_date_1() {
        return start_date_1;
    }

    public String getEnd_date_1() {
        return end_date_1;
    }
}
