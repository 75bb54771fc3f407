/*
 * The full reseller, parsed by Gson from JSON stored in shared preferences. Keys missing from that
 * JSON leave the boolean fields false and the string fields null.
 */
package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * The full reseller, kept as JSON in shared preferences.
 */
public class ResellerDTO implements Serializable {

    private boolean showPlansScreenAfterRegister;
    private boolean autoSignIn;
    private String autoSignInUsername;
    /**
     * Boxed so that a missing JSON key stays null rather than false; getHideSearchBar turns null
     * into false.
     */
    private Boolean hideSearchBar;

    public boolean isShowPlansScreenAfterRegister() {
        return showPlansScreenAfterRegister;
    }

    public void setShowPlansScreenAfterRegister(boolean showPlansScreenAfterRegister) {
        this.showPlansScreenAfterRegister = showPlansScreenAfterRegister;
    }

    public boolean isAutoSignIn() {
        return autoSignIn;
    }

    public void setAutoSignIn(boolean autoSignIn) {
        this.autoSignIn = autoSignIn;
    }

    public String getAutoSignInUsername() {
        return autoSignInUsername;
    }

    public void setAutoSignInUsername(String autoSignInUsername) {
        this.autoSignInUsername = autoSignInUsername;
    }

    public boolean getHideSearchBar() {
        if (hideSearchBar == null)
            return false;
        return hideSearchBar;
    }

    public void setHideSearchBar(Boolean hideSearchBar) {
        this.hideSearchBar = hideSearchBar;
    }
}
