/*
 * Drives whole rounds of the game through the shared Phone helpers. Each test enters a round in
 * one of the two modes, sets fields of the shared state directly, then taps or runs frames and
 * checks the state, the stored records and the sound players. The phone is started once for the
 * class, so every test shares one state and begins with enterRound instead of relying on the
 * screen the previous test left. Helpers here place a left enemy, end a round by the clock and try
 * the sound button.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static src.Phone.*;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoundTest
{
    @BeforeClass
    public static void startOnTheTitle() throws Exception
    {
        // Running 2 * targetFps frames after start moves past the splash to the title, as
        // StartTest checks, before any test enters a round.
        start();
        frames(2 * state.targetFps);
    }

    // Puts a left enemy at (x, y), as a spawn and the moves would.
    private static void enemyAt(int i, int x, int y)
    {
        state.leftEnemyAlive[i] = true;
        state.leftEnemyX[i] = x;
        state.leftEnemyY[i] = y;
        // The guard-line tests place an enemy at screenHeight - 61 with this speed and expect one
        // frame to carry it over the line.
        state.leftEnemySpeed[i] = 1;
    }

    // The sound button of the pause screen and the results, at the bottom left.
    private static void soundButtonWritesRecordThree() throws Exception
    {
        // Two taps leave sound as it was found: the first writes "0" to record 3 and the second
        // "1", so callers must start with sound on.
        tap(60, 240);
        assertEquals("0", record(3));
        tap(60, 240);
        assertEquals("1", record(3));
    }

    private static void endByClock() throws Exception
    {
        // With 1 left on the clock, targetFps frames are enough for the timer to run out and end a
        // mode A round.
        state.timeLeft = 1;
        frames(state.targetFps);
    }

    @Test
    public void firstTouchStartsTheRoundEvenWhileTheResetRuns() throws Exception
    {
        // true picks mode A, the timed mode with 90 on the clock and 3 clips; false picks mode B,
        // the one with lives.
        enterRound(true);
        assertTrue(state.showTimer && state.groundStrip);
        assertEquals(0, state.shotsFired);

        // A touch while GameInitializer still runs is applied by it.
        state.gameReady = state.showTimer = false;
        // Clearing gameReady and showTimer recreates the state during the reset, so the touch can
        // only be queued as a pending change.
        state.handlePointer(120, 120);
        assertTrue(state.pendingStateChange);
        new GameInitializer(state).run();
        assertTrue(state.showTimer && state.gameReady && !state.pendingStateChange);
    }

    @Test
    public void thingsSpawnAtTheirPointsAndFallAndShootersStop() throws Exception
    {
        enterRound(false);

        // Frames run until the first left shooter spawns, capped at 2000 so a spawn that never
        // comes fails on the asserts below instead of hanging.
        for (int i = 0; i < 2000 && !state.leftShooterAlive[0]; ++i)
        {
            frames(1);
        }
        assertEquals(state.leftShooterSpawnX, state.leftShooterX[0]);
        int y = state.leftShooterY[0];
        // A new shooter appears below an eighth of the screen height and no lower than
        // quarterHeight, where it stops to fire.
        assertTrue(y > state.screenHeight / 8 && y <= state.quarterHeight);

        // The distance left is under quarterHeight, so this many frames reach the stop at one
        // pixel a frame or more.
        frames(state.quarterHeight);
        assertEquals(state.quarterHeight, state.leftShooterY[0]);
        assertTrue(state.leftShooterFiring[0]);
    }

    @Test
    public void aTouchKillsWhatItHitsAndAMissEndsTheCombo() throws Exception
    {
        enterRound(false);
        for (int i = 0; i < 5; ++i)
        {
            // All five enemies share one point, so a single tap there kills all five in a row.
            enemyAt(i, 100, 150);
        }

        tap(100, 150);
        // The fifth kill in a row doubles the points.
        assertEquals(5, state.kills);
        assertEquals(5, state.comboCount);
        assertEquals(2, state.multiplier);
        assertEquals(60, state.score);
        assertFalse(state.leftEnemyAlive[0]);
        assertTrue(state.itemVisible[4] && state.particleActive[0] && state.bloodActive[0]);
        assertEquals(2, state.itemCount[4]);
        // Each kill marks the next cell of the current grid row, so five kills fill cells 0 to 4
        // and leave 5 empty; the wave test completes a row the same way.
        assertEquals(1, state.gridCells[0][4]);
        assertEquals(0, state.gridCells[0][5]);
        // The players keep the level they are given, so this reads the volume the combo passed to
        // the chime-up sound.
        assertEquals(50, ((VolumeControl) player("chimeUpSound").getControl("VolumeControl")).getLevel());
        frames(1);
        assertTrue(state.comboTimer > 0);

        // Every enemy at 100,150 is dead, so this tap hits nothing; the miss ends the combo and
        // starts the chime-down player.
        tap(120, 120);
        assertEquals(1, state.misses);
        assertEquals(0, state.comboCount);
        assertEquals(Player.STARTED, player("chimeDownSound").getState());
    }

    @Test
    public void anEmptyClipReloadsAndModeAPaysAClip() throws Exception
    {
        enterRound(true);
        // One bullet short of a full clip: the first tap fires the last bullet, the second finds
        // the clip empty and fires nothing, so shotsFired stays 1.
        state.bulletCount = state.bulletMax - 1;
        tap(120, 120);
        tap(120, 120);
        assertEquals(1, state.shotsFired);
        assertTrue(state.bulletActive[state.bulletMax - 1]);

        // After bulletDelayReset frames the empty clip reloads, putting bulletCount back to 0 and
        // spending one of mode A's 3 clips, which leaves 2.
        frames(state.bulletDelayReset);
        assertEquals(0, state.bulletCount);
        assertEquals(2, state.ammoClips);

        // With no clips left the gun stays empty.
        state.ammoClips = 0;
        state.bulletCount = state.bulletMax;
        // With no clips the reload delay passes and bulletCount stays at bulletMax, so the tap
        // fires nothing and shotsFired keeps its 1 from before.
        frames(state.bulletDelayReset);
        tap(120, 120);
        assertEquals(1, state.shotsFired);
    }

    @Test
    public void theGuardLineCostsEnergyThenALife() throws Exception
    {
        enterRound(false);
        // An enemy crossing the guard line costs 10 energy, 100 down to 90, and starts the alarm
        // and the alert timer.
        enemyAt(0, 100, state.screenHeight - 61);
        frames(1);
        assertEquals(90, state.energy);
        assertTrue(state.alarmOn && state.alertTimer > 0);

        // At 10 energy the next crossing empties it, which costs a life, 3 down to 2 in mode B,
        // and refills energy to 100.
        state.energy = 10;
        enemyAt(0, 100, state.screenHeight - 61);
        frames(1);
        assertEquals(2, state.lives);
        assertEquals(100, state.energy);
        assertEquals(30, ((VolumeControl) player("emergency2Sound").getControl("VolumeControl")).getLevel());
    }

    @Test
    public void aFullRowRaisesTheWaveAndSixCompleteTheLevel() throws Exception
    {
        enterRound(false);
        // Nine of ten cells are set, so the next kill fills cell 9 and completes row 0, which
        // raises the wave from 1 to 2 and the upgrade level with it.
        state.gridCells[0] = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 0};
        enemyAt(0, 100, 150);
        tap(100, 150);
        assertEquals(2, state.wave);
        assertEquals(2, state.upgradeLevel);
        assertEquals(35, state.bulletDelayReset);

        state.wave = 6;
        // Row 5 becomes the same array as row 0, so clearing its cell 9 clears both; at wave 6,
        // completing it finishes the level instead of raising the wave.
        state.gridCells[5] = state.gridCells[0];
        state.gridCells[5][9] = 0;
        enemyAt(0, 100, 150);
        tap(100, 150);
        assertTrue(state.levelComplete && state.playing && !state.menu);
    }

    @Test
    public void modeAEndsOnTheClockAndABetterScoreIsTheRecord() throws Exception
    {
        enterRound(true);
        // 500 beats mode A's stored record, which starts as "0", so it goes to record 1 and the
        // bonus icon shows; the next round's 100 does neither.
        state.score = 500;
        endByClock();
        assertTrue(state.playing && state.gameOver && !state.menu);
        assertTrue(state.showBonusIcon);
        assertEquals("500", record(1));

        enterRound(true);
        state.score = 100;
        endByClock();
        assertFalse(state.showBonusIcon);
        assertEquals("500", record(1));
    }

    @Test
    public void modeBEndsWhenTheLivesRunOut() throws Exception
    {
        enterRound(false);
        // One life and 10 energy make a single guard-line crossing end the round, and its score
        // goes to record 2, mode B's record.
        state.score = 70;
        state.lives = 1;
        state.energy = 10;
        enemyAt(0, 100, state.screenHeight - 61);
        frames(1);
        assertTrue(state.playing && !state.menu);
        assertEquals("70", record(2));
    }

    @Test
    public void pauseResumesRestartsTogglesSoundAndGoesHome() throws Exception
    {
        enterRound(true);
        state.score = 30;
        // 205,40 is the pause button; while paused, 2 * targetFps frames pass and mode A's clock
        // stays at 90.
        tap(205, 40);
        assertTrue(state.paused && !state.menu);
        frames(2 * state.targetFps);
        assertEquals(90, state.timeLeft);

        // On the pause screen 80,106 resumes into the menu with the score kept, while 160,106
        // restarts it with the score back to 0.
        tap(80, 106);
        assertTrue(state.menu && !state.paused);
        assertEquals(30, state.score);

        tap(205, 40);
        tap(160, 106);
        ready();
        assertTrue(state.menu && !state.showTimer);
        assertEquals(0, state.score);

        tap(205, 40);
        soundButtonWritesRecordThree();

        // 180,240 goes home to the title, where music plays again because the sound button ended
        // on.
        tap(180, 240);
        ready();
        assertTrue(state.titleScreen && !state.paused);
        assertTrue(musicOn());
    }

    @Test
    public void resultsShowTheIntroThenTheirButtons() throws Exception
    {
        enterRound(true);
        endByClock();
        assertFalse(state.compact);
        boolean sparkled = false;
        // The results intro runs for up to 100 frames, and the loop notes whether any frame showed
        // a marker of type above 0 before the compact results appear.
        for (int i = 0; i < 100; ++i)
        {
            frames(1);
            sparkled |= state.markerType[0] > 0;
        }
        assertTrue(state.compact && sparkled);

        soundButtonWritesRecordThree();

        // On the results 120,160 plays again into the menu, and 180,240 later goes to the title.
        tap(120, 160);
        ready();
        assertTrue(state.menu && !state.playing);
        assertEquals(0, state.score);

        // The tap at 120,120 leaves the menu and starts the next round, which ends by the clock
        // and gets 100 frames of intro before the home button.
        tap(120, 120);
        endByClock();
        frames(100);
        tap(180, 240);
        ready();
        assertTrue(state.titleScreen && !state.playing);
    }

    @Test
    public void aTouchedPowerUpAddsBonusAndShowsItsIcon() throws Exception
    {
        enterRound(false);
        // One short of powerUpDelay, so the next frame spawns the first power-up.
        state.spawnTimer = state.powerUpDelay - 1;
        frames(1);
        assertTrue(state.powerUpSpawned && state.powerUpActive[0]);
        // Clear of the menu button at the top.
        frames(state.targetFps);

        tap(state.powerUpX[0], state.powerUpY[0]);
        assertFalse(state.powerUpActive[0]);
        assertTrue(state.bonusScore > 0);
        assertTrue(state.powerUpTimer[0] > 0);
        // A touch that takes a power-up is not counted as a miss.
        assertEquals(0, state.misses);
        frames(1);
    }

    @Test
    public void boxesHitOnlyWhenTheyOverlap()
    {
        // Boxes are given as x, y, width, height: boxes that overlap by a pixel at 9,9 hit, while
        // one starting at x 10 or ending at y 0 only touches an edge and does not.
        assertTrue(GameState.hit(0, 0, 10, 10, 9, 9, 10, 10));
        assertFalse(GameState.hit(0, 0, 10, 10, 10, 0, 10, 10));
        assertFalse(GameState.hit(0, 0, 10, 10, 0, -10, 10, 10));
    }

    @Test
    public void soundsThatFailedToLoadPlayNothing()
    {
        // A phone that refuses the first sound leaves it and every later player unset.
        SoundManager sounds = new SoundManager();
        sounds.enable();
        // With no players set, every play, loop and stop call must return quietly; the test passes
        // when none of them throws.
        sounds.playFire();
        sounds.loopRun();
        sounds.playSplooge();
        sounds.playSound11();
        sounds.playChimeUp(50);
        sounds.playChimeDown();
        sounds.playBloody();
        sounds.playScream();
        sounds.playEmergency();
        sounds.playEmergency2();
        sounds.playButton();
        sounds.playUpgrade();
        sounds.stopAll();
    }
}
