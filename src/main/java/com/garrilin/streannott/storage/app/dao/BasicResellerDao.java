package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;

@Dao
public interface BasicResellerDao {

    /**
     * The stored basic reseller, or null when none is stored.
     */
    @Query("SELECT * FROM BasicResellerDTO LIMIT 1")
    BasicResellerDTO getBasicReseller();
}
