// Stand-in for the GameFeat ranking SDK: its calls are only logged.
package jp.basicinc.gamefeat.ranking.android.sdk.controller;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class GFRankingController {

	public static GFRankingController getIncetance(Context context) {
		Log.d("GFRankingController", "getIncetance " + context);
		return new GFRankingController();
	}

	public void sendScore(String[] gameIds, String[] scores) {
		Log.d("GFRankingController", "sendScore " + Arrays.toString(gameIds) + " " + Arrays.toString(scores));
	}

	public static void show(Context context, String gameId) {
		Log.d("GFRankingController", "show " + context + " " + gameId);
	}
}
