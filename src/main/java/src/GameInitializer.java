/*
 * Rebuilds a shared GameState for a new round when run as a thread. It clears the round flags and
 * counters, picks lives from the selected mode, derives layout values from the screen size, and
 * allocates fresh fixed-size parallel arrays for each enemy, bullet, effect and pickup pool. All
 * of its work is plain writes into the GameState passed to the constructor. gameReady is lowered
 * first and raised last, so it reads false for the whole time the arrays are being replaced, and a
 * pending state change is carried out just before it goes back up.
 */
package src;

// Resets the whole game state for a new round on a background thread.
final class GameInitializer extends Thread
{
    /**
     * Shared with the caller; every write in run() lands directly in this object.
     */
    private final GameState game;

    GameInitializer(GameState game)
    {
        this.game = game;
    }

    public final void run()
    {
            // Lowered before anything else so the state reads as not ready while flags, counters
            // and arrays are swapped out below.
            game.gameReady = false;

            // Overlay, effect and input flags are all cleared, so keys held at the end of the last
            // round do not carry over; playerAlive is the only flag in this group set to true.
            game.paused = false;
            game.gameOver = false;
            game.levelComplete = false;
            game.showHelp = false;
            game.showRecords = false;
            game.showUpgrade = false;
            game.showMenu = false;
            game.hasRecord = false;
            game.shaking = false;
            game.flashing = false;
            game.alarmOn = false;
            game.leftPressed = false;
            game.rightPressed = false;
            game.firePressed = false;
            game.upPressed = false;
            game.playerAlive = true;

            // Counters restart from zero except multiplier, energy, ammoClips and timeLeft, which
            // get nonzero starting values.
            game.score = 0;
            game.kills = 0;
            game.comboCount = 0;
            game.misses = 0;
            game.shotsFired = 0;
            game.hits = 0;
            game.bonusScore = 0;
            game.tickCounter = 0;
            game.spawnTimer = 0;
            game.waveTimer = 0;
            game.multiplier = 1;
            game.energy = 50;
            game.ammoClips = 3;
            game.timeLeft = 90;

            // modeA is checked first, so it wins if both mode flags are set; if neither is set,
            // lives and maxLives keep their previous values and hasRecord stays false from the
            // clearing above.
            if (game.modeA)
            {
                // hasRecord becomes true only when the stored best for the chosen mode is above
                // zero.
                if (game.firstModeRecord > 0)
                {
                    game.hasRecord = true;
                }

                game.lives = 1;
                game.maxLives = 1;
            }
            else if (game.modeB)
            {
                if (game.secondModeRecord > 0)
                {
                    game.hasRecord = true;
                }

                game.lives = 3;
                game.maxLives = 3;
            }

            // Integer division truncates: with a screenHeight of 320, quarterHeight is 80 and
            // rowHeight is 24 (320 / 13 is 24.6).
            game.quarterHeight = game.screenHeight / 4;
            game.rowHeight = game.screenHeight / 13;

            // Each pool sets its Max before allocating because its arrays are sized from it; the
            // arrays of one pool are parallel, indexed by the same slot, and new Java arrays start
            // all false and zero, so every Alive flag begins false.
            game.leftEnemyMax = 10;
            game.leftEnemySpawnDelay = 300;
            // Left pools spawn one seventh in from the left edge and right pools mirror that from
            // the right edge: a 240-wide screen gives 34 and 240 - 34 = 206.
            game.leftEnemySpawnX = game.screenWidth / 7;
            game.leftEnemyAlive = new boolean[game.leftEnemyMax];
            game.leftEnemyX = new int[game.leftEnemyMax];
            game.leftEnemyY = new int[game.leftEnemyMax];
            game.leftEnemySpeed = new int[game.leftEnemyMax];
            game.leftEnemyFrame = new int[game.leftEnemyMax];
            game.leftEnemyType = new int[game.leftEnemyMax];
            game.rightEnemyMax = 10;
            game.rightEnemySpawnDelay = 300;
            game.rightEnemySpawnX = game.screenWidth - game.screenWidth / 7;
            game.rightEnemyAlive = new boolean[game.rightEnemyMax];
            game.rightEnemyX = new int[game.rightEnemyMax];
            game.rightEnemyY = new int[game.rightEnemyMax];
            game.rightEnemySpeed = new int[game.rightEnemyMax];
            game.rightEnemyFrame = new int[game.rightEnemyMax];
            game.rightEnemyType = new int[game.rightEnemyMax];
            game.leftRunnerMax = 10;
            game.leftRunnerSpawnDelay = 300;
            game.leftRunnerSpawnX = game.screenWidth / 7;
            game.leftRunnerAlive = new boolean[game.leftRunnerMax];
            game.leftRunnerX = new int[game.leftRunnerMax];
            game.leftRunnerY = new int[game.leftRunnerMax];
            game.leftRunnerSpeed = new int[game.leftRunnerMax];
            game.leftRunnerFrame = new int[game.leftRunnerMax];
            game.leftRunnerTimer = new int[game.leftRunnerMax];
            game.leftRunnerType = new int[game.leftRunnerMax];
            game.rightRunnerMax = 10;
            game.rightRunnerSpawnDelay = 300;
            game.rightRunnerSpawnX = game.screenWidth - game.screenWidth / 7;
            game.rightRunnerAlive = new boolean[game.rightRunnerMax];
            game.rightRunnerX = new int[game.rightRunnerMax];
            game.rightRunnerY = new int[game.rightRunnerMax];
            game.rightRunnerSpeed = new int[game.rightRunnerMax];
            game.rightRunnerFrame = new int[game.rightRunnerMax];
            game.rightRunnerTimer = new int[game.rightRunnerMax];
            game.rightRunnerType = new int[game.rightRunnerMax];
            game.leftShooterMax = 10;
            game.leftShooterSpawnDelay = 40;
            game.leftShooterSpawnX = game.screenWidth / 7;
            game.leftShooterAlive = new boolean[game.leftShooterMax];
            game.leftShooterX = new int[game.leftShooterMax];
            game.leftShooterY = new int[game.leftShooterMax];
            game.leftShooterSpeed = new int[game.leftShooterMax];
            game.leftShooterFrame = new int[game.leftShooterMax];
            game.leftShooterType = new int[game.leftShooterMax];
            game.leftShooterFiring = new boolean[game.leftShooterMax];
            game.rightShooterMax = 10;
            game.rightShooterSpawnDelay = 40;
            game.rightShooterSpawnX = game.screenWidth - game.screenWidth / 7;
            game.rightShooterAlive = new boolean[game.rightShooterMax];
            game.rightShooterX = new int[game.rightShooterMax];
            game.rightShooterY = new int[game.rightShooterMax];
            game.rightShooterSpeed = new int[game.rightShooterMax];
            game.rightShooterFrame = new int[game.rightShooterMax];
            game.rightShooterType = new int[game.rightShooterMax];
            game.rightShooterFiring = new boolean[game.rightShooterMax];

            game.centerObjectMax = 5;
            game.centerObjectSpawnDelay = 500;
            game.centerObjectSpawnX = game.screenWidth / 2;
            // Center objects spawn at the horizontal centre, 25 pixels below the vertical middle;
            // a 320-high screen gives y = 185.
            game.centerObjectSpawnY = (game.screenHeight / 2) + 25;
            game.centerObjectAlive = new boolean[game.centerObjectMax];
            game.centerObjectX = new int[game.centerObjectMax];
            game.centerObjectY = new int[game.centerObjectMax];
            game.centerObjectSpeed = new int[game.centerObjectMax];
            game.centerObjectFrame = new int[game.centerObjectMax];

            game.itemMax = 7;

            game.itemVisible = new boolean[game.itemMax];
            game.itemX = new int[game.itemMax];
            game.itemY = new int[game.itemMax];
            game.particleMax = 50;
            game.particleActive = new boolean[game.particleMax];
            game.particleX = new int[game.particleMax];
            game.particleY = new int[game.particleMax];
            game.gridX = new int[6][10];
            game.gridY = new int[6][10];
            game.gridCells = new int[6][10];
            // Each right shooter owns 5 shot slots; the first index is the shooter slot, so these
            // arrays must be reallocated whenever rightShooterMax changes.
            game.rightShooterShotX = new int[game.rightShooterMax][5];
            game.rightShooterShotY = new int[game.rightShooterMax][5];
            game.rightShooterShotState = new int[game.rightShooterMax][5];

            game.bulletCount = 0;
            game.bulletDelayReset = game.bulletDelay = 40;
            game.bulletRange = 120;
            game.bulletMax = 20;
            game.bulletSpeed = 10;
            // Bullet arrays are sized from bulletMax, so it has to be set before them; each bullet
            // also keeps 10 trail points in the two-dimensional trail arrays.
            game.bulletX = new int[game.bulletMax];
            game.bulletY = new int[game.bulletMax];
            game.bulletActive = new boolean[game.bulletMax];
            game.bulletDirection = new int[game.bulletMax];
            game.bulletFrame = new int[game.bulletMax];
            game.bulletTarget = new int[game.bulletMax];
            game.bulletTrailX = new int[game.bulletMax][10];
            game.bulletTrailY = new int[game.bulletMax][10];
            game.bulletTrailAge = new int[game.bulletMax][10];
            game.starCount = 25;
            game.starX = new int[game.starCount];
            game.starY = new int[game.starCount];

            for (int i = 0; i < game.starCount; ++i)
            {
                // nextInt(screenWidth - 70) + 25 puts x in 25 to screenWidth - 46, so a 240-wide
                // screen gives 25 to 194. screenWidth must exceed 70, since nextInt throws
                // IllegalArgumentException for a bound of zero or less.
                game.starX[i] = game.random.nextInt(game.screenWidth - 70) + 25;
                game.starY[i] = game.random.nextInt(game.screenHeight);
            }

            game.orderIndex = 0;
            game.lampIndices = new int[12];

            // lampIndices starts as the identity sequence 0 to 11, with orderIndex at its first entry.
            for (int i = 0; i < game.lampIndices.length; ++i)
            {
                game.lampIndices[i] = i;
            }

            game.wave = 1;
            game.waveProgress = 0;
            // energy is written a second time here, so a round starts with 100, not the 50
            // assigned above.
            game.energy = 100;
            game.frameCounter = 0;

            // Blood and marker pools have literal sizes (20 and 4) with no matching Max field;
            // their length is only available as .length.
            game.bloodX = new int[20];
            game.bloodY = new int[20];
            game.bloodSize = new int[20];
            game.bloodAge = new int[20];
            game.bloodActive = new boolean[20];

            game.markerX = new int[4];
            game.markerY = new int[4];
            game.markerType = new int[4];
            game.upgradeCount = 0;
            game.upgradeLevel = 1;
            game.powerUpMax = 7;
            game.powerUpDelay = 2500;
            game.powerUpSpawned = false;
            game.powerUpActive = new boolean[game.powerUpMax];
            game.powerUpX = new int[game.powerUpMax];
            game.powerUpY = new int[game.powerUpMax];
            game.powerUpSpeed = new int[game.powerUpMax];
            game.powerUpType = new int[game.powerUpMax];
            game.powerUpFrame = new int[game.powerUpMax];
            game.powerUpTimer = new int[game.powerUpMax];

            // The flag is cleared before changeState(2) runs, so each request is acted on once,
            // and the change happens while gameReady is still false.
            if (game.pendingStateChange)
            {
                game.pendingStateChange = false;
                game.changeState(2);
            }

            game.gameReady = true;
    }
}
