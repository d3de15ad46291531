/*
 * Shows the local clock next to a server-based standard time, refreshed about every 50 ms. The
 * offset between the two (server minus local, in ms) is held in a TimeDiff and kept as a single
 * row through DBTimeDiffManager. A sync thread reads the Date header of a GET to
 * AppSettings.getTimeUrl() and posts the difference to handler. That handler replaces the stored
 * row. A display thread posts to mHandler, which calls refreshKey. Both loops run until onDestroy
 * sets stopThread. When there is no network, the stored offset is reset to zero and the standard
 * time field shows a message instead.
 */
package com.cyratia.dc;

import com.cyratia.dc.crypto.AppSettings;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratia.database.DBTimeDiffManager;
import com.cyratia.database.TimeDiff;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityTime extends Activity {    
 	
	/**
	 * Access to the table that holds the one offset row.
	 */
	private DBTimeDiffManager dbTimeDiffManager;
	/**
	 * Used only in onCreate to count rows, then closed right away.
	 */
	private Cursor cursor;
	private Date standardtime, localtime;
	private String strstandardtime;		
	private TextView txt_standardtime, txt_localtime;	
	private Thread syncThread, displayThread;
	/**
	 * Current offset in ms, server time minus local time; written and read only on the main
	 * thread.
	 */
	private TimeDiff timeDiff;
	
	/**
	 * Message codes that the sync loop sends to handler.
	 */
	public static final int  SHOW_RESPONSE = 1, NO_NETWORK = 0;
	/**
	 * Loop condition for both worker threads; set once in onDestroy.
	 */
	boolean stopThread = false;
	
	/**
	 * Created without a Looper argument while the activity is built on the main thread, so
	 * handleMessage runs there and may update timeDiff safely alongside refreshKey.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what){
			case ActivityTime.NO_NETWORK:					
				// No network: fall back to the offset already stored.
				timeDiff = findTimeDiff();	
				break;								
			case ActivityTime.SHOW_RESPONSE:
				// A boxed Long computed on the sync thread.
				long temp = (Long) msg.obj;
				// Example: server Date 10:00:05, local 10:00:03 gives 2000 and replaces the row;
				// server 10:00:01 gives -2000, shown as zero offset with the table untouched. A
				// missing header makes getDate return 0, so the difference is hugely negative and
				// lands here too.
				if(temp < 0){
					timeDiff = findTimeDiff();
					timeDiff = new TimeDiff(0);
				}else{
					// Deleting before adding keeps exactly one row, which findTimeDiff reads as
					// the first row.
					dbTimeDiffManager.deleteAll();
					timeDiff = new TimeDiff(temp);
					dbTimeDiffManager.add(timeDiff);
				}
				break;
			default:
				break;
			}		
		}

	};		
	public void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.activity_time);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
		// Text views must be found before any refresh message can reach refreshKey.
		init();
		Button mButtonBack = findViewById(R.id.button_back);
		mButtonBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		dbTimeDiffManager = new DBTimeDiffManager(getApplicationContext());
		cursor = dbTimeDiffManager.queryAllCursor();
		syncThread = new Thread(runnable);
		// Both threads are created here but started only after timeDiff is set, so refreshKey
		// never reads a null offset.
		displayThread = new Thread(mRunnable);
		
		
		int count = cursor.getCount();	
		cursor.close();
		// Empty table: seed a zero row so later reads always find one.
		if(count == 0){
			timeDiff = new TimeDiff(0);
			dbTimeDiffManager.add(timeDiff);
			
		}else {
			
			timeDiff = findTimeDiff();	
			
		}
		
		
		Context mContext = getApplicationContext(); 
		// Offline at start: reset the stored offset to zero and tell the user.
		if(networkStatus(mContext) == false){
			dbTimeDiffManager.deleteAll();
			timeDiff = new TimeDiff(0);
			dbTimeDiffManager.add(timeDiff);
			Toast.makeText(getApplicationContext(), getString(R.string.online_time_check) , Toast.LENGTH_LONG).show();
		}	
		// displayThread refreshes the display about every 50 ms and syncThread polls the server in
		// a loop with about 50 ms between requests. Both stop when stopThread is set.
		displayThread.start();
		syncThread.start();		
 	}

	public void onDestroy(){
		// The flag is set before interrupting: a thread woken from sleep catches the exception,
		// loops back, sees stopThread and exits.
		stopThread = true;
		syncThread.interrupt();	
		displayThread.interrupt();
		super.onDestroy();
	}

	private void init(){	
		txt_localtime = findViewById(R.id.txt_localtime);	
		txt_standardtime = findViewById(R.id.txt_standardtime);
    
    } 
	
	private Runnable runnable = new Runnable(){
		public void run(){
			// Each pass makes either one GET or posts one NO_NETWORK message, with a 50 ms sleep
			// before posting.
			while(!stopThread){
				Context mContext = getApplicationContext();
				if(networkStatus(mContext)){
							SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					        URLConnection uc = null;
					        URL url = null;
					        long date1 = 0;
					        try {
					            url = new URL(AppSettings.getTimeUrl());
					            uc = url.openConnection();
					            uc.setAllowUserInteraction(false);
					            ((HttpURLConnection) uc).setInstanceFollowRedirects(true); /* 控制 Http 重定向是否可以由应用程序自动处理 */
					            ((HttpURLConnection) uc).setRequestMethod("GET"); /* 设置请求方法，默认是 GET */
					            uc.connect();  	    
					            // The value of the HTTP Date header in ms since the epoch, which
					            // has one-second resolution, so the offset is only as precise as
					            // that.
					            date1 = uc.getDate();	        
					            Date date = new Date(date1);
					            // Positive when the server clock is ahead of the device.
					            long timeDifference = date.getTime()-System.currentTimeMillis();	    
					            
					            Message message = new Message();
								message.what = ActivityTime.SHOW_RESPONSE;
								message.obj = timeDifference;
								// An interrupt here skips sending this message and goes to the
								// catch.
								Thread.sleep(50);							
								handler.sendMessage(message);
					        } catch (MalformedURLException e) {
					            e.printStackTrace();
					        } catch (IOException e) {
					            e.printStackTrace();
					        } catch (InterruptedException e) {
								e.printStackTrace();
							}finally {
								// Runs even after an IOException, so every iteration releases its
								// connection.
								if (uc != null) {
									/* uc.disconnect()将关闭底层的套接字 */
									((HttpURLConnection) uc).disconnect();
								}
					        }
				}else{					
					try {
						Message message = new Message();
						message.what = ActivityTime.NO_NETWORK;
						Thread.sleep(50);
						handler.sendMessage(message);							
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}														
				}			
		}
	};
	
	private Runnable mRunnable = new Runnable() {
        public void run() {
            while (!stopThread) {
                try {
                    Thread.sleep(50);  
                    // Obtains a pooled empty message; its content is ignored, it only triggers a
                    // refresh.
                    mHandler.sendMessage(mHandler.obtainMessage());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    // 子线程通讯的Handler
    private Handler mHandler = new Handler() {
       
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread, so refreshKey can set the text views directly.
            refreshKey();
           
        }      
    };   
	

	/**
	 * 发送http请求，获取本地时间和网络时间时间，并开启子线程计算时间差
	 */
	private void sendRequestToGetNetworkDate() {		
		new Thread(new Runnable() {				

			@Override
			public void run() {
				while(!stopThread){
					Context mContext = getApplicationContext();
					if(networkStatus(mContext)){
								SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						        URLConnection uc = null;
						        URL url = null;
						        long date1 = 0;
						        try {
						            url = new URL("http://www.baidu.com/");
						            uc = url.openConnection();
						            uc.setAllowUserInteraction(false);
						            ((HttpURLConnection) uc).setInstanceFollowRedirects(true); /* 控制 Http 重定向是否可以由应用程序自动处理 */
						            ((HttpURLConnection) uc).setRequestMethod("GET"); /* 设置请求方法，默认是 GET */
						            uc.connect();  	    
						            date1 = uc.getDate();	        
						            Date date = new Date(date1);
						            long timeDifference = date.getTime()-System.currentTimeMillis();	    
						            
						            Message message = new Message();
									message.what = ActivityTime.SHOW_RESPONSE;
									message.obj = timeDifference;
									Thread.sleep(50);							
									handler.sendMessage(message);
						        } catch (MalformedURLException e) {
						            e.printStackTrace();
						        } catch (IOException e) {
						            e.printStackTrace();
						        } catch (InterruptedException e) {
									e.printStackTrace();
								}finally {
									if (uc != null) {
										/* uc.disconnect()将关闭底层的套接字 */
										((HttpURLConnection) uc).disconnect();
									}
						        }
					}else{					
						try {
							Message message = new Message();
							message.what = ActivityTime.NO_NETWORK;
							Thread.sleep(50);
							handler.sendMessage(message);							
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}														
					}			
				}	
					
		}).start();		
	}
	
	/**
	 * 刷新本地时间和网络时间显示
	 */
	private void refreshKey(){
		// Both times use the same pattern, to the second.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		localtime = new Date(System.currentTimeMillis());
		String strlocaltime = formatter.format(localtime);			
		txt_localtime.setText(strlocaltime);
		Context mContext = getApplicationContext();
		// Offline: the standard time is replaced by a message even though an offset is stored.
		if(networkStatus(mContext)){			
			// Example: local 12:00:00.000 with offset 2000 shows 12:00:02.
			standardtime = new Date(System.currentTimeMillis()+ timeDiff.getDiff());			
			String strstabdardtime = formatter.format(standardtime);
			txt_standardtime.setText(strstabdardtime);
		}else{
			txt_standardtime.setText(getString(R.string.cant_get_online_time));
		}
				
	}	
	
	//判断联网情况
	public static boolean networkStatus(Context context){
		// Stays false if no active network is found or the lookup throws.
		boolean netStatus = false;
		try{
			ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectManager.getActiveNetworkInfo();
			// The active network must be present, available and connected.
			if(activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()){
				netStatus = true;
			}			
		}catch (Exception e){
			e.printStackTrace();
		}
		return netStatus;
	}
	
	/**
	 * Returns the offset from the first row's "diff" column, or a zero offset when the table is
	 * empty.
	 */
	public TimeDiff findTimeDiff(){
		long diff = 0;
		Cursor cursorsearch = dbTimeDiffManager.queryAllCursor();
		if (cursorsearch.moveToFirst()){
				diff = cursorsearch.getLong(cursorsearch.getColumnIndex("diff"));				
				}
		cursorsearch.close();
		return new TimeDiff(diff);
	}
}
