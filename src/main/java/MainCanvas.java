/*
 * Runs a fixed-rate loop on its own thread that drives step-by-step resource loading, repaints,
 * and plays at most one queued sound per frame. The numeric gameState selects which screen paint
 * draws and how keyPressed reacts, and key handlers move between screens by changing it. Menu,
 * help, story and about text come from one resource file, cached in menuStrings until a screen
 * change clears it. Static helpers draw glyphs from font image strips through the Graphics stored
 * on each paint. Five high-score entries are kept in a record store as "name;level;score" strings
 * under record IDs 1 to 5.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The run loop runs on its own thread while paint and key events come from the system, and both
 * sides read and write the same static fields without locking.
 */
public class MainCanvas extends Canvas implements Runnable, GameConstants
{
	public GameMidlet midlet;
	public Thread thread;
	public static GamePlay gamePlay;
	public static GameEffects gameEffects;
	/**
	 * Set at the start of every paint so the static drawing helpers can reach the current frame's
	 * Graphics; it is only valid while a paint is running.
	 */
	public static Graphics g;
	/**
	 * Set back to 80 at the start of every loop pass, so a change made during a frame affects only
	 * that frame's wait.
	 */
	public static int frameDelay = 80;

	public static int soundToggle;//0 when sound is enabled
	public static byte menuIndex;
	/**
	 * Step counter shared by loadStage1, loadStage2 and the splash progress bar; it is reset to 0
	 * before game loading starts.
	 */
	public static byte currentGameStep;
	/**
	 * 1 loading, 2 title, 3 main menu, 4 game, 5 in-game options, 6 high scores, 7 help, 8 about,
	 * 9 exit prompt, 10 sound prompt, 11 name entry, 12 story.
	 */
	public static byte gameState;

	public Image logoImg;
	public Image titleImg;
	public static Image scrollerImage;
	public static Image satImg;
	public static Image buraqImg;
	public static Image fontImg;

	//Menu
	public static Image[] fireImage;
	
	public static Image menuButtonImg;
	
	//menu font images
	public static Image menuFontImg;
	public static Image menuText;
	public static Image menuLabel;

	//in-game images, loaded and drawn by GamePlay, Drona and Bogie
	public static Image P, Q, R, S, T;//loaderImg, loaderShine, helpConsole, gameWin, gameLose
	public static Image d_2, J, I;//bg, show_score, console
	public static Image C, D, E, F, B;//chest01, chest02, button, button01, health_collection
	public static Image s, t, u, v;//point01, point02, point03, sword_effect
	public static Image w, x, y, z, A;//scull01 to scull05
	public static Image e_2, f_2, i_2, g_2, h_2, j_2, k, l, m, n;//train_engine, bogiee, open_cart, train_wheel_01, train_wheel_02, engine_wheel_01, engine_wheel_02, engine_shaft, smoke_01, smoke_02
	public static Image G, H;//enemie, E_spl_effect
	public static Image o, p, q, r;//character, sword01, sword02, spleffect
	
	//0 for press jotick, 1 for select, 2 for exit, 3 for back, 4 for yes, 5 for no, 6 for help, 7 for about, 8 for exit, 9 for Level, 10 for Are you sure, 11 for Enable Sound, 12 for high score as, 13 for Name, 14 for Score, 15 for enter name, 16 for submit, 17 for clear string from button, 18 for options, 19 for Story
	public static String[] gameLabels = 	{  "Press Joystick", "Select", "Exit", "Back", "Yes", "No", "Help", 
												"About", "Exit", "Level","Are you sure ?", "Enable Sound ?", 
												"High Score", "Name", "Score", 
												"Enter Name", "Submit", "Clear", "options", "Story"};

	public static boolean resume;//boolean to monitor sound after hidenotify

	public static byte nextSound = -1; //byte to store what sound to produce in next frame

	public long ctm;//used to keep track of current time
	public long wtm;//time elapsed while drawing current game frame
	public long wsl;//actual time for which thread should sleep

	public static byte fireIndex;//index of current fire animation frame
	public static int fireX;//x position of fire animation
	/**
	 * While true, the menu screens ignore keys and paintFire slides the fire until it applies the
	 * pending move.
	 */
	public static boolean fireMove;//boolean to keep track of fire animation

	/**
	 * Holds the up or down key until paintFire finishes the slide and changes menuIndex.
	 */
	public static int newKey;//used for key handling in menu
	/**
	 * Cached strings for the current screen; every change of screen sets it to null so the next
	 * screen loads its own set from the text file.
	 */
	public static String[] menuStrings;

	//for help, about and story
	public static byte textPage = 0;//current page of the multipage string
	/**
	 * Help, story and about set this to 10 on each paint, so the initial 6 is not what they use.
	 */
	public static byte textItems = 6;//number of items to display in a single page
	public static byte textPages; //total number of pages
	public static String massage = "";//entered player name

	public byte cursor;//counter used to display cursor blinking
	/**
	 * Used only for the high-score column and row positions; the other drawing uses 240 by 320
	 * directly.
	 */
	public static int screenWidth= 176;
	public static int screenHeight=208;
	/**
	 * Number of high-score entries; the three record arrays and the default arrays all have this
	 * many slots.
	 */
	public static byte recordCount=5;
	//create three arrays of dimension recordCount, these arrays will store the records in name , level, score format form 1st to total number
	public static String[] recordsName= new String[5];
	public static String[] recordsLevel= new String[5];
	public static String[] recordsScore= new String[5];
	//to save records we initially create record store by this default values
	public static String[] emptyName= {"-----","-----","-----","-----","-----"};
	public static String[] emptyLevel={"0","0","0","0","0"};
	public static String[] emptyScore={"0","0","0","0","0"};
	
	//Record store which used to store records/score
	public static String rStore="rRecords1110";
	public static RecordStore recordStore;
	
