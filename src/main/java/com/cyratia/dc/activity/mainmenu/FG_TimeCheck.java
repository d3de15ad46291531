/*
 * Shows local time next to network-corrected time. When the view is created, two threads start.
 * NetworkTimeRunnable measures the gap between the server's HTTP Date and the device clock and
 * posts it to syncHandler, which stores it in timeOffset. TimeRefreshRunnable asks displayHandler
 * every 50 ms to redraw both clocks. Both threads loop until onDestroyView sets stopped.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.customview.CusFontTextView;
import com.obrirex.app.BaseApplication;
import com.obrirex.net.BaseSubscriber;
import com.obrirex.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FG_TimeCheck extends BaseFragment {

	@BindView(R.id.txt_localtime)
	CusFontTextView txtLocaltime;
	@BindView(R.id.txt_standardtime)
	CusFontTextView txtStandardtime;
	boolean stopped = false;
	/**
	 * Milliseconds added to the device clock: with the server 2000 ms ahead the offset is 2000, so
	 * standard time reads two seconds later; TimeSyncHandler replaces negative results with 0.
	 */
	long timeOffset;  //系统时间与网络时间的差值

	public static final int MSG_REFRESH = 0;
	public static final int MSG_SYNC_RESULT = 1;

	Handler displayHandler = new DisplayTimeHandler(this);

	Handler syncHandler = new TimeSyncHandler(this);

	private Thread networkTimeThread;

	private Thread refreshThread;

	private Runnable refreshTask = new TimeRefreshRunnable(this);

	private Runnable networkTimeTask = new NetworkTimeRunnable(this);

	private void startTimeThreads() {
		// Starting from the last saved offset lets standard time show at once; when offline the
		// saved value is reset to 0, though timeOffset keeps the value read just before.
		timeOffset = AppSettings.getServerTime();
		if (!BaseSubscriber.isNetworkAvailable(getActivity())){
			AppSettings.setServerTime(0L);
			ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.online_time_check);
		}
		networkTimeThread = new Thread(networkTimeTask);
		networkTimeThread.start();

		refreshThread = new Thread(refreshTask);
		refreshThread.start();
	}

	final void updateTimeDisplay() {
		try {
			// Skipped once the fragment is detached, since getString and the network check need
			// the activity.
			if (getActivity() != null) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date1 = new Date(System.currentTimeMillis());
				txtLocaltime.setText(sdf.format(date1));
				if (BaseSubscriber.isNetworkAvailable(getActivity())) {
					Date date2 = new Date(System.currentTimeMillis() + timeOffset);
					txtStandardtime.setText(sdf.format(date2));
				} else{
					txtStandardtime.setText(getString(R.string.cant_get_online_time));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = addContentView(inflateContent(R.layout.content_activity_time, container), "");
		startTimeThreads();
		return view;
	}

	@Override
	public void onDestroyView() {
		stopped = true;
		// stopped ends both loops; interrupt wakes a thread sleeping in Thread.sleep, whose catch
		// lets the loop re-check the flag at once.
		networkTimeThread.interrupt();
		refreshThread.interrupt();
		super.onDestroyView();
	}
}
