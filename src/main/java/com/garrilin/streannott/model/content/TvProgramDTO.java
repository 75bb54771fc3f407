package com.garrilin.streannott.model.content;

/**
 * A TV program, as the backend sends it.
 */
public class TvProgramDTO {

    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
