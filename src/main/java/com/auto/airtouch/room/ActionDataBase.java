/*
 * Room database holding the single ActionBean table at schema version 1, reached through
 * actionDao; exportSchema off means no schema file is written.
 */
package com.auto.airtouch.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.auto.airtouch.bean.ActionBean;

@Database(entities = {ActionBean.class}, version = 1, exportSchema = false)
public abstract class ActionDataBase extends RoomDatabase {
    public abstract ActionDao actionDao();
}
