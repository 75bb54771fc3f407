/*
 * The inside-game config table's operations. The writes return Completables, and get reads
 * synchronously.
 */
package com.garrilin.streannott.storage.app.dao;

import com.garrilin.streannott.inside_game.model.InsideGameConfig;

import io.reactivex.Completable;

/**
 * The inside-game config table; InsideGameConfigDao_Impl implements it.
 */
public interface InsideGameConfigDao {

    Completable insert(InsideGameConfig insideGameConfig);

    Completable delete();

    InsideGameConfig get();
}