	/** Creates a new instance of MainCanvas */
	public MainCanvas(GameMidlet midlet)
	{
		//probe for the Samsung audio API on generic J2ME platforms
		String strPlatform = System.getProperty("microedition.platform");
		// The class is only loaded to see whether it exists; the result is discarded and a missing
		// class is ignored. The probe runs only when the platform string starts with "j2me",
		// ignoring case, and does not start with either of the two excluded prefixes.
		if (strPlatform != null) 
		{
			if(!((strPlatform.regionMatches(true, 0, "nokia", 0, "nokia".length())) ||
					(strPlatform.regionMatches(true, 0, "sony", 0, "sony".length())))
					&& strPlatform.regionMatches(true, 0, "j2me", 0, "j2me".length()))
			{
				try
				{
					Class.forName("com.samsung.util.AudioClip");
				}
				catch (Exception e)
				{}
			}
		}

		this.midlet= midlet;
		// Full-screen mode lets the canvas use the soft keys and the whole display.
		setFullScreenMode(true);
		try
		{
			logoImg= Image.createImage("/logo.png");
		}
		catch(Exception e)
		{
			System.out.println("error creating logo image");
		}

		// The thread starts before gameState is set, so a pass that runs first finds state 0,
		// which neither paint nor updateLoading handles.
		thread= new Thread(this);
		thread.start();

		gameState = 1;
	}
	public void paint(Graphics graphics)
	{
		// The static helpers draw through this field rather than the parameter.
		MainCanvas.g= graphics;

		try
		{
			switch (gameState)
			{
				case 1://loading
					paintSplash();
					break;
			
				case 2://title
					paintTitle();
					break;
				
				case 3://main menu
					paintMainMenu();
					break;
				
				case 4://main game
					gamePlay.draw();
					break;
				
				case 5://in-game options
					paintOptionsMenu();
					break;
				
				case 6://high scores
					paintHighScores();
					break;
				
				case 7://help
					paintHelp();
					break;
				
				case 8://about
					paintAbout();
					break;
				
				case 9://exit prompt
					paintExitPrompt();
					break;
				
				case 10://sound prompt
					paintSoundPrompt();
					break;
				
				case 11://name entry
					paintNameEntry();
					break;
				
				case 12://story
					paintStory();
					break;
				
				default:
					break;
			}
		}
		catch(Exception exception)
		{
			// Any exception thrown while drawing ends the frame early, with only a color change on
			// the Graphics.
			graphics.setColor(255, 255, 0);
		}
	}
	public void hideNotify()
	{
		// Remembers whether music was playing with sound enabled, so showNotify can restart it.
		if(gameEffects.player!= null)
		{
			if(gameEffects.player.getState() == 400 && soundToggle == 0)
			{
				resume= true;
			}
		}
		gameEffects.stopSounds();

		// When play is hidden in GamePlay state 2 and tstart is false, the game is paused into the
		// options menu; clearing menuStrings makes that menu load its own strings.
		if(gameState == 4 && GamePlay.state== 2 && !gamePlay.tstart)
		{
			menuStrings= null;
			menuIndex= 0;
			gameState= 5;
		}
	}
	public void showNotify()
	{
		// resume is cleared only after a successful start with sound still enabled, so a failed
		// start or a muted game keeps it set.
		if(resume)
		{
			try
			{
				if(soundToggle == 0)
				{
					gameEffects.player.start();
					resume= false;
				}
			}
			catch(Exception e)
			{
				System.out.println("showNotify sound error::"+e);
			}
		}
	}

