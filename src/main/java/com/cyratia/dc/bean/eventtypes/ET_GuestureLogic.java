/*
 * Event carrying a task id; TASKID_REFRESH_HOME is a random hash fixed once per class load.
 */
package com.cyratia.dc.bean.eventtypes;

import com.obrirex.util.event.BaseEvent;

import java.util.UUID;

public class ET_GuestureLogic extends BaseEvent {
    public static final int TASKID_REFRESH_HOME = UUID.randomUUID().hashCode();

    public ET_GuestureLogic(int taskid) {
        this.taskId = taskid;
    }
}
