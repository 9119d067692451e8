// Stand-in for the Cocos JS engine bridge: logs the script the game would execute.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String script) {
        Log.i("JSBridge", script);
        return 0;
    }
}
