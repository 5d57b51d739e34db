/*
 * Hosts a Cocos2d-x game: the class loads the native library, builds the GL surface, and lays two
 * Adfurikun banner rows over it while starting the GameFeat, AMoAd, AstaWall, AID and DirectTap ad
 * SDKs. Static helpers reach the activity through the static field me, so onCreate must have run
 * before they are called. The static END_AD_FLG is shared by all methods: a back press or
 * dspAidAdEXIT sets it so that the next onPause kills the process, while the ad, link and share
 * helpers clear it so leaving for them does not end the app.
 */
package com.talnerix.bakumatsu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amoad.amoadsdk.AMoAdSdk;
import com.directtap.DirectTap;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;
import jp.live_aid.aid.AdController;
import jp.maru.mrd.wall.mediation.WallMediationLoader;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class bakumatsu extends Cocos2dxActivity{
	
	/**
	 * Adfurikun
	 */
	public static final String ADFURIKUN_APPID_TOP = "YOUR_ADFURIKUN_APPID_TOP";
	public static final String ADFURIKUN_APPID_BTM = "YOUR_ADFURIKUN_APPID_BTM";
	public static final String ADFURIKUN_APPID = "YOUR_ADFURIKUN_APPID";
	/**
	 * Public and null until make_top_adfuri creates it during onCreate.
	 */
	public AdfurikunLayout adfurikunView_TOP;
	private AdfurikunLayout adfurikunView_BTM;
		
	// ===========================================================
	// Constants
	// ===========================================================
	private final static String APPLICATION_CODE = "YOUR_DIRECTTAP_APPLICATION_CODE";
	
	/**
	 * Static, so it outlives a single activity instance. It is assigned on every onCreate, so
	 * getActivity returns the instance created last.
	 */
	private static bakumatsu _activity = null;
	
	
	// ===========================================================
	// Methods
	// ===========================================================

	public static bakumatsu getActivity() {
		// Returns null if no instance has run onCreate yet.
		return _activity;
	}

	/** GameFeat */
	GameFeatAppController gfAppController;
	
	/** AstaWall */
	private static final String ASTA_WALL_MEDIA_CODE = "YOUR_ASTA_WALL_MEDIA_CODE";
	private WallMediationLoader _mediationLoader;
	
	/** Banner height in dp */
	private static final int AD_HEIGHT = 50;
	/** When set, the next onPause kills the process */
	private static boolean END_AD_FLG = false;
	
	/** AID AD */
	AdController mAidAdController;
	private static final String AID_MEDIA_CODE = "YOUR_AID_MEDIA_CODE";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** GameFeat */
		gfAppController = new GameFeatAppController();
		gfAppController.activateGF(this, false, false, false);
		
        // Set after GameFeat activation, so getActivity still returns null while activateGF runs.
        _activity = this;
        
        /** adfuri */
		
		me = this;
		
		/** UP */
		make_top_adfuri();
		
		/** BOTTOM */
		float scale_btm = me.getResources().getDisplayMetrics().density;
		// Converts 50 dp to pixels, rounding to nearest: at density 2.0 this gives 100.5,
		// truncated to 100 px; at 1.5 it gives 75.5, truncated to 75.
		int ad_height_btm = (int) (AD_HEIGHT*scale_btm + 0.5f);
		FrameLayout.LayoutParams adParams_btm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ad_height_btm);
        // Bottom gravity pins this banner to the bottom edge, while the top banner's params carry
        // no gravity and so land at the top of the frame.
        adParams_btm.gravity = Gravity.BOTTOM | Gravity.CENTER;
        adfurikunView_BTM = new AdfurikunLayout(me.getApplicationContext());
		this.addContentView(adfurikunView_BTM, adParams_btm);

		// 表示するLayoutにアドフリくんのアプリIDを登録する
		adfurikunView_BTM.setAdfurikunAppKey(ADFURIKUN_APPID_BTM);
		// アニメーションを開始 
		adfurikunView_BTM.startRotateAd();
        // The layout's onResume is called here by hand, right after the rotation starts.
        adfurikunView_BTM.onResume();
		        
		/** AMoAdSdk Wall */
		AMoAdSdk.sendUUID(this);
		
		/** AstaWall */
		_mediationLoader = new WallMediationLoader(ASTA_WALL_MEDIA_CODE);
				_mediationLoader.startLoading(this);
				
		/** AID AD */
		if (mAidAdController == null) {
			mAidAdController = new AdController(AID_MEDIA_CODE, this);
			mAidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE); // 広告のスタイル
			mAidAdController.startPreloading();
		}

		/** DirectTap */
        new DirectTap.Starter(this, APPLICATION_CODE)
        .setFullScreenOrientation(2)
        .setTestMode(false)
        .start();
        // The flag is static and outlives earlier instances, so it is reset on each create to stop
        // a stale true from killing the new one on its first pause.
        END_AD_FLG = false;


	}
	
    @Override
	public void onResume() {
    	// Only logs; the flag is read but not changed here.
    	Log.d("AST_DEBUG","JAVA:: onResume !!!!!!!!! CHKCHK");
    	if(END_AD_FLG){
        	Log.d("AST_DEBUG","JAVA:: onResume !!!!!!!!!END_AD_FLG -> false CHKCHK");
    	}
		super.onResume();
	}

	
    @Override
    public void onPause() {
    	Log.d("AST_DEBUG","JAVA:: onPause !!!!!!!!! CHKCHK");
    	
    	// The superclass pause runs before any kill, so the engine pauses first.
    	super.onPause();

    	// Trace: back press sets the flag and shows the DirectTap finish screen; when the user
    	// then leaves, this pause ends the process instead of finishing normally.
    	if(END_AD_FLG){
    		Log.d("AST_DEBUG","JAVA:: killProcess");
    		android.os.Process.killProcess(android.os.Process.myPid());
    	}else{
    		Log.d("AST_DEBUG","JAVA:: onPause !!!!!!!!!END_AD_FLG = false CHKCHK");
    		END_AD_FLG = false;
    	}
    }
	
	@Override
	public void onBackPressed() {
		Log.d("AST_DEBUG","JAVA:: onBackPressed !!!!!!!!!END_AD_FLG = true CHKCHK");
		// Set before the finish screen opens, because showing it may itself pause the activity.
		END_AD_FLG = true;
        new DirectTap.FinishScreen(this).show();
	}
	
	public void dspDirectTapNormalAd(){
		new DirectTap.FullScreen(this).show();
	}
	
	/**
	 * Only logs and clears the flag; no wall is opened here.
	 */
	public void dspGameFeatWall(){
		Log.d("AST_DEBUG","*** JAVA::dspGameFeatWall OK ");
		END_AD_FLG = false;
	}
	
	/**
	 * UP
	 */
	public void make_top_adfuri(){
		Log.d("ADFURI_DEBUG","*** JAVA:nihonnshi::make_top_adfuri ");
		// Reassigns the static me so the static helpers work even if this is called on its own.
		me = this;
		float scale = me.getResources().getDisplayMetrics().density;
		int ad_height = (int) (AD_HEIGHT*scale + 0.5f);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ad_height);
		adfurikunView_TOP = new AdfurikunLayout(me.getApplicationContext());
		this.addContentView(adfurikunView_TOP, adParams);
		adfurikunView_TOP.setAdfurikunAppKey(ADFURIKUN_APPID_TOP);
		adfurikunView_TOP.startRotateAd();		
		// Shows the top banner and resumes its rotation right after it is added.
		dsp_adfuri();
	}
	
	public void dsp_adfuri(){
		Log.d("ADFURI_DEBUG","*** JAVA:nihonnshi::non_dsp_adfuri ");
		adfurikunView_TOP.setVisibility(View.VISIBLE);
		adfurikunView_TOP.onResume();
	}
	
	public void dspAidAd(){
		END_AD_FLG = false;
		// Relies on the controller created in onCreate; the flag is cleared so leaving for the ad
		// keeps the app alive.
		mAidAdController.showDialog(AdController.DialogType.ON_DEMAND);
	}
	
	public void dspAidAdEXIT(){
		Log.d("AST_DEBUG","*** JAVA::dspAidAdEXIT START == ");
		// Set to true so that leaving through the exit dialog ends the process on the next pause.
		END_AD_FLG = true;
		mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
	}
	
	public void openWallAd(){
		_mediationLoader.showWall(this);
		END_AD_FLG = false;
	}
	
	/**
	 * Static, so it starts the VIEW intent through me, which must be set or the call throws a
	 * NullPointerException.
	 */
	public static void launchUrl(String path){
		END_AD_FLG = false;
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse(path));
		me.startActivity(i);	  
	}

	public void launchUrl_URLScheme(String pkgnamestr){
		String path = "https://play.google.com/store/apps/details?id="+pkgnamestr;
		Log.d("AST_DEBUG launchUrl_URLScheme","path="+path);
		getPackageManager();
		Intent intent_k;
		intent_k = new Intent();
		// The target activity name is the package name plus ".nihonnshi".
		String path_class = pkgnamestr + ".nihonnshi";
		intent_k.setClassName(pkgnamestr, path_class);
		try{
		  startActivity(intent_k);
		  // On a successful launch of the other app, this process ends at once.
		  android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		  //インストールされていなかった
		  Intent i = new Intent("android.intent.action.VIEW", Uri.parse(path));
		  // Any failure to start the class, such as it not being installed, falls back to the
		  // store page built above.
		  me.startActivity(i);	  
		}
	}
	
	public void dspAMoAdSdkWall(){
		END_AD_FLG = false;
		Log.d("dspAMoAdSdkWall","dspAMoAdSdkWall GO!!!");
		Intent ii = new Intent(this, com.amoad.amoadsdk.AMoAdSdkWallActivity.class);  
		startActivity(ii);
	}

	public void dspPopAMoAdSdkWall(){
		END_AD_FLG = false;
		Log.d("dspPopAMoAdSdkWall","dspPopAMoAdSdkWall GO!!!");
		AMoAdSdk.startPopup(this, "YOUR_AMOAD_POPUP_ID");	  
	}

	
	/**
	 * Sends plain text with ACTION_SEND and no chooser, so the system picks the target app;
	 * facebookKeyWord below builds the same intent.
	 */
	public static void tweetKeyWord(String keyword){
		END_AD_FLG = false;
		Log.d("tweetKeyWord","keyword="+keyword);	
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, keyword);
		me.startActivity(intent);
	}
	
	public static void facebookKeyWord(String keyword){
		END_AD_FLG = false;
		Log.d("facebookKeyWord","keyword="+keyword);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, keyword);
		me.startActivity(intent);
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for 5-6-5 RGB bits, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	public static void postHighScore_1(String SCORE_TXT)
	{
		Log.d("GF:JAVA:postHighScore_1","SCORE_TXT="+SCORE_TXT);
		// The ranking ids and scores are matched by index, here a single pair.
		String[] gameIds = { "YOUR_GAMEFEAT_RANKING_ID_1" };
		String[] scores = { SCORE_TXT };
		GFRankingController appController = GFRankingController.getIncetance(me);	
		appController.sendScore(gameIds, scores);
	}
	public static void postHighScore_2(String SCORE_TXT)
	{
		Log.d("GF:JAVA:postHighScore_2","SCORE_TXT="+SCORE_TXT);
		String[] gameIds = { "YOUR_GAMEFEAT_RANKING_ID_2" };
		String[] scores = { SCORE_TXT };
		GFRankingController appController = GFRankingController.getIncetance(me);	
		appController.sendScore(gameIds, scores);
	}
	public static void postHighScore_3(String SCORE_TXT)
	{
		Log.d("GF:JAVA:postHighScore_3","SCORE_TXT="+SCORE_TXT);
		String[] gameIds = { "YOUR_GAMEFEAT_RANKING_ID_3" };
		String[] scores = { SCORE_TXT };
		GFRankingController appController = GFRankingController.getIncetance(me);	
		appController.sendScore(gameIds, scores);
	}
	/**
	 * The argument is only logged; the first ranking board is always shown.
	 */
	public static void GFopenRanking(String DUMMY_TXT)
	{
		END_AD_FLG = false;
		Log.d("GF:JAVA:GFopenRanking","DUMMY_TXT="+DUMMY_TXT);
		GFRankingController.show(me, "YOUR_GAMEFEAT_RANKING_ID_1");
	}
	
	/**
	 * Assigned in onCreate and make_top_adfuri; every static helper reads it.
	 */
	private static Cocos2dxActivity me = null;

	
	
	static {
        // Runs once when the class loads, before any instance, so the native code is present for
        // the engine.
        System.loadLibrary("cocos2dcpp");
    }
 
}
