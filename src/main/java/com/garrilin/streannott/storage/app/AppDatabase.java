/*
 * Room database over the inside-game config and basic reseller tables, at version 1 with no schema
 * export. The inside-game DAO is created by hand and cached, while Room generates the reseller
 * DAO.
 */
package com.garrilin.streannott.storage.app;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.garrilin.streannott.inside_game.model.InsideGameConfig;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.storage.app.dao.BasicResellerDao;
import com.garrilin.streannott.storage.app.dao.InsideGameConfigDao;
import com.garrilin.streannott.storage.app.dao.InsideGameConfigDao_Impl;

/**
 * The app's database. The inside-game config DAO is the shipped InsideGameConfigDao_Impl, so
 * Room generates only the basic reseller DAO.
 */
@Database(entities = {InsideGameConfig.class, BasicResellerDTO.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Created once per database instance by the synchronized getter below.
    private InsideGameConfigDao insideGameConfigDao;

    public synchronized InsideGameConfigDao insideGameConfigDao() {
        if (insideGameConfigDao == null) {
            insideGameConfigDao = new InsideGameConfigDao_Impl(this);
        }
        return insideGameConfigDao;
    }

    public abstract BasicResellerDao basicResellerDao();
}
