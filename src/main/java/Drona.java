/*
 * Drives the player and the enemy it fights as frame-stepped animations. update() and
 * updateEnemy() advance per-state counters and copy source rectangles and offsets from packed
 * tables into the current-pose fields. drawPlayer() and draw() read those fields to clip and blit
 * regions of sprite sheets held on MainCanvas. Much of the state is static and shared with
 * GamePlay, Bogie and MainCanvas, so level, life count, hit flags and positions are read and
 * written from both sides. checkCollisions() turns the current frame's rectangles into the
 * playerHit, effectHit and splashHit flags that later update steps consume.
 */
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Drona, the player character, and the enemy it faces.
 */
public class Drona implements GameConstants {

   // Player variables
   public static Random random;
   /**
    * Player animation state read by update(). 0 stands, 1 runs updateFall(), 2 attacks, 3
    * alternates two stances, 4 plays the hit reaction, 5 strikes with the special effect, 6
    * eliminates the player, and 8, 9 and 10 play the defence moves. Any other value makes update()
    * do nothing.
    */
   public static int state;
   public Image image;
   public static boolean active = false;
   public static boolean finished;
   public static int posX;
   /**
    * Top line of the player on screen. update() switches it between groundY and raisedY by level,
    * and uses finishedY less 8 once finished is set.
    */
   public static int posY = 61;
   public static int groundY = 61;
   public static int raisedY = 114;
   public static int finishedY = 128;
   
	//for player
	public byte frame;
	public byte attackStep;
	public byte deathStep;
	public byte subStep;
   public byte effectFrame;

   //Player positions
   public int anchorX, anchorY;
   public int clipW, clipH;
   public int offsetY, offsetX;
   public int drawX,drawY;
   public int moveStep;
	
   //Player atack pose variables
	public int[] atX = {44,95,147,0,50,96}; 
	/**
	 * Together with atX, these parallel tables describe the six attack frames and are all indexed
	 * by attackStep 0..5. They hold the source x and y in the character sheet, the clip width and
	 * height, and the weapon draw point relative to posX/posY.
	 */
	public byte[] atY = {46,39,42,92,88,83};
	public byte[] cWidth = {51,52,52,50 ,46,46}; 
	public byte[] cHeight = {42,45,43,44,43,44};
	public byte[] drawx = {12,-4,-20,-3,-19,-5}; 
	public byte[] drawy= {-8,4,0,-13,0,0};
   
   //stand up
	public byte[] standX = {0,0,0,0,43,46};
	
   //step 1
   public byte[] step1X = {1, 1, 43, 0, 42, 45};

	//step 2
	public byte[] step2X = {-11, 7, 85, 0, 54, 39};
	/**
	 * standX, step1X, step2X, step2Y and step4X share the layout {offsetX, offsetY, source x,
	 * source y, clip width, clip height}. step3X adds the weapon draw offsets at indexes 6 and 7.
	 */
	public int[] step2Y = {-11, 4, 139, 0, 55, 42};
	
	//step3
	public byte[] step3X = {0, 0, 0, 46, 44,46, -21,5};
	
	/**
	 * Read only by setPosition4(), which leaves drawX and drawY to the caller.
	 */
	public int[] step4X = {0,0,143,85,45,45};
	
	/**
	 * Elimination path for state 6, indexed by deathStep 0..5. stepX/stepY move the body, and
	 * drawX1/drawY1 place the weapon image relative to the moved body.
	 */
	public byte[] stepX = {21,34,34,50,60,78};
	public int[] stepY = {0,15,45,78,97,129};
	public byte[] drawX1 = {-21,-2,-2,-2,-2,-2};
	public byte[] drawY1 = {5,-16,-16,-16,-16,-16,-16};
	
	
	/**
	 * Path used by updateFall(), indexed by subStep 0..8. fdX1/fdY1 are weapon offsets added on
	 * top of fdX/fdY.
	 */
	public byte[] fdX = {0,-15,-3,0,0,0,0,0,-15};
	public byte[] fdY = {0,7,-11,-40,-49,-40,-34,-24,7};
	public byte[] fdX1 = {-19,-20,-21,-2,-2,-2,-2,-2,-20};
	public byte[] fdY1 = {5,3,5,-16,-16,-16,-16,-16,3};
	
	/**
	 * Strike path for state 5, indexed by moveStep 0..8, with the same pairing of body offset and
	 * weapon offset.
	 */
	public byte[] gdX = {-13,-13,-1,0,14,-13,0,-13,-13};
	public byte[] gdY = {7,4,0,0,0,7,0,7,7};
	public byte[] gdX1 = {-20,-20,-21,-19,-2,-20,-19,-20,-20};
	public byte[] gdY1 = {3,6,5,5,-16,3,5,3,3};
	
	/**
	 * Path for the state 9 move, indexed by subStep 0..7.
	 */
	public byte[] posN1X = {-11,-12,-29,-42,-59,-72,-96,-84};
	public byte[] posN1Y = {4,-23,-7,7,27,40,56,52};
	public byte[] posN1X1 = {-20,-2,-2,-2,-2,-2,-16,-16};
	public byte[] posN1Y1 = {6,-16,-16,-16,-16,-16,8,18};
	
	public byte[] pose2X = {-19,-20};
	public byte[] pose2Y = {5,4};
	
	public byte[] pose6X = {-20,-20};
	public byte[] pose6Y = {3,6};
	
	/**
	 * Row of each of the three special-effect frames in the effect sheet. spDwidth and spDHeight
	 * give the frame size, and all three are indexed by effectFrame 0..2.
	 */
	public byte[] spDY = {0,56,106};
	
	public byte[] spDwidth = {89,96,95};
	public byte[] spDHeight = {55,51,59};
	
