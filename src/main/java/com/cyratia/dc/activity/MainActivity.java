package com.cyratia.dc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import com.cyratia.dc.LeftSlidingMenuFragment;
import com.cyratia.dc.R;
import com.cyratia.dc.activity.mainmenu.FG_My_Token;
import com.cyratia.dc.bean.eventtypes.ET_MainLogic;
import com.obrirex.ui.AC_Base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: a toolbar above the content area, which shows the token list, and the menu in a
 * drawer opened from the toolbar.
 */
public class MainActivity extends AC_Base {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.menu_open, R.string.menu_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            switchContent(new FG_My_Token());
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new LeftSlidingMenuFragment()).commitAllowingStateLoss();
        }
    }

    /** Opened again (it is the task's one main screen): tokens may have been added meanwhile. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switchContent(new FG_My_Token());
    }

    public void switchContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }

    /** A changed token list is shown again from what is stored. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_MainLogic event) {
        if (event.taskId == ET_MainLogic.TASKID_REFRESH_TOKEN) {
            switchContent(new FG_My_Token());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
