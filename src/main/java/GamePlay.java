/*
 * Runs one game session: a static byte state picks what draw() paints and how handleKeyNokia()
 * reads keys, moving from loading (1) to play (2) and then to the result, level-up, save-score and
 * digit-sequence screens (3 to 7). During play, drawGame() calls the per-frame steps in a fixed
 * order: scrolling background, HUD, the level-1 beam, the bogies and player, the flying object for
 * the current car, the chest on levels 4 and 8, the level-end bonuses, and the closing curtain.
 * Images are loaded lazily into static MainCanvas fields, each group guarded by a null check on
 * its first image. Timed message boxes share one clock (start, totaltime, tstart), and play keys
 * are ignored while tstart is set. Static flags carry hit and progress state between this class,
 * Drona and Bogie.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GamePlay implements GameConstants {

    /**
     * Screen selector read by draw() and handleKeyNokia(): 1 loading, 2 play, 3 win, 4 lose, 5
     * level up, 6 save score, 7 play with the digit-sequence overlay.
     */
    public static byte state;
    public int score;
    /**
     * The draw methods use index 0 (level up), 2 (play again), 4 (try again) and 5 (save score).
     */
    public String[] messages = {
        "Level Up", "You Win", "Play Again ?", "You Lose", "Try Again ?",
        "Save Score?"
    };
    /**
     * Starting x of each of the 13 bogies, 215 px apart (-47, then -47 - 215 = -262, and so on).
     * Screen x is found by adding Bogie.scrollX and an offset, as in bogiePositions[1] + 80 +
     * Bogie.scrollX for the beam.
     */
    public static int[] bogiePositions = {
        -47, -262, -477, -692, -907, -1122, -1337, -1552, -1767, -1982, -2197,
        -2412, -2627
    };
    public Bogie bogie[];
    /**
     * loadBogies fills exactly 13 slots and reads bogiePositions by the same index, so this count
     * must match both.
     */
    public int numOfBogies = 13;

    /**
     * Index into bogie[] and the key for level-specific behaviour in many branches; initializeGame
     * sets it back to 0.
     */
    public static int level;
    public static Drona drona;
    /**
     * While false, the next drawSequence call picks a new set of four digits; checkDigit clears it
     * after a wrong or late key.
     */
    public boolean sequenceReceived = false;//sequence of numbers generated
    /**
     * drawSequence sets this to 70 and uses it for both the x origin and the y of the digit row.
     */
    public byte commonY = 44;//digit co-ordinates y
    public byte margin = 3;//margin for showing the digit
    /**
     * Boxes start at x 70, 93, 116 and 139, because box j is drawn at commonY + j * 23.
     */
    public byte DELAY = 23;//spacing between digit boxes
    /**
     * Blink toggle for the current digit: it is drawn on frames where this is 0, then the flag
     * flips.
     */
    public byte flag2 = 0;
    /**
     * Counts the frames on which the current digit was visible, so about one count per two frames.
     * Digit keys count only above 3, and checkDigit accepts an answer only below 20.
     */
    public byte timeCtr;
    public int currentDigitIndex = 0, sequenceBox[];
    /**
     * Set to 1 when all four digits are entered correctly; updateLevelEnd then runs updateEnding
     * instead of sending level 10 back to state 7.
     */
    public byte nextStep;
    /**
     * The loader shine moves from x 111 by 4 px per frame while it is below 180, which takes 18
     * frames (111 + 18 * 4 = 183) before play starts. Restarting sets it back to 111.
     */
    public int borderX = 111, borderTransX = 180, dx = 4;
    /**
     * Scroll offset of the mirrored background, advanced 32 px per frame and wrapped at 480, so
     * one cycle lasts 15 frames.
     */
    public int bgScrollX;
    public static byte auxIndex;
    /**
     * Drawn as a red HUD bar lifeCount * 10 px wide. Each hit takes 2, and the chest health pickup
     * sets it back to 4.
     */
    public static byte lifeCount = 4;


    /**
     * True while the level-1 beam holds the player; it blocks the left key and key 1 in
     * handleKeyNokia.
     */
    public boolean cursorUsed = false;

    public boolean attackActive = false;

    public boolean hit = false;//intersection of sword effect and player

    public boolean playerFrozen = false;

    /**
     * Frame counter for the beam: with no hit it cycles 1..7, and after a hit it runs past 9 into
     * the shrinking-beam phase.
     */
    public int hitFrames = 0;

    public int sa = 23, sb = 16;//sword beam widths

    public int tempX2;

    /**
     * Height of the beam columns; updateHit sets it to 269 every frame.
     */
    public int sy = 157;

    public int bx, ey = 220;//sword effect y

    /**
     * A message box shows while the elapsed time is under 5500 ms. After that, trackTime pins
     * totaltime at 6500, the value finishHit checks for.
     */
    public int transTime = 5500, transTotal = 6500;

    /**
     * True while a message box is open; play keys are ignored and flying objects stop advancing
     * until trackTime clears it.
     */
    public boolean tstart = false;

    public long totaltime, start;

    /**
     * Clearing this makes the next trackTime call record a new start time, which restarts the
     * message clock.
     */
    public boolean timerStarted = false;

    /**
     * Chooses the object updateVariant runs: 0 the point orb, 1 the skull, 2 and 3 the fire object
     * at heights 53 and 80.
     */
    public int var = 1;

    /**
     * updateVariant does nothing unless this is set; resetAttack clears it after each object.
     */
    public static boolean superHit = false;

    public static boolean hitRight = false;
    public static boolean hitLeft = false;
    public static boolean hitOnce = false;
    public static boolean damageTaken = false;
    /**
     * Once a kind's done flag is set, its branch in updateVariant returns before touching the
     * message clock again.
     */
    public static boolean pointDone = false;
    public static boolean skullDone = false;
    public static boolean chakraDone = false;
    /**
     * Latches so each kind restarts the message clock only the first time it appears. Nothing in
     * this class clears them, so later objects find totaltime already past transTime and show no
     * box.
     */
    public static boolean pointTimerStarted = false;
    public static boolean skullTimerStarted = false;
    public static boolean chakraTimerStarted = false;

    /**
     * x, burst-animation frame and y of the current flying object; x starts at -40, left of the
     * screen.
     */
    public int posx = -40, index = 0, posy = 0;

    /**
     * Per-frame x offsets for the skull's breaking animation, indexed by index 0..5 and paired
     * with boffset for y.
     */
    public byte XOffSet[] = {17, 22, 38, 45, 64, 68};

    /**
     * tableIndex alternates the two skull images and tableIndex1 alternates the two fire images,
     * one swap per frame.
     */
    public byte tableIndex = 0, tableIndex1 = 0;

    public byte boffset[] = {-7, -13, -16, -20, -21, -24};

    public Image swordImg, image;

    /**
     * Arms the chest on levels 4 and 8. It is set on levels 7 and 9 and cleared once the health
     * pickup reaches the player.
     */
    public boolean blockPressed = true;

    /**
     * Set when the player's sword effect overlaps the closed chest, which opens it.
     */
    public boolean transport = false;

    public boolean chestOpen = false;

    /**
     * Set when the player is less than 65 px to the right of the chest, or anywhere to its left.
     * It blocks the movement keys and is cleared only when the health pickup lands.
     */
    public boolean outOfRange = false;

    /**
     * True while the health icon slides toward the player; updateLevelEnd skips all of its work
     * meanwhile.
     */
    public boolean energyMoving = false;

    public int knormY = 145;

    public int AKnormX;

    /**
     * Position of the health icon: it rises from y 135 and then moves right from 10 px past the
     * chest.
     */
    public int knormEnergyY = 135, KnormEnergyX;

    public byte buttonBlink;

    /**
     * While true, tickCountdown advances timeCounter each play frame; the level-1 beam runs only
     * while timeCounter is below 5.
     */
    public static boolean counting = false;

    public static int timeCounter;

    public boolean p1 = false;

    /**
     * Frame counter for the level-end and ending sequences. checkDigit zeroes it, and both
     * sequences act on particular counts.
     */
    public int endCounter;

    /**
     * One-shot latches that restart the clock for the win message (mIndex 4) and the loss message
     * (mIndex 5).
     */
    public boolean onceHitWin = false;

    public boolean onceHitLoss = false;

    /**
     * Blink toggle for the button shown after a loss. Setting it to 5 matches neither branch, so
     * the button stops drawing.
     */
    public byte hb;

    /**
     * A hit sets this to 0. drawGame then skips the player at counts 1, 3 and 5, a three-frame
     * flicker, and afterwards holds it at 7.
     */
    public byte actionStep;

    /**
     * Block index passed to MainCanvas.loadTextArray: 0 help, 1 skull, 2 point, 3 level-4 bonus, 4
     * level-10 win, 5 loss, 6 fire.
     */
    public byte mIndex;

    /**
     * x thresholds chooseAction compares with the player's position.
     */
    public int tempMid = 113, tempOpt2 = 126;

    public boolean isTransition = false;

    /**
     * Height of each closing curtain band; drawCurtain adds 2 per frame while isTransition is set.
     */
    public int curtainHeight;

    /**
     * Builds the 13 bogies at their starting positions. The third argument is 1 at indices 1, 4, 8
     * and 10, 2 at index 12, and 0 elsewhere; updateVariant runs only on type-0 bogies.
     */
    public final void loadBogies() {
        bogie = new Bogie[numOfBogies];
        bogie[0] = new Bogie(0, bogiePositions[0], 0);
        bogie[1] = new Bogie(1, bogiePositions[1], 1);
        bogie[2] = new Bogie(2, bogiePositions[2], 0);
        bogie[3] = new Bogie(3, bogiePositions[3], 0);
        bogie[4] = new Bogie(4, bogiePositions[4], 1);
        bogie[5] = new Bogie(5, bogiePositions[5], 0);
        bogie[6] = new Bogie(6, bogiePositions[6], 0);
        bogie[7] = new Bogie(7, bogiePositions[7], 0);
        bogie[8] = new Bogie(8, bogiePositions[8], 1);
        bogie[9] = new Bogie(9, bogiePositions[9], 0);
        bogie[10] = new Bogie(10, bogiePositions[10], 1);
        bogie[11] = new Bogie(11, bogiePositions[11], 0);
        bogie[12] = new Bogie(12, bogiePositions[12], 2);
    }

    /**
     * Stores the new Drona in the static drona field, so every GamePlay shares it and the last one
     * built replaces it.
     */
    public GamePlay() {
        drona = new Drona();
        loadBogies();
    }

    /**
     * Needs the constructor to have run first, because it calls drona.reset(). It resets only the
     * player and level; score, lifeCount and the flags keep their values.
     */
    public static void initializeGame() {
        drona.reset();
        level = 0;
    }

    /**
     * Each case paints one screen per call. Case 7 paints the play frame, shifts the origin down
     * 108 px for the digit row, and forces the player into state 0 and sprite 11 every frame. The
     * translate must be undone afterwards because MainCanvas.g is shared by all drawing.
     */
    public final void draw() {

        switch (state) {
            case 1:
                drawLoading();
                return;

            case 2:
                drawGame();
                return;

            case 3:
                drawPlayAgain();
                return;

            case 4:
                drawTryAgain();
                return;
            case 5:
                drawLevelUp();
                return;

            case 6:
                drawSaveScore();
                return;
            case 7:

                drawGame();
                MainCanvas.g.translate(0, 108);

                Drona.state = 0;

                Drona.spriteState = 11;
                drawSequence();
                MainCanvas.g.translate(0, -108);
                break;


            default:

                break;

        }
    }

    /**
     * Draws four digit boxes at (70 + j * 23, 70) inside the 108-px translate. The current digit
     * blinks, and digits already entered stay visible.
     */
    public final void drawSequence() {
        commonY = 70;
        int j;
        // The sequence is made once and kept until checkDigit clears sequenceReceived, so the
        // digits stay the same across frames.
        if (sequenceReceived == false) {
            sequenceBox = new int[4];
            this.sequenceReceived = true;

            for (j = 0; j < sequenceBox.length; j++) {
                sequenceBox[j] = Drona.randomInRange(1, 9);
                System.out.println(j + "" + ":" + sequenceBox[j]);
            }
        }

        for (j = 0; j < sequenceBox.length; j++) {
            MainCanvas.g.setClip(0, 0, 240, 320);
            MainCanvas.g.drawImage(MainCanvas.F, commonY + j * DELAY, commonY,
                    Graphics.LEFT | Graphics.TOP);
        }
        // current digit blinks every other frame
        if (flag2 == 0) {
            MainCanvas.g.setClip(0, 0, 240, 320);
            MainCanvas.drawSmallText(sequenceBox[currentDigitIndex] + "",
                    margin + (commonY + (DELAY * currentDigitIndex)),
                    margin + commonY, Graphics.LEFT | Graphics.TOP);
            flag2 = 1;
            timeCtr++;
        } else if (flag2 == 1) {
            flag2 = 0;
        }

        // Shows the digits already answered: at index 2, for example, digits 0 and 1 are drawn
        // steadily while digit 2 blinks.
        if (currentDigitIndex == 1) {

            MainCanvas.g.setClip(0, 0, 240, 320);
            MainCanvas.drawSmallText(sequenceBox[0] + "", margin + (commonY + (DELAY * 0)),
                    margin + commonY, Graphics.LEFT | Graphics.TOP);

        } else if (currentDigitIndex == 2) {
            MainCanvas.drawSmallText(sequenceBox[0] + "", margin + (commonY + (DELAY * 0)),
                    margin + commonY, Graphics.LEFT | Graphics.TOP);
            MainCanvas.drawSmallText(sequenceBox[1] + "", margin + (commonY + (DELAY * 1)),
                    margin + commonY, Graphics.LEFT | Graphics.TOP);
        } else if (currentDigitIndex == 3) {
            MainCanvas.drawSmallText(sequenceBox[0] + "", margin + (commonY + (DELAY * 0)),
                    margin + commonY, Graphics.LEFT | Graphics.TOP);
            MainCanvas.drawSmallText(sequenceBox[1] + "", margin + (commonY + (DELAY * 1)),
                    margin + commonY, Graphics.LEFT | Graphics.TOP);
            MainCanvas.drawSmallText(sequenceBox[2] + "", margin + (commonY + (DELAY * 2)),
                    margin + commonY, Graphics.LEFT | Graphics.TOP);
        }

        System.out.println("timeCtr:" + timeCtr);
        MainCanvas.g.setClip(0, 0, 240, 320);
    }

    /**
     * index is the digit the player pressed, 1 to 9. A correct digit entered before timeCtr
     * reaches 20 moves to the next box and restarts the count.
     */
    public final void checkDigit(int index) {
        // A wrong digit or a late one fails the whole sequence, and a new one is drawn on the next
        // state-7 frame.
        if (timeCtr < 20 && sequenceBox[currentDigitIndex] == index) {
            if (currentDigitIndex < 3) {
                currentDigitIndex++;
                timeCtr = 0;
            } else {
                // The fourth correct digit ends the challenge: back to play with nextStep 1 and
                // endCounter 0, so updateLevelEnd runs updateEnding.
                state = 2;

                drona.health = 0;
                endCounter = 0;
                nextStep = 1;


            }

        } else {
            // Failure returns to play with Drona.kills at 1. On level 10, updateLevelEnd goes back
            // to state 7 only after kills reaches 3 again.
            sequenceReceived = false;
            currentDigitIndex = 0;
            timeCtr = 0;
            drona.health = 3;
            Drona.kills = 1;
            state = 2;

        }

    }

    /**
     * Loader screen: the first call loads the bar and shine images, and the bar is revealed in
     * step with MainCanvas.currentGameStep.
     */
    public final void drawLoading() {
        MainCanvas.paintMenuBackground();
        try {
            if (MainCanvas.P == null) {
                MainCanvas.P = Image.createImage("/loaderImg.png");
                MainCanvas.Q = Image.createImage("/loaderShine.png");

            }
        } catch (Exception e) {
            System.out.println("error in creating imgage" + e);


        }


        if (MainCanvas.P != null) {
            // The clip width currentGameStep * 17 + 1 reveals the bar from the left; at step 5,
            // for example, 86 px show.
            MainCanvas.g.setClip(
                    (120 - MainCanvas.P.getWidth() / 2), 135,
                    (MainCanvas.currentGameStep * 17) + 1, MainCanvas.P.getHeight());
            MainCanvas.g.drawImage(MainCanvas.P,
                    120 - MainCanvas.P.getWidth() / 2,
                    135, Graphics.TOP | Graphics.LEFT);//rollbar
            MainCanvas.g.setClip(0, 0, 240, 320);

        }
        // From step 10 the full bar is drawn and the shine slides right; when it passes
        // borderTransX, play starts.
        if (MainCanvas.currentGameStep >= 10) {


            MainCanvas.g.drawImage(MainCanvas.P, 120 - MainCanvas.P.getWidth() / 2,
                    135, Graphics.TOP | Graphics.LEFT);
            if (borderX < borderTransX) {
                borderX += dx;
                if (MainCanvas.Q != null) {
                    MainCanvas.g.drawImage(MainCanvas.Q, borderX,
                            128, Graphics.TOP | Graphics.LEFT);//rollbar_white


                }
            } else {
                state = 2;

            }
        }


        MainCanvas.drawText("--: Loading :--", 120, 185, Graphics.TOP | Graphics.HCENTER,
                0xffffff);//loading

    }

    public static void initializeBg() {
        try {
            // Only the first image's null check guards the block, so both images load together on
            // the first call that finds it null. A failure is only logged.
            if (MainCanvas.d_2 == null) {
                MainCanvas.d_2 =
                        Image.createImage("/bg.png");
                MainCanvas.J =
                        Image.createImage("/show_score.png");

            }

        } catch (Exception e) {
            MainCanvas.logMessage("error loading bg image");

        }

    }

    public static void loadChestImages() {
        try {
            if (MainCanvas.C == null) {
                MainCanvas.C = Image.createImage("/chest01.png");
                MainCanvas.E = Image.createImage("/button.png");
                MainCanvas.F = Image.createImage("/button01.png");
                MainCanvas.D = Image.createImage("/chest02.png");
                MainCanvas.B = Image.createImage("/health_collection.png");

            }
        } catch (Exception e) {
            MainCanvas.logMessage("error loading LifeImages image" + e);


        }

    }

    public static void loadCollectibles() {

        try {
            if (MainCanvas.s == null) {
                MainCanvas.s = Image.createImage("/point01.png");
                MainCanvas.t = Image.createImage("/point02.png");
                MainCanvas.u = Image.createImage("/point03.png");
                MainCanvas.v = Image.createImage("/sword_effect.png");
                MainCanvas.w = Image.createImage("/scull01.png");
                MainCanvas.x = Image.createImage("/scull02.png");
                MainCanvas.y = Image.createImage("/scull03.png");
                MainCanvas.z = Image.createImage("/scull04.png");
                MainCanvas.A = Image.createImage("/scull05.png");

            }
        } catch (Exception e) {
            MainCanvas.logMessage(
                    "error loading collectables image" + e);

        }

    }


    /**
     * The same guard also starts loadCollectibles and loadChestImages, which have their own null
     * checks. Only IOException is caught here.
     */
    public static void initializeTrainImages() {
        try {
            if (MainCanvas.e_2 == null) {
                MainCanvas.e_2 =
                        Image.createImage("/train_engine.png");
                MainCanvas.f_2 =
                        Image.createImage("/bogiee.png");
                MainCanvas.i_2 =
                        Image.createImage("/open_cart.png");
                MainCanvas.g_2 =
                        Image.createImage("/train_wheel_01.png");
                MainCanvas.h_2 =
                        Image.createImage("/train_wheel_02.png");
                MainCanvas.j_2 =
                        Image.createImage("/engine_wheel_01.png");
                MainCanvas.k =
                        Image.createImage("/engine_wheel_02.png");
                MainCanvas.l =
                        Image.createImage("/engine_shaft.png");
                MainCanvas.m =
                        Image.createImage("/smoke_01.png");
                MainCanvas.n =
                        Image.createImage("/smoke_02.png");
                MainCanvas.I =
                        Image.createImage("/console.png");
                loadCollectibles();
                loadChestImages();
            }
        } catch (IOException e) {
            System.out.println("error in loading images " + e);
            e.printStackTrace();

        }

    }

    /**
     * Calls update() on every bogie each frame. An exception stops the rest of the bogies for that
     * frame and is logged.
     */
    public final void drawBogies() {
        try {
            int i = 0;
            for (i = 0; i < numOfBogies; i++) {
                bogie[i].update();
            }
        } catch (Exception e) {
            MainCanvas.logMessage(
                    "error in draw bogies" + e);
        }
    }

    /**
     * Draws the background at bgScrollX and, 240 px to its left, a copy flipped by drawRegion
     * transform 2, which is Sprite.TRANS_MIRROR. The pair repeats every 480 px. At bgScrollX 64,
     * for example, the normal image is at 64 and the mirror at -176.
     */
    public final void drawBackground() {

        // Wrapping at 480 keeps the offset within one normal-plus-mirror cycle.
        if (bgScrollX >= 480) {

            bgScrollX = 0;
        }
        System.out.println("bgPanx:" + bgScrollX);
        if (MainCanvas.d_2 != null) {
            MainCanvas.g.drawImage(MainCanvas.d_2, bgScrollX, 0,
                                     Graphics.LEFT | Graphics.TOP);
            MainCanvas.g.drawRegion(MainCanvas.d_2, 0, 0,
                                      MainCanvas.d_2.getWidth(),
                                      MainCanvas.d_2.getHeight(), 2,
                                      bgScrollX - 240, 0, Graphics.LEFT | Graphics.TOP);
        }
        // From 240 on, the normal image has moved right, so another normal copy at bgScrollX - 480
        // fills the left. At 288, for example, the mirror sits at 48 and the new copy at -192.
        if (bgScrollX >= 240) {

            MainCanvas.g.drawRegion(MainCanvas.d_2, 0, 0,
                                      MainCanvas.d_2.getWidth(),
                                      MainCanvas.d_2.getHeight(), 2,
                                      bgScrollX - 240, 0, Graphics.LEFT | Graphics.TOP);
            MainCanvas.g.drawImage(MainCanvas.d_2, bgScrollX - 480,
                                     0,
                                     Graphics.LEFT | Graphics.TOP);
        }

        bgScrollX += 32;

    }

    public final void drawHud() {

        MainCanvas.g.drawImage(MainCanvas.I, 0, 0, Graphics.LEFT | Graphics.TOP);
        MainCanvas.g.setColor(255, 0, 0);
        // Life bar: 4 lives draw 40 px, and one hit (-2) leaves 20 px.
        MainCanvas.g.fillRect(31, 13, lifeCount * 10, 4);
        MainCanvas.g.drawImage(MainCanvas.J,
                                 240 - MainCanvas.J.getWidth(), 0,
                                 Graphics.LEFT | Graphics.TOP);
        MainCanvas.drawSmallText(score + "",
                           (240 - MainCanvas.J.getWidth()) + 10, 5,
                           Graphics.LEFT | Graphics.TOP);
        MainCanvas.g.setClip(0, 0, 240, 320);

    }

    /**
     * Puts the beam widths back and places the beam's left edge 4 px past bogie 1's beam origin,
     * bogiePositions[1] + 80 + Bogie.scrollX.
     */
    public final void resetHitState() {
        sa = 23;
        sb = 18;
        tempX2 = bogiePositions[1] + 80 + Bogie.scrollX + 4;
        hitFrames = 0;
    }

    /**
     * Level-1 beam hazard, drawn in screen coordinates before drawGame's translate. The effect
     * image bobs at the beam origin, and touching it freezes the player while two beam columns
     * shrink away.
     */
    public final void updateHit() {
        sy = 269;

        if (playerFrozen) {
            Drona.state = 0;

        }
        // Runs only on level 1 while timeCounter is below 5; if counting is never set, timeCounter
        // stays 0 and the beam stays active.
        if (level == 1 && timeCounter < 5) {

            bx = bogiePositions[1] + 80 + Bogie.scrollX;


            // The test uses y 110 because the bogies and player are drawn after a 110-px
            // translate, so that row on screen is y 220, the same as ey.
            hit =
                    Bogie.collides(bx, 110, MainCanvas.v.getWidth(),
                            MainCanvas.v.getHeight(), Drona.posX,
                            Drona.posY, drona.standX[4], drona.standX[5]);
            if (hit) {
                attackActive = true;
                playerFrozen = true;
            }
            if (attackActive) {

                hitFrames++;
                cursorUsed = true;

            } else {
                // With no hit, hitFrames goes back to 0 after 7 and then increments, so the idle
                // effect cycles through frames 1..7.
                if (hitFrames == 7) {

                    hitFrames = 0;


                }
                hitFrames++;
            }

            MainCanvas.g.setClip(0, 0, 240, 320);
            // Odd frames 1 to 5 draw the effect at ey and even frames 2 to 6 draw it 4 px lower,
            // which gives the bob.
            if (hitFrames == 1 || hitFrames == 3 || hitFrames == 5) {

                MainCanvas.g.drawImage(MainCanvas.v, bx, ey,
                                         Graphics.LEFT | Graphics.TOP);


            } else if (hitFrames == 2 || hitFrames == 4 || hitFrames == 6) {

                MainCanvas.g.drawImage(MainCanvas.v, bx, ey + 4,
                                         Graphics.LEFT | Graphics.TOP);

            } else if (hitFrames > 6 && hitFrames <= 9) {

                MainCanvas.g.drawImage(MainCanvas.v, bx, ey,
                                         Graphics.LEFT | Graphics.TOP);

                // Frames 7 to 9 hold the effect still and reset the beam widths to 23 and 16
                // before the shrinking phase.
                tempX2 = bx + 4;
                sa = 23;
                sb = 16;
            } else {
                // beam shrinks until it is gone
                if (sa > 0) {
                    tempX2 = bx + 4;
                    tempX2 += 1;
                    sa -= 1;
                    sb -= 1;

                } else {


                    // Once the outer width reaches 0, the player is released and the attack ends.
                    // It shrank 1 px per frame, so this takes 23 frames from 23.
                    playerFrozen = false;
                    cursorUsed = false;
                    Drona.active = true;
                    attackActive = false;
                }

                // Full-height columns: the outer one, sa wide, starts at bx + 5, and the inner
                // one, sb wide, at bx + 8.
                MainCanvas.g.setColor(0, 0, 255);
                MainCanvas.g.fillRect(tempX2, 0, sa, sy);
                MainCanvas.g.setColor(0, 255, 255);
                MainCanvas.g.fillRect(bx + 8, 0, sb, sy);
            }
            updateElapsed();


        }

    }//end of update hit


    /**
     * Draws the current message box while the elapsed time is under transTime, then updates the
     * clock. totaltime is checked before trackTime runs, so after a restart (totaltime still 6500)
     * the box first appears on the following frame.
     */
    public final void updateElapsed() {
        if (totaltime < transTime) {
            Drona.spriteState = 11;
            tstart = true;
            drawText();
        }
        trackTime();
    }

    /**
     * The shared message clock: it records a start time after timerStarted is cleared and measures
     * the time since then.
     */
    public final void trackTime() {
        if (!timerStarted) {
            timerStarted = true;

            start = System.currentTimeMillis();


        }

        totaltime = System.currentTimeMillis();


        totaltime -= start;

        // After 5500 ms, totaltime is pinned at 6500, the box is closed and the loaded strings are
        // dropped, so the next drawText loads text for the new mIndex.
        if (totaltime > transTime) {
            totaltime = transTotal;
            tstart = false;
            MainCanvas.menuStrings = null;


        }


    }

    /**
     * Marks the current kind done only if its message had run out (totaltime at 6500). A kind
     * whose box was cut short will show it again on a later object.
     */
    public final void finishHit() {
        if (totaltime >= transTotal && var == 0) {
            pointDone = true;
        } else if (totaltime >= transTotal && var == 1) {
            skullDone = true;
        } else if (totaltime >= transTotal && (var == 2 || var == 3)) {
            chakraDone = true;


        }

        resetAttack();

    }


    /**
     * Clears the hit and damage flags, picks the next kind with Drona.randomInRange(0, 4), and
     * sends the object back to x -40 with its animation at frame 0.
     */
    public final void resetAttack() {
        hitLeft = false;
        superHit = false;
        hitRight = false;
        hitOnce = false;
        var = Drona.randomInRange(0, 4);
        damageTaken = false;
        posx = -40;
        index = 0;
        tableIndex1 = 0;
        tableIndex = 0;
        tstart = false;

    }


    /**
     * Moves and tests the fire object for var 2 and var 3. It is hit-tested at the point 20 px
     * into its image and does 2 damage at most once per object.
     */
    public final void updateSlash() {
        if (!hitLeft) {

            if (tableIndex1 == 0) {
                image = MainCanvas.fireImage[tableIndex1];
                tableIndex1 = 1;
            }
            else if (tableIndex1 == 1) {
                image = MainCanvas.fireImage[tableIndex1];
                tableIndex1 = 0;
            }

            // The object holds its place while a message box is open, so it cannot hit the player
            // during the box.
            if (!tstart) {
                posx += 8;
            }
            // The high object (y 53) misses the player only in Drona.state 3, the state the down
            // key sets. The test covers the player's x to x + standX[5].
            if ((posy == 53)) {

                if (posx + 20 >= Drona.posX &&
                    Drona.state != 3 && posx + 20 < Drona.posX + drona.standX[5]) {
                    hitLeft = true;
                    if (hitLeft && !damageTaken) {
                        damageTaken = true;
                        lifeCount -= 2;
                    }
                }
            } else if ((posy == 80)) {

                // The low object (y 80) misses the player in Drona.state 1, the state the up key
                // sets, or in state 8; its test window is 30 px wide.
                if (posx + 20 >= Drona.posX && Drona.state != 1 &&
                    Drona.state != 8 && posx + 20 < Drona.posX + 30) {
                    hitLeft = true;
                    hitRight = true;
                    if (hitLeft && !damageTaken) {
                        damageTaken = true;
                        lifeCount -= 2;
                    }
                }
            }
        } else {

            // After a hit, fire frames 2 and 3 play for two counts each with the player in state
            // 4. At count 4 the object is finished, and the flicker starts unless lives are at 0.
            if (index >= 0 && index <= 1) {
                Drona.state = 4;
                image = MainCanvas.fireImage[2];

            } else if (index >= 2 && index <= 3) {
                Drona.state = 4;

                image = MainCanvas.fireImage[3];

            }


            if (index > 3) {
                if (lifeCount != 0) {
                    actionStep = 0;
                }

                finishHit();
            }
            index++;

        }

        // Draws only up to count 3, so the object vanishes as finishHit runs.
        if (index <= 3) {
            MainCanvas.g.drawImage(image, posx, posy,
                                     Graphics.LEFT | Graphics.TOP);
        }


        // An object that passes x 250 unhit earns 100 points before the next one starts.
        if ((posx > 250)) {
            score += 100;
            finishHit();
        }


    }

    /**
     * Runs the flying object on type-0 bogies past level 1, and only while superHit is set: bogies
     * 2, 3, 5, 6, 7, 9 and 11. var chooses the branch.
     */
    public final void updateVariant() {
        if ((bogie[level].type == 0) && superHit && level > 1) {
            posy = 20;

            // Point orb at y 20: touching the player starts a burst, with sound 6 at count 3 and
            // 100 points at count 4. If it leaves the screen, it ends with no points.
            if (var == 0) {
                if (!hitLeft) {
                    MainCanvas.g.drawImage(MainCanvas.s, posx, posy,
                                             Graphics.LEFT | Graphics.TOP);
                    if (!tstart) {
                        posx += 8;
                    }
                } else if (hitLeft) {

                    if ((index >= 0 && index <= 2)) {
                        MainCanvas.g.drawImage(MainCanvas.t, posx - 5,
                                                 posy - 5,
                                                 Graphics.LEFT | Graphics.TOP);
                    } else if ((index >= 3 && index <= 4)) {
                        if (index == 3) {
                            MainCanvas.nextSound = 6;
                        }

                        MainCanvas.g.drawImage(MainCanvas.u, posx - 5,
                                                 posy - 5,
                                                 Graphics.LEFT | Graphics.TOP);
                    }
                    if (index >= 4) {
                        score += 100;
                        finishHit();
                    }
                    index++;
                }
                // Tests the player's drawn box at Drona's draw offset, sized by the player image,
                // against the orb; a touch counts as collecting it.
                hitRight =
                        Bogie.collides(Drona.posX + drona.drawX, Drona.posY + drona.drawY,
                                MainCanvas.p.getWidth(),
                                MainCanvas.p.getHeight(), posx, posy, MainCanvas.s.getWidth(),
                                MainCanvas.s.getHeight());
                if (hitRight) {
                    hitLeft = true;
                }

                if (posx > 250) {

                    finishHit();
                }
                // Once the point message has finished, the branch stops here, so its clock is not
                // touched again.
                if (pointDone) {
                    return;
                }
                mIndex = 2;
                if (!pointTimerStarted) {
                    timerStarted = false;
                    pointTimerStarted = true;
                }
                updateElapsed();


            } else if (var == 1) {
                // Skull at y 60: a sword effect (state 5, effect frame 0 or 1) that overlaps it
                // breaks it; if the player is not attacking, touching it costs 2 lives once.
                posy = 60;
                if (Drona.state == 5 && drona.effectFrame < 2 && swordImg != null) {

                    hitRight =
                            Bogie.collides(Drona.posX - MainCanvas.r.getWidth() / 3,
                                    drona.effectY, drona.spDwidth[drona.effectFrame],
                                    drona.spDHeight[drona.effectFrame], posx, posy, swordImg.getWidth(),
                                    swordImg.getHeight());
                }
                // The touch test is skipped while the sword effect is active, so an attack in
                // progress cannot also take damage.
                if (!hitRight && Drona.state != 5 && swordImg != null) {
                    hitOnce =
                            Bogie.collides(Drona.posX, Drona.posY, drona.clipW,
                                    drona.clipH, posx, posy, swordImg.getWidth(),
                                    swordImg.getHeight());
                }
                if (hitOnce && !damageTaken) {
                    damageTaken = true;
                    lifeCount -= 2;
                    if (lifeCount != 0) {
                        actionStep = 0;
                    }
                }

                if (hitRight) {
                    hitLeft = true;
                }
                if (!hitLeft) {

                    if (tableIndex == 0) {
                        swordImg = MainCanvas.w;
                        tableIndex = 1;
                    } else if (tableIndex == 1) {
                        swordImg = MainCanvas.x;
                        tableIndex = 0;
                    }
                    if (!tstart) {
                        posx += 8;
                    }

                    MainCanvas.g.drawImage(swordImg, posx, posy,
                                             Graphics.LEFT | Graphics.TOP);

                } else if (hitLeft) {
                    // The breaking animation shows three images for two counts each (0-1, 2-3,
                    // 4-5), with sound 6 at count 3, and moves by XOffSet and boffset.
                    if ((index >= 0 && index <= 1)) {

                        swordImg = MainCanvas.y;
                    } else if ((index >= 2 && index <= 3)) {

                        if (index == 3) {
                            MainCanvas.nextSound = 6;
                        }
                        swordImg = MainCanvas.z;
                    } else if ((index >= 4 && index <= 5)) {

                        swordImg = MainCanvas.A;
                    }


                    MainCanvas.g.drawImage(swordImg,
                                             posx + XOffSet[index],
                                             posy + boffset[index],
                                             Graphics.LEFT | Graphics.TOP);


                    // finishHit at count 5 resets index to 0 before the increment, so index stays
                    // within 0..5 and XOffSet[index] below stays in bounds.
                    if (index >= 5) {

                        finishHit();
                    }
                    index++;
                }
                MainCanvas.g.setColor(255, 255, 255);
                // An unbroken skull that passes x 250 ends with no score.
                if (posx + XOffSet[index] > 250) {

                    finishHit();
                }
                if (skullDone) {
                    return;
                }
                mIndex = 1;
                if (!skullTimerStarted) {
                    timerStarted = false;
                    skullTimerStarted = true;
                }
                updateElapsed();
            }//end of var==1
            else if (var == 2) {
                // Fire objects: var 2 flies high (y 53) and var 3 low (y 80); both share the
                // chakra flags and message block 6.
                posy = 53;
                updateSlash();
                if (chakraDone) {
                    return;
                }
                mIndex = 6;

                if (!chakraTimerStarted) {
                    timerStarted = false;
                    chakraTimerStarted = true;
                }
                updateElapsed();
            } else if (var == 3) {
                posy = 80;
                updateSlash();
                if (chakraDone) {
                    return;
                }
                mIndex = 6;
                if (!chakraTimerStarted) {
                    timerStarted = false;
                    chakraTimerStarted = true;
                }
                updateElapsed();
            }
        }


    }


    /**
     * Chest and health pickup. Levels 7 and 9 re-arm the chest, levels 3 and 7 reset it and set
     * the player's health to 4, and on levels 4 and 8 the chest works.
     */
    public final void updateCart() {
        if (level == 7 || level == 9) {
            blockPressed = true;
        }
        if (level == 3 || level == 7) {
            transport = false;
            drona.health = 4;
            chestOpen = false;


        }

        if (level == 4 || level == 8) {
            if (blockPressed) {

                // The chest sits 20 px into the current bogie. A player less than 65 px to its
                // right, or to its left, is held by outOfRange until the pickup lands.
                AKnormX = bogiePositions[level] + 20 + Bogie.scrollX;
                if (Drona.posX - AKnormX < 65) {
                    outOfRange = true;
                }


                if (!chestOpen) {
                    KnormEnergyX = AKnormX + 10;
                    MainCanvas.g.drawImage(MainCanvas.C, AKnormX,
                                             knormY, Graphics.LEFT | Graphics.TOP);
                    // While closed, the button image above the chest is drawn on every other
                    // frame.
                    if (buttonBlink == 0) {

                        MainCanvas.g.drawImage(MainCanvas.E, AKnormX + 10,
                                                 knormY - 30,
                                                 Graphics.LEFT | Graphics.TOP);
                        buttonBlink = 1;
                    } else if (buttonBlink == 1) {
                        buttonBlink = 0;
                    }


                } else {

                    MainCanvas.g.drawImage(MainCanvas.D, AKnormX, knormY - 6,
                                             Graphics.LEFT | Graphics.TOP);
                    // While open, the health icon rises 2 px per frame from 135 to 115 (10
                    // frames), then slides right 2 px per frame until it passes the player's x.
                    if (knormEnergyY > 115) {

                        MainCanvas.g.drawImage(MainCanvas.B, KnormEnergyX,
                                                 knormEnergyY,
                                                 Graphics.LEFT | Graphics.TOP);
                        knormEnergyY -= 2;
                    } else {
                        if (KnormEnergyX < Drona.posX) {
                            energyMoving = true;
                            MainCanvas.g.drawImage(MainCanvas.B, KnormEnergyX,
                                    knormEnergyY,
                                    Graphics.LEFT | Graphics.TOP);
                            KnormEnergyX += 2;
                        } else {
                            // health reached the player: refill life
                            Bogie.state = 1;
                            // On reaching the player: lives refilled to 4, and the chest flags and
                            // position are reset for the next armed level.
                            lifeCount = 4;
                            energyMoving = false;
                            blockPressed = false;
                            chestOpen = false;
                            knormY = 145;
                            outOfRange = false;
                        }
                    }
                }
                if (Drona.state == 5) {


                    // Only a sword strike (state 5) can open the chest; its effect box is taken
                    // from Drona's current effect frame.
                    transport =
                            Bogie.collides(AKnormX, knormY, MainCanvas.C.getWidth(),
                                    MainCanvas.C.getHeight(),
                                    Drona.posX - MainCanvas.r.getWidth() / 3,
                                    drona.effectY, drona.spDwidth[drona.effectFrame],
                                    drona.spDHeight[drona.effectFrame]);

                }
                if (transport) {
                    chestOpen = true;
                }

            }
        }
    }

    /**
     * Counts play frames while counting is set; past 20 it sets Bogie.state to 1 on every call and
     * stops counting.
     */
    public static void tickCountdown() {
        if (counting) {
            if (timeCounter > 20) {
                Bogie.state = 1;
                return;
            }
            timeCounter++;
        }
    }

    /**
     * Ending after the digit challenge: the player is drawn in state 5 until drona.moveStep
     * reaches 8, then p1 switches to sprite 15 for the final sequence.
     */
    public final void updateEnding() {

        if (!p1) {
            Drona.state = 5;
            Drona.spriteState = 11;
            drona.draw();
        }

        if (drona.moveStep == 8) {
            p1 = true;

        }
        if (p1) {
            Drona.spriteState = 15;
            // After drona.moveStep reaches 8, drona.draw() runs on even counts 0..24 only: 13 calls over 25
            // frames. The state is zeroed at count 0 and 1000 points are added once, at 12.
            if (endCounter == 0 || endCounter == 2 || endCounter == 4 ||
                endCounter == 6 || endCounter == 8 || endCounter == 10 ||
                endCounter == 12 || endCounter == 14 || endCounter == 16 ||
                endCounter == 18 || endCounter == 20 || endCounter == 22 ||
                endCounter == 24) {
                if (endCounter == 0) {
                    drona.spriteStep = 0;
                    drona.waitTicks = 0;
                    drona.subStep = 0;
                }
                if (endCounter == 12) {
                    score += 1000;

                }

                drona.draw();
            }
            // endCounter is an int: it counts on past these counts and does not come back to them.
            endCounter++;


        }

    }

    /**
     * Level-end handling, skipped while the health icon is moving: the bonus on levels 4 and 8,
     * and the finale on level 10.
     */
    public final void updateLevelEnd() {
        if (!energyMoving) {
            if ((level == 4) || (level == 8)) {
                // Below 3 kills the player is drawn as usual; on these levels drawGame does not
                // zero Drona.kills, so kills add up.
                if (Drona.kills < 3) {
                    drona.draw();


                } else if (Drona.kills >= 3) {
                    // On levels 4 and 8, once Drona.kills is 3 or more, drona.draw() runs on even counts
                    // 0..12. The 500-point bonus comes at 12.
                    if (endCounter == 0 || endCounter == 2 ||
                        endCounter == 4 || endCounter == 6 || endCounter == 8 ||
                        endCounter == 10 || endCounter == 12) {
                        if (endCounter == 12) {
                            score += 500;
                            drona.waitTicks = 0;
                            drona.subStep = 0;
                            drona.spriteStep = 0;
                            Drona.spriteState = 11;
                        }
                        Drona.spriteState = 11;
                        drona.draw();

                    }

                    if (level == 4) {


                        // On level 4, the count after the bonus (13) restarts the clock for
                        // message 3, the bonus text.
                        if (endCounter == 13) {
                            timerStarted = false;
                            MainCanvas.menuStrings = null;
                            mIndex = 3;
                        }
                        updateElapsed();
                    }


                    endCounter++;
                }
            }

            if (level == 10) {
                if (Drona.kills < 3) {
                    drona.draw();

                } else {
                    // Three kills on level 10 open the digit challenge (state 7); nextStep 1, set
                    // by a correct sequence, runs the ending instead.
                    if (nextStep != 1) {
                        state = 7;
                    }
                }

                if (nextStep == 1) {
                    updateEnding();
                }
                // The win message is armed once, on the first level-10 frame, whatever the kill
                // count.
                if (!onceHitWin) {
                    onceHitWin = true;
                    timerStarted = false;
                    MainCanvas.menuStrings = null;
                    mIndex = 4;
                }
                updateElapsed();

            }
        }
    }

    /**
     * One play frame. The background, HUD and beam are drawn in screen coordinates; everything
     * from the bogies to the level end is drawn 110 px lower. The curtain comes last so it covers
     * the rest.
     */
    public final void drawGame() {
        drawBackground();
        drawHud();
        updateHit();
        MainCanvas.g.translate(0, 110);
        drawBogies();
        // Counted once per play frame, so timeCounter measures frames, not time.
        tickCountdown();

        // Skipping the player at counts 1, 3 and 5 makes the post-hit flicker; drawPlayer runs on
        // all other counts.
        if (!(actionStep == 1 || actionStep == 3 || actionStep == 5)) {
            drona.drawPlayer();
        }

        // Caps the counter so it settles at 7 and does not overflow the byte.
        if (actionStep > 5) {
            actionStep = 6;
        }
        actionStep++;
        if (Drona.finished == false) {
            updateVariant();

        }
        updateCart();
        updateLevelEnd();
        // A message started on the car just left still times out, so keys work again on the next.
        if (tstart) {
            trackTime();
        }
        // Outside levels 4, 8 and 10, kills are zeroed every frame, so only those levels track
        // kills.
        if (level == 4 || level == 8 || level == 10) {
        } else {
            Drona.kills = 0;
        }
        // After the player is finished, the loss message runs once. After it closes, the button
        // blinks until select starts the curtain, which sets hb to 5 and stops the blink.
        if (Drona.finished) {
            if (!onceHitLoss) {
                onceHitLoss = true;
                timerStarted = false;
                MainCanvas.menuStrings = null;
                mIndex = 5;

            }

            updateElapsed();
            MainCanvas.g.setClip(0, 0, 240, 320);
            if (onceHitLoss) {
                if (!tstart) {
                    if (hb == 0) {
                        MainCanvas.g.drawImage(MainCanvas.E, 140, 95,
                                                 Graphics.LEFT | Graphics.TOP);
                        hb = 1;
                    } else if (hb == 1) {
                        hb = 0;
                    }
                }
            }



        }


        // Undoes the 110-px translate so the curtain and later drawing use screen coordinates.
        MainCanvas.g.translate(0, -110);
        if ((level == 1) && (timeCounter < 5)) {
            updateElapsed();
        }

        MainCanvas.g.setClip(0, 0, 240, 320);
        drawCurtain();
    }

    /**
     * Message box: loads the strings for mIndex and the console image once, then draws a black
     * band, orange lines, the console and up to four lines of white text 12 px apart.
     */
    public final void drawText() {
        MainCanvas.g.setClip(0, 0, 240, 320);
        int y = 148;

        // Help text (mIndex 0) starts at y 260 and sits at the bottom. Other messages start at y
        // 148, with the box lifted 112 px.
        if (mIndex == 0)//help text
        {
            y = 260;
        }

        // Strings are reloaded only after trackTime or a restart sets menuStrings to null, so
        // changing mIndex needs that reset too.
        if (MainCanvas.menuStrings == null) {
            MainCanvas.menuStrings =
                    MainCanvas.loadTextArray(mIndex, "/gameText/IngameStringArray");

        }

        try {
            if (MainCanvas.R == null) {
                MainCanvas.R = Image.createImage("/helpConsole.png");

            }
        } catch (Exception e) {
            System.out.println("error in creating image helpConsole.png" + e);



        }





        MainCanvas.g.setClip(0, 0, 240, 320);
        if (mIndex == 0)//help text
        {
            MainCanvas.g.setColor(0);
            MainCanvas.g.fillRect(
                    0, 320 - MainCanvas.R.getHeight() - 4, 240, MainCanvas.R.getHeight() + 4
            );
            //for orange line

            MainCanvas.g.setColor(255, 173, 0);
            MainCanvas.g.fillRect(
                    0, 320 - MainCanvas.R.getHeight() - 1, 240, 1
            );
            //for orange edge
            MainCanvas.g.fillRect(
                    58, 310, 182, 1
            );
            //ImageHel
            MainCanvas.g.drawImage(MainCanvas.R,
                                     0,
                                     320 - MainCanvas.R.getHeight(),
                                     Graphics.LEFT | Graphics.TOP);

        } else {

            // The 112-px lift offsets calls made inside drawGame's 110-px translate, which would
            // otherwise land the box below the screen bottom; the edge at 198 is 310 - 112.
            MainCanvas.g.setColor(0);
            MainCanvas.g.fillRect(
                    0, 320 - MainCanvas.R.getHeight() - 4 - 112, 240,
                    MainCanvas.R.getHeight() + 4
            );
            //for orange line


            MainCanvas.g.setColor(255, 173, 0);
            MainCanvas.g.fillRect(
                    0, 320 - MainCanvas.R.getHeight() - 1 - 112, 240, 1
            );
            //for orange edge
            MainCanvas.g.fillRect(
                    58, 198, 182, 1
            );
            //ImageHel
            MainCanvas.g.drawImage(MainCanvas.R,
                                     0,
                                     320 - MainCanvas.R.getHeight() - 112,
                                     Graphics.LEFT | Graphics.TOP);

        }


        int len = 4 < MainCanvas.menuStrings.length ? 4 : MainCanvas.menuStrings.length;//at most 4 lines are shown
        int tempIndex = 0;
        try {
            for (int j = 0; j < len; j++) {
                String text = MainCanvas.menuStrings[j];
                // Line positions: help text draws at y 260, 272, 284 and 296.
                MainCanvas.drawText(text, 49, y + (12 * tempIndex), Graphics.LEFT | Graphics.TOP,
                             0xffffff);
                tempIndex = tempIndex + 1;
            }
        } catch (Exception e) {
            System.out.println("error in ghalp text" + e);
        }


    }

    /**
     * Save prompt: menu background, two buttons, and messages[5] centred at y 160.
     */
    public final void drawSaveScore() {

        MainCanvas.paintMenuBackground();
        MainCanvas.drawButtons(MainCanvas.gameLabels[4], MainCanvas.gameLabels[5], 3);
        MainCanvas.drawText(messages[5], 120, 160, Graphics.TOP
                            | Graphics.HCENTER, 0x1eff00);


    }

    /**
     * Lose screen: full-screen image, the same two buttons, and messages[4] near the bottom.
     */
    public final void drawTryAgain() {

        MainCanvas.g.drawImage(MainCanvas.T, 0, 0, Graphics.TOP | Graphics.LEFT);
        MainCanvas.drawButtons(MainCanvas.gameLabels[4], MainCanvas.gameLabels[5], 3);
        MainCanvas.drawText(messages[4], 120, 290, Graphics.TOP
                                                       | Graphics.HCENTER, 0x1eff00);

    }

    /**
     * Win screen: the win image, the two buttons, and messages[2] at y 290.
     */
    public final void drawPlayAgain() {

        MainCanvas.g.drawImage(MainCanvas.S, 0, 0, Graphics.TOP | Graphics.LEFT);

        MainCanvas.drawButtons(MainCanvas.gameLabels[4], MainCanvas.gameLabels[5], 3);
        MainCanvas.drawText(messages[2], 120, 290, Graphics.TOP
                                                       | Graphics.HCENTER, 0x1eff00);


    }

    /**
     * Level-up screen with one button and messages[0] at the top.
     */
    public final void drawLevelUp() {
        MainCanvas.paintMenuBackground();
        MainCanvas.drawButtons(MainCanvas.gameLabels[0], "", 4);
        MainCanvas.drawText(messages[0], 120, 10, Graphics.TOP
                               | Graphics.HCENTER, 0x1eff00);

    }

    /**
     * In play it advances the player and enemies; in state 3 or 4 it loads the win or lose image
     * once for drawPlayAgain or drawTryAgain.
     */
    public static void loadResultImages() {
        if (state == 2) {
            if (drona != null) {
                drona.update();
                drona.updateEnemy();
            }
        } else if (state == 3) {
            try {
                if (MainCanvas.S == null) {
                    MainCanvas.S = Image.createImage("/gameWin.png");

                }
            } catch (Exception e) {
                System.out.println(
                        "error loading win image" + e);
            }


        } else if (state == 4) {
            try {
                if (MainCanvas.T == null) {
                    MainCanvas.T = Image.createImage("/gameLose.png");

                }
            } catch (Exception e) {
                System.out.println(
                        "error loading win image" + e);
            }


        }
    }

    /**
     * Compares the score with entry recordCount - 1 of MainCanvas.recordsScore. A score at or
     * above it, and above 0, opens the save prompt (state 6); any other result, or a parse or
     * index error, returns to menu state 3.
     */
    public final void checkHighScore() {
        System.out.println("score___" + score);
        try {


            // With recordCount 0 the index is -1, so the exception path sends the player to the
            // menu.
            if (score >= Integer.parseInt(MainCanvas.recordsScore[MainCanvas.recordCount - 1])) {
                if (score > 0) {
                    MainCanvas.menuStrings = null;
                    System.out.println("Can enter " + score);
                    state = 6;

                } else {
                    MainCanvas.menuStrings = null;
                    MainCanvas.menuIndex = 0;
                    MainCanvas.gameState = 3;
                    System.out.println("menu" + score);
                }
            } else {
                MainCanvas.menuStrings = null;
                MainCanvas.menuIndex = 0;
                MainCanvas.gameState = 3;
                System.out.println("menu" + score);

            }


        } catch (Exception e) {
            System.out.println("In Chk high scores " + e);
            MainCanvas.menuStrings = null;
            MainCanvas.menuIndex = 0;
            MainCanvas.gameState = 3;
        }

    }

    /**
     * Key 1 action: picks a Drona state from the level group and the current bogie's x, and resets
     * drona.subStep so the action starts from its first step.
     */
    public final void chooseAction() {

        // On levels 0, 3, 7, 9 and 11 it sets state 9 when the bogie is more than 60 px in, and
        // state 8 otherwise.
        if ((level == 0) || (level == 3) || (level == 7) || (level == 9) ||
            (level == 11)) {
            if (bogie[level].x > 60) {

                if (Drona.posX <= tempMid) {
                    drona.subStep = 0;
                    Drona.state = 9;
                } else {
                    drona.subStep = 0;
                    Drona.state = 9;
                }
            } else {
                drona.subStep = 0;
                Drona.state = 8;
            }
        } else if ((level == 1) || (level == 4) || (level == 8) ||
                   (level == 10)) {
            // On levels 1, 4, 8 and 10 it sets state 10 when the bogie is more than 50 px in; the
            // object x starts at 0 if the player is at or left of 126, else at -40.
            if (bogie[level].x > 50) {

                if (Drona.posX <= tempOpt2) {
                    drona.subStep = 0;
                    Drona.state = 10;
                    posx = 0;
                } else {
                    drona.subStep = 0;
                    posx = -40;
                    Drona.state = 10;
                }
            } else {
                drona.subStep = 0;
                Drona.state = 8;
            }
        } else {
            drona.subStep = 0;
            Drona.state = 8;
        }
    }

    /**
     * Curtain after the loss screen's select: bands close from the top and bottom 2 px per frame
     * until the height passes 160. Starting from 0 this takes 81 frames; then sound 2 plays and
     * the win/lose screen (state 3) shows.
     */
    public final void drawCurtain() {

        if (isTransition) {
            // curtains close from top and bottom, then the result screen follows
            if (curtainHeight <= 160) {
                curtainHeight = curtainHeight + 2;
            } else {
                MainCanvas.nextSound = 2;
                state = 3;


            }



            MainCanvas.g.setColor(0);
            MainCanvas.g.fillRect(0, 0, 240, curtainHeight);
            MainCanvas.g.setColor(255, 255, 255);
            MainCanvas.g.drawLine(0, curtainHeight, 240, curtainHeight);

            MainCanvas.g.setColor(0);
            // The bottom band is always 160 px tall from 320 - curtainHeight; at height 100, for
            // example, it covers 220 to 320, and the rest is clipped.
            MainCanvas.g.fillRect(0, 320 - curtainHeight, 240, 160);
            MainCanvas.g.setColor(0);
            MainCanvas.g.setColor(255, 255, 255);
            MainCanvas.g.drawLine(0, 320 - curtainHeight, 240, 320 - curtainHeight);

        }

    }

    /**
     * Key handling for each screen. Keycodes 49 to 57 are the number keys 1 to 9 as MIDP's Canvas
     * defines them, checked alongside MainCanvas's arrow and soft keys.
     */
    public final void handleKeyNokia(int keycode) {

        // Keys on the loader are ignored until step 10; then select or left soft starts play, and
        // up/2 or down/8 page the help text within 0 to textPages - 1.
        if (state == 1) {
            if (MainCanvas.currentGameStep < 10) {
                return;
            } else if ((keycode == MainCanvas.keySelect) ||
                       (keycode == MainCanvas.keyLeftSoft)) {
                state = 2;
                return;
            } else {
                if ((keycode == MainCanvas.keyUp) || (keycode == 50)) {
                    if (MainCanvas.textPage > 0) {
                        MainCanvas.textPage--;
                        return;
                    }
                } else if ((keycode == MainCanvas.keyDown) || (keycode == 56)) {
                    if (MainCanvas.textPage < (MainCanvas.textPages - 1)) {
                        MainCanvas.textPage++;
                        return;
                    }
                }
            }
        } else if (state == 2) {

            // While a message box is open, every play key is ignored.
            if (!tstart) {


                // Movement and attack keys act only from the idle state 0 and are blocked while
                // the chest holds the player (outOfRange) or after the player is finished.
                if ((keycode == 52 || keycode == MainCanvas.keyLeft) &&
                    !outOfRange && !Drona.finished) {

                    if (!cursorUsed && Drona.state == 0 && Drona.state != 6) {
                        Drona.state = 2;
                        return;
                    }


                } else if ((keycode == 53) || (keycode == MainCanvas.keySelect)) {
                    // After the player is finished, select starts the curtain; otherwise it starts
                    // a sword strike (state 5) from idle.
                    if (Drona.finished) {
                        Drona.posX += 10;
                        Drona.state = 3;
                        isTransition = true;
                        hb = 5;
                    } else if (Drona.active) {
                        if ((Drona.state != 6)) {
                            if (Drona.state == 0) {
                                if (Drona.state != 6) {
                                    Drona.state = 5;

                                }
                            }
                        }
                    }

                    // On levels 4, 8 and 10 with fewer than 3 kills, select also calls Drona's own
                    // chooseAction, not this class's.
                    if (level == 4 || level == 8 || level == 10) {
                        if (Drona.kills < 3) {
                            drona.chooseAction();
                            return;
                        }
                    }
                } else if (((keycode == 50) || (keycode == MainCanvas.keyUp)) &&
                           !outOfRange && !Drona.finished) {
                    if ((Drona.state == 0)) {
                        Drona.state = 1;
                    }
                } else if (((keycode == 56) || (keycode == MainCanvas.keyDown)) &&
                           !outOfRange && !Drona.finished) {
                    if ((Drona.state == 0) && (Drona.state != 6)) {
                        Drona.state = 3;
                    }
                } else if ((keycode == 49) && !outOfRange && !Drona.finished) {
                    // Key 1 runs this class's chooseAction unless the beam holds the player or
                    // Drona is in state 6.
                    if ((!cursorUsed) && (Drona.state != 6)) {

                        chooseAction();
                        return;
                    }

                }

            }

        } else if (state == 3) {
            // On the result screens, left soft restarts through the loader, resetting its step,
            // page and shine; back stops sounds and checks the high score.
            if (keycode == (MainCanvas.keyLeftSoft)) {
                MainCanvas.gameEffects.stopSounds();
                MainCanvas.menuStrings = null;
                MainCanvas.currentGameStep = 0;
                MainCanvas.textPage = 0;
                borderX = 111;
                state = 1;

            } else if (keycode == (MainCanvas.keyBack)) {
                MainCanvas.gameEffects.stopSounds();
                checkHighScore();

            }
        } else if (state == 4) {
            if (keycode == (MainCanvas.keyLeftSoft)) {
                MainCanvas.gameEffects.stopSounds();
                MainCanvas.menuStrings = null;
                MainCanvas.currentGameStep = 0;
                MainCanvas.textPage = 0;
                borderX = 111;
                state = 1;

            } else if (keycode == (MainCanvas.keyBack)) {
                MainCanvas.gameEffects.stopSounds();
                checkHighScore();

            }
        } else if (state == 5) {
            if ((keycode == MainCanvas.keySelect) || (keycode == MainCanvas.keyLeftSoft)) {
                MainCanvas.gameEffects.stopSounds();
                MainCanvas.menuStrings = null;
            }
        } else if (state == 6) {
            // Save prompt: left soft moves to game state 11 with an empty message; back returns to
            // the menu.
            if (keycode == (MainCanvas.keyLeftSoft)) {
                MainCanvas.menuStrings = null;
                MainCanvas.massage = "";
                MainCanvas.gameState = 11;
            } else if (keycode == (MainCanvas.keyBack)) {
                MainCanvas.menuStrings = null;
                MainCanvas.menuIndex = 0;
                MainCanvas.gameState = 3;
            }


        } else if (state == 7) {
            // Digit keys count only after the current digit has been visible for more than 3 blink
            // frames, so an early press is ignored.
            if (timeCtr > 3) {
                if (keycode == 49) {
                    checkDigit(1);
                } else if (keycode == 50) {
                    checkDigit(2);

                } else if (keycode == 51) {
                    checkDigit(3);
                } else if (keycode == 52) {
                    checkDigit(4);
                } else if (keycode == 53) {
                    checkDigit(5);

                } else if (keycode == 54) {
                    checkDigit(6);

                } else if (keycode == 55) {
                    checkDigit(7);

                } else if (keycode == 56) {
                    checkDigit(8);
                } else if (keycode == 57) {
                    checkDigit(9);
                }
            }
        }


    }

    /**
     * Keys 1, 2, up, 5, select and 9 leave Drona's state as it is; any other key sets it back to
     * idle (0) unless it is 6.
     */
    public static void resetOnKey(int keycode) {
        if (keycode == 49) {
            return;

        }
        if (keycode == 50) {
            return;

        }
        if (keycode == MainCanvas.keyUp) {
            return;
        }
        if (keycode == 53) {
            return;

        }
        if (keycode == MainCanvas.keySelect) {
            return;

        }
        if (keycode == 57) {
            return;

        }

        if (Drona.state != 6) {
            Drona.state = 0;
            return;

        }


    }
}
