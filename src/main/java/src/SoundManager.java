/*
 * Wraps the MMAPI players for the game's sound effects: loadSounds creates and prefetches each one
 * from a bundled resource, the play methods start a single player, loopRun keeps the run sound
 * looping, and stopAll halts them. Nothing sounds until enable() has been called, and each play or
 * stop method checks the enabled flag and the player's presence first. Players are reused rather
 * than recreated, so a sound already playing is not started again, and a volume set on a control
 * stays for later plays.
 */
package src;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Holds one preloaded Player per effect; the enabled flag gates all playback and stopping.
 */
public final class SoundManager {

    private Player fireSound;
    private Player runSound;
    private Player sploogeSound;
    private Player sound11Sound;
    private Player chimeUpSound;
    private Player bloodySound;
    private Player screamSound;
    private Player emergencySound;
    private Player emergency2Sound;
    private Player buttonSound;
    private Player upgradeSound;
    private Player chimeDownSound;

    /**
     * Volume controls are fetched only for the three players whose level is set at play time.
     */
    private VolumeControl chimeUpVolume;
    private VolumeControl emergencyVolume;
    private VolumeControl emergency2Volume;

    private boolean enabled;
    /**
     * Media time of the run sound taken right after loading; loopRun seeks back to it before each
     * restart.
     */
    private long runMediaTime;

