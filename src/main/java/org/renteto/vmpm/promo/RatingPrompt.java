package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Context;

public class RatingPrompt {

    private static final String NEXT_PROMPT = "rating_next_prompt";

    /** Asks for a rating once the app was launched launches_between_prompts times; 0 never asks. */
    public static class ConfiguredBase {

        private final Context context;

        public ConfiguredBase(Context context) {
            this.context = context;
        }

        public boolean shouldPrompt() {
            int between = context.getResources().getInteger(R.integer.launches_between_prompts);
            return between > 0 && LaunchCounter.getLaunches(context)
                    >= PrefsCounter.getPreferences(context).getInt(NEXT_PROMPT, between);
        }

        /** The rating was put off: asks again after launches_between_prompts more launches. */
        public void prompt(Activity activity) {
            PrefsCounter.setInt(activity, NEXT_PROMPT, LaunchCounter.getLaunches(activity)
                    + activity.getResources().getInteger(R.integer.launches_between_prompts));
        }
    }
}
