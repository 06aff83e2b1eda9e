/**
 * Holds the shared constants that classes pick up by implementing this interface, as Bogie does:
 * screen size, state codes, keypad codes, page and message numbers, colours, text anchors and
 * image transform values. Values restart in each group, so STANDING, RUNNING, TRAIN_RUNNING and
 * MENU are all 0, and a number only means something within its own group. All of them are
 * compile-time constants, so users that refer to them by name carry the numbers directly.
 */
public interface GameConstants 
{
    /**
     * The screen is 240x320. Bogie resets the clip to (0, 0, Width, Height) after drawing, so
     * later drawing is not cut off by a smaller clip.
     */
    static final short Width         = 240;
    static final short Height        = 320;
    static final byte l_add_X    = 32;
    /**
     * These must stay exactly half of Width and Height (120 and 160), because they are not
     * computed from them.
     */
    static final short halfWidth     = 120;
    static final short halfHeight    = 160;
    
    static final byte ENEMY_DEFEATED      = 1;
    
    static final short buttonY       = 300;
    static final byte headerY        = 10;
    static final short buttonX       = 5 ;
    
    /**
     * Codes 0 to 4 for the player's pose. A new value needs a number outside 0 to 4.
     */
    static final byte STANDING       = 0;
    static final byte JUMPING        = 1;
    static final byte DUCKING        = 2;
    static final byte FALLING        = 3;
    static final byte FORWARD_JUMPING= 4;
    
    
    /**
     * The no-argument Bogie constructor sets Bogie.state to RUNNING (0). Bogie.scroll() writes the
     * literal 1, which equals MOVING, and later sets it back to 0.
     */
    static final byte RUNNING        = 0;
    static final byte MOVING         = 1;
    
    static final byte TRAIN_RUNNING  = 0;
    static final byte PANNING        = 1;
       
    
    /**
     * Each one is the character code of a keypad key ('0' is 48, '#' is 35), the same numbers that
     * MIDP Canvas reports as key codes.
     */
    static final byte KEY_0        = '0';
    static final byte KEY_1        = '1';
    static final byte KEY_2        = '2';
    static final byte KEY_3        = '3';
    static final byte KEY_4        = '4';
    static final byte KEY_5        = '5';
    static final byte KEY_6        = '6';
    static final byte KEY_7        = '7';
    static final byte KEY_8        = '8';
    static final byte KEY_9        = '9';
    static final byte POUND_KEY    = '#';
    static final byte STAR_KEY     = '*';

     /**
      * Top-level screens are numbered 1 to 12.
      */
     static final byte LOADER_PAGE              = 1;  
    static final byte TITLE_PAGE              = 2;  
    static final byte MENU_PAGE               = 3;  
    static final byte IN_GAME_PAGE            = 4;  
    static final byte RESUME_PAGE             = 5;  
    static final byte HIGHSCORE_PAGE          = 6;  
    static final byte HELP_PAGE               = 7;  
    static final byte ABOUT_PAGE              = 8;  
    static final byte EXIT_PAGE               = 9;
    static final byte ENABLESOUND_PAGE        = 10;
    static final byte NAME_ENTRY_PAGE         = 11;  
    static final byte STORY_PAGE              = 12;  
    
    //INGAME messages      
    static final byte INGAME_LOADER_PAGE      = 1;
    /**
     * In-game screens are numbered 1 to 7 and overlap the page numbers above, so a value needs to
     * be read together with the page set it belongs to.
     */
    static final byte GAME_PAGE               = 2; 
    static final byte GAME_WIN_PAGE           = 3; 
    static final byte GAME_LOSE_PAGE          = 4; 
    static final byte LEVEL_UP_PAGE           = 5; 
    static final byte SAVE_SCORE_PAGE         = 6; 
    static final byte NUMBER_SEQUENCE         = 7;
    
    /**
     * These are colours written as 0xRRGGBB, as MIDP Graphics.setColor(int) expects.
     */
    static final int menuBgColor    = 0x000000;
    static final int menuTextColor  = 0xffffff;
    static final int menuHltColor   = 0x1eff00;
    
    /**
     * 20 is Graphics.TOP|LEFT (16+4), the anchor that Bogie passes to drawImage. 17 is TOP|HCENTER
     * (16+1).
     */
    static final byte LEFT_ALIGN     = 20;
    static final byte CENTER_ALIGN   = 17;
     
      public static final byte LEFT_BUTTON        = 1;
    public static final byte RIGHT_BUTTON       = 2;
    public static final byte BOTH_BUTTON        = 3;
    public static final byte CENTER_BUTTON      = 4;    
    
    
    static final byte BLACK        = 1;
    static final byte WHITE        = 0;
       
     /**
      * The text indices below start again from 0 within each group, so a value only picks an entry
      * inside its own group's set.
      */
     public static final byte MENU                = 0;
    public static final byte RESUME_MENU         = 1; 
    public static final byte HELP_TEXT           = 2;
    public static final byte ABOUT_TEXT          = 3;
    public static final byte STORY_TEXT          = 4;
    public static final byte PRESS_JOYSTICK      = 0;
    public static final byte SELECT              = 1;
    public static final byte EXIT                = 2;
    public static final byte BACK                = 3;
    public static final byte YES                 = 4;     
    public static final byte NO                  = 5;     
    public static final byte HELP_TITLE          = 6;     
    public static final byte ABOUT_TITLE         = 7;     
    public static final byte EXIT_TITLE          = 8;     
    public static final byte LEVEL               = 9;     
    public static final byte SURE_PROMPT         = 10;     
    public static final byte ENABLE_SOUND        = 11;     
    public static final byte HIGHSCORE_TITLE     = 12;     
    public static final byte HIGHSCORE_NAME     = 13;     
    public static final byte HIGHSCORE_SCORE    = 14;     
    public static final byte ENTER_NAME          = 15;     
    public static final byte SUBMIT              = 16;     
    public static final byte CLEAR               = 17;     
    public static final byte OPTIONS             = 18;     
    public static final byte STORY_TITLE        = 19;     
    
    //IN GAME MESSAGES STRINGS CONSTANTS
    public static final byte LEVEL_UP_TITLE         = 0;
    public static final byte YOUWIN_TITLE           = 1;
    public static final byte PLAY_AGAIN             = 2;
    public static final byte YOULOSE_TITLE          = 3;
    public static final byte TRY_AGAIN              = 4;
    public static final byte SAVE_SCORE             = 5;
    
    public static final byte SWORD_HINT                  = 0;  
    public static final byte SKULL_HINT                  = 1;  
    public static final byte COLLECTABLE_HINT            = 2;
    public static final byte ENEMYDIE_HINT               = 3;  
    public static final byte KEYSEQUENCE_HINT            = 4;  
    public static final byte FINAL_HINT                  = 5;  
    public static final byte FIREBALL_HINT               = 6; 
    
      public static final int TRANS_NONE = 0;
      public static final int  FLIP_HORIZONTAL=8192;
      public static final int  FLIP_VERTICAL=16384;
      public static final int  ROTATE_90=90;
      public static final int  ROTATE_180=180;
      public static final int  ROTATE_270=270;
}