    /**
     * Any exception stops loading at that point, so players after the failing one stay null. This
     * method never sets enabled; enable() must be called before anything plays.
     */
    public final void loadSounds() {

        try {
            fireSound = Manager.createPlayer(getClass().getResourceAsStream("/res/fire.wav"), "audio/x-wav");
            // prefetch already takes a player through the realized state, so each realize() call
            // after a prefetch() returns without changing state.
            fireSound.prefetch();
            fireSound.realize();

            runSound = Manager.createPlayer(getClass().getResourceAsStream("/res/run.mp3"), "audio/mpeg");
            runSound.prefetch();
            runSound.realize();

            // Read after prefetch and before any playback, so it holds the starting position of
            // the run sound.
            runMediaTime = runSound.getMediaTime();

            sploogeSound = Manager.createPlayer(getClass().getResourceAsStream("/res/splooge.wav"), "audio/x-wav");
            sploogeSound.prefetch();
            sploogeSound.realize();

            sound11Sound = Manager.createPlayer(getClass().getResourceAsStream("/res/sound11.mp3"), "audio/mpeg");
            sound11Sound.prefetch();
            sound11Sound.realize();

            chimeUpSound = Manager.createPlayer(getClass().getResourceAsStream("/res/chime_up.wav"), "audio/x-wav");
            chimeUpSound.prefetch();
            chimeUpSound.realize();
            
            // Looked up once by its short name and reused on every playChimeUp.
            chimeUpVolume = (VolumeControl)chimeUpSound.getControl("VolumeControl");

            bloodySound = Manager.createPlayer(getClass().getResourceAsStream("/res/bloody.mp3"), "audio/mpeg");
            bloodySound.prefetch();
            bloodySound.realize();

            screamSound = Manager.createPlayer(getClass().getResourceAsStream("/res/scream3.wav"), "audio/x-wav");
            screamSound.prefetch();
            screamSound.realize();

            emergencySound = Manager.createPlayer(getClass().getResourceAsStream("/res/emergency.wav"), "audio/x-wav");
            emergencySound.prefetch();
            emergencySound.realize();
            
            emergencyVolume = (VolumeControl)emergencySound.getControl("VolumeControl");
            
            emergency2Sound = Manager.createPlayer(getClass().getResourceAsStream("/res/emergency2.mp3"), "audio/mpeg");
            emergency2Sound.prefetch();
            emergency2Sound.realize();
            
            emergency2Volume = (VolumeControl)emergency2Sound.getControl("VolumeControl");

            buttonSound = Manager.createPlayer(getClass().getResourceAsStream("/res/button9.wav"), "audio/x-wav");
            buttonSound.prefetch();
            buttonSound.realize();

            upgradeSound = Manager.createPlayer(getClass().getResourceAsStream("/res/upgred.mp3"), "audio/mpeg");
            upgradeSound.prefetch();
            upgradeSound.realize();

            chimeDownSound = Manager.createPlayer(getClass().getResourceAsStream("/res/chime_down.wav"), "audio/x-wav");
            chimeDownSound.prefetch();
            chimeDownSound.realize();

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

    }

    public final void playFire() {

        // With sounds disabled, every play method does nothing, even if the players exist; a player
        // left unset by a partial load is skipped too.
        if (enabled && fireSound != null) {
            try {
                // MMAPI ignores start on a player that is already STARTED, so a fire sound still
                // playing is neither restarted nor doubled.
                fireSound.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void loopRun() {

        if (enabled && runSound != null) {
            // The STARTED check is needed because setLoopCount throws IllegalStateException on a
            // started player; it also lets this be called repeatedly without restarting the loop.
            if (runSound.getState() != Player.STARTED) {
                try {
                    // A loop count of -1 repeats indefinitely, and the seek rewinds to the loaded
                    // start because stop() leaves a player where it paused.
                    runSound.setLoopCount(-1);
                    runSound.setMediaTime(runMediaTime);
                    runSound.start();
                } catch (MediaException ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    public final void playSplooge() {

        if (enabled && sploogeSound != null) {
            try {
                sploogeSound.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void playSound11() {

        if (enabled && sound11Sound != null) {
            try {
                sound11Sound.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void playChimeUp(int volume) {

        if (enabled && chimeUpSound != null) {
            try {
                chimeUpSound.start();
                // The level is set after start and stays on the player for later plays; MMAPI
                // clamps values outside 0 to 100, so 150 acts as 100.
                chimeUpVolume.setLevel(volume);
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void playChimeDown() {

        if (enabled && chimeDownSound != null) {
            try {
                chimeDownSound.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void playBloody() {

        if (enabled && bloodySound != null) {
            try {
                bloodySound.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void playScream() {

        if (enabled && screamSound != null) {
            try {
                screamSound.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public final void playEmergency() {

        if (enabled && emergencySound != null) {
            try {
                emergencySound.start();
                // Level 30 is reapplied on every play; these controls are private and changed
                // nowhere else.
                emergencyVolume.setLevel(30); 
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public final void playEmergency2() {

        if (enabled && emergency2Sound != null) {
            try {
                emergency2Sound.start();
                emergency2Volume.setLevel(30); 
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void playButton() {

        if (enabled && buttonSound != null) {
            try {
                buttonSound.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void playUpgrade() {

        if (enabled && upgradeSound != null) {
            try {
                upgradeSound.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void enable() {

        enabled = true;
    }

    /**
     * disable does not silence sounds already playing, and stopAll is gated by the same flag, so
     * call stopAll before disable to halt playback.
     */
    public final void disable() {

        enabled = false;
    }

    public final boolean isEnabled() {

        return enabled;
    }

    public final void stopAll() {

        if (enabled) {
            // One try covers every player, so a MediaException from one stop skips all players
            // after it.
            try {
                if (fireSound != null) {
                    // Players never loaded are skipped, and closed ones too, since stop on a
                    // CLOSED player throws IllegalStateException.
                    if (fireSound.getState() != Player.CLOSED) {
                        // stop pauses at the current media time; loopRun is the only method here
                        // that seeks back before starting again.
                        fireSound.stop();
                    }
                }

                if (runSound != null) {
                    if (runSound.getState() != Player.CLOSED) {
                        runSound.stop();
                    }
                }

                if (sploogeSound != null) {
                    if (sploogeSound.getState() != Player.CLOSED) {
                        sploogeSound.stop();
                    }
                }

                if (sound11Sound != null) {
                    if (sound11Sound.getState() != Player.CLOSED) {
                        sound11Sound.stop();
                    }
                }

                if (chimeUpSound != null) {
                    if (chimeUpSound.getState() != Player.CLOSED) {
                        chimeUpSound.stop();
                    }
                }

                if (bloodySound != null) {
                    if (bloodySound.getState() != Player.CLOSED) {
                        bloodySound.stop();
                    }
                }

                if (screamSound != null) {
                    if (screamSound.getState() != Player.CLOSED) {
                        screamSound.stop();
                    }
                }
                
                if (emergencySound != null) {
                    if (emergencySound.getState() != Player.CLOSED) {
                        emergencySound.stop();
                    }
                }
                
                if (emergency2Sound != null) {
                    if (emergency2Sound.getState() != Player.CLOSED) {
                        emergency2Sound.stop();
                    }
                }
                
                if (buttonSound != null) {
                    if (buttonSound.getState() != Player.CLOSED) {
                        buttonSound.stop();
                    }
                }
                
                if (upgradeSound != null) {
                    if (upgradeSound.getState() != Player.CLOSED) {
                        upgradeSound.stop();
                    }
                }
                
                if (chimeDownSound != null) {
                    if (chimeDownSound.getState() != Player.CLOSED) {
                        chimeDownSound.stop();
                    }
                }

            } catch (MediaException ex) {
                ex.printStackTrace();
            }

        }
    }
}
