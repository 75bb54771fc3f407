/*
 * Room entity for the basic reseller. BasicResellerDao reads it with a LIMIT 1 query, so a single
 * stored row is expected. Each field is a column named after it, and the id must be set before
 * insert. showPlansScreenAfterRegister also exists on ResellerDTO, and nothing keeps the two
 * copies equal.
 */
package com.garrilin.streannott.model.reseller;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The basic reseller, kept in the app's database.
 */
@Entity
public class BasicResellerDTO {

    @PrimaryKey
    @NonNull
    private String id;
    private boolean showPlansScreenAfterRegister;
    private boolean hasLoginIntro;
    private boolean restrictUserRegistrationFromApp;
    /**
     * A separate column from restrictUserRegistrationFromApp; the two flags are stored and read
     * independently.
     */
    private boolean restrictUserRegistrationFromAppNew;
    private boolean showSocialLogins;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public boolean isShowPlansScreenAfterRegister() {
        return showPlansScreenAfterRegister;
    }

    public void setShowPlansScreenAfterRegister(boolean showPlansScreenAfterRegister) {
        this.showPlansScreenAfterRegister = showPlansScreenAfterRegister;
    }

    public boolean isHasLoginIntro() {
        return hasLoginIntro;
    }

    public void setHasLoginIntro(boolean hasLoginIntro) {
        this.hasLoginIntro = hasLoginIntro;
    }

    public boolean isRestrictUserRegistrationFromApp() {
        return restrictUserRegistrationFromApp;
    }

    public void setRestrictUserRegistrationFromApp(boolean restrictUserRegistrationFromApp) {
        this.restrictUserRegistrationFromApp = restrictUserRegistrationFromApp;
    }

    public boolean isRestrictUserRegistrationFromAppNew() {
        return restrictUserRegistrationFromAppNew;
    }

    public void setRestrictUserRegistrationFromAppNew(boolean restrictUserRegistrationFromAppNew) {
        this.restrictUserRegistrationFromAppNew = restrictUserRegistrationFromAppNew;
    }

    public boolean getShowSocialLogins() {
        return showSocialLogins;
    }

    public void setShowSocialLogins(boolean showSocialLogins) {
        this.showSocialLogins = showSocialLogins;
    }
}
