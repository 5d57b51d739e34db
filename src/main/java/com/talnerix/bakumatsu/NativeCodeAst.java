/*
 * Builds and toggles a bottom strip of four icon ads, and forwards other ad and navigation
 * requests to the bakumatsu activity. Every public entry point gets the activity from
 * bakumatsu.getActivity() and posts its work with runOnUiThread, so all view changes run on the UI
 * thread in the order the calls were made. The static _iconLoader doubles as the initialized flag:
 * initAstJni builds the strip once, and until then showAstJni and hideAstJni only log. The
 * remaining methods call activity members or only log.
 */
package com.talnerix.bakumatsu;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class NativeCodeAst {

    /**
     * Outer container for the icon row. It is attached to the activity's layout once, and after
     * that only its visibility changes.
     */
    private static RelativeLayout _adMain;
    /**
     * Stays null until initAstJni_main has built and attached every view, so a non-null value
     * means _adMain is ready too.
     */
    private static IconLoader<Integer> _iconLoader;
    private static final int AST_ICON_WIDTH = 80;
    private static final int AST_ICON_COUNT = 4;
    private static final int DEVICE_BASE_WIDTH = 320;

    private NativeCodeAst() {
    }

    /**
     * Media code passed as the first argument to the IconLoader constructor in initAstJni_main.
     */
    private static final String _MEDIA_CODE = "YOUR_ASTA_MEDIA_CODE";

    /**
     * AST JNI -- Initialize
     */
    public static void initAstJni() {
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Repeated calls do no harm: the runnables run one after another on the UI thread,
                // so a later one sees the loader already set and does not build a second strip.
                if (_iconLoader == null) {
                    initAstJni_main(activity);
                }
            }
        });
    }

    /**
     * AST JNI -- Show bottom ad
     */
    public static void showAstJni() {
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_iconLoader == null) {
                    Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
                } else {
                    // Loading starts before the strip is shown, and hideAstJni stops it before
                    // hiding. Show and hide calls therefore also switch the loader's periodic
                    // server refresh on and off.
                    _iconLoader.startLoading();
                    _adMain.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * AST JNI -- Hide bottom ad
     */
    public static void hideAstJni() {
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_iconLoader == null) {
                    Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
                } else {
                    _iconLoader.stopLoading();
                    _adMain.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Bottom icon ad -- Initialize function (main)
     */
    private static void initAstJni_main(
            final bakumatsu activity
    ) {
        //受け皿となるView
        _adMain = new RelativeLayout(activity);
        LinearLayout iconAdView = new LinearLayout(activity);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The row height is 80 density-independent units converted to pixels, for example 160 px
        // at density 2.0. The width fills the parent.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        (int) (AST_ICON_WIDTH * metrics.density));

        //下側に表示
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        //下端マージン（基準幅の1/4）
        int icon_width = (int) (DEVICE_BASE_WIDTH * metrics.density + 0.5f);
        // The bottom margin is a quarter of the scaled 320-unit base width. At density 2.0 this is
        // (int)(640 + 0.5) = 640, then 640 / 4 = 160 px, which equals the row height.
        int icon_ofst = icon_width / AST_ICON_COUNT;
        layoutParams.setMargins(0, 0, 0, icon_ofst);

        iconAdView.setGravity(Gravity.CENTER_HORIZONTAL);
        iconAdView.setLayoutParams(layoutParams);

        //管理クラス
        IconLoader<Integer> iconLoader = new IconLoader<Integer>(_MEDIA_CODE, activity);

        //サーバー通信のインターバルを設定します[秒]
        iconLoader.setRefreshInterval(15);

        // Builds one weighted cell per icon. Inside the loop, icon_width and icon_ofst are
        // recomputed and reused as side margins; the bottom margin set earlier already holds its
        // own value.
        for (int i = 0; i < AST_ICON_COUNT; i++) {

            //１枠の大きさと位置を決める
            LinearLayout iconAdSubView = new LinearLayout(activity);
            LinearLayout.LayoutParams viewParam
                    = new LinearLayout.LayoutParams(
                    1,//横の大きさはweightで等分
                    (int) (AST_ICON_WIDTH * metrics.density), 1);

            // マージンの設定
            int display_width = metrics.widthPixels;
            icon_width = (int) (DEVICE_BASE_WIDTH * metrics.density + 0.5f);
            // When the screen is wider than the scaled base width, the extra space is split into
            // eight equal margins, two per cell. A 720 px screen at density 2.0 gives (720 - 640)
            // / 8 = 10 px on each side. On a screen no wider than the base, the cells get no side
            // margins.
            if ((display_width - icon_width) > 0) {
                icon_ofst = (display_width - icon_width) / (AST_ICON_COUNT * 2);
                // 左右マージン設定
                viewParam.setMargins(icon_ofst, 0, icon_ofst, 0);
            }

            iconAdSubView.setLayoutParams(viewParam);

            // Each cell inflates its own icon layout. If the root is not an IconCell, it is
            // neither registered nor added, but the empty cell still fills its weighted slot, so
            // the spacing stays even.
            View view = activity.getLayoutInflater().inflate(R.layout.icon, null);
            if (view instanceof IconCell) {
                ((IconCell) view).addToIconLoader(iconLoader);

                //タイトルの色->白 に変更
                ((IconCell) view).setTitleColor(Color.WHITE);

                iconAdSubView.addView(view);
            }
            iconAdView.addView(iconAdSubView);
        }
        _adMain.addView(iconAdView);

        // The strip is added to the first child of the content frame, which must be a ViewGroup
        // for the cast to succeed. It stays invisible until showAstJni runs.
        ViewGroup main = activity.findViewById(android.R.id.content);
        ViewGroup mainView = (ViewGroup) main.getChildAt(0);
        mainView.addView(_adMain);
        _adMain.setVisibility(View.INVISIBLE);

        // Assigned last, so showAstJni and hideAstJni see the loader only after every view exists
        // and is attached.
        _iconLoader = iconLoader;
    }

    /**
     * ASTA Wall -- Show wall
     */
    public static void showWallAstJni() {
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.openWallAd();
            }
        });
    }

    /**
     * URLScheme -- Launch URL scheme
     */
    public static void launchUrl_URLScheme2(final String pkgnamestr) {
        Log.d("AST_DEBUG launchUrl_URLScheme2", "pkgnamestr=" + pkgnamestr);
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // pkgnamestr is passed unchanged to the activity's launchUrl_URLScheme. It is
                // declared final so the runnable can capture it.
                activity.launchUrl_URLScheme(pkgnamestr);
            }
        });
    }

    /**
     * AMoAd -- Show Wall
     */
    public static void showWallAmoAdJni() {
        Log.d("AST_DEBUG", "*** JAVA::showWallAmoAdJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.dspAMoAdSdkWall();
            }
        });
    }

    public static void showPopAmoAdJni() {
        Log.d("AST_DEBUG", "*** JAVA::showPopAmoAdJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.dspPopAMoAdSdkWall();
            }
        });
    }

    /**
     * GameFeat -- Show Wall
     */
    public static void showWallGameFeatJni() {
        Log.d("AST_DEBUG", "*** JAVA::showWallGameFeatJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Calls show on the activity's gfAppController with the activity, then
                // dspGameFeatWall, both in the same UI-thread runnable.
                activity.gfAppController.show(activity);
                activity.dspGameFeatWall();
            }
        });
    }

    /**
     * adfurikun -- Interstitial ad (does nothing)
     */
    public static void showInstAdfuriJni() {
    }

    /**
     * adfurikun -- Wall (log only)
     */
    public static void showWallAdfuriJni() {
        Log.d("AST_DEBUG", "*** JAVA::showWallAdfuriJni ");
    }

    /**
     * AID -- Show interstitial ad
     */
    public static void showInstAIDJni() {
        Log.d("AST_DEBUG", "*** JAVA::showInstAIDJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.dspAidAd();
            }
        });
    }

    /**
     * Chat -- Does nothing beyond logging
     */
    public static void showChatJni() {
        Log.d("AST_DEBUG", "*** JAVA::showChatJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    /**
     * Adfuri TOP -- Hide Ad
     */
    public static void hideAdfuri_topJni() {
        Log.d("AST_DEBUG", "*** JAVA::hideAdfuri_topJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Hides the top view and then pauses it. dispAdfuri_topJni reverses both steps,
                // showing the view and then resuming it.
                activity.adfurikunView_TOP.setVisibility(View.INVISIBLE);
                activity.adfurikunView_TOP.onPause();
            }
        });
    }

    /**
     * Adfuri TOP -- Show Ad
     */
    public static void dispAdfuri_topJni() {
        Log.d("AST_DEBUG", "*** JAVA::dispAdfuri_topJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.adfurikunView_TOP.setVisibility(View.VISIBLE);
                activity.adfurikunView_TOP.onResume();
            }
        });
    }

    /**
     * EXITスクリーン -- Show interstitial ad FOR EXIT
     */
    public static void showExitAIDJni() {
        Log.d("AST_DEBUG", "*** JAVA::showExitAIDJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.dspAidAdEXIT();
            }
        });
    }

    /**
     * DirectTap -- Show normal ad
     */
    public static void showDirectTapNormalJni() {
        Log.d("AST_DEBUG", "*** JAVA::showDirectTapNormalJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.dspDirectTapNormalAd();
            }
        });
    }

    /**
     * DirectTap finish -- Trigger the activity's back press
     */
    public static void showDirectTapFinishJni() {
        Log.d("AST_DEBUG", "*** JAVA::showDirectTapFinishJni ");
        final bakumatsu activity = bakumatsu.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Runs the activity's own onBackPressed on the UI thread, so whatever back
                // handling the activity defines takes effect here.
                activity.onBackPressed();
            }
        });
    }
}
