/*
 * An EventBus event type that carries a task id and an optional description. ProgressSubscriber
 * posts it with one of the token task ids.
 */
package com.obrirex.http.bean;

import com.obrirex.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_TokenLogic extends ET_SpecialLogic {
    /**
     * Each id comes from a random UUID hash created at class load, so the values change on every
     * process start and must not be persisted.
     */
    public static final int TASKID_TOKEN_LESS=UUID.randomUUID().hashCode();
    public static final int TASKID_TOKEN_INVALIDE=UUID.randomUUID().hashCode();
    public static final int TASKID_NETWORK_INVALIDE=UUID.randomUUID().hashCode();

    private String errorDesc="";
    public ET_TokenLogic(int taskId) {
        this.taskId = taskId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
