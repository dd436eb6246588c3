/*
 * Room queries over ActionBean rows: insert, update, delete one row, all rows of a package or
 * every row, and read or count one package's rows.
 */
package com.auto.airtouch.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.auto.airtouch.bean.ActionBean;

import java.util.List;

@Dao
public interface ActionDao {
    @Query("DELETE FROM ActionBean")
    void deleteAll();

    @Insert
    void insert(ActionBean bean);

    @Query("SELECT * FROM ActionBean WHERE packageName = :pkg")
    List<ActionBean> getByPkg(String pkg);

    /**
     * The two delete overloads differ by argument type, so an int deletes one row and a String
     * deletes a whole package.
     */
    @Query("DELETE FROM ActionBean WHERE id = :id")
    void delete(int id);

    @Query("DELETE FROM ActionBean WHERE packageName = :pkg")
    void delete(String pkg);

    @Query("SELECT COUNT(*) FROM ActionBean WHERE packageName = :pkg")
    int countByPkg(String pkg);

    @Query("SELECT * FROM ActionBean WHERE id = :id")
    ActionBean findById(String id);

    @Update
    void update(ActionBean bean);
}
