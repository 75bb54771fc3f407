/*
 * Live channel parsed by Gson from the live/channels response. Field names act as the JSON keys,
 * so renaming a field stops it from being filled.
 */
package com.garrilin.streannott.model.content;

import java.util.Map;

/**
 * A live channel, as the backend sends it. translations holds the channel's name by language
 * short code.
 */
public class LiveChannelDTO {

    private String channelId;
    /**
     * The program airing now, or null when the response has none.
     */
    private TvProgramDTO currentTvProgram;
    private String name;
    private Map<String, String> translations;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public TvProgramDTO getCurrentTvProgram() {
        return currentTvProgram;
    }

    public void setCurrentTvProgram(TvProgramDTO currentTvProgram) {
        this.currentTvProgram = currentTvProgram;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(Map<String, String> translations) {
        this.translations = translations;
    }
}
