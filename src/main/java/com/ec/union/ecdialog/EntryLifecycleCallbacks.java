/*
 * Forwards each Activity lifecycle event except state saving to one Entry, and on the first
 * onActivityCreated after Entry.hasInitialized is cleared it posts the age-tip and menu messages
 * to Entry.handler. Entry's static fields are the shared state here. hasInitialized gates the
 * one-time step, hasShownMenu keeps the menu from being posted twice, and Entry.activity is
 * cleared when the Activity it holds is destroyed.
 */
package com.ec.union.ecdialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 把Activity生命周期转给Entry；首个Activity创建时发出适龄提示与菜单消息
 */
final class EntryLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Entry entry;

    EntryLifecycleCallbacks(Entry entry) {
        this.entry = entry;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Entry sees the Activity before the one-time check, so every created Activity reaches
        // onActivityCreate, not only the first.
        entry.onActivityCreate(activity);
        if (Entry.hasInitialized) {
            return;
        }
        Entry.hasInitialized = true;
        if (Entry.showAgeTips) {
            Entry.handler.sendEmptyMessage(Entry.MSG_SHOW_AGE_TIPS);
        }
        if (Entry.showMenu && !Entry.hasShownMenu) {
            Entry.hasShownMenu = true;
            Entry.handler.sendEmptyMessage(Entry.MSG_SHOW_MENU);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        entry.onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        entry.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        entry.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        entry.onStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        entry.onDestroy(activity);
        // 当前Activity销毁后置空，等下一个Activity再弹窗
        if (Entry.activity == activity) {
            Entry.activity = null;
        }
    }
}
