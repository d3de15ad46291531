/*
 * Posts an ET_MyTokenLogic event with TASKID_DELETE and the row's token on the default EventBus.
 * The row changes no data itself; the outcome depends on the subscribers to that event.
 */
package com.cyratia.dc.activity.mainmenu.adapter;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.cyratia.dc.bean.eventtypes.ET_MyTokenLogic;
import com.cyratia.dc.bean.numtoken.BN_NumToken;


class DeleteTokenClickListener implements View.OnClickListener {
  final VH_MyToken_List list;
  final BN_NumToken token;

  DeleteTokenClickListener(VH_MyToken_List list, BN_NumToken token) {
    this.list = list;
    this.token = token;
  }

  @Override
  public void onClick(View v) {
    ET_MyTokenLogic et_myTokenLogic = new ET_MyTokenLogic(ET_MyTokenLogic.TASKID_DELETE);
    et_myTokenLogic.token = token;
    EventBus.getDefault().post(et_myTokenLogic);

  }
}
