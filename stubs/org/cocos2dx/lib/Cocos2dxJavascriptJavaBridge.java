// Stand-in for the Cocos2d-x JS engine bridge: logs each script that the game's JS is handed.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Cocos2d-x runs the script in its JS engine; this only logs it.
     */
    public static void evalString(String script) {
        Log.i("JS", script);
    }
}
