/*
 * Runs a full-screen MIDP game canvas: a dedicated thread calls GameState.update and then
 * paintFrame once per frame, sleeping out the rest of frameDelay, while the platform's pointer
 * callbacks turn touches into flags and screen changes on the same GameState. Screens are boolean
 * flags on that state (title, level select, help, menu, paused, playing, info), and both the
 * pointer handlers and paintFrame test them in a fixed order. Outside the menu, press and drag set
 * highlight flags and the scroll offset, and release clears every highlight and carries out the
 * button's action. The button positions tested in the handlers mirror those drawn in paintFrame,
 * so moving a button means changing both. hideNotify and showNotify slow down and restore the loop
 * and stop or resume sound.
 */
package src;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Extends GameCanvas and implements Runnable so the same object is both the drawing surface and
 * the body of the frame thread started by start().
 */
public final class GameView extends GameCanvas implements Runnable {

    /**
     * Shared between threads: the pointer callbacks write its flags and the loop reads them in
     * update and paintFrame, with no locking between them in this class.
     */
    private GameState state;
    /**
     * Volatile so that a stop() call made on another thread is seen by the loop in run(); clearing
     * it ends the loop after the current frame finishes.
     */
    private volatile boolean running;
    /**
     * Y of the last recorded pointer position; pointerDragged scrolls by the difference from it
     * and then moves it to the new Y.
     */
    private int lastPointerY;
    private Main midlet; 
    /**
     * Cached canvas size, read in the constructor after full-screen mode is set and again in
     * sizeChanged; every layout calculation in this class uses these copies.
     */
    private int width;
    private int height;

// Contains the code for the Game View
    public GameView(Main midlet) {
        // Passing true asks GameCanvas to suppress key events for the game keys; input here comes
        // through the pointer callbacks.
        super(true);
        setFullScreenMode(true);
        // Read after switching to full-screen mode; sizeChanged refreshes these if the platform
        // later reports a different size.
        width = getWidth();
        height = getHeight();
        this.midlet = midlet;
        // GameState receives the starting size here; sizeChanged later writes new sizes into its
        // screenWidth and screenHeight directly.
        state = new GameState(width, height);
        // frameDelay is the per-frame budget in milliseconds that run() sleeps toward, and
        // targetFps must be non-zero or this division throws. Example: targetFps 20 gives 1000 /
        // 20 = 50 ms, and 30 gives 33 because integer division drops the remainder.
        state.frameDelay = 1000 / state.targetFps;

    }

    public final void start() {
        // The flag is set before the thread starts so the loop condition is already true on its
        // first check. Each call starts a new thread running run().
        running = true;
        new Thread(this).start();
    }

    public final void stop() {
        // Only clears the flag; the thread is not interrupted, so it leaves the loop once the
        // current update, paint and sleep are done.
        running = false;
    }

    public final void run() {
        // The off-screen Graphics is fetched once and reused for every frame; paintFrame draws
        // into it and flushGraphics copies it to the display.
        Graphics graphics = getGraphics();
        while (running) {
            // Each frame times update plus paint and sleeps only for the remainder of frameDelay.
            // Example: frameDelay 50 and a frame taking 18 ms sleeps 32 ms; a frame taking 50 ms
            // or more goes straight on to the next frame with no sleep.
            long startTime = System.currentTimeMillis();
            state.update();
            paintFrame(graphics);
            int elapsed = (int) (System.currentTimeMillis() - startTime);
            if (elapsed < state.frameDelay) {
                try{
                    Thread.sleep(state.frameDelay - elapsed);
                }catch(InterruptedException e)
                {
                // An interrupt during the sleep ends the loop in the same way stop() does.
                running = false;
                }
            } 
        }
    }

    /**
     * Called by the platform when the canvas leaves the screen; the loop keeps running, but with a
     * frameDelay of 111 ms, so at most about nine frames a second.
     */
    protected final void hideNotify() {
        state.frameDelay = 111;           
        // An open menu is turned into the paused screen, so returning to the canvas shows the
        // pause buttons instead of the menu.
        if (state.menu) {
            state.menu = false;  
            state.paused = true;
        }
        state.hidden = true;    
        // All sound is stopped here; showNotify restarts the looping track only for the title and
        // level select screens.
        state.sounds.stopAll();           
    }

    
    /**
     * Restores frameDelay from targetFps, undoing the slower rate set in hideNotify, with the same
     * integer division as the constructor.
     */
    protected final void showNotify() {
        state.frameDelay = 1000/state.targetFps;        
        // This method restarts the looping track only on these two screens; on any other screen,
        // no sound is started here when the canvas returns.
        if (state.levelSelect||state.titleScreen) { 
            state.sounds.loopRun();
           
        }
        state.hidden = false;
    }
   
  
    /**
     * The size is taken from getWidth and getHeight and copied into GameState, so its layout
     * values and limits follow the new screen.
     */
    protected final void sizeChanged(int dsWidth, int dsHeight){
        width = getWidth();
        height = getHeight();
        state.screenWidth =width;
        state.screenHeight =height;
        // All three limits are set 20 pixels in from the right edge. Example: a 240-pixel-wide
        // screen gives 220 for limitA, limitB and limitC.
        state.limitA =width -20;
        state.limitB =width -20;
        state.limitC =width -20;
        
    }
  
