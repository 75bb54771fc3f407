/*
 * Room entity for one inside-game configuration row, keyed by a non-null id. Each ColorVal field
 * is stored as embedded columns whose names take the given prefix, for example backgroundColorhex
 * and backgroundColorval. This keeps both colours in one row without their column names clashing.
 */
package com.garrilin.streannott.inside_game.model;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.garrilin.streannott.model.misc.ColorVal;

/**
 * The inside-game config, kept in the app's database (read and written by
 * InsideGameConfigDao_Impl).
 */
@Entity
public class InsideGameConfig {

    /**
     * Room needs a non-null primary key, so setId must be called before the row is inserted.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String logo;
    private String backgroundImage;
    private boolean hasInApp;
    @Embedded(prefix = "backgroundColor")
    private ColorVal backgroundColor;
    @Embedded(prefix = "subviewsBackgroundColor")
    private ColorVal subviewsBackgroundColor;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public boolean isHasInApp() {
        return hasInApp;
    }

    public void setHasInApp(boolean hasInApp) {
        this.hasInApp = hasInApp;
    }

    public ColorVal getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(ColorVal backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public ColorVal getSubviewsBackgroundColor() {
        return subviewsBackgroundColor;
    }

    public void setSubviewsBackgroundColor(ColorVal subviewsBackgroundColor) {
        this.subviewsBackgroundColor = subviewsBackgroundColor;
    }
}
