/*
 * A scroll row that carries one Category, whose content list the row shows. The id given to the
 * constructor becomes the ScrollItem id.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import com.garrilin.streannott.model.content.Category;

/**
 * A row showing one category's content.
 */
public class CategoryScrollItem extends ScrollItem {

    private Category category;

    public CategoryScrollItem(String id, Category category) {
        super(id);
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }
}
