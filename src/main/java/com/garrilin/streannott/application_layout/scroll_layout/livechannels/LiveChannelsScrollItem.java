package com.garrilin.streannott.application_layout.scroll_layout.livechannels;

import com.garrilin.streannott.application_layout.scroll_layout.ScrollItem;
import com.garrilin.streannott.model.content.LiveChannelDTO;

import java.util.List;

/**
 * A group of live channels, as stored; sanitizing turns it into one item per channel.
 */
public class LiveChannelsScrollItem extends ScrollItem {

    private List<LiveChannelDTO> liveChannel;

    public LiveChannelsScrollItem(String id) {
        super(id);
    }

    public List<LiveChannelDTO> getLiveChannel() {
        return liveChannel;
    }

    public void setLiveChannel(List<LiveChannelDTO> liveChannel) {
        this.liveChannel = liveChannel;
    }
}
