/*
 * Wraps one SoundPool so sounds can be loaded under a name and played by that name. Sounds play at
 * a volume taken from the music stream. initSounds must run first: it builds the pool, choosing
 * the builder on API 21 and up or the older constructor below that, and it creates the name map.
 * addSound, the play methods and setOnLoadCompleteListener all rely on that pool and map.
 */
package net.priralia.android.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;

public class SoundManager 
{ 
 private SoundPool mSoundPool; 
 private HashMap<String, Integer> mSoundPoolMap; 
 private AudioManager  mAudioManager; 
 private Context mContext;
 /**
  * Fraction of the current music volume over its maximum, set once in initSounds; for example, 7
  * of 15 gives about 0.47.
  */
 private float mStreamVolume = 0;
 
private void createSoundPoolPriraliaLegacy(int theMax){
	    mSoundPool = new SoundPool(theMax, 
	    		AudioManager.STREAM_MUSIC, 0);
}

private void createSoundPoolForAllAPIs(int theMax) {

		// From API 21 the builder path is used; both paths receive numStreams as the stream limit.
		if (Build.VERSION.SDK_INT >= 21 ) {
			createNewSoundPool(theMax);
		} else {
			createOldSoundPool(theMax);
		}
	}
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
protected void createNewSoundPool(int theMax){
	// Marks the pool's audio as game sound effects on the newer path.
	AudioAttributes attributes = new AudioAttributes.Builder()
			.setUsage(AudioAttributes.USAGE_GAME)
			.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION )
			.build();
	mSoundPool= new SoundPool.Builder()
			.setMaxStreams(theMax)
			.setAudioAttributes(attributes)
			.build();
}

@SuppressWarnings("deprecation")
protected void createOldSoundPool(int theMax){
	mSoundPool = new SoundPool(theMax, 
			AudioManager.STREAM_MUSIC, 0);
}

 public void initSounds(int numStreams, Context theContext) { 
	  mContext = theContext;
	 createSoundPoolForAllAPIs(numStreams);
    mSoundPoolMap = new HashMap<String, Integer>(); 
    mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
    // The cast to float comes before the division, so 7/15 gives a fraction rather than integer 0.
    mStreamVolume = (float)mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    System.err.println("SoundManager mStreamVolume initialized to : " + mStreamVolume);
 } 

 public void addSound(String theName, int theResId) { 
        // Stores the pool's sound ID under the name; adding the same name again replaces the
        // earlier ID.
        mSoundPoolMap.put(theName, mSoundPool.load(mContext, theResId, 1)); 
 } 

 public int playSound(String theName) { 
	 return playSound(theName, mStreamVolume);
 } 
 
 public int playSound(String theName, float aVolume) { 
	 // Caps the volume at 1.0; a value of 1.0 or less passes through unchanged.
	 if (aVolume > 1.0)
	 {
		 aVolume = 1.0f;//should be 1.0 max, but you never know
	 }
	 System.err.println("SoundManager playSound at volume: " + aVolume);
	Integer soundID = mSoundPoolMap.get(theName); 
    if (soundID == null) 
    {//If there is no sound yet
    	System.err.println("No sound found for " + theName);
        return -1; 
    }
    else
    {
	    // Plays with equal left and right volume, priority 1, no loop (0) and normal rate; the
	    // returned stream ID is what stopSoundPool takes.
	    return mSoundPool.play(soundID, aVolume, aVolume, 1, 0, 1f); 
    }
 } 

 public void stopSoundPool(int inStreamID) 
 { 
    mSoundPool.stop(inStreamID); 
 } 

public int playLoopedSound(String theName) { 
	// A loop count of -1 makes SoundPool repeat until the stream is stopped.
	return playLoopedSound(theName,-1);
}
public int playLoopedSound(String theName, int numberOfLoops) { 
	return mSoundPool.play(
			mSoundPoolMap.get(theName), 
			this.mStreamVolume, 
			this.mStreamVolume, 
			1, 
			numberOfLoops, 
			1f); 
	
} 

public void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener theListener){
	this.mSoundPool.setOnLoadCompleteListener(theListener);
}
}
