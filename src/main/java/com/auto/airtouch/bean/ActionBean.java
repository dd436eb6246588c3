/*
 * Room entity for one stored action row; id is boxed so a new row can pass null and let Room
 * assign the key.
 */
package com.auto.airtouch.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One gesture (act, an ActMgr.ACT_ id) mapped to one operation (exe, an ActMgr.EXE_ id) in one app.
 */
@Entity
public class ActionBean {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public int act;
    /**
     * -1 means no operation is chosen yet, as AddActVm.saveAct stores it.
     */
    public int exe;
    public String packageName;

    public ActionBean(Integer id, int act, int exe, String packageName) {
        this.id = id;
        this.act = act;
        this.exe = exe;
        this.packageName = packageName;
    }
}
