// Stand-in for the Cocos2d-x engine's activity: shows the game's view; there is no GL thread, so GL tasks run on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    /**
     * Cocos2d-x queues the task on its GL thread instead.
     */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
