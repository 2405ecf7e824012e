/*
 * Shows a horizontal gallery of card pages, plays each selected card's sounds, and can run an
 * automatic slideshow. Selecting a card resets a per-card play counter and posts a PlaySound run
 * on mHandler 500 ms later. When each sound finishes, onCompletion either schedules another play
 * after the interval or posts mSlideShowTask, which slides the next page into the current
 * PageView. When that slide-out animation ends, the next position is selected, which starts the
 * cycle again. Outside a slideshow, taps and shakes replay the animal sound; onPause stops play
 * and cancels pending tasks.
 */
package com.norravex.android.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.norravex.android.cartoonanimal.R;

@SuppressLint("HandlerLeak")
public class CardGallery extends Gallery implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, Animation.AnimationListener, MediaPlayer.OnCompletionListener, ShakeListener.OnShakeListener {
	
	/**
	 * Plays left for the current card in a slideshow: set in onItemSelected, lowered by PlaySound,
	 * and a value of 0 in onCompletion moves to the next card.
	 */
	private int mRemainTimes = 0;
	private int mPlayTimes = 2;
	private int mPlayInterval = 2;
	private boolean mIncludeNoisy = false;
	/**
	 * Reset on every selection, so a slideshow plays the animal sound at most once per card.
	 */
	private boolean mIsNoisyPlayed = false;
	public boolean mIsPlay = false;
	/**
	 * Besides blocking touch, this flag is true only during a slideshow, and onAnimationEnd relies
	 * on that.
	 */
	private boolean mDisableTouch =  false;
	private MediaPlayer mMediaPlayer;
	private CardListener mCardListener;
	private ShakeListener mShaker;
	
    private PlaySound mPlaySoundTask = new PlaySound();
    /**
     * Set by schedulePlaySound: true for taps and shakes, so PlaySound plays the animal sound
     * instead of the name.
     */
    private boolean mIsAnimalSoundPlaying = false;

    public interface CardListener {
    	public void onCardShow();
    }

	/**
	 * Plays one sound for the selected card. In a slideshow each run uses up one of the
	 * mRemainTimes plays, and onCompletion schedules the next run or moves to the next card.
	 */
	class PlaySound implements Runnable {
		public void run() {
			// The cast assumes the adapter's views are PageViews.
			PageView view = (PageView)getSelectedView();
			
			if (view.hasAnimalSound()) {
				// during a slideshow the animal sound is played once, before the name
				if (mIsPlay && mPlayTimes + 1 == mRemainTimes && mIncludeNoisy && mIsNoisyPlayed == false) {
					playSound(view.getAnimalSoundId());
					mIsNoisyPlayed = true;
					mRemainTimes--;
					return;
				} else 	if (mIsAnimalSoundPlaying) {
					playSound(view.getAnimalSoundId());
					return;
				}
			}
			playSound(view.getSoundId());
			if (mIsPlay)
				mRemainTimes--;
		}
	}

