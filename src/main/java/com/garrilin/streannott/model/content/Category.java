/*
 * A content category and its items. The list is whatever was last set, null until then.
 */
package com.garrilin.streannott.model.content;

import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.util.List;

/**
 * A content category and its items.
 */
public class Category {

    private List<FeaturedContentDTO> content;

    public List<FeaturedContentDTO> getContent() {
        return content;
    }

    public void setContent(List<FeaturedContentDTO> content) {
        this.content = content;
    }
}
