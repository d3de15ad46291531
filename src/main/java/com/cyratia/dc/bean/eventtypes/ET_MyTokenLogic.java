/*
 * Task-id event carrying a public BN_NumToken that the constructor leaves null; the delete and
 * edit ids are random hashes fixed per class load.
 */
package com.cyratia.dc.bean.eventtypes;

import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.obrirex.util.event.BaseEvent;

import java.util.UUID;

public class ET_MyTokenLogic extends BaseEvent {
    public static final int TASKID_DELETE = UUID.randomUUID().hashCode();
    public static final int TASKID_EDIT = UUID.randomUUID().hashCode();
    public BN_NumToken token;

    public ET_MyTokenLogic(int taskid) {
        this.taskId = taskid;
    }
}
