/*
 * Tests ScrollLayoutRepository in three jobs: reading a stored layout from ScrollLayoutStorage and
 * sanitizing it, refreshing live-channel groups from the backend, and moving the selection and
 * player to a chosen channel. Sanitizing turns each channel group into one row per channel, with a
 * translated title and a position inside its group. It drops category rows without content and
 * marks the channel matching the layout's player channel id as selected. Results come through
 * RxJava: the tests idle the main looper until a value arrives, run the IO scheduler inline, or
 * block on the returned single.
 */
package com.garrilin.streannott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrilin.streannott.application_layout.scroll_layout.CategoryScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayout;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutRepository;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutStorage;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelsScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.LiveChannelDTO;
import com.garrilin.streannott.model.content.TvProgramDTO;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.StandInBackend;

/** ScrollLayoutRepository over ScrollLayoutStorage and the app's API client. */
@RunWith(RobolectricTestRunner.class)
public class ScrollLayoutTest {

    /**
     * Builds a channel with a German translation of its name. onAir gives it a current program; in
     * the first test, a matching channel without a program is not selected.
     */
    private static LiveChannelDTO channel(String id, String name, boolean onAir) {
        LiveChannelDTO channel = new LiveChannelDTO();
        channel.setChannelId(id);
        channel.setName(name);
        channel.setTranslations(Map.of("de", name + " (de)"));
        if (onAir) {
            TvProgramDTO program = new TvProgramDTO();
            program.setChannelId(id);
            channel.setCurrentTvProgram(program);
        }
        return channel;
    }

    private static LiveChannelsScrollItem group(String id, LiveChannelDTO... channels) {
        LiveChannelsScrollItem group = new LiveChannelsScrollItem(id);
        group.setLiveChannel(List.of(channels));
        return group;
    }

    /**
     * A category whose content list has the given number of empty items; zero gives an empty list,
     * not null.
     */
    private static Category category(int items) {
        Category category = new Category();
        List<FeaturedContentDTO> content = new ArrayList<>();
        for (int i = 0; i < items; i++) content.add(new FeaturedContentDTO());
        category.setContent(content);
        return category;
    }

