package com.obrirex.util.event;

import com.obrirex.util_common.eventtype.ET_SpecialLogic;

/**
 * Base of the app's EventBus events: the task id of ET_SpecialLogic.
 */
public class BaseEvent extends ET_SpecialLogic {
}
