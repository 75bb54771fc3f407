/*
 * Drives ViewAllViewModel and WishlistViewModel against a local HTTP backend started by
 * TestSupport. Each test observes the view model's LiveData fields and idles the main looper until
 * a value arrives. Sign-in is simulated by writing an access token and a profile id to shared
 * preferences before the backend starts. Tests that store no token expect the backend to answer
 * 401 and the view models to report failure. The @After hook stops whatever backend a test
 * started.
 */
package com.garrilin.streannott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;

import com.garrilin.streannott.application_layout.category_view_all.ViewAllViewModel;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.wishlist.WishlistViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;

/** ViewAllViewModel and WishlistViewModel over the app's API client and the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendContentTest {

    /**
     * Null when the current test started no backend; reset after each stop so a second stopBackend
     * call does nothing.
     */
    private StandInBackend backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
        backend = null;
    }

    private void signIn(String profileId) throws Exception {
        // commit writes synchronously, so the token and profile are in place before any request
        // the view models send.
        TestSupport.preferences()
                .putString(SharedPreferencesHelper.KEY_FULL_ACCESS_TOKEN, "token-1")
                .putString(SharedPreferencesHelper.KEY_USER_PROFILE_ID, profileId)
                .commit();
        backend = TestSupport.startBackend();
    }

    /** The values the LiveData is given, in order, null among them. */
    private static <T> List<T> observe(LiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        // observeForever records values without a lifecycle owner, and each emission, null
        // included, is appended in arrival order.
        liveData.observeForever(values::add);
        return values;
    }

    private static List<String> ids(List<FeaturedContentDTO> items) {
        List<String> ids = new ArrayList<>();
        for (FeaturedContentDTO item : items) ids.add(item.getId());
        return ids;
    }

    private List<String> loadCategory(String categoryId) throws Exception {
        ViewAllViewModel viewModel = new ViewAllViewModel();
        List<List<FeaturedContentDTO>> content = observe(viewModel.contentState);
        viewModel.getContentForCategory(categoryId);
        // The result arrives through the main looper, so the test idles until the first value
        // lands; only that first value is read.
        TestSupport.idleMainUntil(() -> !content.isEmpty());
        return ids(content.get(0));
    }

    private List<List<FeaturedContentDTO>> loadWishlist() throws Exception {
        WishlistViewModel viewModel = new WishlistViewModel();
        List<List<FeaturedContentDTO>> wishlist = observe(viewModel.wishlistState);
        viewModel.getWishlist();
        TestSupport.idleMainUntil(() -> !wishlist.isEmpty());
        return wishlist;
    }

    @Test
    public void categoryContentComesFromTheBackend() throws Exception {
        signIn("profile-1");
        assertEquals(List.of("movie-1", "movie-2"), loadCategory("movies"));
        assertEquals(List.of("series-1", "series-2"), loadCategory("series"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void debugModeAndDeviceKindAreSent() throws Exception {
        signIn("profile-1");
        // Set after sign-in but before loading. With this flag and the sw600dp tablet qualifier,
        // the backend returns four movies instead of the two returned in the first test.
        TestSupport.preferences().putBoolean(SharedPreferencesHelper.KEY_DEBUG_MODE, true).commit();
        assertEquals(List.of("movie-1", "movie-2", "movie-3", "movie-4"), loadCategory("movies"));
    }

    @Test
    public void categoryFailureGivesError() throws Exception {
        // Runs twice: first with a backend up but no token, so the reply is 401, then with no
        // backend at all, so the connection fails. Both paths must post "error" and leave
        // contentState unset.
        for (boolean backendUp : new boolean[] {true, false}) {
            if (backendUp) backend = TestSupport.startBackend(); // no token stored: 401
            ViewAllViewModel viewModel = new ViewAllViewModel();
            List<String> errors = observe(viewModel.contentErrorState);
            viewModel.getContentForCategory("movies");
            TestSupport.idleMainUntil(() -> !errors.isEmpty());
            assertEquals("error", errors.get(0));
            assertNull(viewModel.contentState.getValue());
            // Stops the backend from the first pass; on the second pass backend is already null
            // and nothing happens.
            stopBackend();
        }
    }

    @Test
    public void wishlistComesFromTheBackendForTheStoredProfile() throws Exception {
        signIn("profile-1");
        assertEquals(List.of("movie-2", "series-1"), ids(loadWishlist().get(0)));
        // Only the stored profile id changes between the two loads, so the wishlist returned
        // follows that id.
        TestSupport.preferences().putString(SharedPreferencesHelper.KEY_USER_PROFILE_ID, "profile-2").commit();
        assertEquals(List.of("series-2"), ids(loadWishlist().get(0)));
    }

    @Test
    public void wishlistFailureGivesNull() throws Exception {
        backend = TestSupport.startBackend(); // no token stored: 401
        // The wishlist reports failure differently from the category path: it posts null to
        // wishlistState, not an error string.
        assertNull(loadWishlist().get(0));
    }
}
