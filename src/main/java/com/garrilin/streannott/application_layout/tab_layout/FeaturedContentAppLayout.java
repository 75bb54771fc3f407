/*
 * Decides which featured content list a tab shows and records where that list came from. The
 * two-argument constructor checks lists only when the app layout has its featured flag set. It
 * takes the first non-empty one in this order: app layout featured, app layout landscape, tab
 * featured, tab landscape. If none is found, the list is empty, hidden and NONE. copy and
 * clearFeaturedContent act on the chosen list afterwards.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import com.garrilin.streannott.model.Copyable;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeaturedContentAppLayout implements Serializable, Copyable {

    public static String GLOBAL_ID = "GlobalId";
    public static String NONE_ID = "NoneId";

    private boolean showFeaturedContent;
    private List<FeaturedContentDTO> featuredContent;
    private Source source;

    /**
     * Used only by copy to carry the three fields over unchanged.
     */
    private FeaturedContentAppLayout(List<FeaturedContentDTO> featuredContent, boolean showFeaturedContent, Source source) {
        this.featuredContent = featuredContent;
        this.showFeaturedContent = showFeaturedContent;
        this.source = source;
    }

    public FeaturedContentAppLayout() {
        showFeaturedContent = false;
        featuredContent = new ArrayList<>();
        source = Source.NONE;
    }

    /**
     * The tabLayout is only dereferenced when both app layout lists are null or empty, and it must
     * be non-null then. Example: flag set, both app layout lists empty, tab featured list of 2
     * gives shown, those 2 items, source GLOBAL.
     */
    public FeaturedContentAppLayout(TabLayoutContent tabLayout, AppLayout appLayout) {

        if (appLayout != null && appLayout.isHasFeaturedContent()) {

            if (appLayout.getFeaturedContent() != null && appLayout.getFeaturedContent().size() > 0) {

                showFeaturedContent = true;
                featuredContent = appLayout.getFeaturedContent();
                source = Source.LAYOUT;
            } else if (appLayout.getLandscapeFeaturedContent() != null && appLayout.getLandscapeFeaturedContent().size() > 0) {

                showFeaturedContent = true;
                featuredContent = appLayout.getLandscapeFeaturedContent();
                source = Source.LAYOUT;
            } else if (tabLayout.getFeaturedContent() != null && tabLayout.getFeaturedContent().size() > 0) {

                showFeaturedContent = true;
                featuredContent = tabLayout.getFeaturedContent();
                source = Source.GLOBAL;

            } else if (tabLayout.getLandscapeFeaturedContent() != null && tabLayout.getLandscapeFeaturedContent().size() > 0) {

                showFeaturedContent = true;
                featuredContent = tabLayout.getLandscapeFeaturedContent();
                source = Source.GLOBAL;
            } else {

                showFeaturedContent = false;
                featuredContent = new ArrayList<>();
                source = Source.NONE;
            }
        } else {
            showFeaturedContent = false;
            featuredContent = new ArrayList<>();
            source = Source.NONE;
        }
    }

    @Override
    public FeaturedContentAppLayout copy() {
        // The copy holds the same list reference as the original. A later clearFeaturedContent on
        // either one replaces only its own reference.
        return new FeaturedContentAppLayout(featuredContent, showFeaturedContent, source);
    }

    public void clearFeaturedContent() {
        // Leaves showFeaturedContent and source as they were, so isShowFeaturedContent can be true
        // while the list is empty.
        this.featuredContent = new ArrayList<>();
    }

    public Source getSource() {
        return source;
    }

    public List<FeaturedContentDTO> getFeaturedContent() {
        return featuredContent;
    }

    public boolean isShowFeaturedContent() {
        return showFeaturedContent;
    }

    /**
     * LAYOUT marks a list taken from the app layout, GLOBAL one taken from the tab layout, and
     * NONE means no list was found.
     */
    public enum Source {
        LAYOUT,
        GLOBAL,
        NONE
    }
}
