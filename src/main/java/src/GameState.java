package src;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Everything the screens share: GameView draws these fields and turns touches into their flags,
 * GameInitializer resets them for each round, and update moves them once a frame.
 */
final class GameState
{
    // The screens, as flags; GameView reads them to pick what to draw and what a touch does.
    boolean active, infoScreen, titleScreen, levelSelect, helpScreen, menu, paused;
    boolean hidden, playing, compact, gameReady, pendingStateChange, modeA, modeB;
    boolean showTimer, groundStrip, showBonusIcon, gameOver, levelComplete, playerAlive, alarmOn;
    boolean showHelp, showRecords, showUpgrade, showMenu, hasRecord, shaking, flashing;
    boolean leftPressed, rightPressed, firePressed, upPressed, soundPressed, nextPressed;
    boolean playPressed, actionPressed, rightAltPressed;
    int transition, screenWidth, screenHeight, limitA, limitB, limitC, targetFps, frameDelay;
    int titleFrame, spriteFrame, wheelFrame, introTimer, scrollY, helpX, lampLevel, orderIndex;
    int firstModeRecord, secondModeRecord;

    // The round's counters.
    int score, kills, comboCount, comboTimer, misses, shotsFired, hits, bonusScore, tickCounter;
    int spawnTimer, waveTimer, multiplier, energy, ammoClips, timeLeft, lives, maxLives;
    int quarterHeight, rowHeight, wave, waveProgress, frameCounter, alertTimer, upgradeCount;
    int upgradeLevel;

    // Each group is a set of parallel arrays: index i in every array is the same thing.
    int leftEnemyMax, leftEnemySpawnDelay, leftEnemySpawnX;
    boolean[] leftEnemyAlive;
    int[] leftEnemyX, leftEnemyY, leftEnemySpeed, leftEnemyFrame, leftEnemyType;
    int rightEnemyMax, rightEnemySpawnDelay, rightEnemySpawnX;
    boolean[] rightEnemyAlive;
    int[] rightEnemyX, rightEnemyY, rightEnemySpeed, rightEnemyFrame, rightEnemyType;
    int leftRunnerMax, leftRunnerSpawnDelay, leftRunnerSpawnX;
    boolean[] leftRunnerAlive;
    int[] leftRunnerX, leftRunnerY, leftRunnerSpeed, leftRunnerFrame, leftRunnerTimer, leftRunnerType;
    int rightRunnerMax, rightRunnerSpawnDelay, rightRunnerSpawnX;
    boolean[] rightRunnerAlive;
    int[] rightRunnerX, rightRunnerY, rightRunnerSpeed, rightRunnerFrame, rightRunnerTimer, rightRunnerType;
    int leftShooterMax, leftShooterSpawnDelay, leftShooterSpawnX;
    boolean[] leftShooterAlive, leftShooterFiring;
    int[] leftShooterX, leftShooterY, leftShooterSpeed, leftShooterFrame, leftShooterType;
    int rightShooterMax, rightShooterSpawnDelay, rightShooterSpawnX;
    boolean[] rightShooterAlive, rightShooterFiring;
    int[] rightShooterX, rightShooterY, rightShooterSpeed, rightShooterFrame, rightShooterType;
    int[][] rightShooterShotX, rightShooterShotY, rightShooterShotState;
    int centerObjectMax, centerObjectSpawnDelay, centerObjectSpawnX, centerObjectSpawnY;
    boolean[] centerObjectAlive;
    int[] centerObjectX, centerObjectY, centerObjectSpeed, centerObjectFrame;
    int itemMax;
    boolean[] itemVisible;
    int[] itemX, itemY, itemCount;
    int particleMax;
    boolean[] particleActive;
    int[] particleX, particleY;
    int[][] gridX, gridY, gridCells;
    int bulletCount, bulletDelay, bulletDelayReset, bulletRange, bulletMax, bulletSpeed;
    boolean[] bulletActive;
    int[] bulletX, bulletY, bulletDirection, bulletFrame, bulletTarget;
    int[][] bulletTrailX, bulletTrailY, bulletTrailAge;
    int starCount;
    int[] starX, starY, lampIndices;
    boolean[] bloodActive;
    int[] bloodX, bloodY, bloodSize, bloodAge;
    int[] markerX, markerY, markerType;
    int powerUpMax, powerUpDelay;
    boolean powerUpSpawned;
    boolean[] powerUpActive;
    int[] powerUpX, powerUpY, powerUpSpeed, powerUpType, powerUpFrame, powerUpTimer, hitX, hitY;

