/*
 * Estimates calories burned from a step count and the stored weight, returned as display text.
 */
package app.walk.core.calculator;

import android.content.Context;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;

public class CalorieCalculator {

    /**
     * About 0.04 kcal a step for 70 kg, scaled by the stored weight when it parses.
     */
    public static String calculateCalories(Context context, int steps) {
        double weightKg = 70;
        try {
            weightKg = Double.parseDouble(HelpRemember.getString(PrefKeys.userWeight, ""));
        } catch (NumberFormatException e) {
            // keeps 70
        }
        // Example: 1000 steps at weight "80" gives 1000*0.04*80/70 = 45.7, rounded to "46 kcal".
        return Math.round(steps * 0.04 * weightKg / 70) + " kcal";
    }
}
