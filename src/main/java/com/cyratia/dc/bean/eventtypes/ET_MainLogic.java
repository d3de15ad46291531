/*
 * Event with a task id; both task constants are random hashes fixed at class load, so their values
 * differ between runs.
 */
package com.cyratia.dc.bean.eventtypes;

import com.obrirex.util.event.BaseEvent;

import java.util.UUID;

public class ET_MainLogic extends BaseEvent {
    public static final int TASKID_REFRESH_TOKEN = UUID.randomUUID().hashCode();
    public static final int TASKID_FORWARD_TO_HOME = UUID.randomUUID().hashCode();


    public ET_MainLogic(int taskid) {
        this.taskId = taskid;
    }

}
