/*
 * Plain JUnit tests, without Robolectric, for how FeaturedContentAppLayout picks a featured list
 * from an AppLayout and its TabLayoutContent, and for TabLayoutContent's lookup of a config per
 * layout index through its featured-content map. Each test builds the inputs, constructs a config,
 * then reads back its source, show flag and list. Lists are compared by identity, so every fixture
 * is a distinct one-element list.
 */
package com.garrilin.streannott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrilin.streannott.application_layout.tab_layout.FeaturedContentAppLayout;
import com.garrilin.streannott.application_layout.tab_layout.FeaturedContentAppLayout.Source;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** FeaturedContentAppLayout's choice of list and TabLayoutContent's per-layout configs. */
public class FeaturedContentTest {

    /**
     * Four separate one-item lists, so that assertSame can tell which of them the config picked.
     */
    private final List<FeaturedContentDTO> layoutPortrait = List.of(new FeaturedContentDTO());
    private final List<FeaturedContentDTO> layoutLandscape = List.of(new FeaturedContentDTO());
    private final List<FeaturedContentDTO> tabPortrait = List.of(new FeaturedContentDTO());
    private final List<FeaturedContentDTO> tabLandscape = List.of(new FeaturedContentDTO());

    private static void assertChoice(FeaturedContentAppLayout config, List<FeaturedContentDTO> list, Source source) {
        // Showing and source go together: any source other than NONE means featured content is
        // shown.
        assertEquals(source != Source.NONE, config.isShowFeaturedContent());
        assertEquals(source, config.getSource());
        // A null expected list means the config must hold an empty list, not null.
        if (list != null) assertSame(list, config.getFeaturedContent());
        else assertTrue(config.getFeaturedContent().isEmpty());
    }

    @Test
    public void firstNonEmptyListWinsInOrder() {
        TabLayoutContent tab = new TabLayoutContent();
        tab.setFeaturedContent(tabPortrait);
        tab.setLandscapeFeaturedContent(tabLandscape);
        AppLayout layout = new AppLayout();
        layout.setHasFeaturedContent(true);
        layout.setFeaturedContent(layoutPortrait);
        layout.setLandscapeFeaturedContent(layoutLandscape);

        // Priority traced step by step: layout portrait, layout landscape, tab portrait, tab
        // landscape. Each later step empties or nulls the previous winner, and an empty list is
        // skipped just like null.
        assertChoice(new FeaturedContentAppLayout(tab, layout), layoutPortrait, Source.LAYOUT);
        layout.setFeaturedContent(new ArrayList<>());
        assertChoice(new FeaturedContentAppLayout(tab, layout), layoutLandscape, Source.LAYOUT);
        layout.setLandscapeFeaturedContent(null);
        assertChoice(new FeaturedContentAppLayout(tab, layout), tabPortrait, Source.GLOBAL);
        tab.setFeaturedContent(null);
        assertChoice(new FeaturedContentAppLayout(tab, layout), tabLandscape, Source.GLOBAL);
        tab.setLandscapeFeaturedContent(new ArrayList<>());
        // With all four lists empty or null, the source is NONE even though hasFeaturedContent is
        // true.
        assertChoice(new FeaturedContentAppLayout(tab, layout), null, Source.NONE);
    }

    @Test
    public void nothingShownWithoutHasFeaturedContent() {
        TabLayoutContent tab = new TabLayoutContent();
        tab.setFeaturedContent(tabPortrait);
        AppLayout layout = new AppLayout();
        layout.setFeaturedContent(layoutPortrait);
        // The layout's hasFeaturedContent is never set here, and with it off both the layout's and
        // the tab's lists are ignored.
        assertChoice(new FeaturedContentAppLayout(tab, layout), null, Source.NONE);
        // A null layout also gives NONE rather than falling back to the tab's list.
        assertChoice(new FeaturedContentAppLayout(tab, null), null, Source.NONE);
    }

    @Test
    public void copySharesTheListUntilCleared() {
        AppLayout layout = new AppLayout();
        layout.setHasFeaturedContent(true);
        layout.setFeaturedContent(layoutPortrait);
        FeaturedContentAppLayout original = new FeaturedContentAppLayout(new TabLayoutContent(), layout);
        FeaturedContentAppLayout copy = original.copy();
        // The copy starts out holding the same list object as the original.
        assertChoice(copy, layoutPortrait, Source.LAYOUT);

        // Clearing empties only the copy's list: its show flag and source stay as they were, and
        // the original still holds layoutPortrait.
        copy.clearFeaturedContent();
        assertTrue(copy.getFeaturedContent().isEmpty());
        assertTrue(copy.isShowFeaturedContent());
        assertEquals(Source.LAYOUT, copy.getSource());
        assertSame(layoutPortrait, original.getFeaturedContent());
    }

    @Test
    public void configForLayoutComesFromTheMap() {
        TabLayoutContent tab = new TabLayoutContent();
        assertFalse(tab.doesLayoutHaveFc(0)); // no layouts yet
        AppLayout mapped = new AppLayout();
        mapped.setHasFeaturedContent(true);
        mapped.setFeaturedContent(layoutPortrait);
        mapped.setFeaturedContentLayoutId("fc-1");
        AppLayout unmapped = new AppLayout();
        unmapped.setFeaturedContentLayoutId("fc-2");
        AppLayout mappedToNull = new AppLayout();
        mappedToNull.setFeaturedContentLayoutId("fc-3");
        tab.setLayouts(List.of(mapped, unmapped, mappedToNull));
        FeaturedContentAppLayout config = new FeaturedContentAppLayout(tab, mapped);
        // Index 0 reaches this config through its featuredContentLayoutId, fc-1.
        tab.addToFeaturedContentMap("fc-1", config);
        tab.addToFeaturedContentMap("fc-3", null);

        assertSame(config, tab.getFeaturedConfigForLayout(0));
        assertTrue(tab.doesLayoutHaveFc(0));
        // fc-2 has no entry in the map, so index 1 gets a fresh NONE config, not null.
        assertChoice(tab.getFeaturedConfigForLayout(1), null, Source.NONE);
        assertFalse(tab.doesLayoutHaveFc(1));
        // fc-3 was added with a null value, and that null comes back as is, so a key mapped to
        // null differs from a missing key.
        assertNull(tab.getFeaturedConfigForLayout(2));
        // Indexes outside the layouts list, above or below, give a NONE config instead of
        // throwing.
        assertChoice(tab.getFeaturedConfigForLayout(7), null, Source.NONE);
        assertChoice(tab.getFeaturedConfigForLayout(-1), null, Source.NONE);
    }
}