	/**
	 * Path for state 8, indexed by subStep 0..8. dfstep4X[8] (-65) is added into posX when the
	 * move ends.
	 */
	public byte[] dfstep4X = {0,-13,-5,-18,-35,-42,-79,-79,-65};
	public byte[] dfstep4Y = {0,-7,-30,-42,-29,-21,-7,-4,0};
	public byte[] dfstep4X1 = {-19,-20,-2,-2,-2,-2,-20,-20,-19};
	public byte[] dfstep4Y1 = {5,5,-16,-16,-16,-16,3,5,5};

	/**
	 * Path for state 10, indexed by subStep 0..7. dfstep5X[7] (-117) is added into posX when the
	 * move ends. It is an int array because -133 falls outside the byte range.
	 */
	public int[] dfstep5X = {0,-14,-14,-37,-61,-85,-133,-117};
	public byte[] dfstep5Y = {0,6,-43,-62,-77,-69,-49,-53};
	public byte[] dfstep5X1 = {-20,-20,-2,-2,-2,-2,-21,-19,-20};
	public byte[] dfstep5Y1 = {4,3,-16,-16,-16,-16,6,5};
	
	public static boolean strikeActive;
	
	public byte frameTick;                    //frame tick
	
	//spDeffect
	public int effectY;
	
	public int drawPhase;
	
	/**
	 * Enemy animation state read by updateEnemy(): 11 idle, 12 block, 13 recoil, 14 splash, 15
	 * final sequence. Because it is static, every instance shares it.
	 */
	public static byte spriteState;
	public int originX;
	public int originY;
	public int spriteW;
	public int spriteH;
	
	//for enemy
	public byte[] standBX = {0,0,61,45};
	/**
	 * Frame counter for the idle and block states, cycling 0..3.
	 */
	public byte spriteFrame;
	public byte[] step1bX = {61,0,62,45};
	public byte[] action1bX = {65,45,65,34};
	public byte[] action2bX = {0,45,65,34};
	public byte[] idleX = {-11,14};
	public byte[] step3bX = {0,-14,-10};
	public byte[] step3bY = {0,2,0};
	
	public byte[] flinchX = {0,-11,-6,-6,-6,-11,-14,-11};
	public byte[] flinchY = {0,2,-14,-24,-14,2,2,2};
	/**
	 * Uses the same {originX, originY, width, height} layout as standBX, step1bX, action1bX and
	 * action2bX. setDodge1() reads it.
	 */
	public byte[] dodgeY = {0,79,64,43};
	public byte[] pose4X = {123,0,70,37};
	public int[] block2X = {130,37,77,31};
	public int[] block3X = {130,68,86,25};
	
	/**
	 * Rebuilt at the start of every updateEnemy() call. enemyX takes the per-step offsets, while
	 * enemyX2 stays at the base and places the splash.
	 */
	public int enemyX,enemyX2,enemyY;
	public byte spriteStep;
	//shield 
	public byte[] pos3X = {0,-14,-12,-8,-8};
	/**
	 * pos3X/pos3Y move the enemy during state 15, indexed by spriteStep 0..4.
	 */
	public byte[] pos3Y = {0,2,8,17,32};
	
	/////////////////////////////
	//variables for the splash
	///////////////////////////////
	public int splashY = 108;
	/**
	 * Extra enemy x, added one pixel per splash frame until splashDone is set. resetState() and
	 * reset() set it back to 0.
	 */
	public int drift;
	public byte splashStep;
	public byte splashSrcX;
	public byte splashSrcY;
	public byte splashW;
	public byte splashH;
	/**
	 * Source rectangles {x, y, width, height} of the three splash frames in the splash sheet. The
	 * setSplashRect methods copy them into splashSrcX..splashH.
	 */
	public byte[] splashRect1 = {0,0,64,38};
	public byte[] splashRect2 = {0,38,64,47};
	public byte[] splashRect3 = {0,84,64,75};
	public byte[] effectPlX = {0,3,-4,3,0,-25,0,0,0};
	public byte[] effectH = {0,4,0,0};
	
	//state of enemy
	public byte health = 4;
	/**
	 * An aiAction of 1 starts the splash, and 0 leaves the enemy as it is. aiIndex is the random
	 * row read from ai4, ai8 or ai10.
	 */
	public int aiAction;
	public int aiIndex;

	//Ai action for player
	public byte[] ai4 = {1,0,0,0,0,0,1};
	public byte[] ai8 = {0,0,1,0,0,0,1};
	public byte[] ai10 = {1,0,1,0,1,0,1};
	
	/**
	 * Counts updateWarmup() calls and decides when the enemy blocks and when the splash starts. It
	 * is cleared when splashStep reaches 9 in updateEnemy(), at the end of the state 9 move, and
	 * by reset().
	 */
	public byte waitTicks;
	public static boolean playerHit;
	public static boolean effectHit;
	public static boolean splashHit;
	public static boolean splashDone;
	/**
	 * Number of effect hits landed on the enemy. At 4 or more on level 10, updateEnemy() forces
	 * state 15.
	 */
	public static byte kills;
	
	/**
	 * Constructor
	 */
	public Drona() {
		// Puts both characters in their starting stance. No images are loaded here.
		resetState();
	}

	/**
	 * Resets the initial state
	 */
	public final void resetState() {
   	// Leaves the player standing (state 0) at x 110, with the enemy idle (spriteState 11) and no
   	// drift. Counters such as frame and subStep keep their values.
   	state = 0;
   	spriteState=11;
	   posX = 110;
      drift  = 0;
   }

