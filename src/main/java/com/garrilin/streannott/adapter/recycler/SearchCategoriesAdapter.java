package com.garrilin.streannott.adapter.recycler;

/**
 * The search screen's categories list.
 */
public class SearchCategoriesAdapter {

    /**
     * What the search screen lists.
     */
    public enum Type {
        CATEGORY
    }
}
