package com.garrilin.streannott.storage.app;

import androidx.room.Room;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.storage.app.dao.BasicResellerDao;
import com.garrilin.streannott.storage.app.dao.InsideGameConfigDao;

/**
 * Builds the app's one database and hands out its DAOs. Main-thread queries are allowed, since
 * ResellerProvider reads the basic reseller synchronously.
 */
public class AppDatabaseProvider {

    public static final String DATABASE_NAME = "streannott.db";

    private static AppDatabase database;

    public static synchronized AppDatabase provideDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(AppController.getInstance(), AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    public static BasicResellerDao provideBasicResellerDataSource() {
        return provideDatabase().basicResellerDao();
    }

    public static InsideGameConfigDao provideInsideGameConfigDataSource() {
        return provideDatabase().insideGameConfigDao();
    }
}
