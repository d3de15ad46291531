/*
 * A lazily created singleton that keeps a static Stack of live Activities. add and push create the
 * stack on first use, while most other members use it directly. The finish methods remove an
 * activity from the stack and then call finish on it. AppExit finishes everything and, unless told
 * the app runs in the background, ends the process.
 */
package com.obrirex.util_common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.obrirex.logutil.DebugLog;

import java.util.Collection;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class ActivityMgr {

  private static final String TAG = ActivityMgr.class.getSimpleName();

  private static ActivityMgr instance;

  private ActivityMgr() {
  }

  /**
   * Stays null until the first add or push. Methods such as size, peek and finishActivity throw
   * NullPointerException if called before then.
   */
  private static Stack<Activity> stack;

  public synchronized Activity add(Activity activity) {
    if (stack == null)
      stack = new Stack<>();
    stack.add(activity);
    DebugLog.d("activityStack size---->" + stack.size());
    return activity;
  }

  public static ActivityMgr getInstance() {
    if (instance == null) {
      instance = new ActivityMgr();
    }
    return instance;
  }

  /**
   * Returns the live shared stack, so callers' changes affect the manager.
   */
  public Stack<Activity> getStack() {
    return stack;
  }


  /**
   * Uses indexes counted from the bottom. Example: with [A,B,C] and B kept, A is removed and i is
   * stepped back to 0, so B is checked next; then i=1 finds C and finishes it.
   */
  public void finishAllExcept(Activity activity) {
    if (stack != null) {
      for (int i = 0; i < stack.size(); i++) {
        Activity ac = stack.get(i);
        if (ac != activity) {
          ac.finish();
          remove(ac);
          i--;
        }
      }
    }
  }

  public boolean empty() {
    return stack.empty();
  }

  /**
   * Throws EmptyStackException when the stack is empty; pop behaves the same way.
   */
  public synchronized Activity peek() {
    return stack.peek();
  }

  public synchronized Activity pop() {
    return stack.pop();
  }

  public synchronized Activity push(Activity activity) {

    if (stack == null) {
      stack = new Stack<>();
    }

    Activity pushActivity = stack.push(activity);

    DebugLog.d("push size--->" + stack.size());

    return pushActivity;
  }

  public synchronized Activity remove(int i) {
    return stack.remove(i);
  }

  public synchronized boolean remove(Activity activity) {
    return stack.remove(activity);
  }

  public synchronized boolean removeAll(Collection<Activity> c) {
    return stack.removeAll(c);
  }

  /**
   * Returns the 1-based distance from the top, or -1 when the activity is absent.
   */
  public synchronized int search(Activity activity) {
    return stack.search(activity);
  }

  public synchronized int size() {
    return stack.size();
  }

  public synchronized boolean contains(Activity activity) {
    return stack.contains(activity);
  }

  public synchronized Activity get(int location) {
    return stack.get(location);
  }


  /**
   * 判断当前activity 是否是栈顶
   *
   * @param activity
   * @return
   */
  public boolean isTopActivity(Activity activity) {

    boolean isTop = false;

    if (activity != null) {
      // Compares by reference against the top entry; an empty stack gives false.
      isTop = !stack.isEmpty() && (activity == stack.peek());
    }

    DebugLog.v(" isTopActivity -- " + activity + " -- is" + isTop);

    return isTop;
  }


  /**
   * 结束指定Activity
   */
  public void finishActivity(Activity activity) {
    if (activity != null) {
      stack.remove(activity);
      activity.finish();
    }
  }


  /**
   * 从栈中移除指定Activity
   */
  public void removeActivity(Activity activity) {
    if (activity != null) {
      stack.remove(activity);
    }
  }

  /**
   * 结束指定类名的Activity
   */
  public void finishActivity(Class<?> cls) {
    // 倒序遍历，结束时会从栈中移除
    for (int i = stack.size() - 1; i >= 0; i--) {
      Activity activity = stack.get(i);
      // Matches the exact class only; subclasses are not finished.
      if (activity.getClass().equals(cls)) {
        finishActivity(activity);
      }
    }
  }

  /**
   * 结束所有Activity
   */
  public void finishAllActivity() {
    // Walks from the top down because finishActivity shrinks the stack while it loops.
    for (int i = size() - 1; i >= 0; i--) {
      DebugLog.d("  ???? size-->" + size());
      if (stack.get(i) != null) {
        DebugLog.d(" finish activityStack " + i + ":-->" + stack.get(i).getClass().getName());
        finishActivity(stack.get(i));
      } else {
        DebugLog.d(" finish activityStack  null " + i);
      }

    }
    DebugLog.d("  ???? size-->" + size());
    // Clears any null entries the loop skipped.
    stack.clear();
  }

  /**
   * 退出应用程序
   */
  public void AppExit(Boolean isBackground) {

    // Exceptions while finishing are swallowed, so the finally block still decides whether to
    // exit.
    try {
      finishAllActivity();
    } catch (Exception e) {

    } finally {
      // 注意，如果您有后台程序运行，请不要支持此句子
      if (!isBackground) {
        System.exit(0);
      }
    }
  }


  /**
   * 打印最近运行的任务的基Activity。
   * @param context
   */

  public static void getRunningActivityNum(Context context){
    // Only logs the base activity class name of up to 30 recent tasks; it returns nothing.
    ActivityManager activityMgr= (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);

// 注意这行里面传递的参数代表获取最近运行过的任务的最大数量。
    List<ActivityManager.RunningTaskInfo> runningTaskInfo=activityMgr.getRunningTasks(30);

    for(int i =0;i<runningTaskInfo.size();i++) {
      ActivityManager.RunningTaskInfo runInfo=runningTaskInfo.get(i);
      DebugLog.d("runInfo:--->"+ runInfo.baseActivity.getClassName());
    }
  }

  /** 回到桌面并退出应用程序 */
  public static void exitAll(Context context){
    // Opens the home screen in a new task, then kills the process without finishing the stack.
    Intent home = new Intent(Intent.ACTION_MAIN);
    home.addCategory(Intent.CATEGORY_HOME);
    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(home);
    System.exit(0);
  }

}
