package com.valnotro.mobile;

import android.app.Activity;

import org.junit.Test;

/**
 * The start: under Robolectric, opens the manifest's launcher activity through its intent, lets
 * the app route on its own and prints the screen reached (mvn test -Dtest=AppStart).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        Activity screen = launch();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        screen = next(screen);
        System.out.println("screen reached: " + screen.getClass().getSimpleName());
    }
}
