import javax.microedition.lcdui.Image;

/**
 * Per-instance fields hold one bogie's position, type and animation counters; the static fields
 * (frame, state, offsetX, hit flags, rect sizes) are shared by every bogie.
 */
public class Bogie implements GameConstants
{
    public int x,type;
    public int tick;
    public int drawOffsetX=17;
    public int groundY = 202;
    public static int frame;
    
    public int flip;
    public static byte state;
    public static int offsetX;
    public int hitY;
    public static boolean hitFront;
    public static boolean hitBack;
    public boolean passed;
    
    public static int rectY = 106;
    public static byte rectW = 14;
    public static byte rectH = 64;
    public static int baseY = 198;
    public static int frontX;
    public static int backX;
    public static int scrollX;
    
    public static int hitW = 20;
    public static int hitH = 10;
    public byte offsetsX[]={46,56,46,29};
    public byte offsetsY[]={22-10,22,28,22};
    public int animIndex;
    public int animTick;
    
    /**
     * The first argument is ignored; only x and type are stored.
     */
    public Bogie(int LowHight,int x, int type) 
    {
        this.x            = x;
        this.type         = type;
    }
    
    /**
     * Sets only the shared state back to RUNNING; x stays 0 and type stays 0.
     */
    public Bogie() 
    {
        state         = RUNNING;
    }

    
    public final void update()
    {
        // the bogie type (0, 1 or 2) selects which sprite set is drawn
        if(type==0)
        {
            drawTypeZero();
        }
        if(type==1)
        {
          drawTypeOne(); 
        }
        if(type==2)
        {
           drawTypeTwo();
        }
        MainCanvas.g.setColor(255,255,255);
       
        // A hit sets Drona.state to 6 below, so scrolling stops on the following calls until state
        // changes again.
        if(Drona.state!=6)
        {
            scroll();
        }
        
        //Collision calculation
        frontX = (GamePlay.bogiePositions[GamePlay.level+1])+baseY-offsetX+11;
        backX = (GamePlay.bogiePositions[GamePlay.level])+baseY-offsetX+11;
        hitY = (Drona.posY+GamePlay.drona.offsetY);
        
        hitY += ((GamePlay.drona.standX[5])-10);
        if(GamePlay.level!=1 || GamePlay.level!=4 || GamePlay.level!= 8||GamePlay.level!=10)
        {
            // The player box is hitW x hitH (20x10) at Drona.posX+2+drona.offsetX, tested against a 14x64
            // rect starting at rectY 106.
            hitFront  = collides(Drona.posX+2+GamePlay.drona.offsetX,hitY,hitW,hitH,frontX,rectY,rectW,rectH);
        }
        hitBack   = collides(Drona.posX+2+GamePlay.drona.offsetX,hitY,hitW,hitH,backX,rectY,rectW,rectH);
        // On a hit, posX and posY are shifted by the table for the current state, indexed by subStep,
        // and state is then forced to 6.
        if(hitFront || hitBack)
        {
            if(Drona.state==9)
            {
                Drona.posX+=GamePlay.drona.posN1X[GamePlay.drona.subStep];
                Drona.posY+=GamePlay.drona.posN1Y[GamePlay.drona.subStep];
                System.out.println("333333333333333__"+Drona.posX+"__"+Drona.posY);
            }
            else if(Drona.state==8)
            {
                System.out.println("2222222222222");
                 Drona.posX += GamePlay.drona.dfstep4X[GamePlay.drona.subStep];
                 Drona.posY += GamePlay.drona.dfstep4Y[GamePlay.drona.subStep];
            }
            else if(Drona.state==10)
            {
                System.out.println("1111111111111111");
                 Drona.posX += GamePlay.drona.dfstep5X[GamePlay.drona.subStep];
                 Drona.posY += GamePlay.drona.dfstep5Y[GamePlay.drona.subStep];
            }
           Drona.state = 6;
        }
         // The passed flag makes this block run at most once per bogie. The left side is frontX
         // without its +11.
         if(((GamePlay.bogiePositions[GamePlay.level+1])+baseY-offsetX)>((Drona.posX+2+GamePlay.drona.offsetX))&& (MainCanvas.gamePlay.bogie[GamePlay.level].x>80)   && passed==false) 
         {
              if(GamePlay.level==1 || GamePlay.level==4 || GamePlay.level== 8 ||GamePlay.level==10)
              {
               Drona.posX = 48;
              }
              else if(GamePlay.level==12|| GamePlay.level==0)
               {
                   
              }
              else
              
                  Drona.posX = 35;
               
              // auxIndex is cleared again in the block below during this same call unless Drona.state is
              // 10 or strikeActive is true.
              GamePlay.auxIndex = 1;
              passed=true;
         }
         if(GamePlay.auxIndex==1 &&
             Drona.state!=10&&
             Drona.strikeActive==false)
         {
            GamePlay.auxIndex = 0;   
         }
    }
    /**
     * A Drona.posX below 90 latches state 1. Each call then adds 2 to posX and to every bogie's x
     * until posX reaches 140; starting from 88 that takes 26 calls.
     */
    public static void scroll()
    {
        if(Drona.posX<90)
        {
            state=1;
        }
        if(state==1)
        {
            if(Drona.posX<140)
            {
                Drona.posX+=2;
                
                for(int i=0;i<MainCanvas.gamePlay.numOfBogies;i++)
                {
                    MainCanvas.gamePlay.bogie[i].x+=2;
                }
                scrollX+=2;
                // offsetX falls as scrollX rises, so frontX and backX shift right by 2 per step,
                // in step with Drona.posX.
                offsetX-=2;
                if(GamePlay.superHit && Drona.state!=10)
                {
                    MainCanvas.gamePlay.posx+=2;
                }
            }else
            {
                state=0; 
                GamePlay.counting=false;
                GamePlay.timeCounter=0;
                
                // superHit is only set once level exceeds 1; after that, posx also advances while scrolling
                // unless Drona.state is 10.
                if(GamePlay.level>1)
                {
                    GamePlay.superHit=true;
                }
            }
        }
          
    }
    public final void drawBottom()
    {
        Image img = null;
        // tick runs 0..20 and frame toggles on even ticks. After 20 it resets to 0, so frame
        // toggles on two calls in a row.
        tick++;
        if(tick>20)
            tick=0;
        if(tick%2==0)
         frame = (frame==0?1:0);
        img = (frame==0 ? MainCanvas.g_2 : MainCanvas.h_2);
        // Anchor 20 is TOP|LEFT, so subtracting the image height puts its bottom edge on groundY.
        MainCanvas.g.drawImage(img, (x), groundY-MainCanvas.g_2.getHeight(), 20);
    }
   
