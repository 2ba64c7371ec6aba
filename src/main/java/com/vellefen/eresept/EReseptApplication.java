/*
 * Prepares process-wide state at start: Settings is created first, so later Settings.getInstance
 * calls find it, then Logger gets its Android output.
 */
package com.vellefen.eresept;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.vellefen.eresept.singleton.Settings;

public class EReseptApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
