package com.garrilin.streannott.search;

/**
 * The hint the search field shows.
 */
public enum SearchHintTypes {

    SEARCH
}