    public final void drawTypeZero()
    {
        MainCanvas.g.drawImage(MainCanvas.f_2,x+drawOffsetX , groundY-(MainCanvas.g_2.getHeight()+MainCanvas.f_2.getHeight()), 20);
        drawBottom();
         // Resets the clip to the full 240x320 screen.
         MainCanvas.g.setClip(0,0,Width,Height);
         
    }
    public final void drawTypeOne()
    {
        MainCanvas.g.drawImage(MainCanvas.i_2,x+drawOffsetX , groundY-(MainCanvas.g_2.getHeight()+MainCanvas.i_2.getHeight()), 20);
        drawBottom();
    }
    public final void drawTopAnim()
    {
       // Alternates between m and n on every call.
       flip=(flip==0?1:0);
       Image imgA=null;
       if(flip==0)
           imgA = MainCanvas.m;
       else if(flip==1)
           imgA = MainCanvas.n;
       MainCanvas.g.drawImage(imgA,x+27,(groundY-(MainCanvas.j_2.getHeight()+MainCanvas.e_2.getHeight()+MainCanvas.m.getHeight()))+5, 20);
    }
    public final void drawSideAnim()
    {
        // animIndex advances every second call through 0..3, matching the four entries of
        // offsetsX/offsetsY, so one cycle is 8 calls.
        animTick++;
        if(animTick%2==0)
        {
            animIndex++;
            if(animIndex==4)
            {
                animIndex=0;
                animTick = 0 ;
            }
        }
        
        // Example: with animIndex 0 the sprite is drawn at x+46, y 202-12=190.
        MainCanvas.g.drawImage(MainCanvas.l,x+offsetsX[animIndex],groundY-offsetsY[animIndex], 20);
    }
    public final void drawBase()
    {
        // Frames 0-1 draw j_2 and frames 2-3 draw k, two calls each. frame is the same static that
        // drawBottom toggles.
        if(frame <2)
           MainCanvas.g.drawImage(MainCanvas.j_2,x,groundY-MainCanvas.j_2.getHeight(),20);
        else if(frame >=2 && frame<4)
            MainCanvas.g.drawImage(MainCanvas.k,x,groundY-MainCanvas.k.getHeight(),20);
        
        frame++;
        if(frame >=4)
            frame =0;
    }
    public final void drawTypeTwo()
    {
        MainCanvas.g.drawImage(MainCanvas.e_2,x+10,groundY-(MainCanvas.j_2.getHeight()+MainCanvas.e_2.getHeight()), 20);
        drawBase();
        drawTopAnim();
        drawSideAnim();
        MainCanvas.g.setClip(0,0,Width,Height);
    }
    
    
     /**
     *Check Collision Between Given Two Objects  
     */
    public static boolean collides(int sx, int sy, int sw,int sh, int ex, int ey, int ew, int eh) 
    {
        // Edges are inclusive, so boxes that only touch still count as colliding, e.g. sx=0, sw=20
        // against ex=20.
        if (sy + sh >= ey &&
            sy        <= ey+eh &&
            sx + sw >= ex &&
            sx        <= ex+ew) 
         return true;
        else
         return false;
    }
}