    Random random;
    RecordManager store;
    SoundManager sounds;

    Image starImage, cloudImage, hills, blockImage, enemyImage, smokeImageA, smokeImageB, gridImage;
    Image beamImage, soldierImage, guardTile, groundTile, menuButton, tileAImage, tileBImage;
    Image leftEdge, rightEdge, leftWheel, rightWheel, livesIcon, alertIconA, alertIconB, bonusIcon;
    Image timesIcon, comboIconLow, comboIconMid, comboIconZero, infoTitle, infoFooter, helpBackground;
    Image helpPointer, exitButton, backButton, playButton, playButtonPressed, nextButton;
    Image nextButtonPressed, soundOnButton, soundOnButtonPressed, soundOffButton;
    Image soundOffButtonPressed, actionButton, actionButtonPressed, rightAltButton;
    Image rightAltButtonPressed, leftButton, leftButtonPressed, rightButton, rightButtonPressed;
    Image[] shipFrames, coinImages, mineImages, soldierImages, sparkImages, lampImages, wheelFrames;
    Image[] titleFrames, carFramesA, carFramesB, numberDigits, smallDigits, bigDigits, itemDigits;

    GameState(int width, int height)
    {
        screenWidth = width;
        screenHeight = height;
        limitA = limitB = limitC = width - 20;
        targetFps = 30;
        random = new Random();
        store = new RecordManager();
        firstModeRecord = store.readRecord(1);
        secondModeRecord = store.readRecord(2);
        sounds = new SoundManager();
        sounds.loadSounds();

        // Record 3 holds the sound setting that the sound buttons write.
        if (store.readRecord(3) == 1)
        {
            sounds.enable();
        }

        try
        {
            starImage = load("starImage");
            cloudImage = load("cloudImage");
            hills = load("hills");
            blockImage = load("blockImage");
            enemyImage = load("enemyImage");
            smokeImageA = load("smokeImageA");
            smokeImageB = load("smokeImageB");
            gridImage = load("gridImage");
            beamImage = load("beamImage");
            soldierImage = load("soldierImage");
            guardTile = load("guardTile");
            groundTile = load("groundTile");
            menuButton = load("menuButton");
            tileAImage = load("tileAImage");
            tileBImage = load("tileBImage");
            leftEdge = load("leftEdge");
            rightEdge = load("rightEdge");
            leftWheel = load("leftWheel");
            rightWheel = load("rightWheel");
            livesIcon = load("livesIcon");
            alertIconA = load("alertIconA");
            alertIconB = load("alertIconB");
            bonusIcon = load("bonusIcon");
            timesIcon = load("timesIcon");
            comboIconLow = load("comboIconLow");
            comboIconMid = load("comboIconMid");
            comboIconZero = load("comboIconZero");
            infoTitle = load("infoTitle");
            infoFooter = load("infoFooter");
            helpBackground = load("helpBackground");
            helpPointer = load("helpPointer");
            exitButton = load("exitButton");
            backButton = load("backButton");
            playButton = load("playButton");
            playButtonPressed = load("playButtonPressed");
            nextButton = load("nextButton");
            nextButtonPressed = load("nextButtonPressed");
            soundOnButton = load("soundOnButton");
            soundOnButtonPressed = load("soundOnButtonPressed");
            soundOffButton = load("soundOffButton");
            soundOffButtonPressed = load("soundOffButtonPressed");
            actionButton = load("actionButton");
            actionButtonPressed = load("actionButtonPressed");
            rightAltButton = load("rightAltButton");
            rightAltButtonPressed = load("rightAltButtonPressed");
            leftButton = load("leftButton");
            leftButtonPressed = load("leftButtonPressed");
            rightButton = load("rightButton");
            rightButtonPressed = load("rightButtonPressed");
            // Frame counts cover what GameView indexes: shipFrames[35], titleFrames[9], a lamp
            // for each of the 12 lampIndices, a digit 0 to 9, a status icon per power-up and a
            // sparkle per marker.
            shipFrames = strip("shipFrames", 36);
            coinImages = strip("coinImages", 4);
            mineImages = strip("mineImages", 4);
            soldierImages = strip("soldierImages", 7);
            sparkImages = strip("sparkImages", 4);
            lampImages = strip("lampImages", 12);
            wheelFrames = strip("wheelFrames", 4);
            titleFrames = strip("titleFrames", 10);
            carFramesA = strip("carFramesA", 4);
            carFramesB = strip("carFramesB", 4);
            numberDigits = strip("numberDigits", 10);
            smallDigits = strip("smallDigits", 10);
            bigDigits = strip("bigDigits", 10);
            itemDigits = strip("itemDigits", 10);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        // The arrays exist only once GameInitializer has run; paint waits for it.
        resetLevel();
        infoScreen = true;
    }

    private static Image load(String name) throws IOException
    {
        return Image.createImage("/res/" + name + ".png");
    }

    // One image holds the frames side by side, each of equal width.
    private static Image[] strip(String name, int frames) throws IOException
    {
        Image image = load(name);
        int w = image.getWidth() / frames;
        Image[] result = new Image[frames];

        for (int i = 0; i < frames; ++i)
        {
            result[i] = Image.createImage(image, i * w, 0, w, image.getHeight(), Sprite.TRANS_NONE);
        }

        return result;
    }

    /**
     * True when the pw x ph box centred on (px, py) overlaps the w x h box centred on (x, y);
     * every image is drawn with anchor 3, so each position is a centre.
     */
    static boolean hit(int px, int py, int pw, int ph, int x, int y, int w, int h)
    {
        return Math.abs(px - x) * 2 < pw + w && Math.abs(py - y) * 2 < ph + h;
    }

    void resetLevel()
    {
        gameReady = false;
        // paint holds the last frame until update sees the new arrays ready.
        transition = 1;
        showTimer = groundStrip = false;
        new GameInitializer(this).start();
    }

    /**
     * 2 starts the round; 3 ends it and opens the results. GameInitializer calls this before it
     * sets gameReady, so gameReady is not checked here.
     */
    void changeState(int next)
    {
        if (next == 2)
        {
            // showTimer also marks the round as started: resetLevel clears it.
            showTimer = groundStrip = true;
            sounds.playButton();
        }
        else if (next == 3)
        {
            gameOver = true;
            menu = false;
            playing = true;
            compact = false;
            introTimer = 0;
            spriteFrame = 0;
            sounds.stopAll();
            showBonusIcon = false;

            if (modeA && score > firstModeRecord)
            {
                firstModeRecord = score;
                store.writeRecord(1, String.valueOf(score));
                showBonusIcon = true;
            }
            else if (modeB && score > secondModeRecord)
            {
                secondModeRecord = score;
                store.writeRecord(2, String.valueOf(score));
                showBonusIcon = true;
            }
        }
    }

    // Back to the title, from the pause screen or the results.
    void backToTitle()
    {
        menu = paused = playing = compact = false;
        titleScreen = true;
        titleFrame = 0;
        resetLevel();
        sounds.stopAll();
        sounds.loopRun();
    }

    void update()
    {
        wheelFrame = (wheelFrame + 1) % wheelFrames.length;
        lampLevel = energy / 10;

        if (!gameReady)
        {
            return;
        }

        if (transition != 0)
        {
            // Built here rather than by GameInitializer, sized by the counts it has just set.
            itemCount = new int[itemMax];
            hitX = new int[powerUpMax];
            hitY = new int[powerUpMax];

            for (int i = 0; i < powerUpMax; ++i)
            {
                hitX[i] = screenWidth / 2 + (i - powerUpMax / 2) * (soldierImages[i].getWidth() + 2);
                hitY[i] = screenHeight / 11 + 15;
            }

            transition = 0;
            active = true;
        }

        ++frameCounter;

        // The lamps flicker: every few frames one entry swaps with a random one.
        if (frameCounter % 4 == 0)
        {
            int j = random.nextInt(lampIndices.length);
            int swap = lampIndices[orderIndex];
            lampIndices[orderIndex] = lampIndices[j];
            lampIndices[j] = swap;
            orderIndex = (orderIndex + 1) % lampIndices.length;
        }

        if (infoScreen)
        {
            // The splash stays for two seconds after the first reset is done.
            if (frameCounter >= 2 * targetFps)
            {
                infoScreen = false;
                titleScreen = true;
                titleFrame = 0;
                sounds.loopRun();
            }
            return;
        }

        if (hidden || paused)
        {
            return;
        }

        if (titleScreen && frameCounter % 3 == 0)
        {
            titleFrame = (titleFrame + 1) % titleFrames.length;
        }

        if (playing)
        {
            updateResults();
        }

        // Before the first touch the field stands ready.
        if (menu && showTimer)
        {
            updateRound();
        }
    }

    private void updateResults()
    {
        if (introTimer < 100)
        {
            ++introTimer;
            spriteFrame = (spriteFrame + 1) % (modeA ? carFramesA.length : carFramesB.length);
            compact = introTimer == 100;
        }

        // The markers sparkle round the big score, each for a few frames at a time.
        for (int i = 0; i < markerType.length; ++i)
        {
            if (markerType[i] > 0)
            {
                --markerType[i];
            }
            else if (random.nextInt(10) == 0)
            {
                markerX[i] = screenWidth / 2 + random.nextInt(81) - 40;
                markerY[i] = screenHeight / 6 + random.nextInt(41) - 20;
                markerType[i] = 8;
            }
        }
    }

    private void updateRound()
    {
        // Mode A plays against a clock of timeLeft seconds.
        if (modeA && ++tickCounter >= targetFps)
        {
            tickCounter = 0;

            if (--timeLeft <= 0)
            {
                changeState(3);
                return;
            }
        }

        int top = screenHeight / 8;
        spawn(leftEnemyAlive, leftEnemyX, leftEnemyY, leftEnemySpeed, leftEnemyFrame, leftEnemyType, leftEnemySpawnX, top, leftEnemySpawnDelay);
        spawn(rightEnemyAlive, rightEnemyX, rightEnemyY, rightEnemySpeed, rightEnemyFrame, rightEnemyType, rightEnemySpawnX, top, rightEnemySpawnDelay);
        spawn(leftRunnerAlive, leftRunnerX, leftRunnerY, leftRunnerSpeed, leftRunnerFrame, leftRunnerType, leftRunnerSpawnX, top, leftRunnerSpawnDelay);
        spawn(rightRunnerAlive, rightRunnerX, rightRunnerY, rightRunnerSpeed, rightRunnerFrame, rightRunnerType, rightRunnerSpawnX, top, rightRunnerSpawnDelay);
        spawn(leftShooterAlive, leftShooterX, leftShooterY, leftShooterSpeed, leftShooterFrame, leftShooterType, leftShooterSpawnX, top, leftShooterSpawnDelay);
        spawn(rightShooterAlive, rightShooterX, rightShooterY, rightShooterSpeed, rightShooterFrame, rightShooterType, rightShooterSpawnX, top, rightShooterSpawnDelay);
        spawn(centerObjectAlive, centerObjectX, centerObjectY, centerObjectSpeed, centerObjectFrame, null, centerObjectSpawnX, centerObjectSpawnY, centerObjectSpawnDelay);

        if (++spawnTimer >= powerUpDelay)
        {
            spawnTimer = 0;
            int i = spawn(powerUpActive, powerUpX, powerUpY, powerUpSpeed, powerUpFrame, null, leftEnemySpawnX + random.nextInt(rightEnemySpawnX - leftEnemySpawnX), top, 1);
            if (i >= 0)
            {
                powerUpType[i] = random.nextInt(7);
                powerUpSpawned = true;
            }
        }

        int guard = screenHeight - 60;
        fall(leftEnemyAlive, leftEnemyY, leftEnemySpeed, leftEnemyFrame, coinImages.length, null, guard);
        fall(rightEnemyAlive, rightEnemyY, rightEnemySpeed, rightEnemyFrame, coinImages.length, null, guard);
        fall(centerObjectAlive, centerObjectY, centerObjectSpeed, centerObjectFrame, shipFrames.length, null, guard);
        fall(leftRunnerAlive, leftRunnerY, leftRunnerSpeed, leftRunnerFrame, 1, leftRunnerTimer, guard);
        fall(rightRunnerAlive, rightRunnerY, rightRunnerSpeed, rightRunnerFrame, 1, rightRunnerTimer, guard);
        fall(leftShooterAlive, leftShooterY, leftShooterSpeed, leftShooterFrame, mineImages.length, null, quarterHeight);
        fall(rightShooterAlive, rightShooterY, rightShooterSpeed, rightShooterFrame, mineImages.length, null, quarterHeight);

        for (int i = 0; i < leftShooterMax; ++i)
        {
            leftShooterFiring[i] = leftShooterAlive[i] && leftShooterY[i] >= quarterHeight;
        }

        for (int i = 0; i < rightShooterMax; ++i)
        {
            rightShooterFiring[i] = rightShooterAlive[i] && rightShooterY[i] >= quarterHeight;
            // A firing shooter drops a shot about every three seconds, into its next free slot.
            boolean fire = rightShooterFiring[i] && random.nextInt(targetFps * 3) == 0;

            for (int j = 0; j < 5; ++j)
            {
                if (rightShooterShotState[i][j] > 0)
                {
                    rightShooterShotY[i][j] += rightShooterSpeed[i];

                    if (rightShooterShotY[i][j] >= guard)
                    {
                        rightShooterShotState[i][j] = 0;
                        breach();
                    }
                }
                else if (fire)
                {
                    fire = false;
                    rightShooterShotState[i][j] = 1;
                    rightShooterShotX[i][j] = rightShooterX[i];
                    rightShooterShotY[i][j] = rightShooterY[i];
                }
            }
        }

        for (int i = 0; i < powerUpMax; ++i)
        {
            if (powerUpActive[i])
            {
                powerUpY[i] += powerUpSpeed[i];
                powerUpActive[i] = powerUpY[i] < guard;
            }
            if (powerUpTimer[i] > 0)
            {
                --powerUpTimer[i];
            }
        }

        if (!playerAlive)
        {
            changeState(3);
            // After stopAll, so the scream is heard.
            sounds.playScream();
            return;
        }

        updateEffects();
    }

    /**
     * Puts a new thing in the first free slot, with a chance of wave in delay a frame, and a
     * small random type where the group has types. Returns its index, or -1 when nothing spawned.
     */
    private int spawn(boolean[] alive, int[] x, int[] y, int[] speed, int[] frame, int[] type, int spawnX, int spawnY, int delay)
    {
        int i = random.nextInt(delay) < wave ? free(alive) : -1;

        if (i >= 0)
        {
            x[i] = spawnX;
            y[i] = spawnY;
            speed[i] = 1 + random.nextInt(2);
            frame[i] = 0;

            if (type != null)
            {
                type[i] = random.nextInt(3);
            }
        }

        return i;
    }

    /**
     * Moves a group down by its speed, runners (with a timer) at twice the speed in bursts, and
     * steps its frames. Things stop at bottom; past the guard line they are gone and cost energy.
     */
    private void fall(boolean[] alive, int[] y, int[] speed, int[] frame, int frames, int[] timer, int bottom)
    {
        for (int i = 0; i < alive.length; ++i)
        {
            if (alive[i])
            {
                int step = speed[i];

                if (timer != null && ++timer[i] % 60 < 15)
                {
                    step *= 2;
                }

                y[i] = Math.min(y[i] + step, bottom);
                frame[i] = (frame[i] + 1) % frames;

                if (y[i] >= screenHeight - 60)
                {
                    alive[i] = false;
                    breach();
                }
            }
        }
    }

    // Something got past the guard line.
    private void breach()
    {
        energy -= 10;
        alertTimer = 1;
        alarmOn = true;
        sounds.playEmergency();

        if (energy <= 0)
        {
            --lives;
            energy = 100;
            sounds.playEmergency2();

            if (lives <= 0)
            {
                playerAlive = false;
            }
        }
    }

    // Bullets, popups, smoke, splats and the timers of the round.
    private void updateEffects()
    {
        // An empty clip reloads; mode A spends one of its clips on it, and with none left it stays
        // empty.
        if (bulletCount == bulletMax && (modeB || ammoClips > 0) && --bulletDelay <= 0)
        {
            bulletCount = 0;
            bulletDelay = bulletDelayReset;

            if (modeA)
            {
                --ammoClips;
            }
        }

        for (int i = 0; i < bulletMax; ++i)
        {
            if (bulletActive[i])
            {
                bulletY[i] -= bulletSpeed;
                bulletX[i] += bulletDirection[i];
                bulletFrame[i] = (bulletFrame[i] + 1) % shipFrames.length;
                bulletActive[i] = bulletY[i] > bulletTarget[i];
            }

            // The trail shifts one point a frame, so it is gone ten frames after the bullet.
            for (int j = 9; j > 0; --j)
            {
                bulletTrailX[i][j] = bulletTrailX[i][j - 1];
                bulletTrailY[i][j] = bulletTrailY[i][j - 1];
                bulletTrailAge[i][j] = bulletTrailAge[i][j - 1] > 0 ? bulletTrailAge[i][j - 1] + 1 : 0;
            }
            bulletTrailX[i][0] = bulletX[i];
            bulletTrailY[i][0] = bulletY[i];
            bulletTrailAge[i][0] = bulletActive[i] ? 1 : 0;
        }

        for (int i = 0; i < itemMax; ++i)
        {
            if (itemVisible[i])
            {
                itemY[i] -= 3;
                itemVisible[i] = itemY[i] > screenHeight / 8;
            }
        }

        for (int i = 0; i < particleMax; ++i)
        {
            if (particleActive[i])
            {
                --particleY[i];
                particleActive[i] = random.nextInt(15) != 0;
            }
        }

        for (int i = 0; i < bloodActive.length; ++i)
        {
            if (bloodActive[i])
            {
                if (++bloodAge[i] % 4 == 0)
                {
                    ++bloodSize[i];
                }
                bloodActive[i] = bloodAge[i] < 30;
            }
        }

        if (comboTimer > 0 && ++comboTimer > 23)
        {
            comboTimer = 0;
        }

        if (alertTimer > 0 && ++alertTimer > 50)
        {
            alertTimer = 0;
            alarmOn = false;
        }
    }

    /**
     * A touch in the round: the first one starts it, later ones shoot and kill what they touch.
     */
    void handlePointer(int x, int y)
    {
        if (!showTimer)
        {
            if (gameReady)
            {
                changeState(2);
            }
            else
            {
                pendingStateChange = true;
            }
            return;
        }

        // No shot while the clip reloads or, in mode A, when the clips are spent.
        if (bulletCount == bulletMax)
        {
            return;
        }

        ++shotsFired;
        sounds.playFire();
        int b = bulletCount++;
        int wheelY = screenHeight - leftWheel.getHeight() - 3;
        bulletX[b] = x < screenWidth / 2 ? 75 : screenWidth - 75;
        bulletY[b] = wheelY;
        bulletTarget[b] = y;
        // Sideways step a frame so the bullet meets the touch as it reaches its height.
        bulletDirection[b] = (x - bulletX[b]) * bulletSpeed / Math.max(bulletSpeed, wheelY - y);
        bulletFrame[b] = 0;
        bulletActive[b] = true;

        int killed = kill(leftEnemyAlive, leftEnemyX, leftEnemyY, coinImages[0], x, y)
                + kill(rightEnemyAlive, rightEnemyX, rightEnemyY, coinImages[0], x, y)
                + kill(leftRunnerAlive, leftRunnerX, leftRunnerY, blockImage, x, y)
                + kill(rightRunnerAlive, rightRunnerX, rightRunnerY, enemyImage, x, y)
                + kill(leftShooterAlive, leftShooterX, leftShooterY, mineImages[0], x, y)
                + kill(rightShooterAlive, rightShooterX, rightShooterY, mineImages[0], x, y)
                + kill(centerObjectAlive, centerObjectX, centerObjectY, shipFrames[0], x, y);
        boolean touched = false;

        for (int i = 0; i < powerUpMax; ++i)
        {
            if (powerUpActive[i] && hit(x, y, 25, 25, powerUpX[i], powerUpY[i], soldierImage.getWidth(), soldierImage.getHeight()))
            {
                powerUpActive[i] = false;
                bonusScore += 50 * (powerUpType[i] + 1);
                powerUpTimer[i] = 5 * targetFps;
                touched = true;
            }
        }

        if (killed == 0 && !touched)
        {
            ++misses;
            comboCount = 0;
            sounds.playChimeDown();
        }
    }

    // Kills every live thing of a group under the touch and counts it; returns how many died.
    private int kill(boolean[] alive, int[] x, int[] y, Image image, int px, int py)
    {
        int killed = 0;

        for (int i = 0; i < alive.length && !gameOver; ++i)
        {
            if (alive[i] && hit(px, py, 25, 25, x[i], y[i], image.getWidth(), image.getHeight()))
            {
                alive[i] = false;
                ++killed;
                ++kills;
                ++hits;
                ++comboCount;
                comboTimer = 1;
                multiplier = 1 + comboCount / 5;
                score += 10 * multiplier;
                effects(x[i], y[i]);

                if (random.nextInt(2) == 0)
                {
                    sounds.playSplooge();
                }
                else
                {
                    sounds.playBloody();
                }
                sounds.playChimeUp(comboCount * 10);
                tally();
            }
        }

        return killed;
    }

    // A popup of the multiplier, smoke and a splat where a thing died.
    private void effects(int x, int y)
    {
        int i = free(itemVisible);
        if (i >= 0)
        {
            itemX[i] = x;
            itemY[i] = y;
            itemCount[i] = multiplier;
        }

        for (int n = 0; n < 3; ++n)
        {
            i = free(particleActive);
            if (i >= 0)
            {
                particleX[i] = x + random.nextInt(11) - 5;
                particleY[i] = y + random.nextInt(11) - 5;
            }
        }

        i = free(bloodActive);
        if (i >= 0)
        {
            bloodX[i] = x;
            bloodY[i] = y;
            bloodSize[i] = 1;
            bloodAge[i] = 0;
        }
    }

    // Turns on the first free slot and returns it, or -1 when all are in use.
    private static int free(boolean[] active)
    {
        for (int i = 0; i < active.length; ++i)
        {
            if (!active[i])
            {
                active[i] = true;
                return i;
            }
        }

        return -1;
    }

    /**
     * Each kill fills the next cell of row wave - 1; a full row of ten raises the wave, and six
     * full rows complete the level and end the round.
     */
    private void tally()
    {
        int row = wave - 1;
        int j = 0;

        while (gridCells[row][j] > 0)
        {
            ++j;
        }

        int step = gridImage.getWidth() + 1;
        gridCells[row][j] = 1;
        gridX[row][j] = screenWidth / 2 + (j - 5) * step;
        gridY[row][j] = 80 + row * step;

        if (j == 9)
        {
            ++wave;
            ++upgradeLevel;
            ++upgradeCount;
            bulletDelayReset = Math.max(10, bulletDelayReset - 5);
            sounds.playUpgrade();

            if (wave > 6)
            {
                levelComplete = true;
                changeState(3);
            }
        }
    }
}