	//procedure for loading game data
	public final void loadStage1()
	{
		// Called once per frame while gameState is 1, and does one loading step per call so the
		// splash bar can advance between steps. When a step throws before its increment, the same
		// step runs again on the next frame.
		try
		{
			Thread.sleep(50);
			if(currentGameStep == 0)
			{
				gameEffects= new GameEffects();

				setRecordStoreName("Gdata_111", "Gsettings_111");

				// Opening the record store here fills the high-score arrays before any screen
				// shows them.
				currentGameStep++;
			}
			else if(currentGameStep == 1)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 2)
			{
				titleImg= Image.createImage("/title.png");
				scrollerImage= Image.createImage("/scroller.png");
				
				FontWriter.loadImages();
				currentGameStep++;
			}
			else if(currentGameStep == 3)
			{
				gamePlay= new GamePlay();
				currentGameStep++;
			}
			else if(currentGameStep == 4)
			{
				// The increment comes before the image loads, so a failing load moves on to step 5
				// instead of repeating.
				currentGameStep++;
				fontImg= Image.createImage("/font.png");
				menuFontImg= Image.createImage("/menuFont.png");
				
				fireImage = new Image[4];
				for(int i=0; i<fireImage.length; i++)
					fireImage[i]=  Image.createImage("/fire" + i + ".png");
			}
			else if(currentGameStep == 5)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 6)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 7)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 8)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 9)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 10)
			{
				// After step 10 the sound prompt appears, and the counter stays at 10.
				gameState= 10;
			}
		}
		catch(Exception exception)
		{
			// The exception is logged and loading keeps going, either retrying the step or moving
			// on, as described above.
			System.out.println("error loading resource at "+ currentGameStep+ "\n"+ exception);
		}
	}

	//procedure for modules
	public final void loadStage2()
	{
		// Game-loading counterpart of loadStage1, called each frame while GamePlay.state is 1. It
		// sleeps 100 ms per step, and an exception leaves currentGameStep unchanged so that step
		// runs again.
		try
		{
			Thread.sleep(100);
			if(currentGameStep == 0)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 1)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 2)
			{
				// Dropping both references before collectGarbage lets their memory be reclaimed
				// before the train and background images are loaded.
				if(satImg!= null)
					satImg= null;
				if(buraqImg!= null)
					buraqImg= null;
				
				MainCanvas.collectGarbage();
				currentGameStep++;
			}
			else if(currentGameStep == 3)
			{
				GamePlay.initializeTrainImages();
				currentGameStep++;
			}
			else if(currentGameStep == 4)
			{
				GamePlay.initializeBg();
				currentGameStep++;
			}
			else if(currentGameStep == 5)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 6)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 7)
			{
				currentGameStep++;
			}
			else if(currentGameStep == 8)
			{
				// The game is set up only after the train and background images exist.
				GamePlay.initializeGame();
				currentGameStep++;
			}
			else if(currentGameStep == 9)
			{
				Thread.sleep(20);
				currentGameStep++;
			}
		}
		catch(Exception exception)
		{
			System.out.println("error loading resource at "+ currentGameStep);
		}
	}

	/**
	 * In the game state, loading continues while GamePlay.state is 1; in any other game state each
	 * frame calls GamePlay.loadResultImages instead.
	 */
	public final void updateLoading()
	{
		switch (gameState)
		{
			case 1:
				loadStage1();
				break;
			
			case 4:
				if(gamePlay!=null)
				{
					if(GamePlay.state== 1)
						loadStage2();
					else 
						GamePlay.loadResultImages();
				}
				break;
		}
	}
	/**
	 * Called every frame with the queued id; -1 or any id above 7 matches no case and plays
	 * nothing.
	 */
	public void playSound(byte soundId)
	{
		switch(soundId)
		{
			case 0: gameEffects.playTitle();
							  break;

			case 1: gameEffects.playLevelUp();
							  break;

			case 2: gameEffects.playGameWin();
							  break;

			case 3: gameEffects.playGameLose();
							  break;

			case 4: gameEffects.playHighScore();
							  break;

			case 5: gameEffects.playSwordColl();
				 break;

			case 6: gameEffects.playCollectables();
							    break;

			case 7: gameEffects.playSwordSlashing();
							  break;
		}
		// Clearing the queue makes each requested sound play once, even if the request came in the
		// middle of a frame.
		nextSound= -1;
	}

	/**
	 * Each pass loads, repaints, waits for the paint to finish, plays the queued sound, then waits
	 * out the rest of the 80 ms frame. Any exception ends the loop for good.
	 */
	public void run()
	{
		try
		{
			while(true)
			{
				frameDelay= 80;

				ctm= System.currentTimeMillis();

				updateLoading();

				repaint();

				serviceRepaints();

				playSound(nextSound);

				// Example: 30 ms of work leaves a 50 ms wait; 90 ms gives -10, so the thread only
				// yields.
				wtm= System.currentTimeMillis() - ctm;
				wsl= frameDelay - wtm;

				if(wsl > 0)
				{
					// wait needs the monitor of this object.
					synchronized(this)
					{
					  wait(wsl);
					}
				}
				else
					Thread.yield();

			}//end of while
		}//end of try
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	/**
	 * Only the color value 2031360 selects the big font; any other value draws small glyphs, and
	 * the color is not otherwise applied. Afterwards the clip is reset to the full 240 by 320
	 * area.
	 */
	public static void drawText(String s, int xPos, int yPos, int xy, int color)
	{
		boolean bigText = false;
		if(color == 2031360)
			bigText = true;
		
		if(bigText)
			drawBigText(s, xPos, yPos, xy);
		else
			drawSmallText(s, xPos, yPos, xy);
		
		g.setClip(0,0,240,320);
	}
	
	/**
	 * Each glyph cell in the big font strip is 7 wide and 9 high. Clipping to one cell and
	 * shifting the strip left by the glyph's offset shows only that glyph. Lowercase is
	 * upper-cased, and characters other than letters, digits, space and '?' are skipped with no
	 * advance.
	 */
	public static void drawBigText(String s, int xPos, int yPos, int xy)
	{
		int fontHeight= 0;
		int fontWidth= 0;
		char chara;
		int a= 7, b= 9;
		int len;
		len=s.length();
		
		switch(xy)
		{
			// Only HCENTER|TOP is adjusted; any other anchor is drawn as left-top. Example: "YES"
			// is 3*7 = 21 wide, so x moves left by 10 and y up by 4.
			case Graphics.HCENTER | Graphics.TOP: xPos -= (len)*a>>1; 
						  yPos-= b>>1; break;		
		}
		
		
		for(int i=0; i<len; i++)
		{
			chara= s.charAt(i);
			chara= Character.toUpperCase(chara);
			if(chara >= 48 && chara <= 57)
			{
				//digits follow the 26 letters in the font strip
				fontWidth= 182+ (chara- 48)*a;

				g.setClip(xPos, yPos, a, b);
				g.drawImage(menuFontImg, xPos- fontWidth, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+= a;
			}
			else if(chara >= 65 && chara <= 90)
			{
				// Example: 'C' gives (67-65)*7 = 14, so the strip is drawn 14 pixels left of the
				// cell and its third glyph shows through the clip.
				fontWidth= (chara- 65)*a;

				g.setClip(xPos, yPos, a, b);
				g.drawImage(menuFontImg, xPos- fontWidth, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=a;
			}	
			else if(chara == ' ')
			{
				xPos+=4;
			}
			else if(chara == '?')
			{
				fontWidth= 286;
				g.setClip(xPos, yPos, a, b);
				g.drawImage(menuFontImg, xPos- fontWidth, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=a;
			}
			
		}
		g.setClip(0, 0, 240, 320);
	}
	
	
	
	/**
	 * Same approach on the small font strip, with 7-wide, 7-high clips. Glyphs advance 6 pixels,
	 * or 4 for space and narrow marks, and punctuation comes from fixed offsets in the strip.
	 * Unlisted characters are skipped with no advance.
	 */
	public static void drawSmallText(String s, int xPos, int yPos, int xy)
	{
		int fontHeight= 0;
		int fontWidth= 0;
		char chara;
		int a= 7;
		int len;
		len=s.length();
					
		switch(xy)
		{
			// Centering assumes 6 pixels per character. Example: 10 characters move x left by 30
			// and y up by 2.
			case Graphics.HCENTER | Graphics.TOP: xPos -= (len)*6>>1; 
						  yPos-= 4>>1; break;		
		}
		
		for(int i=0; i<len; i++)
		{
			chara= s.charAt(i);
			chara= Character.toUpperCase(chara);
			if(chara >= 48 && chara <= 57)
			{
				//digits follow the 26 letters in the font strip
				fontWidth= 182+ (chara- 48)*a;

				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- fontWidth, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=6;
			}
			else if(chara >= 65 && chara <= 90)
			{
				fontWidth= (chara- 65)*a;

				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- fontWidth, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=6;
			}	
			else if(chara == ' ')
			{
				xPos+=4;
			}
			else if(chara == ',')
			{
				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- 356, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=4;
			}
			else if(chara == ':')
			{
				g.setClip(xPos, yPos, 4, 7);
				g.drawImage(fontImg, xPos- 330, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=4;
			}
			else if(chara == 'X')
			{
				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- 314, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=4;
			}
			else if(chara == '?')
			{
				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- 252, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=6;
			}
			else if(chara == '/')
			{
				g.setClip(xPos, yPos, a, 7);				
				g.drawImage(fontImg, xPos- 272, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=6;
			}
			else if(chara == '.')
			{
				g.setClip(xPos, yPos, 4, 7);
				g.drawImage(fontImg, xPos- 366, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=4;
			}
			else if(chara == '&')
			{
				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- 258, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=6;
			}
			else if(chara == '!')
			{
				g.setClip(xPos, yPos, 5, 7);
				g.drawImage(fontImg, xPos- 267, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=4;
			}
			else if(chara == '-')
			{
				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- 300, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=6;
			}
			else if(chara == '@')
			{
				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- 378, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=a;
			}
			else if(chara == '\u00a9')
			{
				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- 370, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=a;
			}
			else if(chara == '\'')
			{		
				// The apostrophe uses a 4 by 4 clip and draws the strip 3 pixels higher.
				g.setClip(xPos, yPos, 4, 4);
				g.drawImage(fontImg, xPos- 358, yPos- fontHeight- 3, Graphics.LEFT | Graphics.TOP);
				xPos+=4;
			
			}
			else if(chara == '"')
			{
				g.setClip(xPos, yPos, 7, 7);
				g.drawImage(fontImg, xPos- 294, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=4;
			
			}
			else if(chara == '*')
			{
				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- 315, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=6;	
			}
			else if(chara == '#')
			{
				g.setClip(xPos, yPos, a, 7);
				g.drawImage(fontImg, xPos- 322, yPos- fontHeight, Graphics.LEFT | Graphics.TOP);
				xPos+=6;
			}
			
		}
		g.setClip(0, 0, 240, 320);
	}
	
	/**
	 * Reads string set number set from a resource laid out as: a count byte, one string-count byte
	 * per set, one length byte per string for all sets in order, then every string's bytes in the
	 * same order. Returns null on any failure.
	 */
	public static String[] loadTextArray(int set, String file)
	{
		int total=0,sum=0;
		try
		{
			// file.getClass() is String's class; the absolute path resolves against the
			// application's resources.
			DataInputStream din = new DataInputStream(file.getClass().getResourceAsStream(file));
			byte[] a= new byte[din.readByte()];
			
			for(int i=0; i<a.length; i++)
				a[i]= din.readByte();
			
			// Lengths are single bytes, so each string is read as at most 127 bytes.
			byte[] b= new byte[a[set]];
			
			// Reads the length bytes of the earlier sets and adds them up, giving how much text
			// data comes before this set. Example: with earlier lengths 5, 6 and 4, sum is 15.
			for(int i=0; i<set; i++)
				for(int j=0; j<a[i]; j++)
					sum+= din.readByte();
			
			for(int i=0; i<b.length; i++)
				b[i]= din.readByte();
			
				// Skips the length bytes of the later sets so the stream reaches the start of the
				// text data.
				for(int i=set+1; i<a.length; i++)
					total+= a[i];
				din.skipBytes(total);
			
			String str[]= new String[a[set]];
			// Skips the earlier sets' text, which leaves the stream at this set's first string.
			din.skipBytes(sum);
			for(int i=0; i<a[set]; i++)
			{
				byte data[]= new byte[b[i]];
				for(int j=0; j<b[i]; j++)
					data[j]= din.readByte();

				// Bytes are decoded with the platform's default encoding.
				str[i]= new String(data);
			}
			din.close();
			
			return str;
		}
		catch(Exception e)
		{
			return null;
		}  
	}
	

	/*
	 *creates left and right buttons also makes 
	 *implementation of press joystick.
	 */
	public static void drawButtons(String x, String y, int c)
	{
		// Mode 4 draws only a big centered label at y 300. Mode 1 draws the left button, 2 the
		// right button, and 3 both; each loads the button image the first time it is needed.
		if(c == 4)
		{
			drawText(x, 240/2, 300, Graphics.HCENTER | Graphics.TOP, 2031360);
			return;
		}
		
		try
		{
			if(menuLabel == null)
				menuLabel=  Image.createImage("/buttonImg.png");
		}
		catch(Exception e)
		{
			System.out.println("error creating buttonImg"+e);
		}
		int imgHeight= 0;
		if(menuLabel!= null)
		{
			imgHeight= menuLabel.getHeight();
		}
		
		if(c== 1 || c== 3)
		{
			// Half the label width at 6 pixels per character, used to center the text on the
			// button image.
			int len= x.length()*6>>1;
			g.drawImage(menuLabel, 5, 300, Graphics.LEFT | Graphics.TOP);
			drawSmallText(x, 5 + menuLabel.getWidth()/2 - len, 300+ (imgHeight/2)- 3, Graphics.LEFT | Graphics.TOP);
		}
	
		if(c== 2 || c== 3)
		{
			if(menuLabel!= null)
				imgHeight= menuLabel.getHeight();
			
			int len= y.length()*6>>1;
			g.drawImage(menuLabel, 240 - menuLabel.getWidth() - 5, 300, Graphics.LEFT | Graphics.TOP);
			drawSmallText(y, 235 - menuLabel.getWidth()/2- len, 300+ (imgHeight/2)- 3, Graphics.LEFT | Graphics.TOP);
		}
	}
	
	public final void paintSplash()
	{
		// The splash screen's progress bar follows currentGameStep.
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, 240, 320);
		
		g.drawImage(logoImg, 240/2, (320/2)- (logoImg.getHeight()/2), Graphics.HCENTER | Graphics.TOP);
		
		g.setColor(60, 132, 190);
		// Draws 12 box outlines (i from 0 to 132), then fills currentGameStep+2 of them. Example:
		// step 0 fills boxes at i = 0 and 12, and step 10 fills all 12.
		for(int i=0; i<12*11+ 4; i=i+12)
			g.drawRect(50+ i, 284, 9+1, 7+1);

		//loading progress
		for(int i=0; i<12*currentGameStep+ 18; i=i+12)
			g.fillRect(50+ i, 284, 9+1, 7+1);

		g.setColor(255, 153, 0);
		g.drawRect(47, 282, 148, 12);
		
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(0);
		g.drawString(" www.gamestudio.example", 240/2, 297, Graphics.HCENTER | Graphics.TOP);
	}
	/**
	 * Other menu screens paint this first, and it clears the whole screen each frame. The text
	 * image is loaded the first time and drawn centered, 31 pixels above the bottom edge.
	 */
	public static void paintMenuBackground()
	{
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);

		try
		{
			if(menuText == null)
				menuText= Image.createImage("/menuText.png");
		}
		catch(Exception e)
		{
			System.out.println("error loading menu text img"+e);
		}
		g.drawImage(menuText, 240/2- (menuText.getWidth()/2), 320- (menuText.getHeight())- 31, Graphics.LEFT | Graphics.TOP);
	}
	/**
	 * Matches the handling for state 10: the left soft key turns sound on, and back turns it off.
	 */
	public static void paintSoundPrompt()
	{
		paintMenuBackground();

		drawButtons(gameLabels[4], gameLabels[5], 3);
		drawText(gameLabels[11], 240/2, 320/2, Graphics.HCENTER | Graphics.TOP, 2031360);
	}
	public final void paintTitle()
	{
		g.drawImage(titleImg, 0, 0, Graphics.LEFT | Graphics.TOP);
	}
		
	/**
	 * Draws the fire beside the selected row, plus a mirror copy on the other side. While idle it
	 * flips between frames 0 and 1 on each paint. After an up or down key it slides 16 pixels per
	 * frame, 15 frames to reach 240, and only then applies the stored key to menuIndex, wrapping
	 * between 0 and menuStrings.length-3.
	 */
	public static void paintFire(int x, int y)
	{
		if(fireMove)
		{
			fireIndex= 0;
			
			if(fireX < 240)
				fireX+= 16;
			else
			{
				// Key codes 50 and 56 are the '2' and '8' keypad keys, used as up and down.
				if(newKey == keyUp || newKey == 50)
				{
					if(menuIndex > 0)
						menuIndex--;
					else
						menuIndex = (byte)(menuStrings.length- 3);
				}
				else if(newKey == keyDown || newKey == 56)
				{
					if(menuIndex < menuStrings.length- 3)
						menuIndex++;
					else
						menuIndex = 0;
				}

				fireMove= false;
			}
		}
		else
		{
			fireX= 0;
			fireIndex = (fireIndex == 0)? (byte)1: 0;
		}

		MainCanvas.g.drawImage(fireImage[fireIndex], x+ fireX, y, Graphics.LEFT | Graphics.TOP);
		// The mirror copy sits at the same distance from the right edge and moves left by fireX,
		// so the two fires spread apart as they slide.
		MainCanvas.g.drawRegion(fireImage[fireIndex], 0, 0, fireImage[fireIndex].getWidth(), fireImage[fireIndex].getHeight(), Sprite.TRANS_MIRROR, 240 - x- fireImage[fireIndex].getWidth()- fireX, y, Graphics.LEFT | Graphics.TOP);
	}
	
	/**
	 * Text set 0: the entries before the last two are the rows; entry 6 or 7 is appended to row 1
	 * to show the sound setting.
	 */
	public static void paintMainMenu() 
	{
		paintMenuBackground();
		
		if(menuStrings == null)
			menuStrings = loadTextArray(0, "/gameText/InterfaceStringArray");

		try
		{
			if(menuButtonImg == null)
				menuButtonImg= Image.createImage("/menubuttonImg.png");
		}
		catch(Exception e)
		{
			System.out.println("error creating menubuttonImg "+e);
		}
		
		drawButtons(gameLabels[1], gameLabels[2], 3);
		// Rows are 30 pixels apart from y 46. Example: row 2 has its text at y 106, its button at
		// 99 and its fire at 96.
		for(int index = 0; index < menuStrings.length-2; index ++ )
		{
			String skl= menuStrings[index];
			
			if(index==1)
				skl= menuStrings[1]+((soundToggle==0)? menuStrings[6]: menuStrings[7]);

			if(menuButtonImg!= null)
			{
				g.drawImage(menuButtonImg, 240/2- menuButtonImg.getWidth()/2, 46+ 30*index- 7, Graphics.LEFT | Graphics.TOP);
			}
			
			drawText(skl, 240/2, 46+ 30*index, Graphics.HCENTER | Graphics.TOP, 2031360);
			if(menuIndex == index)
			{
				paintFire(-4, 46+ 30*index- 10);
			}
		}
	}
	
	/**
	 * Text set 1, with entries 4 and 5 as the sound suffix, and rows starting at y 56. The row
	 * indexes match the options cases in keyPressed.
	 */
	public static void paintOptionsMenu()
	{
		paintMenuBackground();
		if(menuStrings==null)
			menuStrings = loadTextArray(1, "/gameText/InterfaceStringArray");
		
		try
		{
			if(menuButtonImg== null)
				menuButtonImg= Image.createImage("/menubuttonImg.png");
		}
		catch(Exception e)
		{
			System.out.println("error creating menubuttonImg "+e);
		}
		
		drawButtons(gameLabels[1], "", 1);
		for(int index= 0; index<menuStrings.length-2; index++)
		{
			String skl= menuStrings[index];
			
			if(index==1)
				skl= menuStrings[1]+((soundToggle==0)? menuStrings[4]: menuStrings[5]);

			if(menuButtonImg!= null)
			{
				g.drawImage(menuButtonImg, 240/2- menuButtonImg.getWidth()/2, 56 + 30*index- 7, Graphics.LEFT | Graphics.TOP);
			}
			
			drawText(skl, 240/2, 56 + 30*index, Graphics.HCENTER | Graphics.TOP, 2031360);
			if(menuIndex== index)
			{
				paintFire(-4, 56 + 30*index- 10);
			}
		}
	}
	
	public static void paintExitPrompt()
	{
		paintMenuBackground();
		
		drawButtons(gameLabels[4], gameLabels[5], 3);
		drawText(gameLabels[10], 240/2, 320/2, Graphics.HCENTER | Graphics.TOP, 2031360);
	}

	/**
	 * The header's fire uses the same fireX and fireIndex as the menu fire, so it flips frames on
	 * every paint.
	 */
	public static void drawButtonLabel(int x, int y, String text)
	{
		try
		{
			if(menuButtonImg== null)
				menuButtonImg= Image.createImage("/menubuttonImg.png");
		}
		catch(Exception e)
		{
			System.out.println("error creating menubuttonImg "+e);
		}
		
		g.drawImage(menuButtonImg, x- menuButtonImg.getWidth()/2, y, Graphics.LEFT | Graphics.TOP);
		drawText(text, x, y+ 7, Graphics.HCENTER | Graphics.TOP, 2031360);
		paintFire(-4, y- 3);
	}
	/**
	 * Pages hold 10 lines. Example: 23 strings give 3 pages, and page index 2 draws strings 20 to
	 * 22, 18 pixels apart from y 40.
	 */
	public final void paintHelp()
	{
		textItems= 10;
		if(menuStrings== null)
			menuStrings= loadTextArray(2, "/gameText/InterfaceStringArray");
	
		paintMenuBackground();
		
		// (n + 9) / 10 is the rounded-up page count, shown as the left label "current/total".
		drawButtons(String.valueOf(textPage+ 1)+ "/"+ String.valueOf((menuStrings.length+ textItems- 1)/textItems) , gameLabels[3], 3);
		drawScroller();
		
		drawButtonLabel(240/2, 10, gameLabels[6]);
		g.setClip(0, 0, 240, 320);

		// textPages is worked out after drawScroller has already run, so the scroller reads the
		// value from the previous paint.
		textPages= (byte)((menuStrings.length % textItems == 0)? menuStrings.length / textItems: (menuStrings.length / textItems) + 1);
		
		// The end index is capped at the string count so the last page may be partly filled.
		int len = (textPage * textItems)+ textItems < menuStrings.length? (textItems * textPage)+ textItems: menuStrings.length;
		int index= 0;

		try
		{
			for(int i= textPage * textItems; i< len; i++)
			{
				drawText(menuStrings[i], 240/2, 40+ index * 18, Graphics.HCENTER | Graphics.TOP, 0xffffff);
				index++;
			}
		}
		catch(Exception e)
		{
			System.out.println("error in ghalp text"+ e);
		}
	}
	/**
	 * The clip shows a centered window half the image width. On the first page the image is
	 * shifted so its right half shows, on the last page its left half, and on middle pages the
	 * whole image is drawn.
	 */
	public static void drawScroller() 
	{
		if(textPage == 0)
		{
			g.setClip(240/2 - scrollerImage.getWidth()/4, 320 - scrollerImage.getHeight()- 6, scrollerImage.getWidth()/2, scrollerImage.getHeight());
			g.drawImage(scrollerImage, 240/2- 3* scrollerImage.getWidth()/4, 320 - scrollerImage.getHeight()- 6, Graphics.LEFT | Graphics.TOP);
		}
		else if(textPage == textPages-1)
		{
			g.setClip(240/2 - scrollerImage.getWidth()/4, 320 - scrollerImage.getHeight()- 6, scrollerImage.getWidth()/2, scrollerImage.getHeight());
			g.drawImage(scrollerImage, 240/2- scrollerImage.getWidth()/4, 320 - scrollerImage.getHeight()- 6, Graphics.LEFT | Graphics.TOP);
		}
		else
		{
			g.setClip(240/2 - scrollerImage.getWidth()/2, 320 - scrollerImage.getHeight()- 6, scrollerImage.getWidth(), scrollerImage.getHeight());
			g.drawImage(scrollerImage, 240/2- scrollerImage.getWidth()/2, 320 - scrollerImage.getHeight()- 6, Graphics.LEFT | Graphics.TOP);
		}
		g.setClip(0,0,240, 320);
	}
	
	/*
	 * Procedure to display story
	 * loads the text array
	 */
	public final void paintStory()
	{
		// Text set 4, drawn the same way as help, with the story header label.
		textItems= 10;
		if(menuStrings== null)
			menuStrings= loadTextArray(4, "/gameText/InterfaceStringArray");
		
		paintMenuBackground();
		
		drawButtons(String.valueOf(textPage+ 1)+ "/"+ String.valueOf((menuStrings.length+ textItems- 1)/textItems) , gameLabels[3], 3);
		
		drawScroller();
		drawButtonLabel(240/2, 10, gameLabels[19]);
		
		g.setClip(0, 0, 240, 320);

		textPages= (byte)((menuStrings.length % textItems == 0)? menuStrings.length / textItems: (menuStrings.length / textItems) + 1);

		int len = (textPage * textItems)+ textItems < menuStrings.length? (textItems * textPage)+ textItems: menuStrings.length;
		int index= 0;
		try
		{
			for(int i= textPage * textItems; i< len; i++)
			{
				drawText(menuStrings[i], 240/2, 40+ index * 18, Graphics.HCENTER | Graphics.TOP, 0xffffff);
				index++;
			}
		}
		catch(Exception e)
		{
			System.out.println("error in ghalp text"+ e);
		}

	}
	
	/**
	 * Text set 3. With a single page there is no scroller and no page label, and only the right
	 * Back button is drawn (mode 2). Lines start at y 74.
	 */
	public final void paintAbout()
	{
		textItems= 10;
		if(menuStrings== null)
			menuStrings= loadTextArray(3, "/gameText/InterfaceStringArray");
	
		paintMenuBackground();
		textPages= (byte)((menuStrings.length % textItems == 0)? menuStrings.length / textItems: (menuStrings.length / textItems) + 1);
	
		int len = (textPage * textItems)+ textItems < menuStrings.length? (textItems * textPage)+ textItems: menuStrings.length;
		int index= 0;
		String label1= "";
		String label2= gameLabels[3];
		int code= 3;
		if(textPages!= 1)
		{
			drawScroller();
			label1= String.valueOf(textPage+ 1)+ "/"+ String.valueOf(textPages);
		}
		else
		{
			label1= "";
			code= 2;
		}
	
		drawButtons(label1, label2, code);
		drawButtonLabel(240/2, 10, gameLabels[7]);
		g.setClip(0, 0, 240, 320);
		g.setColor(0, 0, 0);
		for(int i= textPage * textItems; i< len; i++)
		{
			drawText(menuStrings[i], 240/2, 74+ index * 18, Graphics.HCENTER | Graphics.TOP, 0xffffff);
			index++;
		}
	}
		
	/**
	 * Shows the name typed so far inside a 70 by 20 box at the screen center, with Submit and
	 * Clear on the soft keys.
	 */
	public final void paintNameEntry()
	{
		paintMenuBackground();
		
		drawButtons(gameLabels[16], gameLabels[17], 3);
		drawText(gameLabels[15], 240/2, 320/2- 16, Graphics.HCENTER | Graphics.TOP, 2031360);
		
		g.setClip(0, 0, 240, 320);
		g.setColor(0, 0, 0);
		g.fillRect(240/2 - 35, 320/2, 70, 20);
		g.setColor(255, 172, 0);
		g.drawRect(240/2 - 35, 320/2, 70, 20);
		
		drawText(massage, 240/2, 320/2+ 9, Graphics.HCENTER | Graphics.TOP, 0xffffff);

		// cursor counts paints: the bar shows for counts 0 to 7, hides for 8 to 14, and at 15 the
		// count goes back to 0. It is drawn only while the name is shorter than 5.
		if(cursor < 8 && massage.length() < 5)
			drawText(" |", 240/2 + massage.length()*4, 320/2+ 9, Graphics.HCENTER | Graphics.TOP, 0xffffff);
		else if(cursor >= 15)
			cursor= 0;
		cursor++;
	}
	
	/**
	 * Shows names and scores only; the stored levels are not drawn.
	 */
	public final void paintHighScores()
	{
		paintMenuBackground();
		
		drawButtons("", gameLabels[3], 2);
		drawButtonLabel(240/2, 10, gameLabels[12]);
		g.setClip(0, 0, 240, 320);
		// 7200/176 = 40, 26400/176 = 150 and 12800/208 = 61, so row i is drawn at y 61 + (i+1)*24.
		drawText(gameLabels[13], 7200/screenWidth, 12800/screenHeight+ 0, Graphics.LEFT | Graphics.TOP, 2031360);
		drawText(gameLabels[14], 26400/screenWidth, 12800/screenHeight+ 0, Graphics.LEFT | Graphics.TOP, 2031360);
		
	    for(int i=0; i<recordsName.length; i++)
	    {
			drawText(recordsName[i], 7200/screenWidth, 12800/screenHeight+ (i+1)*24, Graphics.LEFT | Graphics.TOP, 0);
			drawText(recordsScore[i], 26400/screenWidth, 12800/screenHeight+ (i+1)*24, Graphics.LEFT | Graphics.TOP, 0);
		}
	}
	
	/**
	 * Clearing menuStrings makes the main menu reload set 0, and the selection goes back to the
	 * first row.
	 */
	public static void resetToMainMenu()
	{
		menuStrings= null;
		menuIndex= 0;
		gameState= 3;
	}
	
	public static void collectGarbage()
	{
		Runtime.getRuntime().gc();
		System.gc();
	}
	
	/*
	 * Quits game and ends game
	 */
	public final void exitApp()
	{
		try
		{
			midlet.exit();
		}
		catch(Exception e)
		{
			System.out.println("error in exit");
		}
	}
	
	public static byte keyUp= -1;
	public static byte keyDown= -2;
	public static byte keyLeft= -3;
	public static byte keySelect= -5;
	public static byte keyLeftSoft= -6;
	public static byte keyBack= -7;
	public static byte keyClear= -8;
	
	/**
	 * Key handling depends on gameState. Menu screens ignore keys while the fire slides, and up or
	 * down only queue a move for paintFire to apply.
	 */
	public void keyPressed(int key)
	{
		switch (gameState)
		{
			case 1://loading
				break;
			case 2://title
				// Leaving the title releases the logo and title images and stops the title music.
				if(key == keySelect || key == keyLeftSoft)
				{
					resetToMainMenu();
					titleImg= null;
					logoImg= null;
					MainCanvas.collectGarbage();
					
					gameEffects.stopSounds();
				}
				break;
				
			case 3://main menu
				if(fireMove)
					break;
				
				if(key== keyUp || key== 50)
				{
					newKey= key;
					fireMove= true;
				}
				else if(key== keyDown || key== 56)
				{
					newKey= key;
					fireMove= true;
				}
				else if(key== keyBack)
				{
					gameState= 9;
				}
				else if(key== keySelect || key== keyLeftSoft )
				{
					switch(menuIndex)
					{
						// Start game: currentGameStep goes back to 0 so loadStage2 starts from its
						// first step, and GamePlay.state 1 marks game loading.
						case 0: menuStrings= null;
								currentGameStep= 0;
								textPage= 0;
								
								gamePlay.borderX= 111;
								
								gameState= 4;
								GamePlay.state= 1;
								break;
										
						// Only the setting flips; menuStrings stays, and the suffix updates on the
						// next paint.
						case 1: soundToggle= (soundToggle== 0)? 1: 0;
										 break;
						case 2: menuStrings= null;
										   gameState= 6;
										   nextSound= 4;
									       break;
						case 3: menuStrings= null;
									    textPage= 0;
									    gameState= 7;
										break;
						case 4:	menuStrings= null;
										    textPage= 0;
										    gameState= 12;
											break;
						case 5: menuStrings= null;
									     gameState= 8;
									     break;
					
						default:break;
					}
				}
				break;
				
			case 4://game
				// Back opens the options menu only outside GamePlay states 1, 3, 4, 5 and 6 and
				// when tstart is false; in any other case the key, back included, goes to the
				// game.
				if(key== keyBack && GamePlay.state!= 1 && GamePlay.state!= 3 && GamePlay.state!= 4 && GamePlay.state!= 5 && GamePlay.state!= 6)
				{
					if(!gamePlay.tstart)
					{
						menuStrings= null;
						menuIndex= 0;
						gameEffects.stopSounds();
						gameState= 5;
					}
				}
				else
				{
					gamePlay.handleKeyNokia(key);
				}
				break;
			
			case 5://in-game options
				// Resume returns to the game state with GamePlay.state unchanged. Quit goes to the
				// main menu. Exit goes to the exit prompt, whose back key also returns to the main
				// menu.
				if(fireMove)
					break;

				else if(key== keySelect || key== keyLeftSoft)
				{
					switch(menuIndex)
					{
						case 0: gameState= 4;
										  menuStrings= null;
										  break;
						case 1: soundToggle= (soundToggle== 0)? 1: 0;
										 break;
						case 2: resetToMainMenu();
								  break;
						case 3: gameState = 9;
								  break;
						
						default:break;
					}
				}
				else if(key== keyUp || key== 50)
				{
					newKey= key;
					fireMove= true;
				}
				else if(key== keyDown || key== 56)
				{
					newKey= key;
					fireMove= true;
				}
				break;
			
			case 6://high scores
				if(key== keyBack)
				{
					gameEffects.stopSounds();
					resetToMainMenu();
				}
				break;
					
			case 7://help
			case 8://about
				if(key== keyBack)
				{
					textPage= 0;
					resetToMainMenu();
				}
				else if(key== keyUp || key== 50)
				{
					// Paging stays between 0 and textPages-1.
					if(textPage > 0)
					textPage--;
				}
				else if((key== keyDown || key== 56)&& textPage< textPages- 1)
				{
					textPage++;
				}
				break;
			case 12://story
				if(key== keyBack)
				{
					textPage= 0;
					resetToMainMenu();
				}
				else if(key== keyUp || key== 50)
				{
					if(textPage > 0)
					textPage--;
				}
				else if((key== keyDown || key== 56)&& textPage< textPages- 1)
				{
					textPage++;
				}
				break;
			case 11://name entry
				getPossibleChar(key);
				break;

			// Left soft (Yes) turns sound on and queues sound 0 for the next frame; back (No)
			// mutes. Both go to the title.
			case 10://sound prompt
				if(key == keyLeftSoft)
				{
					soundToggle= 0;
					nextSound= 0;
					gameState= 2;
				}
				else if(key == keyBack)
				{					
					soundToggle= 1;
					gameState= 2;
				}
				break;
			
			case 9://exit prompt
				if(key== keyBack)
				{
					resetToMainMenu();
				}
				else if(key== keyLeftSoft)
					exitApp();	
				break;			
		}
	}
	/**
	 * Once loading is over, every release is sent to GamePlay.resetOnKey, whatever screen is
	 * showing.
	 */
	public void keyReleased(int keyCode)
	{
		// released key has different effect in different states
		if(gameState==1)
			return;
			
		if(gamePlay != null)	
			GamePlay.resetOnKey(keyCode);
	}
	
	/******************************Initializing New Records for Rms Store************************************/
	public static void  logMessage(String message)
	{
		System.out.println(message);
	}
	/**
	 * Switches the store name and reloads the high scores from that store; str2 is not read.
	 */
	public final void setRecordStoreName(String str, String str2)
	{	
		rStore = str;
		loadRecords();
	}
	
	/**
	 * Deleting the store makes loadRecords recreate it with the five defaults.
	 */
	public void reset()
	{
		try
		{
			RecordStore.deleteRecordStore(rStore);
			loadRecords();
		}
		catch(Exception e)
		{
			logMessage("error in reset"+e);
		}
	}
	
	//the below function checks for records  in the specified record store and if not found creates new one with default values
	public static void loadRecords()
	{
		// Opens the store, creating it when missing, and adds all five default entries whenever it
		// has fewer than five records. getRecords runs in finally, so the arrays are filled even
		// when this part fails.
		try
		{
			recordStore= RecordStore.openRecordStore(rStore, true);
			
			if(recordStore.getNumRecords()< recordCount)
			{
				for(int i=0; i< recordCount; i++)
				{
					recordStore.addRecord((emptyName[i]+";"+emptyLevel[i]+";"+ emptyScore[i]).getBytes() ,0,(emptyName[i]+";"+emptyLevel[i]+";"+emptyScore[i]).getBytes().length);
					System.out.println("bytes"+(emptyName[i]+";"+emptyLevel[i]+";"+emptyScore[i]).getBytes());
					System.out.println("__"+ (emptyName[i]+";"+emptyLevel[i]+";"+emptyScore[i]).getBytes().length);				
				}
				int x=recordStore.getSize();
				int y=recordStore.getSizeAvailable();
				System.out.println("size :"+x+"__siveA__"+y);
			}
			recordStore.closeRecordStore();
		}
		
		catch(Exception e)
		{
			logMessage("error in load records"+e);
		}
		
		finally
		{
			getRecords();
		}
	}

	// the below function retrieves the records from the record store and assign it back to the objects
	public static void  getRecords()
	{
		String []temp= new String[recordCount] ;
		try
		{
			recordStore= RecordStore.openRecordStore(rStore, true);
			int recordId= 0;
			for(int index= 0; index < recordCount; index++)
		    {
		    	        // Reads record IDs 1 to 5 in order. The value is split at its first two
		    	        // semicolons: "-----;0;0" gives name "-----", level "0" and score "0". If
		    	        // a read fails, the entries already parsed stay updated.
		    	        temp[index]= new String(recordStore.getRecord(index+1));
		    	        recordId = temp[index].indexOf(";");
		    	        recordsName[index]=  temp[index].substring(0, recordId);
		    	        temp[index] = temp[index].substring(recordId + 1, temp[index].length());
		    	        
		    	        recordId = temp[index].indexOf(";");
		    	        recordsLevel[index]= temp[index].substring(0, recordId);
		    	        temp[index]=temp[index].substring(recordId + 1, temp[index].length());
		    	        recordsScore[index]= temp[index];
	    	        }
			recordStore.closeRecordStore();
		}
		catch(Exception e)
			{
				logMessage("error in database opening");
			}
	}
	
	public static void saveRecords(String nameStr, int levelInt, int scoreInt)
	{
		int j= 0;
		int len= nameStr.length();
		
		// Names are padded with spaces to 5 characters; longer names are kept whole.
		for(j= len; j< 5; j++)
		{
			nameStr= nameStr + " ";
		}

		// Refreshing the arrays first makes the shifting below use the values now in the store.
		getRecords();
		try
		{
			recordStore= RecordStore.openRecordStore(rStore, true);
			for( j=0; j< recordCount; j++)
			{
				// Finds the first entry whose score the new one equals or beats, so a tie goes
				// above the older entry. A score lower than all five writes nothing.
				if(scoreInt< Integer.valueOf(recordsScore[j]).intValue())
				{
					continue;
				}
				else
				{
					//shift the lower records down by one place
					for(int i=j+1; i< recordCount; i++)
					{
						// Shifts from the in-memory arrays, so overwriting a record never loses
						// data needed for the next one. Example: scores 500,300,200,100,0 and a
						// new 250 give j=2; IDs 4 and 5 get 200 and 100, the 0 entry drops out,
						// and ID 3 gets 250.
						recordStore.setRecord(i+1,(recordsName[i-1]+";"+recordsLevel[i-1]+";"+recordsScore[i-1]).getBytes() , 0, (recordsName[i-1]+";"+recordsLevel[i-1]+";"+recordsScore[i-1]).getBytes().length);
					}
					recordStore.setRecord(j+1, (nameStr+";"+(new Integer(levelInt).toString())+";"+ (new Integer(scoreInt).toString())).getBytes(),0, (nameStr+";"+(new Integer(levelInt).toString())+";"+ (new Integer(scoreInt).toString())).getBytes().length);
					break;
				}
			}
			recordStore.closeRecordStore();
			getRecords();
		}
		catch(Exception e)
		{
			logMessage("Errror in save records"+e);
		}
		finally
		{
			getRecords();
		}
	}

	/**** FOR GETTING Name OF THE PLAYER AFTER GAME OVER AND SAVING RECORDS/CHECK HIGH SCORES*/
	
	public static void submitName()throws RecordStoreException
	{
		//check for name
		if(massage.length()>= 1)
		{
			// Only a non-empty name is saved, with level 0. The game then shows the high-score
			// screen and queues sound 4. An empty name leaves the entry screen as it is.
			saveRecords(massage, 0, gamePlay.score);
			gameState= 6;
			nextSound= 4;
		}
	}
	
	//used in manipulation of text when capturing name
	public static long lastKeyTime = 0;
	/**
	 * The previous letter key; pressing the same key again within a second cycles its letters
	 * instead of adding one.
	 */
	public static int lastKey = 0;
	/**
	 * Position within letterGroup of the last character typed.
	 */
	public static int letterIndex;
	public static String letterGroup = "";
	public void getPossibleChar(int key)
	{
		// Soft keys act on the whole name: left submits, back clears it, clear removes the last
		// character. Keypad '2' to '9' pick a letter group, and the second argument is that
		// group's last index. Other keys are ignored.
		letterGroup = null;
		if(key == keyLeftSoft)
		{
			try
			{
				submitName();
			}
			catch (RecordStoreException e)
			{
				e.printStackTrace();
			}
			return;
		}
		else if(key == keyBack)
		{
			massage = "";
			return;
		}
		else if(key == keyClear)
		{
			if(massage.length() > 0)
				massage = massage.substring(0, massage.length() - 1);
			return;
		}
		else if (key== '2')
		{
			letterGroup = "abc";
			updateKeyPressed(key, 2);
		}
		else if (key== '3')
		{
			letterGroup = "def";
			updateKeyPressed(key, 2);
		}
		else if (key== '4')
		{
			letterGroup = "ghi";
			updateKeyPressed(key, 2);
		}
		else if (key== '5')
		{
			letterGroup = "jkl";
			updateKeyPressed(key, 2);
		}
		else if (key== '6')
		{
			letterGroup = "mno";
			updateKeyPressed(key, 2);
		}
		else if (key== '7')
		{
			letterGroup = "pqrs";
			updateKeyPressed(key, 3);
		}
		else if (key== '8')
		{
			letterGroup = "tuv";
			updateKeyPressed(key, 2);
		}
		else if (key== '9')
		{
			letterGroup = "wxyz";
			updateKeyPressed(key, 3);
		}
		else
		{
			return;
		}
	}
	
	/**
	 * Multi-tap entry: pressing the same key again within 1000 ms replaces the last character with
	 * the next letter of its group, wrapping at len. Any other press adds the group's first letter
	 * if the name has fewer than 5 characters. Example: '2' pressed quickly four times gives A, B,
	 * C, then A.
	 */
	public void updateKeyPressed(int key, int len)
	{
		// At exactly 5 characters the method still runs, so the last letter can keep cycling while
		// nothing new is added.
		if(massage.length() > 5)
		{
			return;
		}
		
		long currDelay = System.currentTimeMillis() - lastKeyTime;
		lastKeyTime = System.currentTimeMillis();
		if(lastKey == key)
		{
			//same key pressed quickly cycles through the letters of its group
			if(currDelay <= 1000 && massage.length() > 0)
			{
				letterIndex = (letterIndex < len)? (letterIndex + 1): 0;
				massage = massage.substring(0, massage.length() - 1) + letterGroup.charAt(letterIndex);
			}
			else
			{
				if(massage.length() < 5)
				{
					letterIndex = 0;
					massage = massage + letterGroup.charAt(letterIndex);
				}
			}
		}
		else
		{
			if(massage.length() < 5)
			{
				letterIndex = 0;
				massage = massage + letterGroup.charAt(letterIndex);
			}
		}
		lastKey = key;
		// The groups are lowercase, so the name is upper-cased after each change to match the font
		// glyphs.
		massage = massage.toUpperCase();
	}
}
