/*
 * Builds one Room database for the app on first use and gives callers its ActionDao.
 */
package com.auto.airtouch.manager

import androidx.room.Room
import com.auto.airtouch.App
import com.auto.airtouch.room.ActionDao
import com.auto.airtouch.room.ActionDataBase

object ActionDaoHolder {

    /**
     * The default synchronized lazy builds the database only once, even if several threads read it
     * first.
     */
    val actionDao: ActionDao by lazy {
        Room.databaseBuilder(
            App.instance,
            ActionDataBase::class.java,
            "database-name"
        ).build().actionDao()
    }

}
