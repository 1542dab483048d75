/*
 * Checks that HomeActivity first shows the splash fragment with the app name in its title view,
 * and that once the host is pumped the menu fragment replaces it.
 */
package com.brasatix.penmodapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.fragment.M000LoadDataFrg;
import com.brasatix.penmodapp.view.fragment.M001MenuFrg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: HomeActivity shows the splash with the app's name, then the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server and base URL property, so the splash's requests reach it.
        TestHost.startYoutube();
    }

    @After
    public void tearDown() {
        TestHost.stopYoutube();
    }

    @Test
    public void homeShowsTheSplashThenTheMenu() {
        HomeActivity activity = TestHost.startHome();
        assertTrue(TestHost.top(activity) instanceof M000LoadDataFrg);
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());

        // The swap is not immediate: waitFor runs started services and main-thread work for up to
        // ten seconds.
        assertTrue(TestHost.waitFor(() -> TestHost.top(activity) instanceof M001MenuFrg));
    }
}
