/*
 * Answers app-wide feature and display questions through static methods. Most return fixed values.
 * One reads a boolean resource through the application instance. Some build text from string
 * resources of a supplied Context. The rest consult the reseller data: the full reseller from
 * shared preferences and the basic reseller from the database data source, combined with the
 * stored login state (skip login, username).
 */
package com.garrilin.streannott.storage.app;

import android.content.Context;

import com.inellipse.insidechat.model.ChatTimeFormatType;
import com.garrilin.streannott.R;
import com.garrilin.streannott.adapter.recycler.SearchCategoriesAdapter;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.PlayerEpgButtonType;
import com.garrilin.streannott.model.misc.LoginMessageType;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.register.model.NewsletterField;
import com.garrilin.streannott.search.SearchHintTypes;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class ResellerProvider {

    public static boolean supportsCableOperatorLogin() {
        return false;
    }

    public static boolean requiresPin() {
        return false;
    }

    public static boolean showFullSearchOnMain() {
        return false;
    }

    public static SearchCategoriesAdapter.Type getSearchType() {
        return SearchCategoriesAdapter.Type.CATEGORY;

    }

    public static SearchHintTypes getSearchHint() {
        return SearchHintTypes.SEARCH;

    }

    public static boolean showDescriptionInSeasons() {
        return true;
    }

    public static ChatTimeFormatType getInsideChatTimeFormat() {
        return ChatTimeFormatType.TIME_TYPE_24H;
    }

    public static boolean showEventsInEpgTab() {
        return false;
    }

    public static boolean autoShowEpgPlayer() {
        return false;
    }

    public static boolean showSkipBtnOnSplash() {
        return false;
    }

    public static boolean checkResellerIdUpdate() {
        // Read from a boolean resource rather than fixed in code, so the value can differ between
        // resource configurations without changing this class.
        return AppController.getInstance().getResources().getBoolean(R.bool.check_reseller_id_update);
    }

    public static boolean showLastNameOption() {
        return true;
    }

    public static PlayerEpgButtonType getEpgButtonType() {
        return PlayerEpgButtonType.ARROW;
    }

    public static Boolean showGenreInDetails() {
        return true;

    }

    public static Boolean showAudioDataInDetails() {
        return true;
    }

    /**
     * The no-argument getLoginMessageTypeForReseller returns STANDARD, so this yields the
     * login_dialog_text string alone, without the title that getLoginMessageType prepends.
     */
    public static String getAutoLoginMessageType(Context context) {
        LoginMessageType type = getLoginMessageTypeForReseller();

        switch (type) {
            case REVIVAL:
                return context.getString(R.string.revival_awaits);
            case STANDARD:
            default:
                return context.getString(R.string.login_dialog_text);
        }
    }

    public static String getLoginMessageType(Context context) {
        LoginMessageType type = getLoginMessageTypeForReseller();

        switch (type) {
            case REVIVAL:
                return context.getString(R.string.revival_awaits);
            case STANDARD:
            default:
                // Title and text are joined with a single space into one string.
                return context.getString(R.string.login_dialog_title) + " " + context.getString(R.string.login_dialog_text);
        }
    }

    public static LoginMessageType getLoginMessageTypeForReseller() {
        return LoginMessageType.STANDARD;
    }

    public static String formatBirthdayDateForReseller(long timeStamp) {
        return DateTimeParser.parseStartTimeyyyyMMdd(timeStamp);
    }

    /**
     * Resellers are told apart by comparing the given id with one hard-coded id; a null or any
     * other id gives STANDARD.
     */
    public static LoginMessageType getLoginMessageTypeForReseller(String resellerId) {
        //add exeptions here for resellers
        if (resellerId != null && resellerId.equals("611fd870e4b03ec37aae6e5e")) {
            return LoginMessageType.REVIVAL;
        } else {
            return LoginMessageType.STANDARD;
        }
    }

    public static String getNewsletterDescriptionForType(Context context, NewsletterField.Description type) {
        // A null type is handled before the switch, because switching on a null enum throws
        // NullPointerException; it gets the same app-name text as NORMAL and the default.
        if (type == null) {
            // The app_name string is substituted into the newsletter_acceptance format.
            return String.format(context.getString(R.string.newsletter_acceptance), context.getString(R.string.app_name));
        }

        switch (type) {
            case NORMAL:
                return String.format(context.getString(R.string.newsletter_acceptance), context.getString(R.string.app_name));

            case INTELIGENCIA:
                return context.getString(R.string.newsletter_aim_variant);
            case BEST_TO_WATCH:
                return context.getString(R.string.newsletter_herflix);
            default:
                return String.format(context.getString(R.string.newsletter_acceptance), context.getString(R.string.app_name));
        }
    }

    public static boolean supportsAvatarUpload() {
        return true;
    }

    public static boolean requiresTermsPrivacyPopups() {
        return true;
    }

    public static boolean showPlansScreenAfterRegister() {
        // The full reseller is checked first and wins whenever present; the basic reseller is only
        // a fallback, and false is returned when neither is stored.
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();

        if (reseller != null) {
            return reseller.isShowPlansScreenAfterRegister();
        }

        if (basicReseller != null) {
            return basicReseller.isShowPlansScreenAfterRegister();
        }
        return false;
    }


    public static boolean fetchAdId() {
        return true;
    }

    public static boolean hasPlansIntro() {
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();

        if (basicReseller != null) {
            // The value comes from the basic reseller's login-intro flag.
            return basicReseller.isHasLoginIntro();
        }

        return false;
    }

    /**
     * Dereferences both the full and the basic reseller without null checks, so both must already
     * be stored before this is called.
     */
    public static boolean addCreateAccountSetting() {
        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();

        boolean showCreateAccountEntryPoint;
        // A skip login always qualifies; otherwise the user qualifies only when auto sign-in is on
        // and the stored username equals the reseller's auto sign-in username.
        if (!SharedPreferencesHelper.getLoggedWithSkip()) {
            if (reseller.isAutoSignIn() && SharedPreferencesHelper.getUsername().equals(reseller.getAutoSignInUsername())) {
                showCreateAccountEntryPoint = true;
            } else {
                showCreateAccountEntryPoint = false;
            }
        } else {
            showCreateAccountEntryPoint = true;
        }

        if (showCreateAccountEntryPoint) {
            // The entry point is hidden only when all three hold: both registration restrictions
            // are set and social logins are off. For example, a skip-login user with both
            // restrictions set but social logins on still gets true.
            if (basicReseller.isRestrictUserRegistrationFromApp()
                    && basicReseller.isRestrictUserRegistrationFromAppNew()
                    && !basicReseller.getShowSocialLogins())
                showCreateAccountEntryPoint = false;
            else
                showCreateAccountEntryPoint = true;
        } else {
            showCreateAccountEntryPoint = false;
        }

        return showCreateAccountEntryPoint;
    }

    public static boolean isLoggedWithSkipAutoUser() {
        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        boolean isAutoLoggedInUser = false;
        // Since && binds tighter than ||, this reads as "skip login OR (auto sign-in AND matching
        // username)". Short-circuiting means reseller is dereferenced only when the skip flag is
        // false.
        if (SharedPreferencesHelper.getLoggedWithSkip() ||
                reseller.isAutoSignIn() && SharedPreferencesHelper.getUsername().equals(reseller.getAutoSignInUsername())) {
            isAutoLoggedInUser = true;
        }

        return isAutoLoggedInUser;
    }

    public static boolean supportSearchFunctionality() {

        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        // Search is on by default when no full reseller is stored, and otherwise is the inverse of
        // the reseller's hide-search-bar flag.
        boolean supportSearch = true;
        if (reseller != null) {
            supportSearch = !reseller.getHideSearchBar();
        }

        return supportSearch;
    }

    /**
     * Unlike the no-argument getSearchHint, which returns an enum, this returns the localized
     * search string.
     */
    public static String getSearchHint(Context context) {
        return context.getString(R.string.search);
    }
}
