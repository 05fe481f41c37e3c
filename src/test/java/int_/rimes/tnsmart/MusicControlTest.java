/*
 * Checks which sound MusicControl plays for each alert name, and how it replaces or stops its
 * player. The media info provider gives every source a 1000 ms clip with no preparation delay, so
 * Robolectric's player can prepare and start at once. player() reads the private mMediaPlayer
 * field by reflection, since the tests must inspect the instance that playMusic created; each
 * assertTone call plays a tone and then checks the player it left in that field.
 */
package int_.rimes.tnsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicControlTest {

    private MusicControl music;

    @Before
    public void setUp() {
        // MediaInfo(1000, 0) is a 1000 ms duration with a 0 ms preparation delay, given for every
        // data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        music = new MusicControl(RuntimeEnvironment.getApplication());
    }

    private MediaPlayer player() throws Exception {
        Field f = MusicControl.class.getDeclaredField("mMediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(music);
    }

    private void assertTone(String name, int raw, boolean looping, float volume) throws Exception {
        music.playMusic(name);
        MediaPlayer p = player();
        // The alert name is the assertion message, so a failure reports which tone was wrong.
        assertEquals(name, raw, shadowOf(p).getSourceResId());
        assertEquals(name, looping, p.isLooping());
        // Only the left channel is compared, within 0.001 since volumes are floats.
        assertEquals(name, volume, shadowOf(p).getLeftVolume(), 0.001f);
        assertEquals(name, ShadowMediaPlayer.State.STARTED, shadowOf(p).getState());
    }

    @Test
    public void alertNamesChooseToneAndLooping() throws Exception {
        assertTone("flood_emergency", R.raw.fire_alarm2, true, 1f);
        // The upper-case name still picks normal_alert, so name matching ignores case, and this
        // tone plays at half volume.
        assertTone("FLOOD_NORMAL", R.raw.normal_alert, false, 0.5f);
        assertTone("heatwave_normal", R.raw.watch_notif_sound, false, 1f);
        assertTone("heatwave_emergency", R.raw.fire_alarm2, false, 1f);
        assertTone("fisherman_emergency", R.raw.fire_alarm2, true, 1f);
        assertTone("final_sound_cyclone_warning_and_emergency", R.raw.final_cyclo_warng_n_emergcy_sound, false, 1f);
        assertTone("final_sound_cyclone_normal", R.raw.final_cyclone_normal_sound, false, 1f);
    }

    @Test
    public void aNewToneEndsTheLoopingOneAndStopMusicEndsTheLatest() throws Exception {
        music.playMusic("unknown_alert");
        // An unrecognised name creates no player, leaving the field null.
        assertNull(player());
        music.playMusic("tsunami");
        MediaPlayer looping = player();
        music.playMusic("flood_normal");
        // Playing a new tone after the looping one released the old player, which is now in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(looping).getState());
        MediaPlayer latest = player();
        // ASSERT makes any call that is invalid in the player's current state fail, so stopMusic
        // is checked to stop and release in a valid order.
        shadowOf(latest).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        music.stopMusic();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(latest).getState());
    }
}