	/**
	 * Has no message handling; it only carries posted runnables so removeCallbacks can cancel them
	 * together.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	
	private Runnable mSlideShowTask = new Runnable() {
		public void run() {
			if (mIsPlay) {
				PageView viewAnimator = (PageView) getSelectedView();
				viewAnimator.setInAnimation(mInFromRightAnim);
				viewAnimator.setOutAnimation(mOutToLeftAnim);
				
				// Builds a fresh page for the next position and animates it in; the gallery's
				// selection itself changes later, in onAnimationEnd.
				View newView = getAdapter().getView(getSelectedItemPosition() + 1, null, null);
				viewAnimator.addView(newView);
				
				viewAnimator.showNext();
			}
		}
	};
	
    private Animation mInFromRightAnim;
    private Animation mOutToLeftAnim;
	
	public CardGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		
        mInFromRightAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
        mOutToLeftAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left);
        // Only the out animation has a listener, so onAnimationEnd handles one event per slide.
        mOutToLeftAnim.setAnimationListener(this);

        mShaker = new ShakeListener(context);
        mPlayTimes = SettingPreference.getPlayTimes(context);
        mPlayInterval = SettingPreference.getPlayInterval(context);
        mIncludeNoisy = SettingPreference.getIncludeNoisy(context);
	}

	public void onResume() {
		setDisableTouch(false);
        
        mShaker.setOnShakeListener(this);
	} 

	public void onPause() {
		mIsPlay = false;
        // Clears both queued tasks so no sound or slide fires after pause.
        removeCallbacks();

        mShaker.setOnShakeListener(null);
        mShaker.pause();
	}
	
	public void setPlayParams(int times, int interval, boolean includeNoisy) {
		mPlayTimes = times;
		mPlayInterval = interval;
		mIncludeNoisy = includeNoisy;
	}
	
	public void setCardListener(CardListener l) {
		mCardListener = l;
	}
	
	public void setDisableTouch(boolean disableTouch) {
		mDisableTouch = disableTouch;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes the event, so the gallery neither scrolls nor fires clicks.
		return mDisableTouch ? true : super.onTouchEvent(event);
	}

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        // e2 right of e1 means the finger moved right, which shows the previous card, hence
        // DPAD_LEFT.
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Turns a fling into one key step instead of a momentum scroll.
        if (isScrollingLeft(e1, e2))
        	onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        else
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }
    
    public void removeCallbacks() {
    	mHandler.removeCallbacks(mPlaySoundTask);
    	mHandler.removeCallbacks(mSlideShowTask);
    }

	public void setPlayStart(boolean isStart) {
		mIsPlay = isStart;
		if (mIsPlay) {
			// A zero delay starts the first slide on the next loop turn.
			mHandler.postDelayed(mSlideShowTask, 0);
			setDisableTouch(true);
		} else {
			setDisableTouch(false);
			mHandler.removeCallbacks(mSlideShowTask);
		}
	}
    
    public void playSound(int id) {
		// If create returns null, nothing plays and no completion callback follows.
		mMediaPlayer = MediaPlayer.create(getContext(), id);
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(this);
		}
    }
    
    void schedulePlaySound(boolean forceAnimPlaySound) {
    	// Cuts off a playing sound; the manual onCompletion releases the player and may post the
    	// next slideshow task.
    	if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.reset();
			onCompletion(mMediaPlayer);
		}
    	// Removing before posting collapses rapid calls into one play 500 ms after the last.
    	mHandler.removeCallbacks(mPlaySoundTask);
    	mHandler.postDelayed(mPlaySoundTask, 500);
    	mIsAnimalSoundPlaying = forceAnimPlaySound;
    }

	@Override
	public void onCompletion(MediaPlayer mp) {
		// In a slideshow the next play is scheduled after mPlayInterval seconds, for example 2
		// gives 2000 ms. When mRemainTimes reaches 0 the gallery moves to the next card.
		mMediaPlayer.release();
		// Nulling lets schedulePlaySound skip the isPlaying check once the player is released.
		mMediaPlayer = null;
		
		if (mIsPlay) {
			if (mRemainTimes != 0) {
				mHandler.postDelayed(mPlaySoundTask, mPlayInterval * 1000);
			}
			else {
				mHandler.postDelayed(mSlideShowTask, 0);
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mIsPlay == false) {
			schedulePlaySound(true);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		PageView v = (PageView) view;
		mIsNoisyPlayed = false;
		if (v != null) {
			schedulePlaySound(false);
			// setCardListener must be called before any card is selected.
			mCardListener.onCardShow();
			// With mPlayTimes 2 and an animal sound included, mRemainTimes becomes 3: one animal
			// sound followed by the name twice.
			mRemainTimes = mPlayTimes;
			if (v.hasAnimalSound() && mIncludeNoisy) {
				mRemainTimes++;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (mOutToLeftAnim == animation) {
			if (mDisableTouch) {
				// setSelection fires onItemSelected, which resets the counter and schedules the
				// next card's first sound.
				setSelection(getSelectedItemPosition() + 1, true);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onShake() {
		// A shake acts like a tap: outside a slideshow it replays the animal sound.
		if (mIsPlay == false) {
			schedulePlaySound(true);
		}
	}
}
