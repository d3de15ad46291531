/*
 * Event posted on EventBus, with its id stored in the inherited taskId. The three ids are random
 * hash codes generated at class load, so they differ from one process to the next.
 */
package com.obrirex.net.model;

import com.obrirex.util.event.BaseEvent;

import java.util.UUID;

public class TaskEvent extends BaseEvent {
    public static final int EVENT_RELOGIN = UUID.randomUUID().hashCode();
    public static final int EVENT_LOGOUT = UUID.randomUUID().hashCode();
    public static final int EVENT_REFRESH = UUID.randomUUID().hashCode();
    private String data = "";

    public TaskEvent(int evenId){
        this.taskId = evenId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
