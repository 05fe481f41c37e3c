/*
 * Plays one alert tone at a time from the app's raw resources, choosing the resource, looping and
 * volume by a name string. getInstance hands out one shared object that keeps the first Context it
 * was given, and MediaPlayer.create uses that Context to load the sounds. Each instance holds at
 * most one player in mMediaPlayer, because playMusic always calls stopMusic before it creates a
 * new one. stopMusic stops, releases and clears that player, so calling it again, or calling it
 * when nothing plays, does nothing.
 */
package int_.rimes.tnsmart;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class MusicControl {

    /**
     * Shared instance, created lazily by getInstance and never replaced afterwards.
     */
    private static MusicControl sInstance;
	/**
	 * Context passed to MediaPlayer.create so each branch can load its raw resource.
	 */
	private Context mContext;
	 
    /**
     * Player for the current tone, or null before the first matched playMusic call and after
     * stopMusic.
     */
    private MediaPlayer mMediaPlayer;	
	
    public MusicControl(Context c) {
    	mContext = c;
    }
    
    /**
     * Only the first call creates the object, so the context passed on any later call is ignored
     * and the first one is kept.
     */
    public static MusicControl getInstance(Context context){

        if (sInstance == null) {
            sInstance = new MusicControl(context);
        }

        return sInstance;

    }
    
    /**
     * Names are matched case-insensitively, and a null name throws NullPointerException. The tone
     * already playing is stopped first; an unknown name then plays nothing. Each matched call
     * creates a new player in mMediaPlayer, which stopMusic stops.
     */
    public void playMusic(String alarm_tone_source_cmg) {
        // Stopping first releases the previous player before the field is overwritten below, so
        // starting a new tone never leaves an older one running with no reference to stop it.
        stopMusic();

        // The branches differ only in resource, looping and volume. tsunami, cyclone_warning,
        // fisherman_emergency and flood_emergency loop until stopMusic or the next playMusic call.
        // The other ten names play their sound once.
        if(alarm_tone_source_cmg.equalsIgnoreCase("tsunami")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.fire_alarm2);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(true); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("cyclone")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.fire_alarm2);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("cyclone_warning")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.cyclone_warning);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(true); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("cyclone_emergency")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.fire_alarm2);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("final_sound_cyclone_warning_and_emergency")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.final_cyclo_warng_n_emergcy_sound);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("flood")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.fire_alarm2);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("fisherman_normal")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.normal_alert);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("final_sound_cyclone_normal")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.final_cyclone_normal_sound);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("fisherman_warning")) {
            // fisherman_warning loads the same resource as cyclone_warning but, unlike that
            // branch, plays it once instead of looping.
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.cyclone_warning);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("fisherman_emergency")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.fire_alarm2);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(true); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("flood_normal")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.normal_alert);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            // flood_normal is the only branch at half volume (0.5 on both channels); every other
            // branch plays at full volume 1.0.
            mMediaPlayer.setVolume(0.5f, 0.5f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("flood_emergency")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.fire_alarm2);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(true); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("heatwave_normal")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.watch_notif_sound);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }
        else if(alarm_tone_source_cmg.equalsIgnoreCase("heatwave_emergency")) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.fire_alarm2);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false); // Set looping
            mMediaPlayer.setVolume(1.0f, 1.0f);
            mMediaPlayer.start();
        }

    }
    
    /**
     * Stops and releases the playing tone's player; does nothing if there is none.
     */
    public void stopMusic() {
        // The null check makes a call with no player a no-op. Clearing the field after release
        // means a second call does not touch the released player.
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
            // A released MediaPlayer cannot be restarted, so the next tone always needs a new
            // player created by playMusic.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
    
	   
}
