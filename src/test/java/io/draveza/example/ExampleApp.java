package io.draveza.example;

import android.app.Application;

import io.draveza.service.Draveza;

/**
 * The analytics SDK's example app: it starts the SDK with its development key (a key starting with
 * "dev" also lets the SDK take screen shots). Its one screen is ExampleActivity.
 */
public class ExampleApp extends Application {
    public static final String KEY = "dev-example-key";

    @Override
    public void onCreate() {
        super.onCreate();
        // a session ends one second after the app leaves the foreground (the SDK's default is 10)
        Draveza.setSessionEndTime(1);
        Draveza.start(this, KEY);
    }
}
