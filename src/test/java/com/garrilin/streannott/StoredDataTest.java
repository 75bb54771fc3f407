/*
 * Checks ResellerProvider's static switches and texts against reseller data stored two ways. One
 * is a BasicResellerDTO row written straight into the app's Room database; the other is a full
 * ResellerDTO serialized with Gson into shared preferences, where the signed-in username and skip
 * flag are also kept. The database is emptied before each test, and the tests trace defaults, then
 * basic-row values, then the full reseller's overrides in that order. The last test round-trips
 * InsideGameConfig through its DAO, including its nested ColorVal fields, a second insert with the
 * same id, and deletion.
 */
package com.garrilin.streannott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.inside_game.model.InsideGameConfig;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.misc.LoginMessageType;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.register.model.NewsletterField;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.app.dao.InsideGameConfigDao;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** ResellerProvider over the stored resellers and resources; InsideGameConfigDao_Impl in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    private AppController app;

    @Before
    public void clearDatabase() {
        app = AppController.getInstance();
        // Empties every table, so each test starts without a stored reseller row or game config.
        AppDatabaseProvider.provideDatabase().clearAllTables();
    }

    /** Stores the basic reseller row: plans, intro, restrict, restrict new, social logins. */
    private static void storeBasicReseller(boolean... flags) {
        // Column names of the BasicResellerDTO table. Flags are matched to them by position, so
        // callers must pass all five in this order.
        String[] columns = {"showPlansScreenAfterRegister", "hasLoginIntro", "restrictUserRegistrationFromApp",
                "restrictUserRegistrationFromAppNew", "showSocialLogins"};
        ContentValues row = new ContentValues();
        row.put("id", "reseller-1");
        for (int i = 0; i < columns.length; i++) row.put(columns[i], flags[i]);
        // Bypasses the DAO and inserts the row directly; CONFLICT_REPLACE lets a later call
        // overwrite the same reseller-1 row with new flags.
        AppDatabaseProvider.provideDatabase().getOpenHelper().getWritableDatabase()
                .insert("BasicResellerDTO", SQLiteDatabase.CONFLICT_REPLACE, row);
    }

    private static void storeFullReseller(boolean showPlans, boolean autoSignIn, Boolean hideSearchBar) {
        ResellerDTO reseller = new ResellerDTO();
        reseller.setShowPlansScreenAfterRegister(showPlans);
        reseller.setAutoSignIn(autoSignIn);
        reseller.setAutoSignInUsername("guest");
        reseller.setHideSearchBar(hideSearchBar);
        // Stored as JSON under KEY_FULL_RESELLER; the auto sign-in username is always "guest".
        TestSupport.preferences().putString(SharedPreferencesHelper.KEY_FULL_RESELLER, new Gson().toJson(reseller)).commit();
    }

    private static void signIn(String username, boolean withSkip) {
        TestSupport.preferences().putString(SharedPreferencesHelper.KEY_USERNAME, username)
                .putBoolean(SharedPreferencesHelper.KEY_LOGGED_WITH_SKIP, withSkip).commit();
    }

    @Test
    public void switchesReadTheStoredResellers() {
        // With no reseller stored anywhere: plans screen off, no intro, search supported.
        assertFalse(ResellerProvider.showPlansScreenAfterRegister());
        assertFalse(ResellerProvider.hasPlansIntro());
        assertTrue(ResellerProvider.supportSearchFunctionality());

        storeBasicReseller(true, true, false, false, false);
        assertTrue(ResellerProvider.showPlansScreenAfterRegister());
        assertTrue(ResellerProvider.hasPlansIntro());

        storeFullReseller(false, false, null);
        assertFalse(ResellerProvider.showPlansScreenAfterRegister()); // the full reseller wins
        // A null hideSearchBar leaves search on; only true turns it off.
        assertTrue(ResellerProvider.supportSearchFunctionality());
        storeFullReseller(false, false, true);
        assertFalse(ResellerProvider.supportSearchFunctionality());
    }

    @Test
    public void createAccountShowsForSkipOrAutoUserUnlessRegistrationIsClosed() {
        storeFullReseller(false, true, null);
        storeBasicReseller(false, false, true, true, true);
        signIn("guest", false);
        // Auto sign-in is on and the user has the auto sign-in name, so create account is offered
        // even with both restrictions set, because social logins are on.
        assertTrue(ResellerProvider.addCreateAccountSetting());
        assertTrue(ResellerProvider.isLoggedWithSkipAutoUser());
        signIn("someone", false);
        // Another user without skip is neither the auto user nor skipped, so there is no
        // create-account entry.
        assertFalse(ResellerProvider.addCreateAccountSetting());
        assertFalse(ResellerProvider.isLoggedWithSkipAutoUser());
        signIn("someone", true);
        // The skip flag alone qualifies, whatever the username.
        assertTrue(ResellerProvider.addCreateAccountSetting());
        assertTrue(ResellerProvider.isLoggedWithSkipAutoUser());

        // all three: both restrictions and no social logins
        storeBasicReseller(false, false, true, true, false);
        assertFalse(ResellerProvider.addCreateAccountSetting());
        storeBasicReseller(false, false, true, false, false);
        // Lifting either restriction brings the entry back.
        assertTrue(ResellerProvider.addCreateAccountSetting());
        storeBasicReseller(false, false, false, true, false);
        assertTrue(ResellerProvider.addCreateAccountSetting());

        storeFullReseller(false, false, null); // auto sign-in off: the auto user's name no longer counts
        signIn("guest", false);
        assertFalse(ResellerProvider.isLoggedWithSkipAutoUser());
    }

    @Test
    public void textsComeFromTheAppResources() {
        assertEquals(app.getString(R.string.login_dialog_text), ResellerProvider.getAutoLoginMessageType(app));
        assertEquals(app.getString(R.string.login_dialog_title) + " " + app.getString(R.string.login_dialog_text),
                ResellerProvider.getLoginMessageType(app));
        // Only this one reseller id maps to REVIVAL; any other id, and null, give STANDARD.
        assertEquals(LoginMessageType.REVIVAL, ResellerProvider.getLoginMessageTypeForReseller("611fd870e4b03ec37aae6e5e"));
        assertEquals(LoginMessageType.STANDARD, ResellerProvider.getLoginMessageTypeForReseller("another"));
        assertEquals(LoginMessageType.STANDARD, ResellerProvider.getLoginMessageTypeForReseller(null));

        // A literal rather than a resource, so the exact wording returned for null and NORMAL is
        // pinned.
        String acceptance = "I want to receive the Streannott newsletter.";
        assertEquals(acceptance, ResellerProvider.getNewsletterDescriptionForType(app, null));
        assertEquals(acceptance, ResellerProvider.getNewsletterDescriptionForType(app, NewsletterField.Description.NORMAL));
        assertEquals(app.getString(R.string.newsletter_aim_variant),
                ResellerProvider.getNewsletterDescriptionForType(app, NewsletterField.Description.INTELIGENCIA));
        assertEquals(app.getString(R.string.newsletter_herflix),
                ResellerProvider.getNewsletterDescriptionForType(app, NewsletterField.Description.BEST_TO_WATCH));
        assertEquals("Search", ResellerProvider.getSearchHint(app));
        // Compared with the boolean resource itself, so the test holds whichever value it is set
        // to.
        assertEquals(app.getResources().getBoolean(R.bool.check_reseller_id_update), ResellerProvider.checkResellerIdUpdate());
    }

    @Test
    public void birthdayIsTheDayInTheDeviceZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            // With the default zone two hours ahead, 23:30 UTC becomes 01:30 on the next day, and
            // that local day is the one formatted.
            assertEquals("2020-02-01", ResellerProvider.formatBirthdayDateForReseller(1580513400000L)); // 2020-01-31 23:30 UTC
        } finally {
            // Restores the JVM-wide default zone so later tests are not shifted.
            TimeZone.setDefault(zone);
        }
    }

    private static InsideGameConfig config(String id, String logo, ColorVal background, ColorVal subviews) {
        InsideGameConfig config = new InsideGameConfig();
        config.setId(id);
        config.setLogo(logo);
        config.setBackgroundImage("background.png");
        config.setHasInApp(true);
        config.setBackgroundColor(background);
        config.setSubviewsBackgroundColor(subviews);
        return config;
    }

    private static ColorVal color(String hex, int val) {
        ColorVal color = new ColorVal();
        color.setHex(hex);
        color.setVal(val);
        return color;
    }

    @Test
    public void insideGameConfigIsStoredReplacedAndDeleted() {
        InsideGameConfigDao dao = AppDatabaseProvider.provideInsideGameConfigDataSource();
        // blockingAwait waits for the insert to complete before reading back; -1 checks that a
        // negative int value survives storage.
        dao.insert(config("game-1", "logo.png", color("#102030", 0x102030), color("#ffffff", -1))).blockingAwait();
        InsideGameConfig stored = dao.get();
        assertEquals("game-1", stored.getId());
        assertEquals("logo.png", stored.getLogo());
        assertEquals("background.png", stored.getBackgroundImage());
        assertTrue(stored.isHasInApp());
        assertEquals("#102030", stored.getBackgroundColor().getHex());
        assertEquals(0x102030, stored.getBackgroundColor().getVal());
        assertEquals("#ffffff", stored.getSubviewsBackgroundColor().getHex());
        assertEquals(-1, stored.getSubviewsBackgroundColor().getVal());

        // Same id again: the stored row is replaced, and the null colors read back as null rather
        // than as empty ColorVal objects.
        dao.insert(config("game-1", "logo-2.png", null, null)).blockingAwait();
        stored = dao.get();
        assertEquals("logo-2.png", stored.getLogo());
        assertNull(stored.getBackgroundColor());
        assertNull(stored.getSubviewsBackgroundColor());

        dao.delete().blockingAwait();
        // After delete, get returns null rather than throwing.
        assertNull(dao.get());
    }
}
