/*
 * Plays MIDI music and effects through a single MMAPI Player kept in player. Each playX method
 * passes one soundPaths entry to playSound. playSound frees any current player, builds a new one
 * from the resource and starts it with the given loop count, but only when MainCanvas.soundToggle
 * is 0. playSoundDirectly restarts whatever player is already loaded. stopSounds either pauses
 * that player or releases it, depending on MainCanvas.resume.
 */
import javax.microedition.media.Manager;

public class GameEffects
{
   /**
    * Field initializers run in the order they are written, so midiExt must stay declared above
    * soundPaths. Otherwise every path would end in "null".
    */
   public String midiExt="mid";
   public javax.microedition.media.Player player;
   /**
    * Entries 0 and 4 name the same file. playHighScore uses index 4, so reordering the entries
    * changes which sound each method plays.
    */
   private String[] soundPaths ={"/sounds/title."+midiExt,                                 //0
                                 "/sounds/levelup."+midiExt,                               //1
                                 "/sounds/gamewin."+midiExt,                               //2
                                 "/sounds/gamelose."+midiExt,                              //3
                                 "/sounds/title."+midiExt,                               //4
                                 "/sounds/collection_ of_ sword."+midiExt,                 //5
                                 "/sounds/colecting_collectables."+midiExt,              //6
                                 "/sounds/slashing_of_sword."+midiExt                    //7
            };
    
    public GameEffects()
    {
       // Preloads entry 6, the collectables sound.
       this.initialiseSounds(soundPaths[6]);
    }
    
    public void initialiseSounds(String path)
    {
        try 
         { 
             // Only one player is ever held. It is stopped, deallocated and closed before it is
             // replaced, so the device does not keep old players open.
             if(player != null)
             {
                 player.stop();
                 player.deallocate();
                 player.close();
                 player = null;
             }
            // This loads the resource from the jar root through the String class. If it fails, the
            // exception is printed and player stays null.
            player = Manager.createPlayer("".getClass().getResourceAsStream(path), "audio/midi");
            player.realize();
            player.prefetch();
        }
        catch (Exception e)
        { 
            System.out.println(" Playing Sound    "+e);
        }
    }
    
    /**
     * A loop of -1 repeats forever and 1 plays once. Nothing happens unless MainCanvas.soundToggle is 0;
     * the current player is then left as is.
     */
    public void playSound(String path,String mimetype,int loop)
    {
        // 0 means sound is enabled
        if(MainCanvas.soundToggle==0)
        {
         try 
         { 
             if(player != null)
             {
                 player.stop();
                 player.deallocate();
                 player.close();
                 player = null;
             }
            player = Manager.createPlayer("".getClass().getResourceAsStream(path), mimetype);
            player.realize();
            player.prefetch();
            // MMAPI allows setLoopCount only while the player is not started, so it has to come
            // before start().
            player.setLoopCount(loop);
            player.start();
        }
        catch (Exception e)
        { 
            System.out.println(" Playing Sound    "+e);
        }
        }
    }
    
    public void stopSounds()   
    {
        if(player!=null)
        {
            try
            {
               
              // When MainCanvas.resume is set, the player is only stopped and kept; otherwise it is
              // fully released and cleared.
              if(MainCanvas.resume)
              {
                  player.stop();
                 
              }
              else
              {
                  player.stop();
                  player.deallocate();
                  player.close();
                  player = null;
                  
              }
            }
            catch(Exception e)
            {  }
        }
   
    }
    
    public void playTitle()
    {
        this.playSound(soundPaths[0], "audio/midi", -1);
    }
    public void playLevelUp()
    {
       this.playSound(soundPaths[1], "audio/midi", 1);
    }
    public void playHighScore()
    { 
       this.playSound(soundPaths[4], "audio/midi", 1);
    }
    public void playGameWin()
    {
        this.playSound(soundPaths[2], "audio/midi", -1);
    }
    public void playGameLose()
    {
        this.playSound(soundPaths[3], "audio/midi", -1);
    }
   
    public void playSwordColl()
    {
        this.playSound(soundPaths[5], "audio/midi", 1);
        System.out.println("Play Collect Sword");
    }
    public void playSwordSlashing()
    {
        this.playSound(soundPaths[7], "audio/midi", 1); 
        System.out.println("Play attack");
    }
    public void playCollectables()
    {
        this.playSound(soundPaths[6], "audio/midi", 1);
         System.out.println("Play Collectable");
    }

    /**
     * This starts the player already loaded, such as the collectables sound the constructor
     * prefetched, without loading it again. If player is null, the resulting exception is
     * swallowed and nothing plays.
     */
    public void playSoundDirectly(int loop)
    {
       try 
         { 
             player.setLoopCount(loop);
             if(MainCanvas.soundToggle==0)
             {
                player.start();
             } 
         }
         catch(Exception e)
         {}
    }    
}
