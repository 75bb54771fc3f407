/*
 * Serializable holder for one tab layout's featured content. It has a flag, a default list, a
 * landscape list, and the id of the layout those lists use. Java serialization needs each list to
 * be a serializable List implementation. Nothing ties the flag to whether the lists are empty.
 */
package com.garrilin.streannott.model.content;

import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.io.Serializable;
import java.util.List;

/**
 * One layout of a tab, with its own featured content.
 */
public class AppLayout implements Serializable {

    /**
     * Set on its own; it does not check that featuredContent is non-null.
     */
    private boolean hasFeaturedContent;
    private List<FeaturedContentDTO> featuredContent;
    private List<FeaturedContentDTO> landscapeFeaturedContent;
    private String featuredContentLayoutId;

    public boolean isHasFeaturedContent() {
        return hasFeaturedContent;
    }

    public void setHasFeaturedContent(boolean hasFeaturedContent) {
        this.hasFeaturedContent = hasFeaturedContent;
    }

    public List<FeaturedContentDTO> getFeaturedContent() {
        return featuredContent;
    }

    public void setFeaturedContent(List<FeaturedContentDTO> featuredContent) {
        this.featuredContent = featuredContent;
    }

    public List<FeaturedContentDTO> getLandscapeFeaturedContent() {
        return landscapeFeaturedContent;
    }

    public void setLandscapeFeaturedContent(List<FeaturedContentDTO> landscapeFeaturedContent) {
        this.landscapeFeaturedContent = landscapeFeaturedContent;
    }

    public String getFeaturedContentLayoutId() {
        return featuredContentLayoutId;
    }

    public void setFeaturedContentLayoutId(String featuredContentLayoutId) {
        this.featuredContentLayoutId = featuredContentLayoutId;
    }
}