	/**
	 * Resets the game
	 */
	public final void reset() {
		//Reset all boolean value
		MainCanvas.gamePlay.isTransition = false;
		// Restores the round to its start: GamePlay timers, flags, score and level; the enemy's
		// health, position and AI wait; the player's lives and stance; and every bogie's x.
		MainCanvas.gamePlay.curtainHeight = 0;
		finished = false;
		MainCanvas.menuStrings = null;
		
		MainCanvas.gamePlay.endCounter = 0;
    	MainCanvas.gamePlay.mIndex = 0;
		MainCanvas.gamePlay.timerStarted = false;
		GamePlay.pointDone = false;
		GamePlay.skullDone = false;
		MainCanvas.gamePlay.tstart = false;
		GamePlay.chakraDone = false;
		GamePlay.skullTimerStarted = false;
		GamePlay.pointTimerStarted = false;
		GamePlay.chakraTimerStarted = false;
		MainCanvas.gamePlay.onceHitWin = false;
		MainCanvas.gamePlay.onceHitLoss = false;
		drawPhase = 0;
		MainCanvas.gamePlay.actionStep = 0;
		GamePlay.level = 0;
      MainCanvas.gamePlay.hb=0;
		MainCanvas.gamePlay.score = 0;
		health=4;
	    MainCanvas.gamePlay.p1 = false;
		MainCanvas.gamePlay.nextStep = 0;
		MainCanvas.gamePlay.sequenceReceived = false;
		MainCanvas.gamePlay.currentDigitIndex = 0;
		MainCanvas.gamePlay.timeCtr = 0;
		
		//restart the enemy
	    //state position
	    state = 0;
	    waitTicks = 0;
	    spriteState = 11;
	    posX = 110;
	    posY = 61;
	    Bogie.scrollX = 0;
	    drift = 0;
	    GamePlay.lifeCount = 4;
	    spriteStep = 0;
		waitTicks = 0;
		
		MainCanvas.gamePlay.energyMoving = false;
    MainCanvas.gamePlay.outOfRange = false;
	    
	    //restart player
	    MainCanvas.gamePlay.finishHit();
      MainCanvas.gamePlay.cursorUsed = false;
		// numOfBogies bounds the loop, so bogiePositions needs at least that many entries.
		for(int i=0;i<MainCanvas.gamePlay.numOfBogies;i++){
      	MainCanvas.gamePlay.bogie[i].x = GamePlay.bogiePositions[i];
		}
		Bogie.offsetX = 0;
		GamePlay.lifeCount = 4;
		MainCanvas.gamePlay.blockPressed = true;
		MainCanvas.gamePlay.chestOpen = false;
		MainCanvas.gamePlay.knormY = 145;
		active = false;
		MainCanvas.gamePlay.resetHitState();
      deathStep = 0;
   }

	/**
	 * Loads images
	 */
	public static void loadEnemyImages(){
		// The enemy and splash sheets are created only while MainCanvas.G is null, so repeat calls
		// do nothing. A failure is printed and not rethrown.
		try {
			if(MainCanvas.G == null){
				MainCanvas.G = Image.createImage("/enemie.png");
				MainCanvas.H = Image.createImage("/E_spl_effect.png");
			}
		}
		catch(Exception e) {
			System.out.println("error in creating enemy image");
		}
	}
	
	/**
	 * Loads images
	 */
   public final void loadImages() {
		// Guarded on MainCanvas.o, so it loads only once even though drawPlayer() calls it every
		// frame. If any createImage throws, the rest of the block is skipped and the message is
		// printed.
		try {
   		if(MainCanvas.o==null){
				MainCanvas.o = Image.createImage("/character.png");
   			MainCanvas.p = Image.createImage("/sword01.png");
   			MainCanvas.q = Image.createImage("/sword02.png");
   			MainCanvas.r = Image.createImage("/spleffect.png");
				loadEnemyImages();
      	}
	   }
		catch(Exception e) {
			System.out.println("error in creating image");
	}
	}					

