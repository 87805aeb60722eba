/*
 * Registers a settings activity for two package-scoped settings actions, starts MainActivity, and
 * sends four method calls on its channel, printing each reply. A null reply prints as not
 * implemented, a list with more than one element prints as an error, and otherwise the first
 * element prints as success.
 */
package com.aubeactu.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import channel.IncomingCall;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

// The app's start: launches MainActivity in Robolectric and plays the Dart side of its method channel.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // A device whose settings app offers the per-package exemption request and the app details screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        // Each filter needs the default category and the package scheme, so implicit intents with
        // these actions and a package URI resolve to this activity.
        packages.addActivityIfNotPresent(settings);
        for (String action : new String[] {"android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                "android.settings.APPLICATION_DETAILS_SETTINGS"}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("package");
            packages.addIntentFilterForActivity(settings, filter);
        }
        // setup runs create, start and resume, so the engine and its messenger are ready before
        // any call is sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String method : new String[] {"demanderExemptionBatterie", "optimisationBatterieIgnoree",
                "ouvrirNotifications", "methodeInconnue"}) {
            // The last name matches none of the others. The callback shows which of the three
            // reply shapes each call gets.
            activity.engine.executor.messenger.send(MainActivity.CHANNEL, new IncomingCall(method, null),
                    reply -> System.out.println(method + " -> " + (reply == null ? "not implemented"
                            : ((List) reply).size() > 1 ? "error " + reply : "success " + ((List) reply).get(0))));
        }
    }
}
