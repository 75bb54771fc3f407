/*
 * The player row, holding the TvProgramDTO to play and a channel id. Both are set after
 * construction, and nothing here keeps the channel id in step with the program's own channel id.
 */
package com.garrilin.streannott.application_layout.scroll_layout.liveplayer;

import com.garrilin.streannott.application_layout.scroll_layout.ScrollItem;
import com.garrilin.streannott.model.content.TvProgramDTO;

/**
 * The live player row: the program it plays and its channel.
 */
public class PlayerScrollItem extends ScrollItem {

    private TvProgramDTO programDTO;
    private String channelId;

    public PlayerScrollItem(String id) {
        super(id);
    }

    public TvProgramDTO getProgramDTO() {
        return programDTO;
    }

    public void setProgramDTO(TvProgramDTO programDTO) {
        this.programDTO = programDTO;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