	/**
	 * Updates drona
	 */
   public final void update() {
		//Stand up anim
      if (state == 0) {
         // On levels 5 and 9, each stand frame restores the enemy's health to 4 and stops the
         // energy movement and end counter.
         if(GamePlay.level == 5 || GamePlay.level == 9){
          MainCanvas.gamePlay.energyMoving = false;
			 health=4;
            MainCanvas.gamePlay.endCounter=0;
         }
			 // With no lives left, the next call runs the elimination sequence. This stand frame
			 // still plays.
			 if(GamePlay.lifeCount <= 0)
			 state = 6;
			 Bogie.rectY = 107;
			 //Anim at initial position
			 if (finished) {
				 posY=finishedY-8;
				 MainCanvas.g.setClip(0, 0, 240,320);
			 } else
            posY = ( ( GamePlay.level == 1 || GamePlay.level==4 || GamePlay.level==8 || GamePlay.level==10 ) ? raisedY : groundY );
         image = MainCanvas.p;
			 // frame cycles 0, 1, 2. Frames 0 and 1 use setPosition1() and frame 2 uses
			 // setPosition2(). The reset at 3 stops the cycle from reaching 3 within this state.
			 if (frame <= 1)
				setPosition1();
			 if (frame > 1 && frame <= 3)
				setPosition2();
			 frame++;
			 if (frame >=3)
				frame = 0;
			 
			 if (GamePlay.level == 1 && posX >= 115) {
            MainCanvas.gamePlay.cursorUsed = false;
		   }
				
         }
		//Stand up anim
		else if (state == 3) {
			image = MainCanvas.p;
			Bogie.rectY = 200;
			if (frame <= 1)
				setPosition3();
			else if (frame > 1 || frame <= 3)
				setPosition6();
			frame++;
			if (frame >=3)
				frame = 0;
		}
		//Attack anim
		else if (state == 2) {
			// Each attack frame walks the player 8 px left. posY becomes 118 on levels 1, 4, 8 and
			// 10 and 65 elsewhere, 4 px below the standing line.
			strikeActive = false;
			posX-= 8;
			posY = ( ( GamePlay.level == 1 || GamePlay.level==4 || GamePlay.level==8 || GamePlay.level==10 ) ? 118 : 65 );
			// Frame 3 draws from the second weapon sheet, and the others use the first.
			image = (attackStep==3) ? MainCanvas.q : MainCanvas.p;
			offsetX = 0;
			offsetY = 0;
			anchorX = atX[attackStep]; 
			anchorY = atY[attackStep]; 
			clipW = cWidth[attackStep]; //width
			clipH = cHeight[attackStep]; //height
			drawX = drawx[attackStep];
			drawY = drawy[attackStep];
			
			// attackStep wraps after 5, so the six table entries loop for as long as state stays
			// 2.
			attackStep++;
			if (attackStep >=6)
				attackStep = 0;
		}
		//Hit by enemy anim
		else if (state == 4) {
			// Frames 0..2 show setStep3(). When frame reaches 3 it is zeroed and state returns to
			// 0, and the increment after that leaves frame at 1, so the stand starts on its second
			// frame.
			if (frame >=0 && frame <=2) {
				image = MainCanvas.p;
				setStep3();
			}
			if (frame >= 3) {
				frame = 0;
				state = 0;
			}
			frame++;
		}
		//Player Eliminate
		else if(state == 6) {
			// Step 0 uses the stagger pose with the first weapon sheet, and later steps use
			// setPosition4() with the second. The offsets below then override those the pose
			// setter wrote.
			image = (deathStep== 0) ? MainCanvas.p : MainCanvas.q;
			
			if (deathStep == 0){
				setStep3();
			}
			else{
				setPosition4();
			}
			
			offsetX = stepX[deathStep];
			offsetY = stepY[deathStep];
			drawX = offsetX + drawX1[deathStep];
			drawY = offsetY + drawY1[deathStep];
		
			// Once frameTick reaches 2 it is zeroed and then incremented in the same call, so
			// after the first step deathStep advances every second call.
			if ((frameTick >= 2)) {
				deathStep++;
				frameTick=0;
			}
			frameTick++;
			// Steps 0..5 cover stepX and stepY. At 6 the sequence hands off through MainCanvas.nextSound
			// and GamePlay.state.
			if (deathStep >= 6) {
            MainCanvas.nextSound = 3;
				GamePlay.state = 4;
			}
		}
		//defence anim (combo attack)
		else if(state == 8) {
         if( subStep == 9){
         	// GamePlay.level goes up only while bogiePositions[level+1] + Bogie.baseY - Bogie.offsetX stays
         	// ahead of posX+2+offsetX, and never past 11.
         	if( GamePlay.bogiePositions[GamePlay.level+1]+Bogie.baseY-Bogie.offsetX>posX+2+offsetX && GamePlay.level!=11 ) GamePlay.level++;
            // Ends the move. posX absorbs dfstep4X[8] (-65) so the body stays where the last frame
            // drew it instead of jumping back 65 px. The rest of this call renders step 0 and
            // leaves subStep at 1.
            subStep=0;
            state=0;
            posX+=dfstep4X[8];
         }
            Bogie.rectY=107;
				if(subStep==1 || subStep==6 ){
				image = MainCanvas.p;
				setPosition3();
			}
			else if (subStep>=2 && subStep<=5){
				image = MainCanvas.q;
				setPosition4();
			}
			else if (subStep==7) {
				image = MainCanvas.p;
				setPosition6();
			}
			else if (subStep==0 || subStep==8){
				image = MainCanvas.p;
				setPosition1();
			}

			// With subStep 0..8, all four nine-entry dfstep4 tables stay in range.
			offsetX = dfstep4X[subStep];
			offsetY = dfstep4Y[subStep];
			drawX = offsetX + dfstep4X1[subStep];
			drawY = offsetY + dfstep4Y1[subStep];
			subStep++;
		}
		//Eliminate enemy
		else if (state == 1) {
			updateFall();
		}
		//Defence anim (special attck)
      else if(state==9 && state!=6) {
			if( subStep == 7){
				// Clearing waitTicks restarts the enemy's warmup count, and posY snaps to raisedY.
				waitTicks=0;
            subStep=0;
            state=0;
            posY=raisedY;
            // The GamePlay.level advance and the posN1X[7] shift (-84) happen only when neither flag
            // is set. When GamePlay.level is 11 the player is marked finished instead.
            if(!Bogie.hitFront && !Bogie.hitBack){
					if(GamePlay.level!=11) GamePlay.level++;
					else{ active=false; finished=true;posX+=15; }
					// Entering level 1 sets cursorUsed. The stand state clears it once posX
					// reaches 115 on that level.
					if(GamePlay.level==1) MainCanvas.gamePlay.cursorUsed=true;
					GamePlay.counting=true;
               GamePlay.timeCounter=0;
		        posX+=posN1X[7];
            }
				}
				strikeActive = true;
           Bogie.rectY=200;
				strikeActive=true;
				// Steps 0 and 6 use setPosition6(), step 7 uses setPosition1(), and steps 1..5 use
				// setPosition4() with the second sheet. After the end branch subStep is 0, so that
				// call shows step 0.
				if(subStep==0 || subStep==6){
				image = MainCanvas.p;
				setPosition6();
				}
				if( subStep == 7){
				image = MainCanvas.p;
				setPosition1();
				}
			   if (subStep>=1 && subStep<=5) {
                image = MainCanvas.q;
                setPosition4();
		   }

			offsetX= posN1X[subStep];
			offsetY = posN1Y[subStep];
			drawX = offsetX + posN1X1[subStep];
			drawY = offsetY + posN1Y1[subStep];
         // While Bogie.hitFront or Bogie.hitBack is set, subStep does not advance, so the pose holds and
         // the end branch is never reached.
         if(Bogie.hitFront || Bogie.hitBack) return;
         subStep++;
      }
		//Player hit anim
		else if(state == 5) {
			 Bogie.rectY=200;
			 if(GamePlay.lifeCount <= 0)
			 state = 6;
			// moveStep picks the body pose. The second weapon sheet is used only on step 4.
			if(moveStep==0 || moveStep==5 || moveStep==7 || moveStep==8) {
				setPosition3();
			}
			else if (moveStep==1)
				setPosition6();
			else if (moveStep==2) {
				setStep3();
			}
			else if (moveStep==3 || moveStep==4 || moveStep==6)
				setPosition1();
			
			image = (moveStep==4) ? MainCanvas.q : MainCanvas.p;
			offsetX = gdX[moveStep];
			offsetY = gdY[moveStep];
			drawX = offsetX + gdX1[moveStep];
			drawY = offsetY + gdY1[moveStep];
			
			// After step 8 the strike ends, and an effectHit recorded during it is spent here. The
			// enemy recoils (state 13), loses one health and kills grows. For example, health 4
			// becomes 3 and the bar shrinks from 32 to 24 px.
			moveStep++;	
			if (moveStep == 9) {
				moveStep = 0;
				state = 0;
				if(effectHit){
					spriteStep=0;
					spriteState=13;
					health--;
					kills++;
					effectHit=false;
				}
			}
		}
		//defence anim for quick block
      else if(state==10){
			// subStep 8 ends the quick block. With no bogie hit flag, the attack is reset, the
			// level advances unless it is 11, posX absorbs dfstep5X[7] (-117) and posY returns to
			// groundY. With a flag set, only state and subStep go back to 0.
			if( subStep == 8){
				subStep=0;
            state=0;
            if(!Bogie.hitFront && !Bogie.hitBack){
					MainCanvas.gamePlay.resetAttack();
					if(GamePlay.level!=11) GamePlay.level++;
					GamePlay.counting=true;
		         posX+=dfstep5X[7];
					posY = groundY;
            }
				}
           Bogie.rectY=200;
		   if(subStep==0 || subStep==7){
				image = MainCanvas.p;
				setPosition1();
			}
			 else if(subStep==1){
				image = MainCanvas.p;
				setPosition3();
			}
			else if( subStep == 6){
				image = MainCanvas.p;
				setPosition6();
			}
			else {
                image = MainCanvas.q;
                setPosition4();}

			// Only subStep 0..7 reaches here, because step 8 was turned into 0 above.
			offsetX= dfstep5X[subStep];
			offsetY = dfstep5Y[subStep];
			drawX = offsetX + dfstep5X1[subStep];
			drawY = offsetY + dfstep5Y1[subStep];
			subStep++;
		}
   }
	
