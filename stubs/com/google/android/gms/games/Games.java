/*
 * Stand-in for Play Games' Games: Play Games is not rebuilt here. Unlocked achievements, their
 * steps and submitted scores are kept in memory, where a run can read them; the achievements
 * and leaderboards screens are plain intents naming the screen.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

    /** The clients that were signed out. */
    public static final Set<GoogleApiClient> signedOut = new HashSet<>();

    /**
     * Only records the client and returns nothing, where Play Games gives a pending result.
     */
    public static void signOut(GoogleApiClient client) {
        signedOut.add(client);
    }

    public static final class Achievements {
        public static final Set<String> unlocked = new HashSet<>();
        public static final Map<String, Integer> steps = new HashMap<>();

        public static void unlock(GoogleApiClient client, String id) {
            unlocked.add(id);
        }

        public static void increment(GoogleApiClient client, String id, int numSteps) {
            // Steps add up without limit and never unlock the achievement, unlike Play Games.
            steps.merge(id, numSteps, Integer::sum);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        public static final Map<String, Long> scores = new HashMap<>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            // Overwrites any earlier score, where Play Games keeps the player's best.
            scores.put(leaderboardId, score);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }
    }
}
