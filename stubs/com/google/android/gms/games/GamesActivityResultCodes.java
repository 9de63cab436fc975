/* Stand-in for Play Games' GamesActivityResultCodes: Play Games is not rebuilt here. */
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
