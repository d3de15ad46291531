/*
 * Keeps one process-wide stack of live activities so they can be looked up, removed and finished
 * from anywhere. The static Stack is created only by addActivity or pushActivity, so the other
 * calls need one of those to have run first. Index 0 is the oldest entry and the top is the last
 * one added. The finish methods drop entries as they call finish, and the exit helpers finish
 * everything before ending the process.
 */
package com.obrirex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.obrirex.log.TraceLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

public class ActivityStack {

    private static Stack<Activity> activityStack = null;
    private static ActivityStack instance = null;
    private static final String TAG = ActivityStack.class.getSimpleName();

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Adds at the top, the same end pushActivity uses; a duplicate reference is added again rather
     * than ignored.
     */
    public synchronized Activity addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
        TraceLogger.debug("activityStack size---->" + activityStack.size());
        return activity;
    }

    /**
     * Position counts from the bottom, so 0 removes the oldest activity.
     */
    public synchronized Activity removeActivityAt(int position) {
        return activityStack.remove(position);
    }

    public Stack<Activity> getStack() {
        return activityStack;
    }

    public synchronized Activity peekActivity() {
        return activityStack.peek();
    }

    public synchronized Activity popActivity() {
        return activityStack.pop();
    }

    public synchronized boolean removeActivity(Activity activity) {
        return activityStack.remove(activity);
    }

    public void removeIfPresent(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * Stack.search counts from the top starting at 1 and returns -1 when absent, unlike
     * getActivityAt, which counts from the bottom starting at 0. With A, B, C added in that order,
     * search(C) is 1 and search(A) is 3, while getActivityAt(0) is A.
     */
    public synchronized int findActivityPosition(Activity object) {
        return activityStack.search(object);
    }

    public synchronized boolean containsActivity(Activity o) {
        return activityStack.contains(o);
    }

    /**
     *  结束所有没有继承activity的activity
     */
    public void finishStaleActivities(Activity activity) {
        if(activityStack!=null) {
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activityTemp = activityStack.get(i);
                if (activityTemp instanceof Activity) {

                } else {
                    activityTemp.finish();
                    // After a removal the next entry slides into index i, so i-- makes the loop
                    // look at that same index again.
                    removeActivity(activityTemp);
                    i--;
                }
            }
        }
    }

    public boolean isTopActivity(Activity activity) {
        // Compares by reference with the top entry; an empty stack or a null argument gives false.
        boolean isTop = (activity != null && !activityStack.isEmpty() && activity == activityStack.peek());
        TraceLogger.verbose(" isTopActivity -- " + String.valueOf(activity) + " -- is" + isTop);
        return isTop;
    }

    public synchronized Activity pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        Activity pushActivity = activityStack.push(activity);
        TraceLogger.debug("push size--->" + activityStack.size());
        return pushActivity;
    }

    public synchronized int getActivityCount() {
        return activityStack.size();
    }

    /**
     * 结束当前所有的Activity
     */
    public void finishAll() {
        // Walks from the top down: finishActivity removes the current entry, which only shifts
        // entries above it, so the lower indexes still to be visited stay valid. Null entries are
        // logged and skipped.
        for (int i = getActivityCount()-1; i>=0; i--) {
            TraceLogger.debug("  ???? size-->"+getActivityCount());
            if( activityStack.get(i)!=null) {
                TraceLogger.debug(" finish activityStack "+i+":-->" + activityStack.get(i).getClass().getName());
                finishActivity(activityStack.get(i));
            }else {
                TraceLogger.debug(" finish activityStack  null "+i);
            }
        }
        TraceLogger.debug("  ???? size-->"+getActivityCount());
        // Clears whatever the loop left behind, such as the null entries it skipped.
        activityStack.clear();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public boolean isEmpty() {
        return activityStack.empty();
    }

    public synchronized boolean removeActivities(Collection<Activity> bak) {
        return activityStack.removeAll(bak);
    }

    public synchronized Activity getActivityAt(int i) {
        return activityStack.get(i);
    }

    /**
     * 关闭某类型的activity
     */
    public void finishActivitiesOf(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from activityStack while the loop
        // runs. The class must match exactly, so instances of subclasses of cls are kept.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 用于调试
     */
    public static void logRunningTasks(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runInfos = am.getRunningTasks(30);
        for(int i=0;i<runInfos.size();i++){
            TraceLogger.debug("runInfo:--->"+runInfos.get(i).baseActivity.getClassName());
        }
    }

    public void exitApp(Boolean isMeiZu) {
        // Any exception from finishAll is swallowed so the finally block still runs; passing true
        // skips System.exit and leaves the process alive.
        try {
                finishAll();
        } catch (Exception e) {
        } finally {
            if (!isMeiZu) {
                System.exit(0);
            }
        }
    }

    /**
     * 返回到系统主界面
     */
    public static void exitToHome(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        System.exit(0);
    }

}
