/*
 * A process-wide singleton, created eagerly, that remembers the Context and GLSurfaceView it was
 * last handed; every lifecycle hook has an empty body, so calling one does nothing.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Cocos Creator的SDK汇总：保存context与GL视图；本项目没有注册其他SDK类，生命周期无需转发
 */
public class SDKWrapper {
    private static final SDKWrapper mInstance = new SDKWrapper();
    /**
     * Package-private, so classes in org.cocos2dx.javascript, tests included, read it directly; it
     * stays null until init or setGLSurfaceView runs.
     */
    Context mainActivity;
    GLSurfaceView glSurfaceView;

    public static SDKWrapper getInstance() {
        return mInstance;
    }

    public void init(Context context) {
        this.mainActivity = context;
    }

    /**
     * Also replaces mainActivity, so whichever of init or setGLSurfaceView runs last decides the
     * stored Context.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.glSurfaceView = view;
        this.mainActivity = context;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
