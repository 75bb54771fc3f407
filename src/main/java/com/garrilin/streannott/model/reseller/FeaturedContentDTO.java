/*
 * A content item as the backend sends it, with an id and a title. It is Serializable so that it
 * can travel inside AppLayout.
 */
package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * A content item, as the backend sends it.
 */
public class FeaturedContentDTO implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