    /**
     * Screens are checked in the order menu, title, level select, paused, compact play. Outside
     * the menu, a button hit only sets its highlight flag and returns at once, and the action
     * itself waits for pointerReleased.
     */
    public final void pointerPressed(int pX, int pY) {//Pointer pressed
        // In the menu, a press on the menu button opens the pause screen at once, and any other
        // press goes to GameState.handlePointer. Both paths return, so lastPointerY is not updated
        // while the menu is shown.
        if (state.menu) {//Menu pushed 
            // Every hit test passes the pointer point, the fixed values 25 and 25, then the
            // button's drawn centre and image size; this centre matches where paintFrame draws
            // menuButton.
            if (GameState.hit(pX,pY, 25,25,width - state.menuButton.getWidth() - 15, height / 8, state.menuButton.getWidth(), state.menuButton.getHeight())) {
                state.menu = false;
                state.paused = true;
                return;
            }
            state.handlePointer(pX, pY);
            return;
        }
        // The title block has no return of its own, so a press that misses its buttons falls
        // through to the checks for the later screens.
        if (state.titleScreen) {// Title Screen pushed 
            if (GameState.hit(pX,pY, 25,25,width / 2, height / 2, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.playPressed = true;
                return;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 4), height - (height / 4), state.soundOnButton.getWidth(), state.soundOnButton.getHeight())) {
                state.soundPressed = true;
                return;
            }
            if (GameState.hit(pX,pY, 25,25,(width - (width / 4)), height - (height / 4), state.nextButton.getWidth(), state.nextButton.getHeight())) {
                state.nextPressed = true;
                return;
            }
        }
        if (state.levelSelect) {//Level Select pushed 
            if (GameState.hit(pX,pY, 25,25,(width / 2) - state.leftButton.getWidth(), height / 3, state.leftButton.getWidth(), state.leftButton.getHeight())) {
                state.leftPressed = true;
                return;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 2) + state.rightButton.getWidth(), height / 3, state.rightButton.getWidth(), state.rightButton.getHeight())) {
                state.rightPressed = true;
                return;
            }
        }
        // The four pause buttons use the same spots as their drawing in paintFrame: play left of
        // centre and rightAlt right of centre at a third of the height, with action and sound in
        // the lower corners a quarter in from each side.
        if (state.paused) {//Paused Game pushed 
            if (GameState.hit(pX,pY, 25,25,(width / 2) - state.playButton.getWidth(), height / 3, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.playPressed = true;
                return;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 2) + state.playButton.getWidth(), height / 3, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.rightAltPressed = true;
                return;
            }
            if (GameState.hit(pX,pY, 25,25,(width - (width / 4)), height - (height / 4), state.actionButton.getWidth(), state.actionButton.getHeight())) {
                state.actionPressed = true;
                return;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 4), (height - (height / 4)), state.soundOnButton.getWidth(), state.soundOnButton.getHeight())) {
                state.soundPressed = true;
                return;
            }
        }
        // In compact play the play button sits at the screen centre, as drawn in the compact
        // branch of paintFrame.
        if (state.playing && state.compact) { //Game Compact mode pushed 
            if (GameState.hit(pX,pY, 25,25,(width / 2), height / 2, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.playPressed = true;
                return;
            }
            if (GameState.hit(pX,pY, 25,25,(width - (width / 4)), height - (height / 4), state.actionButton.getWidth(), state.actionButton.getHeight())) {
                state.actionPressed = true;
                return;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 4), height - (height / 4), state.soundOnButton.getWidth(), state.soundOnButton.getHeight())) {
                state.soundPressed = true;
                return;
            }
        }
        // Reached only when no button was hit, so a drag that begins on a button measures its
        // movement from the Y recorded by an earlier press or drag.
        lastPointerY =pY;
    }//End of Pointer Detected Pushed 

    /**
     * Dragging is ignored while the menu is shown. Elsewhere the vertical movement is applied to
     * scrollY, and then each screen's highlight flags are set to whether the pointer is still over
     * that button, so sliding off a button clears its highlight.
     */
    protected final void pointerDragged(int pX, int pY) {//Pointer held
        if (state.menu) {
            return;
        }
        // Taken together, the two branches add pY - lastPointerY to scrollY. Example: lastPointerY
        // 200 and pY 185 lower scrollY by 15 and store 185, and equal values change nothing. This
        // runs on every screen, not only the help screen.
        if (pY < lastPointerY) {//Pointer moved up
            state.scrollY -= lastPointerY - pY;//Scrolls the help screen
            lastPointerY =pY;
        }
        if (pY > lastPointerY) {//Pointer moved down
            state.scrollY += pY - lastPointerY;//Scrolls the help screen
            lastPointerY =pY;
        }
        // Unlike in pointerPressed, these blocks never return, so in one drag event the flags of
        // every screen whose flag is set are refreshed.
        if (state.titleScreen) {//Screen Drag

            if (GameState.hit(pX,pY, 25,25,width / 2, height / 2, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.playPressed = true;
            } else {
                state.playPressed = false;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 4), height - (height / 4), state.soundOnButton.getWidth(), state.soundOnButton.getHeight())) {
                state.soundPressed = true;
            } else {
                state.soundPressed = false;
            }
            if (GameState.hit(pX,pY, 25,25,width - width / 4, height - (height / 4), state.nextButton.getWidth(), state.nextButton.getHeight())) {
                state.nextPressed = true;
            } else {
                state.nextPressed = false;
            }
        }
        if (state.levelSelect) {
            if (GameState.hit(pX,pY, 25,25,(width / 2) - state.leftButton.getWidth(), height / 3, state.leftButton.getWidth(), state.leftButton.getHeight())) {
                state.leftPressed = true;
            } else {
                state.leftPressed = false;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 2) + state.rightButton.getWidth(), height / 3, state.rightButton.getWidth(), state.rightButton.getHeight())) {
                state.rightPressed = true;
            } else {
                state.rightPressed = false;
            }
        }
        //Paused Game
        if (state.paused) {
            if (GameState.hit(pX,pY, 25,25,(width / 2) - state.playButton.getWidth(), height / 3, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.playPressed = true;
            } else {
                state.playPressed = false;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 2) + state.playButton.getWidth(), height / 3, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.rightAltPressed = true;
            } else {
                state.rightAltPressed = false;
            }
            if (GameState.hit(pX,pY, 25,25,(width - (width / 4)), height - (height / 4), state.actionButton.getWidth(), state.actionButton.getHeight())) {
                state.actionPressed = true;
            } else {
                state.actionPressed = false;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 4), (height - (height / 4)), state.soundOnButton.getWidth(), state.soundOnButton.getHeight())) {
                state.soundPressed = true;
            } else {
                state.soundPressed = false;
            }
        }//Game Compact mode
        if (state.playing && state.compact) {
            if (GameState.hit(pX,pY, 25,25,(width / 2), height / 2, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.playPressed = true;
            } else {
                state.playPressed = false;
            }
            if (GameState.hit(pX,pY, 25,25,(width - (width / 4)), height - (height / 4), state.actionButton.getWidth(), state.actionButton.getHeight())) {
                state.actionPressed = true;
            } else {
                state.actionPressed = false;
            }
            if (GameState.hit(pX,pY, 25,25,(width / 4), (height - (height / 4)), state.soundOnButton.getWidth(), state.soundOnButton.getHeight())) {
                state.soundPressed = true;
            } else {
                state.soundPressed = false;
            }
        }
    }

    /**
     * Release carries out the button actions; outside the menu, press and drag only prepare
     * highlights and scrolling for it.
     */
    public final void pointerReleased(int x, int y) {
        //Pointer is being Released
        if (state.menu) {
            // In the menu the release is ignored entirely, and the highlight flags are left as
            // they are.
            return;
        }
        // All seven highlight flags are cleared before any action, so no button stays drawn as
        // pressed after the finger lifts, whether or not the release lands on a button.
        state.leftPressed =state.soundPressed =state.nextPressed =state.playPressed =false;
        state.actionPressed =state.rightAltPressed =state.rightPressed =false;
        // The title block ends in a return, so a release on the title screen never reaches the
        // checks for later screens, even when it hits nothing.
        if (state.titleScreen) {
            if (GameState.hit(x,y, 25,25,width / 2, height / 2, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.titleScreen = false;
                state.levelSelect = true;
                return;
            }
            if (GameState.hit(x,y, 25,25,(width / 4), height - (height / 4), state.soundOnButton.getWidth(), state.soundOnButton.getHeight())) {
                // The choice is saved as record 3 in the store, "0" for off and "1" for on. On the
                // title screen, turning sound on also restarts the looping track, and turning it
                // off stops everything first.
                if (state.sounds.isEnabled()) {
                    state.sounds.stopAll();
                    state.sounds.disable();
                    state.store.writeRecord(3, "0");
                    return;
                } else {
                    state.sounds.enable();
                    state.sounds.loopRun();
                    state.store.writeRecord(3, "1");
                    return;
                }
            }
            if (GameState.hit(x,y, 25,25,width - (width / 4), height - (height / 4), state.nextButton.getWidth(), state.nextButton.getHeight())) {
                state.titleScreen = false;//Turn of Title Screen
                state.helpScreen = true;//Turns on Help Screen
                // The help screen starts with its pointer image centred horizontally and scrollY
                // at twice the screen height (height << 1). A 320-pixel screen therefore starts it
                // at 640, centred below the bottom edge, until drags move it up.
                state.helpX = width / 2;
                state.scrollY = height << 1;
                return;
            }
            // The exit button is tested at its drawn spot, one image width in from the right and
            // one image height down; a hit ends the MIDlet through notifyDestroyed.
            if (GameState.hit(x,y, 25,25,width - state.exitButton.getWidth(),state.exitButton.getHeight(), state.exitButton.getWidth(), state.exitButton.getHeight())) {
               midlet.notifyDestroyed();
            }
            return;
        }
        if (state.levelSelect) {
            // Left picks mode A and right picks mode B; each clears the other mode flag, then
            // resets the level, stops all sounds, plays sound 11 and opens the menu.
            if (GameState.hit(x,y, 25,25,(width / 2) - state.leftButton.getWidth(), height / 3, state.leftButton.getWidth(), state.leftButton.getHeight())) {
                state.levelSelect = false;//Turns off Level Select
                state.modeA = true;//Sets Game press mode to Mode A
                state.modeB = false;//Turns off Game Mode B
                state.resetLevel();
                state.sounds.stopAll();//Stops All Sounds               
                state.sounds.playSound11();
                state.menu = true;
            }
            if (GameState.hit(x,y, 25,25,(width / 2) + state.rightButton.getWidth(), height / 3, state.rightButton.getWidth(), state.rightButton.getHeight())) {
                state.levelSelect = false;//Turns off Level select
                state.modeB = true;//Sets Game press mode to Mode B 
                state.modeA = false;//Turns off Game mode A
                state.resetLevel();
                state.sounds.stopAll();//Stops All Sounds                
                state.sounds.playSound11();
                state.menu = true;
            }
            // Back returns to the title screen and rewinds its animation to frame 0.
            if (GameState.hit(x,y, 25,25,width - state.backButton.getWidth(), state.backButton.getHeight(), state.backButton.getWidth(), state.backButton.getHeight())) {
                state.levelSelect = false;//Turns off Level select
                state.titleScreen = true;//Turns on Title Screen
                state.titleFrame = 0;
            }
            // This return keeps a level select release from being tested against the help, pause
            // or play buttons.
            return;
        }
        // The help screen reacts only to its back button on release; its scrolling is done in
        // pointerDragged.
        if (state.helpScreen) {
            if (GameState.hit(x,y, 25,25,width - state.backButton.getWidth(), state.backButton.getHeight(), state.backButton.getWidth(), state.backButton.getHeight())) {
                state.helpScreen = false;//Turns off Help Screen
                state.titleScreen = true;//Turns on Title Screen
                state.titleFrame = 0;
            }
            return;
        }
        if (state.paused) {
            // Play leaves pause and reopens the menu, while the rightAlt button also resets the
            // level, stops sounds and plays sound 11 before opening the menu.
            if (GameState.hit(x,y, 25,25,(width / 2) - state.playButton.getWidth(), height / 3, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.menu = true;
                state.paused = false;
                return;
            }
            if (GameState.hit(x,y, 25,25,(width / 2) + state.playButton.getWidth(), height / 3, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.paused = false;
                state.menu = true;//game menu turned on
                state.resetLevel();
                state.sounds.stopAll();//Stops All sounds
                state.sounds.playSound11();
                return;
            }
            // The action button hands over to GameState.backToTitle and returns.
            if (GameState.hit(x,y, 25,25,(width - (width / 4)), height - (height / 4), state.actionButton.getWidth(), state.actionButton.getHeight())) {
                state.backToTitle();
                return;
            }
            // On the pause screen, toggling sound only flips the setting and saves record 3; no
            // sound is started or stopped here, unlike on the title screen.
            if (GameState.hit(x,y, 25,25,(width / 4), (height - (height / 4)), state.soundOnButton.getWidth(), state.soundOnButton.getHeight())) {
                if (state.sounds.isEnabled()) {
                    state.sounds.disable();
                    state.store.writeRecord(3, "0");// Record Sound 
                    return;
                } else {
                    state.sounds.enable();
                    state.store.writeRecord(3, "1");// Record sound 
                    return;
                }
            }
        }
        //If playing and in compact mode
        if (state.playing && state.compact) {
            // The compact play button leaves play: playing and active are cleared before
            // resetLevel runs and the menu opens, and paintFrame draws nothing while active is
            // false.
            if (GameState.hit(x,y, 25,25,(width / 2), height / 2, state.playButton.getWidth(), state.playButton.getHeight())) {
                state.playing = false;//Game turned off
                state.active = false;
                state.resetLevel();
                state.menu = true;
                state.sounds.playSound11();//Sound for game menu
                return;
            }
            if (GameState.hit(x,y, 25,25,(width - (width / 4)), height - (height / 4), state.actionButton.getWidth(), state.actionButton.getHeight())) {
                state.backToTitle();
                return;
            }
            // Same toggle as on the pause screen, saving the new setting as record 3.
            if (GameState.hit(x,y, 25,25,(width / 4), (height - (height / 4)), state.soundOnButton.getWidth(), state.soundOnButton.getHeight())) {
                if (state.sounds.isEnabled()) {
                    state.sounds.disable();
                    state.store.writeRecord(3, "0");// Record sound being off
                    return;
                } else {
                    state.sounds.enable();
                    state.store.writeRecord(3, "1");//Record sound being on
                    return;
                }
            }
        }
    }//End of Pointer Released 

    /**
     * Draws one frame into the off-screen buffer and flushes it, but only while active is true and
     * transition is 0; otherwise nothing is drawn or flushed and the display keeps its last frame.
     * Every drawImage uses anchor 3, HCENTER | VCENTER, so each coordinate is the image's centre.
     */
    public final void paintFrame(Graphics graphics) {
        if (state.active && state.transition == 0) {
            // Three black rectangles clear the play area: both top corners, one seventh wide and
            // one eighth high, and a band starting at width / 7 - 5 that is width - width / 7 wide
            // and height - 2 tall.
            graphics.setColor(0);
            graphics.fillRect(0,0,(width /7),(height / 8));
            graphics.fillRect(width-(width /7),0,(width /7),(height / 8));
            graphics.fillRect((width /7)-5,0,width-(width /7),height -2);  
            //Paint Stars
            for (int i = 0; i < state.starCount; i++) {
                // A star is skipped when the random draw is 4, which is one chance in 100 per star
                // per frame, so the stars flicker.
                if (state.random.nextInt(100) != 4) {                   
                    graphics.drawImage(state.starImage, state.starX[i], state.starY[i], 3);
                }
            }//End of for loop
            //Paint Clounds
            graphics.drawImage(state.cloudImage, width / 2, height / 2, 3);
            //Paint Clounds
            graphics.drawImage(state.cloudImage,width-(width /4), height / 3, 3);
            //Paint Clounds
            graphics.drawImage(state.cloudImage,(width / 2) + 50, height / 6, 3);
            //Paint Clounds
            graphics.drawImage(state.cloudImage,width-(width / 7), height / 9, 3);
            //Paint Clounds
            graphics.drawImage(state.cloudImage,width - (width / 5), height - (height / 3), 3);
            //Paint Clounds
            graphics.drawImage(state.cloudImage,width / 3, height - (height / 5), 3);
            //Hills
            graphics.drawImage(state.hills, width / 2, height - (state.hills.getHeight() / 2), 3);
            //Platform
            for (int i = 0; i < state.leftRunnerMax; i++) {
                // Slots whose alive flag is false are skipped; leftRunnerMax and rightRunnerMax
                // bound how many slots are scanned, so the matching coordinate arrays must be at
                // least that long.
                if (state.leftRunnerAlive[i]) {
                    graphics.drawImage(state.blockImage, state.leftRunnerX[i], state.leftRunnerY[i], 3);
                }
            }
            //End of for loop
             for (int i = 0; i < state.rightRunnerMax; i++) {//paint enemy 
                if (state.rightRunnerAlive[i]) {
                    graphics.drawImage(state.enemyImage, state.rightRunnerX[i], state.rightRunnerY[i], 3);
                }
            }
            // The menu and pause screens draw the full play field with its HUD. Every other screen
            // takes the else branch, which draws only the shared scenery, the playing overlays and
            // that screen's own buttons.
            if (state.menu || state.paused) {
                //Ships
                for (int i = 0; i < state.centerObjectMax; i++) {
                    if (state.centerObjectAlive[i]) {
                        // Each ship's frame index selects its image from shipFrames; bullets use
                        // the same array through bulletFrame.
                        graphics.drawImage(state.shipFrames[state.centerObjectFrame[i]], state.centerObjectX[i], state.centerObjectY[i], 3);
                    }
                }
                //Ships Bullet
                for (int i = 0; i < state.bulletCount; i++) {
                    if (state.bulletActive[i]) {
                        graphics.drawImage(state.shipFrames[state.bulletFrame[i]], state.bulletX[i], state.bulletY[i], 3);
                    }
                }
                //Ships Coins
                for (int i = 0; i < state.leftEnemyMax; i++) {
                    if (state.leftEnemyAlive[i]) {
                        // Left and right enemies are both drawn from coinImages, each with its own
                        // frame index.
                        graphics.drawImage(state.coinImages[state.leftEnemyFrame[i]], state.leftEnemyX[i], state.leftEnemyY[i], 3);
                    }
                }
                //Ships Rock
                for (int i = 0; i < state.rightEnemyMax; i++) {
                    if (state.rightEnemyAlive[i]) {
                        graphics.drawImage(state.coinImages[state.rightEnemyFrame[i]], state.rightEnemyX[i], state.rightEnemyY[i], 3);
                    }
                }
                //Ships Mine
                for (int i = 0; i < state.leftShooterMax; i++) {
                    if (state.leftShooterAlive[i]) {
                        graphics.drawImage(state.mineImages[state.leftShooterFrame[i]], state.leftShooterX[i], state.leftShooterY[i], 3);
                    }
                }
                graphics.setColor(0x009900);
                //Turrets
                for (int i = 0; i < state.rightShooterMax; i++) {
                    if (state.rightShooterAlive[i]) {
                        graphics.drawImage(state.mineImages[state.rightShooterFrame[i]], state.rightShooterX[i], state.rightShooterY[i], 3);
                    }
                }
                //Smoke
                for (int i = 0; i < state.particleMax; i++) {
                    if (state.particleActive[i]) {
                        // Each active particle picks its image at random every frame: smokeImageA
                        // one time in four, smokeImageB otherwise.
                        if (state.random.nextInt(4) == 0) {
                            graphics.drawImage(state.smokeImageA, state.particleX[i], state.particleY[i], 3);
                        } else {
                            graphics.drawImage(state.smokeImageB, state.particleX[i], state.particleY[i], 3);
                        }
                    }
                }
                //gridCells
                for (int i = 0; i < state.gridCells.length; i++) {
                    // A grid cell is drawn where its value is above 0; the position arrays are
                    // indexed with the same i and j, so they need at least the shape of gridCells.
                    for (int j = 0; j < state.gridCells[i].length; j++) {
                        if (state.gridCells[i][j] > 0) {
                            graphics.drawImage(state.gridImage, state.gridX[i][j], state.gridY[i][j], 3);
                        }
                    }
                }
                // The helpers draw after the field objects, so side icons, lamps, wheels, ground
                // and blocks overlap anything drawn earlier at the same spot.
                drawSideIcons(graphics);
                drawStatusIcons(graphics);
                drawBottomBar(graphics);
                drawGroundTiles(graphics);
                drawBlocks(graphics);
                 for (int i = 0; i < state.bloodActive.length; i++) {
                    if (state.bloodActive[i]) {
                        graphics.drawImage(state.beamImage, state.bloodX[i], state.bloodY[i], 3);
                        int b = state.beamImage.getWidth();
                        // The beam is one centre copy plus bloodSize / 2 copies on each side,
                        // spaced one image width apart. Example: bloodSize 5 with an 8 px image
                        // places copies at -16, -8, 0, 8 and 16, five in all. bloodSize 4 also
                        // gives five, and 0 or 1 gives only the centre copy.
                        for (int j = 0; j < state.bloodSize[i] / 2; j++) {
                            graphics.drawImage(state.beamImage, state.bloodX[i] + b, state.bloodY[i], 3);
                            graphics.drawImage(state.beamImage, state.bloodX[i] - b, state.bloodY[i], 3);
                            b += state.beamImage.getWidth();
                        }
                    }
                }
                for (int i = 0; i < state.powerUpMax; i++) {// Soldier on the ship
                    if (state.powerUpActive[i]) {// Checks to make sure the Soldier of the ship is not dead 
                        // Types 0 to 6 all draw the same soldierImage, and any other type draws
                        // nothing.
                        if (state.powerUpType[i] == 0) {
                            graphics.drawImage(state.soldierImage, state.powerUpX[i], state.powerUpY[i], 3);//paints soldier number 0
                        } else if (state.powerUpType[i] == 1) {
                            graphics.drawImage(state.soldierImage, state.powerUpX[i], state.powerUpY[i], 3);
                        } else if (state.powerUpType[i] == 2) {
                            graphics.drawImage(state.soldierImage, state.powerUpX[i], state.powerUpY[i], 3);
                        } else if (state.powerUpType[i] == 3) {
                            graphics.drawImage(state.soldierImage, state.powerUpX[i], state.powerUpY[i], 3);
                        } else if (state.powerUpType[i] == 4) {
                            graphics.drawImage(state.soldierImage, state.powerUpX[i], state.powerUpY[i], 3);
                        } else if (state.powerUpType[i] == 5) {
                            graphics.drawImage(state.soldierImage, state.powerUpX[i], state.powerUpY[i], 3);
                        } else if (state.powerUpType[i] == 6) {
                            graphics.drawImage(state.soldierImage, state.powerUpX[i], state.powerUpY[i], 3);
                        }
                    }
                }
                for (int i = 0; i < state.powerUpMax; i++) {//small status bar
                    // Each soldier has its own image in soldierImages, drawn at hitX and hitY only
                    // while its powerUpTimer is above 0.
                    if (state.powerUpTimer[i] > 0) {//Checks to see if player is hit  
                        graphics.drawImage(state.soldierImages[i], state.hitX[i], state.hitY[i], 3);// drawing the status bar
                    }
                }
                //Guard line
                if (state.groundStrip) {
                    // Tiles are centred every tile width from x 0 until x reaches width plus one
                    // tile, so the row covers both edges. Example: width 240 with 16-pixel tiles
                    // draws 16 tiles, at 0, 16 and so on up to 240.
                    for (int i = 0; i < width + state.guardTile.getWidth(); i += state.guardTile.getWidth()) {
                        graphics.drawImage(state.guardTile, i, height - 60, 3);
                    }
                }
                if (state.menu) {
                    // Drawn at the same spot that pointerPressed tests to turn the menu into the
                    // pause screen.
                    graphics.drawImage(state.menuButton, (width - state.menuButton.getWidth()) - 15, height / 8, 3);
                }
                if (state.modeA) {
                    int b = 0;
                    for (int i = 0; i < state.ammoClips; i++) {
                    // ammoClips copies of frame 35 are drawn rightward from x 20, so shipFrames
                    // needs at least 36 entries.
                    graphics.drawImage(state.shipFrames[35], b + 20, state.shipFrames[35].getHeight() - 5, 3);
                    b += state.shipFrames[35].getWidth();
                }
                }
                if (state.modeB) {
                    int dig = 0;
                    // Digits are counted first so the number can be centred: half the total digit
                    // width is added to the anchor x, then digits are drawn from the last one
                    // leftward, each step one digit width plus 2. Example: 305 with 10-pixel
                    // digits gives digW 15 and places 5, 0 and 3 at width - 30, width - 42 and
                    // width - 54.
                    int safCount = state.bonusScore;
                    while (safCount > 0) {
                        dig += 1;
                        safCount /= 10;
                    }
                    int digW = dig * state.numberDigits[0].getWidth() / 2;
                    // The digit loop draws nothing for 0, so zero needs its own image; a negative
                    // value draws no digit at all.
                    if (state.bonusScore == 0) {
                        graphics.drawImage(state.numberDigits[0],width - 45 + digW, 15, 3);
                    }
                    safCount = state.bonusScore;
                    int b = 0;
                    while (safCount > 0) {
                        graphics.drawImage(state.numberDigits[safCount % 10],width - 45 + digW - b,15, 3);
                        b += state.numberDigits[0].getWidth() + 2;
                        safCount /= 10;
                    }
                }
                //Score Paint Off
                int digCount = 0;
                int scCount = state.score;
                while (scCount > 0) {
                    digCount += 1;
                    scCount /= 10;
                }
                // The score uses the same count-then-draw-leftward pattern with smallDigits at
                // height / 11; a zero score has digWidth 0 and is drawn 10 pixels right of centre.
                int digWidth = digCount * state.smallDigits[0].getWidth() / 2;
                if (state.score == 0) {
                    graphics.drawImage(state.smallDigits[0], (width / 2) + digWidth + 10, height / 11, 3);
                }
                scCount = state.score;
                int disX = 0;
                while (scCount > 0) {
                    graphics.drawImage(state.smallDigits[scCount % 10],(width / 2) + digWidth - disX,height / 11, 3);//Puts the digits on screen
                    disX += state.smallDigits[0].getWidth() + 2;
                    scCount /= 10;
                }//End of While
                if (state.showTimer) {
                    scCount = state.score;
                    // The timer shows timeLeft in mode A, kills in mode B and the score
                    // otherwise.
                    if (state.modeA) {
                        scCount = state.timeLeft;
                    } else if (state.modeB) {
                        scCount = state.kills;
                    }
                    digCount = 0;
                    int safCount = scCount;
                    while (safCount > 0) {
                        digCount += 1;
                        safCount /= 10;
                    }
                    // The timer value is centred on width / 2 at y 65 with numberDigits, in the
                    // same way as the score.
                    int digW = digCount * state.numberDigits[0].getWidth() / 2;
                    if (scCount == 0) {
                        graphics.drawImage(state.numberDigits[0],(width / 2) + digW, 65, 3);
                    }
                    safCount = scCount;
                    int b = 0;
                    while (safCount > 0) {
                        graphics.drawImage(state.numberDigits[safCount % 10], (width / 2) + digW - b, 65, 3);
                        b += state.numberDigits[0].getWidth() + 2;
                        safCount /= 10;
                    }
                }//End of the score Timer
                //Paints bouns on screen
                for (int i = 0; i < state.itemCount.length; i++) {
                    // Item counts use itemDigits with no gap between digits, and a count above 1
                    // gets timesIcon just left of its first digit. Example: count 12 with 8-pixel
                    // digits draws 2 at itemX + 8, 1 at itemX and the icon at itemX - 8.
                    if (state.itemVisible[i]) {
                        int dig2 = 0;
                        int spr = state.itemCount[i];
                        int s = spr;
                        while (s > 0) {
                            dig2 += 1;
                            s /= 10;
                        }
                        int dWid2 = dig2 * state.itemDigits[0].getWidth() / 2;
                        int off2 = 0;
                        s = spr;
                        while (s > 0) {//Draws the count digit by digit
                            graphics.drawImage(state.itemDigits[s % 10], state.itemX[i] + dWid2 - off2, state.itemY[i], 3);
                            off2 += state.itemDigits[0].getWidth();
                            s /= 10;
                        }
                        if (state.itemCount[i] > 1) {
                            graphics.drawImage(state.timesIcon, state.itemX[i] + dWid2 - off2, state.itemY[i], 3);
                        }
                    }
                }//End of the bouns
                // The combo display depends on comboTimer: 1 to 20 shows big digits at a third of
                // the screen with comboIconLow, 21 to 23 shows small digits at a quarter with
                // comboIconMid, and 0 shows item digits near the top left with comboIconZero.
                // Above 23 or below 0 nothing is shown, and a combo of 1 or less is never shown.
                if (state.comboCount > 1 && state.comboTimer > 0 && state.comboTimer <= 20) {
                    int dig2 = 0;
                    int spr = state.comboCount;
                    int s = spr;
                    while (s > 0) {
                        dig2 += 1;
                        s /= 10;
                    }
                    int dWid2 = dig2 * state.bigDigits[0].getWidth() / 2;
                    int off2 = 0;
                    s = spr;
                    while (s > 0) {//Displays the combo score on screen
                        graphics.drawImage(state.bigDigits[s % 10],width / 3 + dWid2 - off2, height / 3, 3);
                        off2 += state.bigDigits[0].getWidth();
                        s /= 10;
                    }
                    // comboIconLow goes 10 pixels right of the spot just left of the first digit,
                    // so it overlaps the digits by 10 pixels compared with the other tiers.
                    graphics.drawImage(state.comboIconLow,width / 3 + dWid2 - off2 + 10, height / 3, 3);
                }//Combo Icon 1
                if (state.comboCount > 1 && state.comboTimer > 20 && state.comboTimer <= 23) {
                    int dig2 = 0;
                    int spr = state.comboCount;
                    int s = spr;
                    while (s > 0) {
                        dig2 += 1;
                        s /= 10;
                    }
                    int dWid2 = dig2 * state.smallDigits[0].getWidth() / 2;
                    int off2 = 0;
                    s = spr;
                    while (s > 0) {//Displays the combo score on screen
                        graphics.drawImage(state.smallDigits[s % 10],width / 4 + dWid2 - off2, height / 4, 3);
                        off2 += state.smallDigits[0].getWidth();
                        s /= 10;
                    }
                    graphics.drawImage(state.comboIconMid,width / 4 + dWid2 - off2, height / 4, 3);
                }//Combo icon 2
                if (state.comboCount > 1 && state.comboTimer == 0) {
                    int dig2 = 0;
                    int spr = state.comboCount;
                    int s = spr;
                    while (s > 0) {
                        dig2 += 1;
                        s /= 10;
                    }
                    int dWid2 = dig2 * state.itemDigits[0].getWidth() / 2;
                    int off2 = 0;
                    s = spr;
                    while (s > 0) {
                        // This tier is anchored at x 25 plus half its width and at three digit
                        // heights down, rather than at a fraction of the screen.
                        graphics.drawImage(state.itemDigits[s % 10],dWid2 + 25 - off2, state.itemDigits[0].getHeight() * 3, 3);
                        off2 += state.itemDigits[0].getWidth();//Moves the combo score by x
                        s /= 10;
                    }
                    graphics.drawImage(state.comboIconZero,dWid2 + 25 - off2, state.itemDigits[0].getHeight() * 3, 3);
                }
                if (state.modeA) {// If play a 
                    // The product is a double and the cast truncates the result. Example: a
                    // 20-pixel icon is centred at width - 30.
                    graphics.drawImage(state.livesIcon,(int)(width - (state.livesIcon.getWidth() * 1.5)),state.livesIcon.getHeight() - 7, 3);
                    digCount = 0;
                    int safCount = state.lives;
                    while (safCount > 0) {//Counts the digits of the lives
                        digCount += 1;
                        safCount /= 10;
                    }
                    digWidth = digCount * state.numberDigits[0].getWidth() / 2;
                    int disX2 = 0;
                    safCount = state.lives;
                    // Lives digits start 12 pixels right of width minus the icon width and run
                    // leftward; with lives at 0 the loop draws no digit, as there is no separate
                    // zero case here.
                    while (safCount > 0) {
                        graphics.drawImage(state.numberDigits[safCount % 10],width - state.livesIcon.getWidth() + 12 + digWidth - disX2,state.livesIcon.getHeight() - 7, 3);
                        disX2 += state.numberDigits[0].getWidth() + 2;
                        safCount /= 10;
                    }
                }
                // alertTimer 1 to 3 shows alertIconA, and 4 to 50 shows alertIconB at another
                // spot; 0, negatives and values above 50 show neither.
                if (state.alertTimer > 0 && state.alertTimer <= 3) {// timer 1 
                    graphics.drawImage(state.alertIconA,width - (width / 4), height / 4, 3);
                }//timer 1
                if (state.alertTimer > 3 && state.alertTimer <= 50) {//Timer 2
                    graphics.drawImage(state.alertIconB,width - (width / 3), height / 3, 3);
                }
                // Each pause button is drawn with its pressed image while its highlight flag is
                // set, at the same positions the pointer handlers test.
                if (state.paused) {
                    if (!state.playPressed) {
                        graphics.drawImage(state.playButton, (width / 2) - state.playButton.getWidth(), height / 3, 3);
                    } else {
                        graphics.drawImage(state.playButtonPressed,(width / 2)-state.playButton.getWidth(), height / 3, 3);
                    }
                    if (!state.rightAltPressed) {
                        graphics.drawImage(state.rightAltButton,(width / 2) + state.playButton.getWidth(), height / 3, 3);
                    } else {
                        graphics.drawImage(state.rightAltButtonPressed,(width / 2) + state.playButton.getWidth(), height / 3, 3);
                    }
                    if (!state.actionPressed) {
                        graphics.drawImage(state.actionButton, (width -(width / 4)), height - (height / 4), 3);
                    } else {
                        graphics.drawImage(state.actionButtonPressed,(width -(width / 4)), height - (height / 4), 3);
                    }
                    // The sound button image reflects both the current setting, on or off, and its
                    // pressed state, giving four possible images.
                    if (state.sounds.isEnabled()) {
                        if (!state.soundPressed) {
                            graphics.drawImage(state.soundOnButton,(width / 4), height - (height / 4), 3);
                        } else {
                            graphics.drawImage(state.soundOnButtonPressed,(width / 4), height - (height / 4), 3);
                        }
                    } else {
                        if (!state.soundPressed) {
                            graphics.drawImage(state.soundOffButton,(width / 4), height - (height / 4), 3);
                        } else {
                            graphics.drawImage(state.soundOffButtonPressed,(width / 4), height - (height / 4), 3);
                        }
                    }
                }
            } else {
                // Outside menu and pause the same scenery helpers run first, followed only by the
                // overlays for the screens whose flags are set.
                drawSideIcons(graphics);
                drawStatusIcons(graphics);
                drawBottomBar(graphics);
                drawGroundTiles(graphics);
                drawBlocks(graphics);
                //Game playing
                if (state.playing) {
                    // While introTimer is below 100, a car frame for the current mode is drawn at
                    // the centre; spriteFrame must be valid for carFramesA in mode A and for
                    // carFramesB whenever modeA is false.
                    if (state.introTimer < 100) {
                        if (state.modeA) {
                            graphics.drawImage(state.carFramesA[state.spriteFrame], width / 2, height / 2, 3);
                        } else {
                            graphics.drawImage(state.carFramesB[state.spriteFrame], width / 2, height / 2, 3);
                        }
                    }//Compact
                    if (!state.compact) {
                        int dig = 0;
                        int safCount = state.score;
                        while (safCount > 0) {
                            dig += 1;
                            safCount /= 10;
                        }
                        int digW = dig * state.smallDigits[0].getWidth() / 2;
                        if (state.score == 0) {
                            graphics.drawImage(state.smallDigits[0], (width / 2) + digW + 10, height / 11, 3);
                        }                     
                        safCount = state.score;
                        int b = 0;
                        while (safCount > 0) {
                            graphics.drawImage(state.smallDigits[safCount % 10], (width / 2) + digW - b, height / 11, 3);
                            b += state.smallDigits[0].getWidth() + 2;
                            safCount /= 10;
                        }
                    }//Score
                    else {
                        int dig = 0;
                        int safCount = state.score;
                        while (safCount > 0) {
                            dig += 1;
                            safCount /= 10;
                        }
                        // Compact mode uses bigDigits at height / 6 and a third of the total digit
                        // width for centring instead of half. Example: 3 digits of 18 pixels give
                        // digW 18 rather than 27.
                        int digW = dig * state.bigDigits[0].getWidth() / 3;
                        if (state.score == 0) {
                            graphics.drawImage(state.bigDigits[0], (width / 2) + digW + 10, height / 6, 3);
                        }
                        safCount = state.score;
                        int b = 0;
                        while (safCount > 0) {
                            graphics.drawImage(state.bigDigits[safCount % 10], (width / 2) + digW - b, height / 6, 3);
                            b += state.bigDigits[0].getWidth() + 2;
                            safCount /= 10;
                        }
                        if (state.showBonusIcon) {
                            // bonusIcon is drawn 5 pixels right of centre and 45 pixels below the
                            // compact score line.
                            graphics.drawImage(state.bonusIcon, (width / 2) + 5, (height / 6) + 45, 3);
                        }
                        if (!state.playPressed) {
                            graphics.drawImage(state.playButton, width / 2, height / 2, 3);
                        } else {
                            graphics.drawImage(state.playButtonPressed, width / 2, height / 2, 3);
                        }
                        if (!state.actionPressed) {
                            graphics.drawImage(state.actionButton,width - (width / 4), height - (height / 4), 3);
                        } else {
                            graphics.drawImage(state.actionButtonPressed,width - (width / 4), height - (height / 4), 3);
                        }
                        if (state.sounds.isEnabled()) {//Sound
                            if (!state.soundPressed) {
                                graphics.drawImage(state.soundOnButton, width / 4, height - (height / 4), 3);
                            } else {
                                graphics.drawImage(state.soundOnButtonPressed, width / 4, height - (height / 4), 3);
                            }
                        } else {
                            if (!state.soundPressed) {
                                graphics.drawImage(state.soundOffButton,width / 4, height - (height / 4), 3);
                            } else {
                                graphics.drawImage(state.soundOffButtonPressed,width / 4, height - (height / 4), 3);
                            }
                        }
                    }
                    for (int i = 0; i < state.itemCount.length; i++) {
                        if (state.itemVisible[i]) {
                            int dig2 = 0;
                            int spr = state.itemCount[i];
                            int s = spr;
                            while (s > 0) {
                                dig2 += 1;
                                s /= 10;
                            }
                            int dWid2 = dig2 * state.itemDigits[0].getWidth() / 2;
                            int off2 = 0;
                            s = spr;
                            while (s > 0) {//Draws the count digit by digit
                                graphics.drawImage(state.itemDigits[s % 10], state.itemX[i] + dWid2 - off2, state.itemY[i], 3);
                                off2 += state.itemDigits[0].getWidth();//Move location by X
                                s /= 10;
                            }
                            if (state.itemCount[i] > 1) {
                                graphics.drawImage(state.timesIcon,state.itemX[i] + dWid2 - off2, state.itemY[i], 3);
                            }
                        }
                    }
                    // Each marker with a type above 0 draws sparkImages[i], the image for that
                    // slot, so sparkImages needs at least as many entries as markerType.
                    for (int i = 0; i < state.markerType.length; i++) {//Sparkles
                        if (state.markerType[i] > 0) {
                            graphics.drawImage(state.sparkImages[i], state.markerX[i], state.markerY[i], 3);
                        }
                    }
                }///Game Mode
                if (state.infoScreen) {// If Info Screen turned on
                    // The white fill covers everything drawn so far in this frame; the title,
                    // level select and help overlays below are still drawn over it if their flags
                    // are set.
                    graphics.setColor(0xFFFFFF);
                    graphics.fillRect(0,0,width,height);
                    graphics.drawImage(state.infoTitle, width / 2, (height / 2) - 30, 3);
                    graphics.drawImage(state.infoFooter, width / 2, height - state.infoFooter.getHeight(), 3);
                }
                 if (state.titleScreen) {
                    // The current title frame is drawn at a height taken from titleFrames[9], so
                    // the array needs at least ten frames.
                    graphics.drawImage(state.titleFrames[state.titleFrame],width / 2, state.titleFrames[9].getHeight(), 3);
                    if (!state.playPressed) {
                        graphics.drawImage(state.playButton, width / 2, height / 2, 3);
                    } else {
                        graphics.drawImage(state.playButtonPressed, width / 2, height / 2, 3);
                    }
                    if (state.sounds.isEnabled()) {
                        if (!state.soundPressed) {
                            graphics.drawImage(state.soundOnButton,width / 4, height - (height / 4), 3);
                        } else {
                            graphics.drawImage(state.soundOnButtonPressed,width / 4, height - (height / 4), 3);
                        }
                    } else {
                        if (!state.soundPressed) {
                            graphics.drawImage(state.soundOffButton,width / 4, height - (height / 4), 3);
                        } else {
                            graphics.drawImage(state.soundOffButtonPressed,width / 4, height - (height / 4), 3);
                        }
                    }
                    if (!state.nextPressed) {
                        graphics.drawImage(state.nextButton,width - (width / 4), height - (height / 4), 3);
                    } else {
                        graphics.drawImage(state.nextButtonPressed,width - (width / 4), height - (height / 4), 3);
                    }
                     // The exit button has no pressed image; its spot, one width in from the right
                     // and one height down, is what pointerReleased tests.
                     graphics.drawImage(state.exitButton,width - state.exitButton.getWidth(), state.exitButton.getHeight(), 3);
                }
                if (state.levelSelect) {
                    if (!state.leftPressed) {
                        // Each level select button shows its pressed image while press or drag has
                        // set its highlight flag.
                        graphics.drawImage(state.leftButton,(width / 2) - state.leftButton.getWidth(), height / 3, 3);
                    } else {
                        graphics.drawImage(state.leftButtonPressed,(width / 2) - state.leftButton.getWidth(), height / 3, 3);
                    }
                    if (!state.rightPressed) {
                        graphics.drawImage(state.rightButton,(width / 2) + state.leftButton.getWidth(), height / 3, 3);
                    } else {
                        graphics.drawImage(state.rightButtonPressed,(width / 2) + state.leftButton.getWidth(), height / 3, 3);
                    }//Back Button
                    graphics.drawImage(state.backButton,width - state.backButton.getWidth(), state.exitButton.getHeight(), 3);
                }
                if (state.helpScreen) {
                    graphics.drawImage(state.helpBackground, (width / 2) + 1, height / 2, 3);
                    // helpPointer follows helpX and scrollY, so drags move it vertically on the
                    // help screen.
                    graphics.drawImage(state.helpPointer, state.helpX, state.scrollY, 3);
                    graphics.drawImage(state.backButton,width - state.backButton.getWidth(), state.exitButton.getHeight(), 3);
                }
            }
            // Only the part of the buffer inside the cached width and height is copied to the
            // display.
            flushGraphics(0,0, width,height);
        }
    }//End of Paint

    /**
     * Draws leftEdge 35 pixels from the left and rightEdge 35 pixels from the right, both centred
     * 30 pixels above the middle of the screen.
     */
    private void drawSideIcons(Graphics graphics) {//Paints the Left and Right Looking Guys
        graphics.drawImage(state.leftEdge, 35, (height / 2) - 30, 3);
        graphics.drawImage(state.rightEdge,width - 35, (height / 2) - 30, 3);
    }

    private void drawGroundTiles(Graphics graphics) {//Ground
        // Same tiling rule as the guard strip, along a row centred 7 pixels above the bottom.
        for (int i = 0; i < width + state.groundTile.getWidth(); i += state.groundTile.getWidth()) {
            graphics.drawImage(state.groundTile, i, height - 7, 3);
        }
    }

    private void drawBottomBar(Graphics graphics) {//Each Wheel
        // The wheels sit on the bottom edge by being centred half their height above it. The
        // current wheel frame goes 15 pixels further in on each side, and both sides take their y
        // from leftWheel's height.
        graphics.drawImage(state.leftWheel, 60,height - (state.leftWheel.getHeight() / 2), 3);
        graphics.drawImage(state.wheelFrames[state.wheelFrame], 75, height - state.leftWheel.getHeight() - 3, 3);
        graphics.drawImage(state.rightWheel,width - 60, height - (state.rightWheel.getHeight() / 2), 3);
        graphics.drawImage(state.wheelFrames[state.wheelFrame], width - 75, height - state.leftWheel.getHeight() - 3, 3);
    }

    private void drawStatusIcons(Graphics graphics) {//Status Guy on the Side
        // Lamp pairs appear cumulatively as lampLevel rises, with each threshold adding one pair:
        // a top image and another 10 pixels below it. Level 3 draws the three pairs for 3, 2 and
        // above 0, 10 or more draws all ten, and zero or below draws none.
        if (state.lampLevel >= 10) {
            // lampIndices maps each lamp position to an image in lampImages; indices up to 11 are
            // read, so lampIndices needs at least 12 entries.
            graphics.drawImage(state.lampImages[state.lampIndices[5]], width / 9, height / 4, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[11]], width / 9, (height / 4) + 10, 3);
        }
        if (state.lampLevel >= 9) {
            graphics.drawImage(state.lampImages[state.lampIndices[3]],width - (width / 9), height / 4, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[9]],width - (width / 9), (height / 4) + 10, 3);
        }
        if (state.lampLevel >= 8) {
            graphics.drawImage(state.lampImages[state.lampIndices[2]], width / 8, height / 3, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[8]], width / 8, (height / 3) + 10, 3);
        }
        if (state.lampLevel >= 7) {
            graphics.drawImage(state.lampImages[state.lampIndices[5]],width - (width / 8), height / 3, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[11]],width - (width / 8), (height / 3) + 10, 3);
        }
        if (state.lampLevel >= 6) {
            graphics.drawImage(state.lampImages[state.lampIndices[2]], (width / 10) + 4, (height / 3) + 15, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[8]], (width / 10) + 4, (height / 3) + 25, 3);
        }
        if (state.lampLevel >= 5) {
            graphics.drawImage(state.lampImages[state.lampIndices[4]],width - (width / 10) - 4, (height / 3) + 15, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[10]],width - (width / 10) - 4, (height / 3) + 25, 3);
        }
        if (state.lampLevel >= 4) {
            graphics.drawImage(state.lampImages[state.lampIndices[2]], width / 8, (height / 3) + 35, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[8]], width / 8, (height / 3) + 45, 3);
        }
        if (state.lampLevel >= 3) {
            graphics.drawImage(state.lampImages[state.lampIndices[3]],width - (width / 8), (height / 3) + 35, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[9]],width - (width / 8), (height / 3) + 45, 3);
        }
        if (state.lampLevel >= 2) {
            graphics.drawImage(state.lampImages[state.lampIndices[4]],width - (width / 10), (height / 3) + 55, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[10]],width - (width / 10), (height / 3) + 65, 3);

        }
        if (state.lampLevel > 0) {
            graphics.drawImage(state.lampImages[state.lampIndices[6]], width / 10, (height / 3) + 55, 3);
            graphics.drawImage(state.lampImages[state.lampIndices[11]], width / 10, (height / 3) + 65, 3);
        }
    }

    /**
     * Draws two tile layers, tileAImage where rightShooterShotState is set and then tileBImage
     * where bulletTrailAge is set, so the second layer overlaps the first.
     */
    private void drawBlocks(Graphics graphics) {
        // Only cells above 0 are drawn. The coordinate arrays must have at least the same shape as
        // rightShooterShotState and bulletTrailAge.
        for (int i = 0; i < state.rightShooterShotState.length; i++) {
            for (int j = 0; j < state.rightShooterShotState[i].length; j++) {
                if (state.rightShooterShotState[i][j] > 0) {
                    graphics.drawImage(state.tileAImage,state.rightShooterShotX[i][j],state.rightShooterShotY[i][j], 3);
                }
            }
        }
        for (int i = 0; i < state.bulletTrailAge.length; i++) {
            for (int j = 0; j < state.bulletTrailAge[i].length; j++) {
                if (state.bulletTrailAge[i][j] > 0) {
                    graphics.drawImage(state.tileBImage, state.bulletTrailX[i][j], state.bulletTrailY[i][j], 3);
                }
            }
        }
    }

}//End of Class Doc
