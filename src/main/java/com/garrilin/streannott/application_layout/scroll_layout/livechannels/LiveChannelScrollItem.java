/*
 * One channel row built from a LiveChannelDTO. Its id is the channel id, its title is set only by
 * populateTranslatedInfo, and its position and selection are view state that callers change.
 */
package com.garrilin.streannott.application_layout.scroll_layout.livechannels;

import com.garrilin.streannott.application_layout.scroll_layout.ScrollItem;
import com.garrilin.streannott.model.content.LiveChannelDTO;

/**
 * One live channel of a group; its id is the channel id.
 */
public class LiveChannelScrollItem extends ScrollItem {

    private final LiveChannelDTO liveChannelDTO;
    /**
     * Null until populateTranslatedInfo has run.
     */
    private String title;
    private int relativePosition;
    private boolean selected;

    public LiveChannelScrollItem(LiveChannelDTO liveChannelDTO) {
        // A null DTO fails here with a NullPointerException.
        super(liveChannelDTO.getChannelId());
        this.liveChannelDTO = liveChannelDTO;
    }

    /**
     * The title is the channel's name in that language, else the channel's own name.
     */
    public void populateTranslatedInfo(String shortCode) {
        // A null translations map and a missing key both fall back to the name. For example,
        // translations {es: Canal Uno} with shortCode "fr" gives the channel's own name, while
        // "es" gives "Canal Uno".
        String translated = liveChannelDTO.getTranslations() == null ? null : liveChannelDTO.getTranslations().get(shortCode);
        title = translated != null ? translated : liveChannelDTO.getName();
    }

    public LiveChannelDTO getLiveChannelDTO() {
        return liveChannelDTO;
    }

    public String getTitle() {
        return title;
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
