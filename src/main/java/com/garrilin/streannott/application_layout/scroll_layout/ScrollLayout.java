/*
 * Mutable holder for one layout's rows and its live-player settings, kept by app layout id in
 * ScrollLayoutStorage. The content starts as an empty list, so it is null only if setContent is
 * given null. The player channel id and the PlayerScrollItem are set separately, and nothing here
 * keeps them in step.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one app layout, and the live player they drive.
 */
public class ScrollLayout {

    private List<ScrollItem> content = new ArrayList<>();
    private String playerChannelId;
    private boolean supportsSelection;
    private PlayerScrollItem playerScrollItem;

    public List<ScrollItem> getContent() {
        return content;
    }

    public void setContent(List<ScrollItem> content) {
        this.content = content;
    }

    public String getPlayerChannelId() {
        return playerChannelId;
    }

    public void setPlayerChannelId(String playerChannelId) {
        this.playerChannelId = playerChannelId;
    }

    public boolean isSupportsSelection() {
        return supportsSelection;
    }

    public void setSupportsSelection(boolean supportsSelection) {
        this.supportsSelection = supportsSelection;
    }

    public PlayerScrollItem getPlayerScrollItem() {
        return playerScrollItem;
    }

    public void setPlayerScrollItem(PlayerScrollItem playerScrollItem) {
        this.playerScrollItem = playerScrollItem;
    }
}
