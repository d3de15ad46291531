/*
 * Event object that carries one public integer field, taskId, to subscribers.
 */
package com.obrirex.util_common.eventtype;

public class ET_SpecialLogic {
    public int taskId;

}
