package com.aubeactu.app;

import android.app.Activity;
import android.os.Bundle;
import app.channel.PluginHandler;
import channel.CallChannel;
import channel.StandardCodec;
import engine.EngineHolder;

// The app's Activity: starts its engine and answers the app's method channel with PluginHandler.
public class MainActivity extends Activity {
    public static final String CHANNEL = "app/settings";
    public EngineHolder engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new EngineHolder(this);
        new CallChannel(engine.executor.messenger, CHANNEL, StandardCodec.INSTANCE, null).setHandler(new PluginHandler(12, this));
    }
}
