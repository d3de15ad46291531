/*
 * Background loop for FG_TimeCheck. While online it fetches the server's HTTP Date header and
 * posts the gap to the device clock to syncHandler as MSG_SYNC_RESULT. Offline it posts
 * MSG_REFRESH so the saved offset is reloaded. It runs until check.stopped is set.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Message;

import com.cyratia.dc.crypto.AppSettings;
import com.obrirex.net.BaseSubscriber;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

class NetworkTimeRunnable implements Runnable {
  final FG_TimeCheck check;

  NetworkTimeRunnable(FG_TimeCheck check) {
    this.check = check;
  }

  @Override
  public void run() {
    while (!check.stopped) {
      if (BaseSubscriber.isNetworkAvailable(check.getActivity())) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        HttpURLConnection uc = null;
        URLConnection huc;
        try {
          URL url = new URL(AppSettings.getTimeUrl());
          huc = url.openConnection();
          uc = (HttpURLConnection) huc;
          uc.setAllowUserInteraction(false);
          uc.setInstanceFollowRedirects(true);
          uc.setRequestMethod("GET");
          uc.connect();
          // getDate reads the Date response header, which has whole-second precision, and returns
          // 0 when the header is absent.
          long networkTime = huc.getDate();
          Date date = new Date(networkTime);
          // Example: header 10:00:05 and device 10:00:03.400 give an offset of 1600 ms; a missing
          // header gives a large negative value.
          long offset = date.getTime() - System.currentTimeMillis();
          Message msg = new Message();
          msg.what = FG_TimeCheck.MSG_SYNC_RESULT;
          msg.obj = offset;
          // The 50 ms sleep paces the loop; an interrupt here lands in the catch, and the while
          // condition re-checks stopped.
          Thread.sleep(50);
          check.syncHandler.sendMessage(msg);
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          if (uc != null) {
            uc.disconnect();
          }
        }
      } else {
        try {
          Message msg = new Message();
          msg.what = FG_TimeCheck.MSG_REFRESH;
          Thread.sleep(50);
          check.syncHandler.sendMessage(msg);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
