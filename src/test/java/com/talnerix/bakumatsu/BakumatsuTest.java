/*
 * Checks that the manifest's launcher activity starts under Robolectric with the expected view
 * tree and ad SDK setup, then calls NativeCodeAst and bakumatsu static methods and checks the
 * resulting views, log entries and started intents. The stubs log each call under their class name
 * as tag, with the activity's string form where it is an argument, so most checks compare those
 * messages. Each test calls launch() first, which sets the controller, activity and a fields that
 * the helpers and assertions share. Log entries pile up within a test, so tests that care only
 * about later calls clear ShadowLog first.
 */
package com.talnerix.bakumatsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.maru.mrd.IconCell;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** Runs the activity as Android launches it, and the bridge calls as the game's C++ makes them. */
@RunWith(RobolectricTestRunner.class)
public class BakumatsuTest {

    /**
     * Drives lifecycle steps after launch, such as pause, resume and recreate.
     */
    private ActivityController<bakumatsu> controller;
    private bakumatsu activity;
    /**
     * The activity's String.valueOf, as the stubs print it, so expected messages are built from
     * it. Each launch() replaces it.
     */
    private String a;

    /** Starts the manifest's launcher activity through create, start and resume. */
    private void launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher stops being bakumatsu.
        assertEquals(bakumatsu.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(bakumatsu.class, intent).setup();
        activity = controller.get();
        a = String.valueOf(activity);
    }