	/**
	 * Set position1
	 */
	public final void setPosition1() {
		// Copies standX into the current pose: offset (0, 0), source (0, 0) and clip 43x46 in the
		// character sheet. The weapon point is the offset plus pose2X/pose2Y, giving (-19, 5).
		offsetX = standX[0];
		offsetY = standX[1];
		anchorX= standX[2]; 
		anchorY = standX[3]; 
		clipW = standX[4]; 
		clipH = standX[5]; 
		drawX = offsetX + pose2X[0];
		drawY = offsetY + pose2Y[0];
	}
	
	/**
	 * Set position2
	 */
	public final void setPosition2() {
		// Reads step1X: offset (1, 1), source (43, 0), clip 42x45. The weapon point is 1-20 = -19
		// and 1+4 = 5.
		offsetX = step1X[0];
		offsetY = step1X[1];
		anchorX= step1X[2]; 
		anchorY = step1X[3];
		clipW = step1X[4]; 
		clipH = step1X[5];
		drawX = offsetX + pose2X[1];
		drawY = offsetY + pose2Y[1];
	}
	
	/**
	 * Set position3
	 */
	public final void setPosition3() {
		// Reads step2X: offset (-11, 7), source (85, 0), clip 54x39. The weapon point is -11-20 =
		// -31 and 7+3 = 10.
		offsetX = step2X[0] ;
		offsetY = step2X[1];
		anchorX= step2X[2] ; 
		anchorY = step2X[3]; 
		clipW = step2X[4]; 
		clipH = step2X[5]; 
		drawX = offsetX + pose6X[0];
		drawY = offsetY + pose6Y[0];
	}
	
	/**
	 * Set position6
	 */
	public final void setPosition6() {
		// Reads step2Y: offset (-11, 4), source (139, 0), clip 55x42, with the weapon at (-31,
		// 10). It is an int array because 139 exceeds the byte range.
		offsetX = step2Y[0];
		offsetY = step2Y[1] ;
		anchorX= step2Y[2]; 
		anchorY = step2Y[3]; 
		clipW = step2Y[4]; 
		clipH = step2Y[5]; 
		drawX = offsetX + pose6X[1];
		drawY = offsetY + pose6Y[1];
	}
	
	public final void setStep3() {
		// Offset (0, 0), source (0, 46), clip 44x46. Unlike the other setters, the weapon point
		// comes from step3X itself, at (-21, 5).
		offsetX = step3X[0];
		offsetY = step3X[1];
		anchorX= step3X[2]; 
		anchorY = step3X[3]; 
		clipW = step3X[4]; 
		clipH = step3X[5]; 
		drawX = offsetX + step3X[6];
		drawY = offsetY + step3X[7];
	}	
	
	/**
	 * Set position4
	 */
	public final void setPosition4() {
		// Sets only the body and clip: offset (0, 0), source (143, 85), clip 45x45. Each call here
		// is followed by code that sets drawX and drawY.
		offsetX = step4X[0];
		offsetY = step4X[1] ;
		anchorX= step4X[2]; 
		anchorY = step4X[3]; 
		clipW = step4X[4]; 
		clipH = step4X[5]; 
	}
	
