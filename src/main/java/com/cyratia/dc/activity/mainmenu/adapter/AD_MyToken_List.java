/*
 * Adapter that shows BN_NumToken items with the item_my_token layout, with a VH_MyToken_List as
 * the holder for each row.
 */
package com.cyratia.dc.activity.mainmenu.adapter;

import android.content.Context;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.adapter.BaseHolder;
import com.cyratia.dc.activity.adapter.ButterKnifeBaseAdapter;
import com.cyratia.dc.bean.numtoken.BN_NumToken;

public class AD_MyToken_List extends ButterKnifeBaseAdapter<BN_NumToken> {
    VH_MyToken_List mMyTokenList;

    public AD_MyToken_List(Context context){
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context context) {
        // Each call makes a new holder; the field keeps only the most recent one.
        mMyTokenList = new VH_MyToken_List(context);
        return mMyTokenList;
    }

    @Override
    protected int getView() {
        return R.layout.item_my_token;
    }

}
