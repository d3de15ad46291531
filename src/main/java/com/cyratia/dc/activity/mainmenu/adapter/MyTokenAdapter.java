/*
 * Gives ListAdapterBase the item_my_token layout and a new VH_MyToken_List for each view it
 * creates. The holder field is overwritten each time, so it points only at the most recently
 * created holder.
 */
package com.cyratia.dc.activity.mainmenu.adapter;

import android.content.Context;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.adapter.ListAdapterBase;
import com.cyratia.dc.activity.adapter.ViewHolderBase;
import com.cyratia.dc.bean.numtoken.BN_NumToken;

public class MyTokenAdapter extends ListAdapterBase<BN_NumToken> {

  VH_MyToken_List holder;

  public MyTokenAdapter(Context context) {
    super(context);
  }

  @Override
  protected  ViewHolderBase createViewHolder(Context context) {
    holder = new VH_MyToken_List(context);
    return holder;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_my_token;
  }

}