	public final void updateFall() {
		Bogie.rectY=200;
			 // subStep 9 ends the fall and returns state and subStep to 0. This call still renders
			 // fall step 0 and leaves subStep at 1. Bogie.rectY is 200 during the fall and 106
			 // after it.
			 if(subStep>=9){ Bogie.rectY=106; state=0; subStep=0;}
		 if (subStep == 0){
				setPosition1();
				image = MainCanvas.p;}
	   if (subStep == 1 || subStep==8 ){
				setPosition3();
				image = MainCanvas.p;}
		 if (subStep == 2) {
				setStep3();
				image = MainCanvas.p;}
		 if (subStep>=3 && subStep<=7) {
				setPosition4();
				image = MainCanvas.q;}

		 offsetX = fdX[subStep];
		 offsetY = fdY[subStep];
		 drawX = offsetX + fdX1[subStep];
		 drawY = offsetY + fdY1[subStep];
      subStep++;
	}
	/**
	 * Draws drona
	 */
   public final void drawPlayer() {
      // After the first load this returns at once, so calling it every frame only ensures the
      // images exist before drawing.
      loadImages();
		if (finished){
			if (finished) {
				// Once finished, the body is drawn at the fixed x 123. Anchor 20 is
				// Graphics.TOP|LEFT. The sheet is placed so the source point (anchorX, anchorY)
				// lands on the clip corner, and the clip limits output to one clipW x clipH frame.
				MainCanvas.g.setClip(123,posY+offsetY,clipW,clipH);
				MainCanvas.g.drawImage(MainCanvas.o, 123-anchorX,posY+ offsetY-anchorY , 20);
			}
		}
		else {
			MainCanvas.g.setClip(0,0,240,320);
			MainCanvas.g.setClip(posX+offsetX,posY+offsetY,clipW,clipH);
			MainCanvas.g.drawImage(MainCanvas.o, posX+offsetX-anchorX,posY+ offsetY-anchorY , 20);
		}
		if (active) {
		// On phases 1, 3 and 5 the image is skipped, which makes it blink. Phase 1 also sets
		// MainCanvas.nextSound to 5.
		if (drawPhase==1 || drawPhase==3 || drawPhase==5){
			if(drawPhase==1) MainCanvas.nextSound = 5;
		}
		else {
         //hit point of player
			MainCanvas.g.setClip(0,0,240,320);
			MainCanvas.g.drawImage(image, posX+drawX,posY+drawY, 20);
		}
			// Once drawPhase is above 5 it is set to 6 and incremented to 7, so it settles at 7
			// and the image stays visible after the three skipped phases.
			if(drawPhase>5) drawPhase=6;
			drawPhase++;
    }
		//draw special effect
		if (state == 5) {
			if (effectFrame >=3)
				effectFrame = 0;
			MainCanvas.g.setClip(0,0,240,320);
			effectY = ( ( GamePlay.level == 1 || GamePlay.level==4 || GamePlay.level==8 || GamePlay.level==10 ) ? 108 : 66 );
			// The effect frames are stacked in the sheet. The clip is the frame's size at effectY,
			// and the sheet is shifted up by spDY so that frame's row fills it. For example, frame
			// 1 clips 96x51 and draws the sheet 56 px above effectY.
			MainCanvas.g.setClip(posX-MainCanvas.r.getWidth()/3,effectY,spDwidth[effectFrame],spDHeight[effectFrame]);
			MainCanvas.g.drawImage(MainCanvas.r,posX-MainCanvas.r.getWidth()/3,effectY-spDY[effectFrame],20);
			effectFrame = (byte) ((effectFrame + 1) % 3);
			MainCanvas.g.setClip(0,0,240,320);
		}
	}
	
	/**
	 * Set idle stance for enemy
	 */
	public final void setStand1() {
		// Enemy pose setters copy an {originX, originY, width, height} rectangle of the enemy
		// sheet for draw() to clip. Stand1 is (0, 0), sized 61x45.
		originX = standBX[0];
		originY = standBX[1];
		spriteW = standBX[2];
		spriteH = standBX[3];
	}
	
	/**
	 * Set standing stance 2 for enemy
	 */
	public final void setStand2() {
		originX = step1bX[0];
		originY = step1bX[1];
		spriteW = step1bX[2];
		spriteH = step1bX[3];
	}
	
	/**
	 * Set block1 stance for enemy
	 */
	public final void setBlock1() {
		originX = action1bX[0];
		originY = action1bX[1];
		spriteW = action1bX[2];
		spriteH = action1bX[3];
	}
	
	/**
	 * Set block2 stance for enemy
	 */
	public final void setBlock2() {
		originX = action2bX[0];
		originY = action2bX[1];
		spriteW = action2bX[2];
		spriteH = action2bX[3];
	}
	
	/**
	 * Set dodge1 stance for enemy
	 */
	public final void setDodge1() {
		originX = dodgeY[0];
		originY = dodgeY[1];
		spriteW = dodgeY[2];
		spriteH = dodgeY[3];
	}
	
