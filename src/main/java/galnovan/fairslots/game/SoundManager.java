/*
 * Holds one process-wide SoundPool and the ids of the game's sound effects in static fields. init
 * must run before playSound, because it builds the pool and loads every effect and soundPool is
 * null until then. playSound plays an id only when ActivityViewGame.soundEnabled is true and the
 * id is not null.
 */
package galnovan.fairslots.game;

import android.app.Application;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import galnovan.fairslots.R;

public class SoundManager {

    public static SoundPool soundPool;
    public static Integer clickSoundId;
    public static Integer clickMenuSoundId;
    public static Integer slotStartSoundId;
    public static Integer winSoundId;
    public static Integer bigWinSoundId;
    public static Integer superGameSoundId;
    public static Integer achievementsSoundId;
    public static Integer cancelSoundId;
    public static Integer animEndSoundId;

    public static void init(Application app) {
        // Lollipop and later allow two simultaneous streams; older versions get one stream on the
        // music channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(2)
                    .build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        }
        // SoundPool loads asynchronously, so a sound played right after init may be silent.
        clickSoundId = soundPool.load(app, R.raw.click, 1);
        clickMenuSoundId = soundPool.load(app, R.raw.click_menu, 1);
        slotStartSoundId = soundPool.load(app, R.raw.slot_machine_start, 1);
        winSoundId = soundPool.load(app, R.raw.win, 1);
        bigWinSoundId = soundPool.load(app, R.raw.big_win, 1);
        superGameSoundId = soundPool.load(app, R.raw.super_game, 1);
        achievementsSoundId = soundPool.load(app, R.raw.achievements, 1);
        cancelSoundId = soundPool.load(app, R.raw.cancel, 1);
        animEndSoundId = soundPool.load(app, R.raw.anim_end_01, 1);
    }

    public static void playSound(Integer soundId) {
        if (ActivityViewGame.soundEnabled && soundId != null) {
            // Full volume on both sides, priority 1, no loop and normal rate.
            soundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }
}
