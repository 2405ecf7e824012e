/*
 * Main card screen. onCreate applies the saved language to the app resources before inflating the
 * layout. It then builds a PageAdapter from the screen size, catalog and database version, hands
 * it to the CardGallery, wires the play and settings buttons and requests a banner ad. The
 * settings screen is opened for a result. On return the gallery gets fresh play settings, and the
 * activity restarts itself if the language or favourite mode changed. The menu key shows or hides
 * the buttons, and back presses are counted to decide which ones reach the default handling.
 */
package com.norravex.android.card;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norravex.android.cartoonanimal.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Locale;

public class CardActivity extends Activity implements AdListener,View.OnClickListener,CardGallery.CardListener{
    PageAdapter mAdapter;
    CardGallery mGallery;
    ImageButton mBtnPlay;
    ImageButton mBtnPlaySound;
    ImageButton mBtnSetting;
    RelativeLayout mSetting;
    String mLanguage = "";
	private static final int DATABASEVERSION = 1;
    private static final int REQ_SYSTEM_SETTINGS = 0;
    boolean mFavoriteMode = false;
    /**
     * Read only in onCreate, where it is passed to the PageAdapter.
     */
    private String mCatalog;
    
    public void setCatalog(String catalog){
    	mCatalog = catalog;
    }
	/**
	 * Back presses counted over the activity's lifetime; onKeyDown uses its parity.
	 */
	private int click_back=0; 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

		// Must run before setContentView so the inflated layout takes its strings from the chosen
		// locale.
		setupLanguage();
        setContentView(R.layout.main);
        //set sound control stream to music
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        mAdapter = new PageAdapter(this, screenWidth, screenHeight,mCatalog,DATABASEVERSION);
        // Reference the Gallery view.
        mGallery = (CardGallery) findViewById(R.id.library);
        // Reference the settings view.
        mSetting = (RelativeLayout) findViewById(R.id.settings);

        // Set the adapter to our custom adapter (below).
        mGallery.setAdapter(mAdapter);

        // The zero check avoids dividing by zero. For 10 cards, Integer.MAX_VALUE / 2 =
        // 1073741823, / 10 = 107374182, * 10 = 1073741820, a start position near the middle of the
        // int range that is an exact multiple of the card count.
        int len = mAdapter.getCardNum();
        // 计算机内存的偏移中心
        if(len!=0)
        	mGallery.setSelection(Integer.MAX_VALUE / 2 / len
                    * len);
        
        initSetting();
        mGallery.setCardListener(this);
        // Kept so onActivityResult can tell whether the settings screen changed it.
        mFavoriteMode = SettingPreference.getFavorite(this);
        
        AdView adview = (AdView)findViewById(R.id.adView);
        adview.setAdListener(this);
        AdRequest request = new AdRequest();
        // Set gender information for the request.
        request.setGender(AdRequest.Gender.FEMALE);   
        adview.loadAd(request);
    } 
    
    void setupLanguage() {
		// set up language
		mLanguage = SettingPreference.getLanguage(this);
		Resources res = getResources();
		String language_code = mLanguage;

		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// A code without an underscore is a bare language, e.g. "ES" becomes Locale("es"). "zh_CN"
		// becomes Locale("zh", "CN"). A code with more than one underscore splits into more than
		// two parts and leaves the locale as it was.
		if (!language_code.contains("_")) {
			conf.locale = new Locale(language_code.toLowerCase());
		} else {
			String[] language = language_code.split("_");
			if (language.length == 2)
				conf.locale = new Locale(language[0], language[1]);
		}

		res.updateConfiguration(conf, dm);
	}
    void initSetting() {
        mBtnPlay = (ImageButton) findViewById(R.id.btnPlay);
        mBtnPlay.setOnClickListener(this);
        mBtnSetting = (ImageButton) findViewById(R.id.btnSetting);
        mBtnSetting.setOnClickListener(this);
        mBtnPlaySound = (ImageButton) findViewById(R.id.btnPlaySound);
        mBtnPlaySound.setOnClickListener(this);
        mBtnPlaySound.setVisibility(View.GONE);
    }

    /**
     * Called through the CardListener set in onCreate; hides both buttons, which the menu key can
     * bring back.
     */
    public void onCardShow() {
        mBtnPlay.setVisibility(View.GONE);
        mBtnSetting.setVisibility(View.GONE);
    }

    public void toggleButtons() {
        if (View.GONE == mBtnPlay.getVisibility())
            mBtnPlay.setVisibility(View.VISIBLE);
        else
            mBtnPlay.setVisibility(View.GONE);
        if (View.GONE == mBtnSetting.getVisibility())
            mBtnSetting.setVisibility(View.VISIBLE);
        else
            mBtnSetting.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
    	mGallery.onPause();
        //stop play when activity on pause,user start it mannual
        mBtnPlay.setImageResource(R.drawable.stop);
        super.onPause();
    }
    
    @Override
    protected void onResume() {
    	//stop play when activity on pause,user start it mannual
        mBtnPlay.setImageResource(R.drawable.play);
        mGallery.onResume();
        super.onResume();
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			click_back++;
			// every second back press falls through to the default handling
			if (SettingPreference.getHomeExit(this)) {
				Toast.makeText(this, R.string.exit_str, Toast.LENGTH_LONG).show();
				return true;
			}else if (click_back % 2 != 0) {
				Toast.makeText(this, R.string.back_str, Toast.LENGTH_LONG).show();
				return true;
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// 判断是否点击menu按钮
			// 如果点击了menu按钮，就让隐藏按钮出来和隐藏
			toggleButtons();
			return true;
			}
	   return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDismissScreen(Ad ad) {

	}

	/**
	 * The retry request carries no gender setting, unlike the one made in onCreate.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		// 获取广告请求失败事件的监听器。
		// 停止 AdView 刷新循环。
		ad.stopLoading();
		// 发送另一广告请求。
		ad.loadAd(new AdRequest());
	}

	@Override
	public void onLeaveApplication(Ad ad) {

	}

	@Override
	public void onPresentScreen(Ad ad) {

	}

	@Override
	public void onReceiveAd(Ad ad) {

	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from the settings screen re-reads the
        // preferences.
        if (requestCode== REQ_SYSTEM_SETTINGS) {
            mGallery.setPlayParams(SettingPreference.getPlayTimes(this),
                    SettingPreference.getPlayInterval(this),
                    SettingPreference.getIncludeNoisy(this));
            // Restarting with the same intent reruns onCreate, so the locale and the card list are
            // built afresh.
            if (!mLanguage.equals(SettingPreference.getLanguage(this)) || mFavoriteMode!= SettingPreference.getFavorite(this)) {
				Intent intent = getIntent();
				finish();
                startActivity(intent);
			}   
        }
    }

    @Override
    public void onClick(View v) {
        if (mBtnPlay==v) {
            // The icon is chosen from the state before the toggle: starting playback shows the
            // stop icon, stopping shows the play icon.
            if(!mGallery.mIsPlay)
                mBtnPlay.setImageResource(R.drawable.stop);
            else
                mBtnPlay.setImageResource(R.drawable.play);
            mGallery.setPlayStart(!mGallery.mIsPlay);
        }
        else if(v==mBtnSetting){ 
            startActivityForResult(new Intent(this, SettingPreference.class), REQ_SYSTEM_SETTINGS);
        }
    }
    
}
