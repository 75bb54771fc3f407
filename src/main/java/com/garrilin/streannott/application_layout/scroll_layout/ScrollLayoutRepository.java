/*
 * Looks up a stored ScrollLayout by app layout id and reshapes it for display. sanitizeContent
 * expands each live-channels group into separate channel items, keeps player items, drops
 * categories with no content, and selects any channel that matches the layout's player channel.
 * getSanitizedContentForAppLayout chains the lookup and the sanitizing. updateScrollLayout
 * refreshes the channel lists of live-channels groups in place from the network.
 * updateLiveChannelSelection moves the selection to one channel and rebuilds the layout's player
 * item from that channel's current program. The shared instance is built lazily from the storage
 * singleton and the main API interface.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import android.text.TextUtils;

import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelsScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.LiveChannelDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScrollLayoutRepository {

    private static ScrollLayoutRepository instance;
    private static String TAG = ScrollLayoutRepository.class.getSimpleName();

    private ScrollLayoutStorageSource scrollLayoutSource;
    private ApiInterface apiInterface;

    /**
     * Returns the shared repository instance, creating it on first use.
     *
     * @return instance of ScrollLayoutRepository
     */
    public static ScrollLayoutRepository getInstance() {
        if (instance == null) {
            instance = new ScrollLayoutRepository(ScrollLayoutStorage.getInstance(), RetrofitManager.getInstance().getMainApiInterface());
        }

        return instance;
    }

    /**
     * Takes the storage source and API directly, so an instance can be built without the
     * singletons that getInstance uses.
     */
    public ScrollLayoutRepository(ScrollLayoutStorageSource scrollLayoutStorage, ApiInterface networkInterface) {

        this.scrollLayoutSource = scrollLayoutStorage;
        this.apiInterface = networkInterface;
    }

    /**
     * The lookup is subscribed on the main thread, but the flatMap and the final result run on an
     * io thread, so callers must switch threads before touching views.
     */
    public Single<ScrollLayout> getSanitizedContentForAppLayout(String appLayoutId) {

        return getContentForAppLayout(appLayoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(scrollLayout -> {
                    return sanitizeContent(scrollLayout);
                });
    }

    /**
     * A null or empty storage map, or an id that is not in it, yields a new empty ScrollLayout
     * instead of an error.
     */
    public Single<ScrollLayout> getContentForAppLayout(String appLayoutId) {

        return scrollLayoutSource.getScrollLayoutsAsync()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(appLayoutScrollItems -> {
                    if (appLayoutScrollItems == null || appLayoutScrollItems.size() == 0) {

                        return Single.just(new ScrollLayout());
                    } else {

                        ScrollLayout scrollLayout = appLayoutScrollItems.get(appLayoutId);

                        if (scrollLayout != null) {

                            return Single.just(scrollLayout);
                        } else {

                            return Single.just(new ScrollLayout());
                        }

                    }
                });
    }

    /**
     * Mutates and returns the given layout, whose content must be non-null. Example: [group of 3
     * channels, player, category with empty content] becomes [channel 0, channel 1, channel 2,
     * player]. Items of any other type are dropped.
     */
    public Single<ScrollLayout> sanitizeContent(ScrollLayout inputScrollLayout) {

        List<ScrollItem> list = new ArrayList<>();
        List<ScrollItem> unprocessed = inputScrollLayout.getContent();
        String selectedLanguageShortCode = SharedPreferencesHelper.getSelectedLanguage();
        // Ends true if at least one channel matched the player channel, and is stored as the
        // layout's supportsSelection.
        boolean oneSelected = false;

        for (int i = 0; i < unprocessed.size(); i++) {

            ScrollItem item = unprocessed.get(i);

            if (item instanceof LiveChannelsScrollItem) {

                LiveChannelsScrollItem scrollItem = (LiveChannelsScrollItem) item;
                List<LiveChannelDTO> liveChannels = scrollItem.getLiveChannel();

                if (liveChannels != null) {

                    for (int j = 0; j < liveChannels.size(); j++) {

                        LiveChannelScrollItem model = new LiveChannelScrollItem(liveChannels.get(j));
                        model.populateTranslatedInfo(selectedLanguageShortCode);
                        // The position is the index within its own group and restarts at 0 for
                        // each group.
                        model.setRelativePosition(j);
                        list.add(model);

                        // Only channels with a current program can start selected. Every channel
                        // whose id equals the player channel id is selected, because the loop does
                        // not stop at the first match.
                        if (model.getLiveChannelDTO().getCurrentTvProgram() != null) {

                            String channelId = model.getLiveChannelDTO().getChannelId();
                            String playerChannelId = inputScrollLayout.getPlayerChannelId();

                            if (!TextUtils.isEmpty(channelId)
                                    && !TextUtils.isEmpty(playerChannelId)
                                    && channelId.equals(playerChannelId)) {

                                model.setSelected(true);
                                oneSelected = true;
                            }
                        }

                    }
                }
            } else if (item instanceof PlayerScrollItem) {

                list.add(item);
            } else if (item instanceof CategoryScrollItem) {

                CategoryScrollItem categoryScrollItem = (CategoryScrollItem) item;
                Category category = categoryScrollItem.getCategory();

                // Categories that are null or have a null or empty content list are left out.
                if (category != null) {
                    if (category.getContent() != null && category.getContent().size() != 0) {
                        list.add(item);
                    }
                }
            }
        }

        // Replaces the layout's content with the rebuilt list, so the original groups are no
        // longer reachable from it.
        inputScrollLayout.setContent(list);
        inputScrollLayout.setSupportsSelection(oneSelected);
        return Single.just(inputScrollLayout);
    }

    /**
     * Fire-and-forget: the subscription is not kept and the emitted layouts are ignored. Callers
     * see new channel lists only because each group object inside the given layout is changed in
     * place. Only LiveChannelsScrollItem entries trigger a request.
     */
    public void updateScrollLayout(ScrollLayout scrollLayout) {

        Observable.fromIterable(scrollLayout.getContent())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(item -> {
                    if (item instanceof LiveChannelsScrollItem) {
                        return true;
                    }
                    return false;
                })
                .flatMap(filtered -> {

                    // Each group sends its own request with the same token, country code and
                    // lower-cased language, so N groups mean N identical calls.
                    return apiInterface.getChannelsInLiveCategory(
                            SharedPreferencesHelper.getFullAccessToken(),
                            "RESELLER_ID_PLACEHOLDER",
                            LocationRepository.getInstance().getCachedCountryCode(),
                            SharedPreferencesHelper.getSelectedLanguage().toLowerCase())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMapObservable(channels -> {
                                        LiveChannelsScrollItem original = (LiveChannelsScrollItem) filtered;
                                        original.setLiveChannel(channels);
                                        return Observable.just(scrollLayout);
                                    }
                            )
                            .onErrorReturn(value -> {
                                return scrollLayout;
                            });
                })
                .onErrorReturn(throwable -> scrollLayout)
                .subscribe();

    }

    /**
     * Returns a null layout or null content as is. Otherwise every channel item whose id differs
     * from the selected one is deselected. The first match is selected and becomes the player
     * item. Example: ids A, B, C with B selected gives A off, B on, C off, and a player item with
     * id B. Item ids and the selected channel must be non-null.
     */
    public ScrollLayout updateLiveChannelSelection(ScrollLayout scrollLayout, LiveChannelScrollItem selectedLiveChannel) {

        if (scrollLayout == null || scrollLayout.getContent() == null) {
            return scrollLayout;
        }

        boolean updated = false;

        for (ScrollItem scrollItem : scrollLayout.getContent()) {

            if (scrollItem instanceof LiveChannelScrollItem) {

                if (!scrollItem.getId().equals(selectedLiveChannel.getId())) {
                    ((LiveChannelScrollItem)scrollItem).setSelected(false);
                    continue;
                }

                // A second item with the same id is deselected, so at most one stays selected.
                if (updated) {
                    // single selection
                    ((LiveChannelScrollItem)scrollItem).setSelected(false);
                } else {

                    LiveChannelScrollItem liveChannelItem = (LiveChannelScrollItem) scrollItem;
                    LiveChannelDTO liveChannelDTO = liveChannelItem.getLiveChannelDTO();
                    // This is the list entry itself, so the selection changes the item inside the
                    // layout.
                    liveChannelItem.setSelected(true);

                    // The player item reuses the channel item's id. Its channel id comes from the
                    // current program, which must be non-null for the matched channel.
                    PlayerScrollItem playerScrollItem = new PlayerScrollItem(scrollItem.id);
                    playerScrollItem.setProgramDTO(liveChannelDTO.getCurrentTvProgram());
                    playerScrollItem.setChannelId(liveChannelDTO.getCurrentTvProgram().getChannelId());

                    scrollLayout.setPlayerScrollItem(playerScrollItem);

                    updated = true;
                }

            }

        }

        return scrollLayout;
    }

    public Single<ScrollLayout> updateLiveChannelSelectionAsync(ScrollLayout scrollLayout, LiveChannelScrollItem selectedLiveChannel) {

        // Runs the synchronous update on an io thread and also delivers the result there.
        return Single.fromCallable(() -> {

            return updateLiveChannelSelection(scrollLayout, selectedLiveChannel);

        }).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io());
    }
}