    /**
     * Subscribes, idles the main looper until the repository's result is set, then returns it.
     */
    private static ScrollLayout sanitized(String appLayoutId) throws Exception {
        AtomicReference<ScrollLayout> result = new AtomicReference<>();
        ScrollLayoutRepository.getInstance().getSanitizedContentForAppLayout(appLayoutId).subscribe(result::set);
        TestSupport.idleMainUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void storedLayoutIsSanitized() throws Exception {
        // The selected language picks which translation becomes the channel title; a channel
        // without translations keeps its plain name.
        TestSupport.preferences().putString(SharedPreferencesHelper.KEY_SELECTED_LANGUAGE, "de").commit();
        ScrollLayout layout = new ScrollLayout();
        // Player channel b appears in both groups.
        layout.setPlayerChannelId("b");
        LiveChannelDTO noTranslation = channel("c", "Gamma", false);
        noTranslation.setTranslations(null);
        PlayerScrollItem player = new PlayerScrollItem("player");
        CategoryScrollItem withContent = new CategoryScrollItem("full", category(2));
        layout.setContent(new ArrayList<>(List.of(
                group("g1", channel("a", "Alpha", true), channel("b", "Beta", true)),
                player,
                new CategoryScrollItem("empty", category(0)),
                new CategoryScrollItem("none", null),
                withContent,
                group("g2", noTranslation, channel("b", "Beta again", false)))));
        // Saved under the key "home", which sanitized passes back to the repository.
        ScrollLayoutStorage.getInstance().saveScrollLayouts(Map.of("home", layout));

        ScrollLayout result = sanitized("home");

        // The same ScrollLayout object comes back, edited in place.
        assertSame(layout, result);
        // A player channel id that matches a channel turns selection support on.
        assertTrue(result.isSupportsSelection());
        List<ScrollItem> items = result.getContent();
        // Six rows: two channels from g1, the player, the category with two items, and two
        // channels from g2. The empty and null categories are gone, and the order otherwise
        // matches the stored one.
        assertEquals(6, items.size());
        String[] titles = {"Alpha (de)", "Beta (de)", "Gamma", "Beta again (de)"};
        // Positions restart at 0 in each group.
        int[] positions = {0, 1, 0, 1};
        boolean[] selected = {false, true, false, false}; // the second "b" has no current program
        // Where the four channel rows sit in the result list.
        int[] at = {0, 1, 4, 5};
        for (int i = 0; i < at.length; i++) {
            LiveChannelScrollItem channel = (LiveChannelScrollItem) items.get(at[i]);
            assertEquals(titles[i], channel.getTitle());
            assertEquals(positions[i], channel.getRelativePosition());
            assertEquals(selected[i], channel.isSelected());
        }
        assertSame(player, items.get(2));
        assertSame(withContent, items.get(3));
    }

    @Test
    public void unknownLayoutOrNoMatchGivesNoSelection() throws Exception {
        ScrollLayoutStorage.getInstance().saveScrollLayouts(Map.of());
        // An unknown id gives an empty layout, not null, with selection off.
        ScrollLayout empty = sanitized("missing");
        assertTrue(empty.getContent().isEmpty());
        assertFalse(empty.isSupportsSelection());

        ScrollLayout layout = new ScrollLayout();
        layout.setContent(new ArrayList<>(List.of(group("g", channel("a", "Alpha", true)))));
        ScrollLayoutStorage.getInstance().saveScrollLayouts(Map.of("home", layout));
        // A stored map without the requested key still gives an empty layout.
        assertTrue(sanitized("missing").getContent().isEmpty());
        ScrollLayout noPlayerChannel = sanitized("home");
        assertEquals(1, noPlayerChannel.getContent().size());
        // Without a player channel id nothing is selected, but the channel row is kept.
        assertFalse(noPlayerChannel.isSupportsSelection());
    }

    @Test
    public void updateFetchesChannelsForTheDeviceCountry() throws Exception {
        LiveChannelsScrollItem group = group("live");
        // The group starts with no channels, so any list found afterwards came from the backend.
        group.setLiveChannel(null);
        ScrollLayout layout = new ScrollLayout();
        layout.getContent().add(group);
        StandInBackend backend = TestSupport.startBackend();
        // Swaps Rx's IO scheduler for trampoline so updateScrollLayout finishes before it returns;
        // the finally block resets it for other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // the update runs before it returns
        try {
            ScrollLayoutRepository.getInstance().updateScrollLayout(layout); // no token stored: 401
            // A failed request leaves the group's list untouched.
            assertNull(group.getLiveChannel());

            TestSupport.preferences().putString(SharedPreferencesHelper.KEY_FULL_ACCESS_TOKEN, "token-1").commit();
            ScrollLayoutRepository.getInstance().updateScrollLayout(layout);
        } finally {
            RxJavaPlugins.reset();
            backend.stop();
        }
        List<String> ids = new ArrayList<>();
        for (LiveChannelDTO channel : group.getLiveChannel()) ids.add(channel.getChannelId());
        assertEquals(List.of("news-24", "sport-one"), ids); // offered in US, the device's country
        // Translations from the response are kept on each channel.
        assertEquals("Nachrichten 24", group.getLiveChannel().get(0).getTranslations().get("de"));
    }

    @Test
    public void selectingAChannelMovesThePlayerToIt() throws Exception {
        LiveChannelScrollItem a = new LiveChannelScrollItem(channel("a", "Alpha", true));
        LiveChannelScrollItem b = new LiveChannelScrollItem(channel("b", "Beta", true));
        LiveChannelScrollItem bAgain = new LiveChannelScrollItem(channel("b", "Beta", true));
        a.setSelected(true);
        // Two items start selected, one of them a duplicate of b, so the update has to clear stale
        // selections.
        bAgain.setSelected(true);
        ScrollLayout layout = new ScrollLayout();
        layout.setContent(new ArrayList<>(List.of(a, b, bAgain)));

        // The chosen item is a separate object with id b and no program. Matching goes by channel
        // id, and only the first b in the list ends up selected.
        ScrollLayout result = ScrollLayoutRepository.getInstance().updateLiveChannelSelectionAsync(layout, new LiveChannelScrollItem(channel("b", "Beta", false))).blockingGet();

        assertSame(layout, result);
        assertFalse(a.isSelected());
        assertTrue(b.isSelected());
        assertFalse(bAgain.isSelected());
        assertEquals("b", result.getPlayerScrollItem().getId());
        assertEquals("b", result.getPlayerScrollItem().getChannelId());
        // The player takes its program from the matching list item, since the passed-in item has
        // none.
        assertSame(b.getLiveChannelDTO().getCurrentTvProgram(), result.getPlayerScrollItem().getProgramDTO());
        // A null layout gives null.
        assertNull(ScrollLayoutRepository.getInstance().updateLiveChannelSelection(null, b));
    }
}