    /**
     * Returns, in order, the messages logged under tag so far in the test, or since the last
     * ShadowLog.clear().
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Pops the next intent this activity started, or null if there is none; each call consumes one
     * intent.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appStart() {
        launch();
        assertSame(activity, bakumatsu.getActivity());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of content is the FrameLayout that Cocos2dxActivity builds around the GL view;
        // the banners are the content's children 1 and 2.
        FrameLayout frame = (FrameLayout) content.getChildAt(0);
        Cocos2dxGLSurfaceView gl = (Cocos2dxGLSurfaceView) frame.getChildAt(0);
        // Reads GLSurfaceView's private config chooser by reflection; the sizes array gives the
        // field order of the expected string below.
        Object chooser = ReflectionHelpers.getField(gl, "mEGLConfigChooser");
        int[] egl = new int[6];
        String[] sizes = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
        for (int i = 0; i < 6; i++) {
            egl[i] = ReflectionHelpers.<Integer>getField(chooser, sizes[i]);
        }
        // Red 5, green 6, blue 5, alpha 0, depth 16, stencil 8: the activity must request exactly
        // this EGL configuration.
        assertEquals("[5, 6, 5, 0, 16, 8]", Arrays.toString(egl));

        // 50 dp converted to pixels and rounded: at density 1.0, 50 * 1 + 0.5 = 50.5 gives 50; at
        // density 1.5, 75.5 gives 75.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
        AdfurikunLayout top = (AdfurikunLayout) content.getChildAt(1);
        AdfurikunLayout bottom = (AdfurikunLayout) content.getChildAt(2);
        assertSame(activity.adfurikunView_TOP, top);
        assertEquals(height, top.getLayoutParams().height);
        assertEquals(height, bottom.getLayoutParams().height);
        // Only the bottom banner's gravity is checked.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        // All three calls for the top banner must come before any call for the bottom banner, and
        // each banner is resumed once during launch.
        assertEquals(Arrays.asList("setAdfurikunAppKey YOUR_ADFURIKUN_APPID_TOP", "startRotateAd", "onResume",
                "setAdfurikunAppKey YOUR_ADFURIKUN_APPID_BTM", "startRotateAd", "onResume"), log("AdfurikunLayout"));

        // Each SDK must be set up exactly once during launch, with these exact keys and arguments.
        assertEquals(Arrays.asList("activateGF " + a + " false false false"), log("GameFeatAppController"));
        assertEquals(Arrays.asList("sendUUID " + a), log("AMoAdSdk"));
        assertEquals(Arrays.asList("new YOUR_ASTA_WALL_MEDIA_CODE", "startLoading " + a), log("WallMediationLoader"));
        assertEquals(Arrays.asList("new YOUR_AID_MEDIA_CODE " + a, "setCreativeStyle POPUP_IMAGE", "startPreloading"),
                log("AdController"));
        assertEquals(Arrays.asList("new " + a + " YOUR_DIRECTTAP_APPLICATION_CODE", "setFullScreenOrientation 2",
                "setTestMode false", "start"), log("Starter"));
    }

    @Test
    public void exitFlow() {
        launch();
        // An ordinary pause and resume must not lead to killProcess.
        controller.pause().resume();
        assertFalse(log("AST_DEBUG").contains("JAVA:: killProcess"));

        // Once the DirectTap finish screen has been shown, the next pause must log killProcess.
        NativeCodeAst.showDirectTapFinishJni();
        assertEquals(Arrays.asList("new " + a, "show"), log("FinishScreen"));
        controller.pause();
        assertTrue(log("AST_DEBUG").contains("JAVA:: killProcess"));

        // A second launch gives a new activity and a new value for a; the clear drops the first
        // run's log, so the killProcess check below depends only on the exit interstitial flow.
        launch();
        ShadowLog.clear();
        NativeCodeAst.showExitAIDJni();
        assertEquals(Arrays.asList("showDialog ON_EXIT"), log("AdController"));
        controller.pause();
        assertTrue(log("AST_DEBUG").contains("JAVA:: killProcess"));
    }

    @Test
    public void recreatedActivityTakesTheCalls() {
        launch();
        // recreate() replaces the activity; the bridge call must reach the new one, and the
        // assertion on the old instance shows that it is left untouched.
        bakumatsu live = controller.recreate().get();
        NativeCodeAst.hideAdfuri_topJni();
        assertEquals(View.INVISIBLE, live.adfurikunView_TOP.getVisibility());
        assertEquals(View.VISIBLE, activity.adfurikunView_TOP.getVisibility());
    }

    @Test
    public void iconBar() {
        launch();
        // With _iconLoader cleared, showAstJni must take its not-initialized path, logging the
        // message and making no IconLoader call.
        ReflectionHelpers.setStaticField(NativeCodeAst.class, "_iconLoader", null);
        NativeCodeAst.showAstJni();
        assertTrue(log("AST_DEBUG").contains("*** NativeCodeAst is not initialized!"));
        assertTrue(log("IconLoader").isEmpty());

        NativeCodeAst.initAstJni();
        // The second initAstJni must add nothing: main still has only the GL view and one bar, and
        // the counts below show the cells were registered only once.
        NativeCodeAst.initAstJni();
        ViewGroup main = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, main.getChildCount());
        ViewGroup bar = (ViewGroup) main.getChildAt(1);
        // The bar starts hidden; its first child is a row of four wrappers, each holding an
        // IconCell as its first child.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        ViewGroup row = (ViewGroup) bar.getChildAt(0);
        assertEquals(4, row.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(((ViewGroup) row.getChildAt(i)).getChildAt(0) instanceof IconCell);
        }
        // Read back so the expected message carries this loader's string form, showing that all
        // four cells joined the same loader.
        Object loader = ReflectionHelpers.getStaticField(NativeCodeAst.class, "_iconLoader");
        List<String> cells = log("IconCell");
        assertEquals(8, cells.size());
        assertEquals(4, Collections.frequency(cells, "addToIconLoader " + loader));
        assertEquals(4, Collections.frequency(cells, "setTitleColor " + Color.WHITE));

        NativeCodeAst.showAstJni();
        assertEquals(View.VISIBLE, bar.getVisibility());
        NativeCodeAst.hideAstJni();
        assertEquals(View.INVISIBLE, bar.getVisibility());
        // The whole IconLoader log: one loader created with the activity, refresh set to 15,
        // loading started on show and stopped on hide.
        assertEquals(Arrays.asList("new YOUR_ASTA_MEDIA_CODE " + a, "setRefreshInterval 15", "startLoading", "stopLoading"),
                log("IconLoader"));
    }

    @Test
    public void astaWall() {
        launch();
        NativeCodeAst.showWallAstJni();
        assertTrue(log("WallMediationLoader").contains("showWall " + a));
    }

    @Test
    public void amoadWallAndPopup() {
        launch();
        NativeCodeAst.showWallAmoAdJni();
        // The AMoAd wall opens by starting the SDK's wall activity rather than through a logged
        // call.
        assertEquals("com.amoad.amoadsdk.AMoAdSdkWallActivity", started().getComponent().getClassName());
        NativeCodeAst.showPopAmoAdJni();
        assertTrue(log("AMoAdSdk").contains("startPopup " + a + " YOUR_AMOAD_POPUP_ID"));
    }

    @Test
    public void gameFeatWall() {
        launch();
        NativeCodeAst.showWallGameFeatJni();
        assertTrue(log("GameFeatAppController").contains("show " + a));
    }

    @Test
    public void aidInterstitial() {
        launch();
        NativeCodeAst.showInstAIDJni();
        assertTrue(log("AdController").contains("showDialog ON_DEMAND"));
    }

    @Test
    public void directTapFullScreen() {
        launch();
        NativeCodeAst.showDirectTapNormalJni();
        assertEquals(Arrays.asList("new " + a, "show"), log("FullScreen"));
    }

    @Test
    public void topBannerHideAndShow() {
        launch();
        // Clearing drops the banner's launch entries, so the log holds just the pair below: hiding
        // pauses the banner and showing resumes it.
        ShadowLog.clear();
        NativeCodeAst.hideAdfuri_topJni();
        assertEquals(View.INVISIBLE, activity.adfurikunView_TOP.getVisibility());
        NativeCodeAst.dispAdfuri_topJni();
        assertEquals(View.VISIBLE, activity.adfurikunView_TOP.getVisibility());
        assertEquals(Arrays.asList("onPause", "onResume"), log("AdfurikunLayout"));
    }

    @Test
    public void otherAppOrItsStorePage() {
        launch();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, so each launch below must target an activity that is present.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName other = new ComponentName("com.example.other", "com.example.other.nihonnshi");
        // The call must start the activity registered for the other package.
        pm.addActivityIfNotPresent(other);
        NativeCodeAst.launchUrl_URLScheme2("com.example.other");
        assertEquals(other, started().getComponent());

        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        pm.addActivityIfNotPresent(browser);
        // A VIEW/DEFAULT/https filter lets the store URL resolve; com.example.missing has no
        // activity, so the call must fall back to its Play Store details page, with the package as
        // id.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
        NativeCodeAst.launchUrl_URLScheme2("com.example.missing");
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.missing", store.getDataString());
    }

    @Test
    public void openUrl() {
        launch();
        // The URL is passed through unchanged as the data of an ACTION_VIEW intent.
        bakumatsu.launchUrl("https://example.com/page");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());
    }

    @Test
    public void share() {
        launch();
        bakumatsu.tweetKeyWord("tweet");
        Intent tweet = started();
        // started() runs after each share call, so tweet and post hold separate intents.
        bakumatsu.facebookKeyWord("post");
        Intent post = started();
        for (Intent send : new Intent[] {tweet, post}) {
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
        }
        assertEquals("tweet", tweet.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("post", post.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rankings() {
        launch();
        // Each postHighScore_n fetches the controller and sends one-element arrays pairing ranking
        // ID n with the score text; GFopenRanking ignores its argument and always shows ranking 1.
        bakumatsu.postHighScore_1("100");
        bakumatsu.postHighScore_2("200");
        bakumatsu.postHighScore_3("300");
        bakumatsu.GFopenRanking("any");
        assertEquals(Arrays.asList(
                "getIncetance " + a, "sendScore [YOUR_GAMEFEAT_RANKING_ID_1] [100]",
                "getIncetance " + a, "sendScore [YOUR_GAMEFEAT_RANKING_ID_2] [200]",
                "getIncetance " + a, "sendScore [YOUR_GAMEFEAT_RANKING_ID_3] [300]",
                "show " + a + " YOUR_GAMEFEAT_RANKING_ID_1"), log("GFRankingController"));
    }
}
