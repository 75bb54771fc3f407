package com.garrilin.streannott.application_layout.scroll_layout;

/**
 * One row of a scroll layout.
 */
public abstract class ScrollItem {

    protected String id;

    protected ScrollItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