	/**
	 * updates the enemy
	 */
	public final void updateEnemy() {
      // Once kills reach 4 while GamePlay.level is 10, state 15 is forced on every call.
      if( kills>=4 && GamePlay.level == 10){
			spriteState=15;
      }
	// enemyX, enemyX2 and enemyY are rebuilt from the GamePlay.bogiePositions base on every call, so the
	// per-step offsets added below never accumulate across frames.
	enemyX = GamePlay.bogiePositions[GamePlay.level] + 80+ Bogie.scrollX + drift; enemyX2 = GamePlay.bogiePositions[GamePlay.level]+80+ Bogie.scrollX + drift; enemyY = raisedY + 3; 
		
		// Idle: frames 0-1 use stand1 and frames 2-3 use stand2, repeating every four calls. The
		// early return skips spriteStep++.
		if (spriteState == 11) {
			if (spriteFrame <= 1)
				setStand1();
			else if (spriteFrame >=2 && spriteFrame <= 3)
				setStand2();
			spriteFrame++;
			if (spriteFrame == 4)
				spriteFrame = 0;
			return;
		}
		// eg. 12 block motion.
		else if (spriteState == 12) {
			if (spriteFrame <= 1)
				setBlock1();
			else if (spriteFrame >= 2 && spriteFrame <= 3)
				setBlock2();
			spriteFrame++;
			if(spriteFrame >= 4)
				spriteFrame =0;
			
			// The block pose moves the enemy 11 px left and 14-4 = 10 px down.
			enemyX += idleX[0];
			enemyY = enemyY+ idleX[1] - 4;
			return;
		}
		// eg. 13 recoil from player hit.
		else if (spriteState == 13) {
			// Recoil covers spriteStep 0..2 (stand, dodge, stand), shifted by the step3b offsets.
			// At 3 it returns to idle, but this call still applies step 0.
			if(spriteStep >=3){
					spriteStep = 0;
					spriteState = 11;
				}
				
			if(spriteStep == 0 || spriteStep == 2)
				setStand1();
			else if(spriteStep == 1)
				setDodge1();
			
			enemyX += step3bX[spriteStep];
			enemyY += step3bY[spriteStep];
		}
		// splash features
		else if (spriteState==14 && !MainCanvas.gamePlay.tstart){
			/////////////////////////////////////////////////
			//once the splash has been hit, stop moving the splash enemy
			//////////////////////////////////////////////////
			if(!splashDone) drift++;
			
			//8 times for motion
			if(spriteStep >= 8){
				// After step 7 the splash motion ends. The enemy goes back to idle, and splashDone
				// is cleared so the next splash drifts again.
				spriteStep = 0;
				spriteState=11;
				splashDone = false;
			}
			//9 times for splash motion
			if(splashStep >= 9){
				
				waitTicks = 0;
				splashStep = 0;
			}
			
			// Stand at step 0, dodge at 6, block at every other step. flinchX/flinchY then shift
			// the enemy for steps 0..7.
			if(spriteStep == 0)
				setStand1();
			else if( spriteStep==1 || spriteStep==5 || spriteStep==7)
				setBlock1();
			else if(spriteStep == 6){
				setDodge1();
				// playerHit applies only on spriteStep 6. posX moves 3, GamePlay.lifeCount drops by one,
				// and the state 4 hit plays. States 0 and 5 switch to state 6 once GamePlay.lifeCount
				// reaches 0.
				if(playerHit){
					MainCanvas.nextSound=6;
					posX+=3;
					playerHit = false;
					GamePlay.lifeCount--;
					frame=0;
					state= 4;
				}
			}
			else
				setBlock1();
			
			enemyX += flinchX[spriteStep];
			enemyY += flinchY[spriteStep];
		}
		else if (spriteState == 15) {
			// spriteStep is held at 4, so the block3X pose and its pos3 offset stay once reached.
			if(spriteStep >= 5)
				spriteStep = 4;
			if(spriteStep == 0)
				setStand1();
			else if(spriteStep == 1)
				setDodge1();
			else if(spriteStep == 2){
				originX= pose4X[0];
				originY = pose4X[1];
				spriteW = pose4X[2];
				spriteH = pose4X[3];
			}
			else if(spriteStep == 3){
				originX= block2X[0];
				originY = block2X[1];
				spriteW = block2X[2];
				spriteH = block2X[3];
			}
			else if(spriteStep == 4){
				originX= block3X[0];
				originY = block3X[1];
				spriteW = block3X[2];
				spriteH = block3X[3];
			}
			
			enemyX += pos3X[spriteStep];
			enemyY += pos3Y[spriteStep];
		}
		else
			return;
		// Only states 13, 14 and 15 reach here. States 11 and 12 returned earlier, and state 14
		// with tstart set ended at the bare return above.
		spriteStep++;
	}
	
	/**
	 * Set Splash1 stance for enemy
	 */
	public final void  setSplashRect1(){
		splashSrcX = splashRect1[0];
		splashSrcY = splashRect1[1];
		splashW = splashRect1[2];
		splashH = splashRect1[3];
	}
	
	/**
	 * Set Splash2 stance for enemy
	 */
	public final void setSplashRect2(){
		splashSrcX = splashRect2[0];
		splashSrcY = splashRect2[1];
		splashW = splashRect2[2];
		splashH = splashRect2[3];
	}
	
	/**
	 * Set Splash3 stance for enemy
	 */	
	public final void setSplashRect3(){
		splashSrcX = splashRect3[0];
		splashSrcY = splashRect3[1];
		splashW = splashRect3[2];
		splashH = splashRect3[3];
	}
	
	/**
	 * Draw enemy
	 */
	public final void draw(){
		
			// A player left of enemyX is pulled 8 px further left. updateWarmup() below then lifts
			// posX to enemyX + 45 unless the enemy is in state 15.
			if(posX < enemyX)
				posX -= 8;
			
			// The source origin (originX, originY) lands on the enemy's screen corner, so only the
			// current spriteW x spriteH frame shows.
			MainCanvas.g.setClip(enemyX,enemyY,spriteW,spriteH);
			MainCanvas.g.drawImage(MainCanvas.G,enemyX-originX,enemyY-originY,20);
			MainCanvas.g.setClip(0,0,240,320);
			drawHealth();
		if( spriteState != 15)
			updateWarmup();
		drawSplash();
		}
	
	/**
	 * Draw the enemy health bar
	 */
	public final void drawHealth(){
		// The bar uses 8 px per health point inside a 32 px outline, so health 4 fills it and
		// health 2 fills 16 px.
		MainCanvas.g.setColor(255,0,0);
		MainCanvas.g.fillRect(enemyX-10, enemyY-15, health*8, 4);
		MainCanvas.g.setColor(0);
		MainCanvas.g.drawRect(enemyX-10, enemyY-15, 32, 4);
		MainCanvas.g.setClip(0,0,240,320);
	}

