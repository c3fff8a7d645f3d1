/*
 * Tracks whether the app has any started activity and whether any created activity remains, by
 * counting Android activity lifecycle callbacks. Each observeAppState call registers its own pair
 * of counters and its own listener, while the foreground or background result lands in one static
 * field read through getAppState.
 */
package live.room;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker {

    public static final int STATE_INACTIVE = 1;
    public static final int STATE_ACTIVE = 0;
    /**
     * Shared by every registration; it starts at 0, which equals STATE_ACTIVE before any callback
     * has arrived.
     */
    private static int appState;

    public static int getAppState() {
        return appState;
    }

    /**
     * Gives every lifecycle method an empty body so the observer below overrides just the four it
     * counts.
     */
    private static class EmptyActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }
    }

    public interface AppStateListener {
        void onAllDestroyed();
        void onForeground();
        void onBackground();
    }

    public static void observeAppState(Application application, AppStateListener listener) {
        application.registerActivityLifecycleCallbacks(new EmptyActivityCallbacks() {

            // Number of activities started and not yet stopped; a change from 0 to 1 means
            // foreground, from 1 to 0 means background.
            private int startedCount = 0;
            private int createdCount = 0;

            @Override
            public void onActivityStopped(Activity activity) {
                --startedCount;
                if (startedCount == 0) {
                    //进入到了后台
                    appState = STATE_INACTIVE;
                    listener.onBackground();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Checked before incrementing so only the first start fires onForeground;
                // switching from A to B starts B (count 1 to 2) before A stops (2 to 1), so no
                // transition is reported.
                if (startedCount == 0) {
                    //进入到了前台
                    appState = STATE_ACTIVE;
                    listener.onForeground();
                }
                ++startedCount;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ++createdCount;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                --createdCount;
                // Fires once the last created activity is destroyed; an activity created afterward
                // starts the count from 0 again.
                if (createdCount == 0) {
                    listener.onAllDestroyed();
                }
            }
        });
    }
}