	/**
	 * Draw splash
	 */
	public final void drawSplash(){
	
	// Rect1 is used at steps 0, 2 and 8, and rect2 at steps 1 and 3. The taller rect3 is used at
	// steps 4..7 and drawn at y 78 instead of 108.
	if (splashStep == 0 || splashStep==2 || splashStep==8){setSplashRect1();splashY=108;}
	else if(splashStep==1 || splashStep==3){setSplashRect2();splashY=108;}
	else if(splashStep>=4 && splashStep<=7){setSplashRect3();splashY=78;}
		
		// Drawing and the splashStep advance happen only while the enemy splashes and tstart is
		// off. Step 9 wraps to 0 and sends the enemy back to idle.
		if( spriteState==14 && !MainCanvas.gamePlay.tstart){
		if( splashStep == 9){
			splashStep = 0;
			spriteStep = 0;
			spriteState = 11;
		}
		
		// Steps 6 and 7 draw two pieces, at y 78 and at y 103, each placed by effectPlX and
		// effectH. Step 6 draws its first piece mirrored through drawRegion.
		if(splashStep == 6){
		MainCanvas.g.setClip(0,0,240,320);
		MainCanvas.g.drawRegion(MainCanvas.H,splashSrcX,splashSrcY,splashW,splashH, Sprite.TRANS_MIRROR,enemyX- effectPlX[spriteStep] - effectH[0],78, 20 );
		setSplashRect2();
		MainCanvas.g.setClip(enemyX2- effectPlX[splashStep]+effectH[1],103,splashW,splashH);
		MainCanvas.g.drawImage(MainCanvas.H,enemyX2- effectPlX[splashStep]-splashSrcX+effectH[1],103-splashSrcY, 20);

		}
		else if(splashStep == 7){
		MainCanvas.g.setClip(0,0,240,320);
		MainCanvas.g.setClip(enemyX2- effectPlX[spriteStep] - effectH[2],78,splashW,splashH);
		MainCanvas.g.drawImage(MainCanvas.H,enemyX2- effectPlX[spriteStep]-effectH[2]-splashSrcX,78-splashSrcY, 20);
		setSplashRect1();
		MainCanvas.g.setClip(enemyX2- effectPlX[splashStep]+effectH[3],103,splashW,splashH);
		MainCanvas.g.drawImage(MainCanvas.H,enemyX2- effectPlX[splashStep]+effectH[3]-splashSrcX,103-splashSrcY, 20);
		}
		else{
			MainCanvas.g.setClip(0,0,240,320);
			MainCanvas.g.setClip(enemyX2,splashY,splashW,splashH);
			MainCanvas.g.drawImage(MainCanvas.H,enemyX2-splashSrcX,splashY-splashSrcY, 20);}
			splashStep++;
		}
		MainCanvas.g.setClip(0, 0, 240,320);
	}
	
	/**
	 * Choose AI action for enemy. 0-> no action, 1-> splash
	 */
	public final void chooseAction(){
		// aiIndex is 0..5, so the seventh entry of ai4, ai8 and ai10 is never read. For any
		// GamePlay.level other than 4, 8 or 10, aiAction keeps its previous value.
		aiIndex = randomInRange(0,6);
		
		if (GamePlay.level == 4)
			aiAction = ai4[aiIndex];
		else if (GamePlay.level == 8)
			aiAction = ai8[aiIndex];
		else if (GamePlay.level == 10)
			aiAction = ai10[aiIndex];
		
		if (aiAction == 1){
			spriteStep = 0;
			spriteState = 14;
		}		

	}
	/**
	 * Updates warmup phase for the enemy
	 */
	public final void updateWarmup() {
		// Keeps the player at least standBX[3] (45) px right of the enemy, before collisions are
		// checked.
		if (posX < enemyX + standBX[3])
			posX = enemyX + standBX[3];
		
		checkCollisions();
		
		// On level 4, entering with waitTicks 20..28 shows the block. Entering at 29 or more, the
		// increment reaches 30 and the code falls through to start the splash. Levels 8 and 10 use
		// 10..20 and 21 the same way, and other levels return at once.
		if(GamePlay.level == 4){
			if (waitTicks >= 20 && waitTicks < 30) {
				spriteStep = 0;
				spriteState = 12;
			}
			
			waitTicks++;
			
			if (waitTicks < 30)
				return;
		}
		else if (GamePlay.level == 8 || GamePlay.level == 10){
			if (waitTicks >= 10 && waitTicks < 22) {
					spriteStep = 0;
					spriteState = 12;
				}
			
				waitTicks++;
				
				if (waitTicks < 22)
					return;
		}
		else
			return;
		spriteStep = 0;
		spriteState = 14;
	}
	
	/**
	 * checks for all the relevent collisions
	 */
	public final void checkCollisions(){
	
		MainCanvas.g.setColor(255,255,255);
		
		// The effect's hit box is the same rectangle drawPlayer() clips for the current
		// effectFrame. A hit is turned into splashDone at once, which stops the drift.
		if (state == 5 && spriteState==14){
			splashHit = Bogie.collides(posX-MainCanvas.r.getWidth()/3,effectY,spDwidth[effectFrame],spDHeight[effectFrame],enemyX2,splashY,splashW,splashH);
		}
		
		if(splashHit){
			splashDone = true;
			splashHit = false;
		}
		
		// Checks only when the enemy is not splashing. effectHit is spent when the state 5 strike
		// finishes.
		if(state==5 && spriteState != 14){
			effectHit = Bogie.collides(posX-MainCanvas.r.getWidth()/3,effectY,spDwidth[effectFrame],spDHeight[effectFrame],enemyX,enemyY,spriteW,spriteH);
		}
		
		// The player's box is the weapon image's size at its draw point, so update() must already
		// have set image.
		if(state!=5 && spriteState==14){
			playerHit = Bogie.collides(enemyX2,splashY,splashW,splashH,posX+drawX,posY+drawY,image.getWidth(),image.getHeight());
		}
		
	}
	/**
	 * Generates random number between 2 values
	 */
	public static int randomInRange(int n1,int n2) {
		// A new Random is created on every call after a 3 ms sleep. The sleep's
		// InterruptedException is caught below.
		try{	
			random = new Random();
			Thread.sleep(3);	
			// >>> 1 clears the sign bit, so the remainder is never negative and the result lies in
			// n1..n2-1. For example, (0, 6) gives 0..5. If n2 equals n1, the division by zero is
			// caught.
			return n1 + (random.nextInt()>>> 1) % (n2 - n1);
			}	
			catch(Exception e){}	
			// Midpoint fallback when anything above throws; for (0, 6) it is 3.
			return (n1+n2)/2;
	}
}
