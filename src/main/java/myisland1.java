/*
 * Runs a small island defence game on a 200x200 Processing canvas, where the player scrolls
 * sideways, cuts trees for wood, catches falling apples to refill life, buys upgrades and clicks
 * monsters that walk toward the home in the middle until the tenth day is cleared or the home
 * falls. All state lives in shared fields, and `mode` picks the screen that draw() renders each
 * frame: 0 title, 1 play, 2 end, 3 result, 4 help, 5 option. The mouse and key callbacks change
 * the same fields and either set `mode` directly or ask for a fade by setting modeC and change,
 * which draw() then completes. setup() calls Loading() before anything reads Achievement, and
 * every frame ends with Saveing(), which writes the high-score slots to disk when the saveing flag
 * is set. tree(), monster(), apple() and home() draw in world coordinates because draw() calls
 * them after translating by slide*4.
 */
import ddf.minim.AudioPlayer;
import ddf.minim.AudioSnippet;
import ddf.minim.Minim;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * The sketch's only class. Processing calls setup() once, then draw() once per frame, and runs the
 * input callbacks between frames, so every method reads and writes the same fields without
 * locking.
 */
public class myisland1 extends PApplet {

	
       /**************initialize*************/
//music
       Minim minim;
       /**
        * Long tracks are played, paused and rewound as screens change, so each one restarts from
        * its beginning the next time its screen opens.
        */
       AudioPlayer titlesong;
       AudioPlayer mainsong;
       AudioPlayer resultsong;
       AudioPlayer gameoversong;
       /**
        * Short effects. Each use calls rewind() before play() so that a repeated trigger starts
        * over from the beginning.
        */
       AudioSnippet crick;
       AudioSnippet attack;
       AudioSnippet kill;
       AudioSnippet cut;
       AudioSnippet ug;
       AudioSnippet resulta;
       AudioSnippet result;
       AudioSnippet errer;
       AudioSnippet days;
       
       /**
        * Created anew by each call to Saveing() and closed at its end.
        */
       PrintWriter SaveData;
       /**
        * Used only inside Loading().
        */
       BufferedReader loading;
       String line;
       
	//int       
	int DayChange = 1;       
	/**
	 * Sizes treeX and treeXmode when they are initialised, so it must stay declared before them,
	 * and changing it later does not resize those arrays.
	 */
	int woodM = 10;      
	/**
	 * Screen selector: 0 title, 1 play, 2 end, 3 result, 4 help, 5 option.
	 */
	int mode = 0;
       /**
        * Target mode, applied when the fade overlay reaches full black.
        */
       int modeC = 0;
       /**
        * Alpha of the black fade overlay. It rises by 5 per frame during a change and falls by 5
        * per frame afterwards.
        */
       int blackout = 0;
       
       int score = 0;   
       /**
        * Incremented on each kill and reset to 1 on restart.
        */
       int mylv = 1;
       /**
        * Home level, from 1 to 10. It selects the home image, sets max HP through homehpm =
        * homelv*100, and sets the upgrade cost to homelv*2 wood.
        */
       int homelv = 1;
       	int homehp = 100;
   		/**
   		 * Max home HP. draw() recomputes it every play frame from homelv.
   		 */
   		int homehpm = 100;
       /**
        * Stamina. Each cut or hit costs 100, draw() gives back rec per frame, and life/100 heart
        * icons are shown, so 1000 gives a full row of 10.
        */
       int life = 1000;
       /**
        * Wood count. Cutting a tree adds 1, and upgrades spend it.
        */
       int wood = 0;
       /**
        * Camera offset in steps of 4 pixels. The world is translated by slide*4, and the scrolling
        * code stops once slide*4 passes ±570 in the direction of motion.
        */
       int slide = 0;
       /**
        * Scroll direction per frame, -1, 0 or 1. Arrow keys and the edge arrows set it, and any
        * key or mouse release clears it.
        */
       int slideadd = 0;
       /**
        * Farm level. It is the life regained per frame, and raising it costs rec*2 wood.
        */
       int rec = 1;
       int OPhelp = 70;
       /**
        * Weapon level. It is the HP removed per hit, and raising it costs weapon*2 wood.
        */
       int weapon = 1;
       /**
        * Frame counter within a day; a day lasts 600 frames. On the result screen it is reused as
        * the reveal timer.
        */
       int time = 0;
       /**
        * Zero-based day index. The player sees wave+1, and play can only end as clear once it
        * reaches 9.
        */
       int wave = 0;
       int waveM = 0;
       /**
        * Repair count. The next repair costs rep*100 life, so the first one is free, and the count
        * stops at 10.
        */
       int rep = 0; 
       /**
        * Help page index, 0 to 2. It returns to 0 when help closes.
        */
       int helpmode = 0;
       int daytime = 255;
       int night = 0;
       /**
        * Cursor icon: 0 hand, 1 axe over a grown tree, 2 sword over a monster, 3 over an apple.
        */
       int Iconmode = 0;
       /**
        * 0 Easy, 1 Normal, 2 Hard; the field default gives Easy. It sets the spawn interval, tree
        * regrowth, some monster speeds and the HP reduction.
        */
       int difficulty;
       /**
        * Frames spent in a non-hand icon. At 50, draw() resets the icon to the hand before the
        * hover checks run again.
        */
       int Icontime = 0;
       /**
        * Number of apples. It sizes the apple arrays when they are initialised, so it must be
        * declared before them.
        */
       int appleM = 1;
       
//PImage
       PImage homeBP = loadImage("image/homeB.png");
		PImage h1 = loadImage("image/help.jpg");
		PImage h2 = loadImage("image/help2.jpg");
		PImage h3 = loadImage("image/help3.jpg");
		PImage h5 = loadImage("image/help5.jpg");
		
		PImage lifeI = loadImage("image/lifeicon.jpg");
  		PImage woodI = loadImage("image/woodicon.jpg");
 		PImage swordI = loadImage("image/swordicon.jpg");
   		PImage cutI = loadImage("image/cuticon.jpg"); 
    		PImage cantI = loadImage("image/canticon.jpg");
    		PImage handI = loadImage("image/handicon.png");
            
        	PImage repairP = loadImage("image/repair.jpg");
  		PImage UGP = loadImage("image/UG.jpg");
 		PImage Me = loadImage("image/Me.jpg");
        PImage UGMP = loadImage("image/UGM.jpg");
        
        	PImage titleP = loadImage("image/title.jpg");
  		PImage titlehP = loadImage("image/titleh.jpg");
  		PImage farmP = loadImage("image/farm.png");
  		PImage appleP = loadImage("image/apple.png");
        	
		/**
		 * One image per home level, indexed by homelv-1. home() reloads the entry it shows each
		 * frame from the image folder.
		 */
		PImage[] home = new PImage[10];
   		PImage[] farm = new PImage[10];
   		
//ACHIEVEMENT
    		int[] Achievement = new int[10];
    		/**
    		 * Its slots from 1 upward are copied into Achievement when a run ends.
    		 */
    		int[] AchievementNow = new int[10];
        	
//tree,monster
   		int[] monsterW = new int[20];        
		/**
		 * World x of each tree. 100 is the home's centre, and new trees are placed at least 140
		 * pixels away from it.
		 */
		int[] treeX = new int[woodM]; 
   		/**
   		 * Tree state: 0 grown and cuttable, 1 needs a new spot, 2 or more means regrowing, with
   		 * the value used as a rise counter.
   		 */
   		int[] treeXmode = new int[woodM]; 
        	int[] appleX = new int[appleM];
   		/**
   		 * Apple state: 0 idle, where the position is re-randomised every frame; 1 to 249 falling,
   		 * where the value also drives the y position; 250 landed.
   		 */
   		int[] appleXmode = new int[appleM]; 
   		/**
   		 * Spawns waiting for a free slot. If all 20 slots are busy the count carries over to later
   		 * spawn ticks.
   		 */
   		int monsterM = 0;
   		int Bhomehp = homehp;
        	/**
        	 * Slot is in play. Only active slots move, draw, take hits or block a clear.
        	 */
        	boolean[] monsterA = new boolean[20];
    		float[] monsterX = new float[20];     
       		/**
       		 * Recomputed every frame from monsterN as a hop curve, so writing to it has no lasting
       		 * effect.
       		 */
       		float[] monsterY = new float[20]; 
        	float[] monsterSP = new float[20];
       		int[] monsterHP = new int[20]; 
    	    	/**
    	    	 * Hop phase in degrees. It grows by 6 per frame and wraps at 180, so one hop takes
    	    	 * 30 frames.
    	    	 */
    	    	int[] monsterN = new int[20];
    		/**
    		 * Damage dealt to homehp on every frame the monster stands at the home.
    		 */
    		int[] monsterAt = new int[20]; 
    		float[] monsterSz = new float[20]; 
    		int[] monsterColor = new int[20];
		/**
		 * Slot setup state: 1 pick a side, 2 pick kind and stats, 0 running.
		 */
		int[] monsterXmode = new int[20]; 
        int homemode = 0;
		//BOSS
		int[] monsterKind = new int[20];
		
//boolean
boolean Pright = false;
boolean Pleft = false;
/**
 * True while the fade toward modeC is darkening.
 */
boolean change = false;
/**
 * Set by monster() while a monster is hitting the home. draw() shows the warning and clears it on
 * the next play frame.
 */
boolean Whelp = false;
/**
 * Set when the last day is reached with no active monster. It picks the clear or game-over branch
 * in mode 2 and the home image.
 */
boolean clear = false;
/**
 * Pending-save flag. Saveing() writes once at the end of the frame and then clears it.
 */
boolean saveing = false;
           
  	//******************setup***********************
  public void setup() {
    	// Must run before the title screen reads Achievement[0] for the high score.
    	Loading();
           noCursor();
        
           //music
           minim = new Minim(this);
           titlesong = minim.loadFile("music/title.mp3");
           mainsong = minim.loadFile("music/main.mp3");
           resultsong = minim.loadFile("music/result.mp3");
           gameoversong = minim.loadFile("music/gameover.mp3");
           
           crick = minim.loadSnippet("music/crick.wav");
           attack = minim.loadSnippet("music/attack.wav");
           kill = minim.loadSnippet("music/kill.wav");
           cut = minim.loadSnippet("music/cut.wav");
           ug = minim.loadSnippet("music/ug.wav");
           resulta = minim.loadSnippet("music/resulta.wav");
           result = minim.loadSnippet("music/result.wav");
           errer = minim.loadSnippet("music/errer.wav");
           days = minim.loadSnippet("music/days.wav");
           
    	     size(200,200);
   	     // Most rectangles are drawn by their centre. draw() switches to CORNER only around the HP
   	     // bar and the day timer, and switches back afterwards.
   	     rectMode(CENTER);
   	     textAlign(CENTER);
   	     noStroke();
           // Mode 1 makes the first tree() call choose a random spot for every tree.
           for(int i = 0; i < woodM;i++){
               treeXmode[i] = 1;
           }
           // Apples stay idle until the first day ends, when draw() starts the first one falling.
           for(int i = 0; i < appleM;i++){
               appleXmode[i] = 0;
           }
 	    // Each slot picks a side the first time it is activated.
 	    for(int i=0; i<20; i++){
      	monsterXmode[i]=1; 
 	    }    
              for(int i=0; i<20; i++){
                monsterA[i]=false;
              }      
 	    for(int i = 0 ; i < home.length; i++){
           		home[i] = loadImage("home"+i+".png");
                }
                // Writes the loaded values back at the end of the first frame, which creates the
                // save file when none existed.
                saveing = true;
 	    
  }
           //******************draw***********************            
  public void draw() {
           background(255);
           // Title screen. The result and game-over tracks are stopped and rewound here so they
           // can play again from the start next time.
           if(mode == 0){
               titlesong.play();
               resultsong.pause();
               resultsong.rewind();
               gameoversong.pause();
               gameoversong.rewind();
               if(difficulty == 2){
       	   image(loadImage("image/titleh.png"),0,0,200,200);
               }else{
                   image(loadImage("image/title.png"),0,0,200,200);
               }
                        fill(0);
                        textSize(10);
                        textAlign(RIGHT);
                        text("H.SCORE:" + Achievement[0], 195, 15);
                        textSize(20);
           	    textAlign(CENTER);
           	    // Each button is a black 80x18 box with a white 78x16 box over it, leaving a
           	    // 1-pixel border. Their centres at y 130, 150 and 170 match the click bands
           	    // 121-139, 141-159 and 161-179 in mousePressed.
           	    rect(100,130,80,18);
           	    rect(100,150,80,18);
           	    rect(100,170,80,18);
           	    fill(255);
           	    rect(100,130,78,16);
           	    rect(100,150,78,16);
           	    rect(100,170,78,16);
           	    fill(0);            
           	    textSize(10);
           	    text("START GAME",100,135);
           	    text("HELP",100,155);
           	    text("OPTION",100,175);
           	    text("Music:(C)PANICPUMPKIN",100,195);
           	    image(loadImage("image/handicon.png"),mouseX-slide*4,mouseY,10,10);
           }
           
            //START GAME****************************************************
            if(mode == 1){
                titlesong.pause();
                titlesong.rewind();
                mainsong.play();
                // Play is first assumed finished, then any slot reverts it. Because of wave < 9,
                // every pass of the loop sets mode back to 1 before the last day, so on day 10
                // play ends only once no monster is active.
                clear = true;
                mode = 2;
                for(int i=0; i<20;i++){
                    if(wave < 9 || monsterA[i]){
                        mode = 1;
                        clear = false;
                    } 
                }
                // A destroyed home ends play at any time. The switch to mode 2 is immediate, with
                // no fade.
                if(homehp<=0){
                    mode = 2;
                }
                     
		    fill(0);
    		    textAlign(LEFT);
                textSize(10);
		    lifeI = loadImage("image/lifeicon.png");
		      // Hearts are drawn 10 per row on an 11-pixel grid, so 1000 life gives one full row.
		      // Wood icons use the same grid starting 10 pixels lower.
		      for(int i = 0; i < life/100;i++){
		   image(lifeI,17+i%10*11,17+i/10*11,10,10);
		      }
		    woodI = loadImage("image/woodicon.jpg");
	  	    for(int i = 0; i < wood;i++){
	      	        image(woodI,17+i%10*11,27+i/10*11,10,10);  
	  	     }
	  	    
	  	    // The check happens before adding rec, so life can settle at up to 1000 + rec.
	  	    if(life <= 1000){
	        	life = life + rec;

	      	    }
                textSize(20);
                // Drawn before the translate, so these are screen coordinates. When the home is
                // off-screen, for example slide 30 gives 120 > 100, an arrow label at the matching
                // edge points toward it. The text size alternates every second to blink.
                if(Whelp){
                    textAlign(CENTER);
                    fill(255,0,0);
                    if(second() % 2 == 1){
                         textSize(15);
                    }else{
                         textSize(10);
                    }
                    if(-width/2 < slide*4 && slide*4 < width/2){
                      text("HELP!!",100+slide*4,70);
                    }else if(slide*4 > width/2){
                      text("HELP!!>",170,70);
                    }else if(slide*4 < -width/2){
                      text("<HELP!!",30,70);
                    }
                    textSize(10);
                    Whelp = false;
                }
                // Stops scrolling only in the direction that went past ±570, so the player can
                // still scroll back.
                if(slide*4<-570 && slideadd == -1){
                    slideadd = 0;
                }
                if(slide*4>570 && slideadd == 1){
                    slideadd = 0;
                }
                slide = slide + slideadd;
                // Everything after this is in world coordinates. HUD items subtract slide*4 so
                // they stay fixed on screen.
                translate(slide*4,0);
                    homehpm = homelv * 100;
                    // home(), tree(), monster() and apple() are drawn before the ground so that
                    // the ground band covers the parts below y 150.
                    home();
			tree();
                		monster();
				apple();
                    
                fill(0);	
                // The ground spans x from -500 to 700 and y from 150 to 210. It hides regrowing
                // trees until they rise above it.
                rect(100,180,1200,60);
                
                fill(0);
                triangle(-600,210,-600,150,-400,210);
                triangle(800,210,800,150,600,210);
                fill(0,20,100);
                triangle(-600,150,-600,210,-400,150);
                triangle(800,150,800,210,600,150);
                // Upgrade buttons sit at screen x 150 (home), 170 (weapon) and 190 (farm). Each is
                // white when affordable, meaning wood >= level*2, for example weapon level 3 needs
                // 6 wood, and gray otherwise.
                if(wood >= weapon * 2){
                    fill(255);
                     rect(170-slide*4,190,16,16);
                     fill(0);
                     rect(170-slide*4,190,14,14);
                     fill(255);
                     rect(170-slide*4,190,2,12);
                     rect(170-slide*4,192,8,2);
                }else{
                    fill(100);
                     rect(170-slide*4,190,16,16);
                     fill(0);
                     rect(170-slide*4,190,14,14);
                     fill(100);
                     rect(170-slide*4,190,2,12);
                     rect(170-slide*4,192,8,2);
                }
                if(wood >= rec * 2){
                    fill(255);
                    rect(190-slide*4,190,16,16);
                    fill(0);
                    rect(190-slide*4,190,14,14);
                    fill(255);
                    rect(190-slide*4,188,12,2);
                    rect(190-slide*4,192,12,2);
                    rect(186-slide*4,190,2,12);
                    rect(190-slide*4,190,2,12);
                    rect(194-slide*4,190,2,12);
               }else{
                    fill(100);
                    rect(190-slide*4,190,16,16);
                    fill(0);
                    rect(190-slide*4,190,14,14);
                    fill(100);
                    rect(190-slide*4,188,12,2);
                    rect(190-slide*4,192,12,2);
                    rect(186-slide*4,190,2,12);
                    rect(190-slide*4,190,2,12);
                    rect(194-slide*4,190,2,12);
               }
               if(wood >= homelv * 2){
                    fill(255);
                    rect(150-slide*4,190,16,16);
                    fill(0);
                    rect(150-slide*4,190,14,14);
                    fill(255);
                    rect(150-slide*4,188,12,4);
                    rect(150-slide*4,190,2,12);
               }else{
                    fill(100);
                    rect(150-slide*4,190,16,16);
                    fill(0);
                    rect(150-slide*4,190,14,14);
                    fill(100);
                    rect(150-slide*4,188,12,4);
                    rect(150-slide*4,190,2,12);
                }   
                fill(0);
                // The upgrade and repair bars sit at world x 100, above the home, and scroll with
                // it. The numbers shown are the wood cost homelv*2 and the repair count rep, in
                // hundreds of life.
                rect(100,86,100,16);
                rect(100,106,100,16);
                fill(255);
                rect(100,86,98,14);
                rect(100,106,98,14);
                fill(0);
                textSize(10);
                textAlign(CENTER);
                image(loadImage("image/UG.jpg"),50,78,100,16);
                image(loadImage("image/repair.jpg"),50,98,100,16);
                text(homelv * 2,130,90);
                text(rep, 130,110);
                if(homelv == 10){
                   image(loadImage("image/UGM.jpg"),50,78,100,16); 
                }   
                fill(255);
                text("HOME Lv"+homelv,100,180);
               
                fill(255);
                rectMode(CORNER);
                // Integer arithmetic, so homehp 50 of homehpm 100 gives a 20-pixel bar.
                rect(80,160,(40*homehp/homehpm),5);
                rectMode(CENTER);
                
                rectMode(CORNER);    
                // A monster is queued every 200, 150 or 100 frames for difficulty 0, 1 or 2. It
                // also fires at time 0, so each day opens with a spawn. Queued spawns fill the
                // first free slots.
                if(time % (200 - (difficulty * 50)) == 0){
                    monsterM++;
                    for(int i=0; i<20; i++){
                    if(monsterM > 0 && monsterA[i] == false){
                           monsterA[i]=true;
                           // Placeholder position only. monster() moves the slot to x -400 or 600
                           // on its first frame because monsterXmode is 1.
                           monsterX[i]=-1000;
                           monsterM--;
                      }       
                   }
                }
                // Day rollover: the day advances, the clock restarts, an idle apple starts to
                // fall, and the day banner fade restarts.
                if(time >= 600){
                    wave++;
                        time = 0;
                  waveM = waveM - 600;
                  days.rewind();
                  days.play();
                  if (appleXmode[0] == 0) {
                       appleXmode[0] = 1; 
                  }
                  DayChange = 1;
                 }
                fill(255);
      		    text("Days"+(wave+1),30-slide*4,180);
		    fill(255,0,0);
		    // Still in CORNER mode, so the bar grows from screen x 10. Its width runs from 100
		    // pixels at time 0 down to 0 at time 600.
		    rect(10-slide*4,190,(600-time)/6,6);
		    rectMode(CENTER);
                    PImage cutIcon = loadImage("image/cuticon.png");
                    PImage cantIcon = loadImage("image/canticon.png"); 
                    PImage swordIcon = loadImage("image/swordicon.png"); 
                    PImage handIcon = loadImage("image/handicon.png"); 
                    
                    // Icons stay for 50 frames and are then re-evaluated. In the hover loops
                    // below, a later match overrides an earlier one, so apple beats monster and
                    // monster beats tree.
                    if (Iconmode != 0 && Icontime == 50) {
                             Iconmode = 0;
                             Icontime = 0; 
                    }
                    for(int i = 0; i<woodM;i++){
                        // Same hit box as the tree click in mousePressed: 20 pixels either side of
                        // the tree in screen space, and y from 100 to 150.
                        if (mouseX >= (treeX[i]-20)+slide*4 && mouseX <= (treeX[i]+20)+slide*4 && mouseY >= 100 && mouseY <= 150 && treeXmode[i] == 0){
                              Iconmode = 1; 
                        }
                    }
                    for(int i = 0; i<20;i++){
                        if (monsterA[i]&& mouseX >= (monsterX[i]-(monsterSz[i]/2))-5+slide*4 && mouseX <= (monsterX[i]+monsterSz[i])+5+slide*4 && mouseY >= 100 && mouseY <= 150){
                              Iconmode = 2; 
                        }
                    }
                    for (int i = 0; i<appleM;i++) {
                        // The box follows the falling apple's y, which is -115+appleXmode, so it
                        // ends up as 117 to 153 once the apple has landed at 250.
                        if (mouseX >= (appleX[i]-15)+slide*4 && mouseX <= (appleX[i]+15)+slide*4 && mouseY >= -133+appleXmode[i] && mouseY <= -97+appleXmode[i] && appleXmode[i] != 0) {
                              Iconmode = 3;
                        }
                    }
                    
                    // The cursor is drawn inside the translated space, so it subtracts slide*4 to
                    // land on the mouse position. The overlay on top shows when cut or attack
                    // needs life of at least 100, or when life is already 1000 and an apple would
                    // add nothing.
                    if (Iconmode == 0) {
                       image(handIcon,mouseX-(slide*4),mouseY,10,10);
                    } else if (Iconmode == 1) {
                        image(cutIcon,(mouseX-5)-(slide*4),mouseY-5,20,20);
                        Icontime++;
                      if (life < 100) {
                        image(cantIcon,(mouseX-5)-(slide*4),mouseY-5,20,20);
                      }
                    } else if (Iconmode == 2) {
                        image(swordIcon,(mouseX-5)-(slide*4),mouseY-5,20,20);
                        Icontime++;
                      if (life < 100) {
                        image(cantIcon,(mouseX-5)-(slide*4),mouseY-5,20,20);
                      }
                    }
                    if (Iconmode == 3) {
                    image(handIcon,mouseX-(slide*4),mouseY,10,10);
                    Icontime++;
                    if (life == 1000) {
                        image(cantIcon,(mouseX-5)-(slide*4),mouseY-5,20,20);
                    }
                    }
                    
                 time++;
		    // the last day does not run out on its own
                 if (wave == 9 && time == 599) {
                      time = time-1; 
                 }

		    // Alpha 420 - DayChange*3 stays opaque until DayChange reaches 55, since fill clamps
		    // alpha at 255, then fades to 0 at 140, where the banner turns off.
		    if (DayChange >= 1) {
                       textSize(20);
                       fill(0,420-(DayChange*3));
                       text("Day"+ (wave+1), 100-slide*4, 70);
                       
                       DayChange++;
                       if (DayChange == 140) {
                             DayChange = 0; 
                       } 
                       
                     }
                 
                 
            }
		//ENDMODE-------------------------------------------
		if(mode == 2){
                    // No translate is applied here, so the scene draws as if slide were 0.
                    // Monsters keep moving and hitting the home behind the message.
                    tree();
				monster();
				home();
                    mainsong.pause();
                    mainsong.rewind();
                    if(clear){
                        resultsong.play();
                        textSize(20);
                        fill(0);
                        text("CLEAR",100,100);
                        textSize(10);
                        text("Go to RESULT",100,120);
		            text("press [R] key",100,130);
		            fill(0);	
                    rect(100,180,1200,60);
                    }else{
                        gameoversong.play();
                        textSize(20);
                        fill(0);
                        text("GAMEOVER",100,100);
                        textSize(10);
                        text("Go to RESULT",100,120);
		            text("press [R] key",100,130);
		            fill(0);
                    rect(100,180,1200,60);
                    }
          }



             //RESULT-----------------------------------------------
		if(mode == 3){
               tree();
    		     monster();
    		     home();
               mainsong.pause();
                mainsong.rewind();
          		fill(0);
               rect(100,180,1200,60);
		     time++;
				fill(0);
				textSize(20);
				textAlign(CENTER);
				text("RESULT",100,30);	
				if(time >= 50){
				textSize(10);	
				text("HOME Lv"+homelv+":"+(homelv*1000),100,50);
                        if(time == 50){
                          resulta.rewind();
                          resulta.play();
                        }
				}
				if(time >= 100){
				text("SMITHY Lv"+weapon+":"+(weapon*300),100,65);
                        if(time == 100){
                          resulta.rewind();
                          resulta.play();
                        }
				}	
                	if(time >= 150){
				text("FARM Lv"+rec+":"+(rec*300),100,80);
                        if(time == 150){
                          resulta.rewind();
                          resulta.play();
                        }
				}
                	if(time >= 200){
				text("Days"+" "+(wave+1)+":"+((wave+1)*1000),100,95);
                        if(time == 200){
                          resulta.rewind();
                          resulta.play();
                        }
				}
               	if(time >= 250){
				text("────────",100,105);	
				text("SCORE:"+score,100,115);
                        if(time == 250){
                          result.rewind();
                          result.play();
                        }
            	}
                		if(time >= 300){
                		fill(255);
                			text("Thank you for playing",100,170);	
				text("press [R] key",100,180);
                		}
		}
            //HELP---------------------------------------------------------	
            else if(mode == 4){
                // Pages are shown in the order help, help5, help2. mousePressed or the E key
                // advances them.
                if(helpmode == 0){
        		h1 = loadImage("image/help.jpg");
                	image(h1,0,0,200,200);    
                    }
                    if(helpmode == 1){
        		h5 = loadImage("image/help5.jpg");
                	image(h5,0,0,200,200);    
                    }    
                    if(helpmode == 2){
        		h2 = loadImage("image/help2.jpg");
                	image(h2,0,0,200,200);    
                    }
		
           }
   		//Option------------------------------------------------------
            else if(mode == 5){
                fill(0);
                textAlign(CENTER);
                textSize(20);
                text("OPTION",100,40);
                textSize(15);
                if(difficulty == 0){
                    text("Easy",100,105);
                }else if(difficulty == 1){
                    text("Normal",100,105);
                }else if(difficulty == 2){
                    text("Hard",100,105);
                }
                triangle(65,100,70,110,70,90);
                triangle(135,100,130,110,130,90);
        image(loadImage("image/handicon.png"),mouseX-slide*4,mouseY,10,10);
                textSize(10);
                text("Back to Title",100,155);
                text("Press 'E' key",100,170);
            }
            //change---------------------------------------------------
            if(change){
            	// 51 frames of +5 reach 255. The mode then switches while the screen is fully
            	// black and fades back in at -5 per frame.
            	blackout += 5;
                if(blackout >= 255){
                    change = false;
                    mode = modeC;
                }		
            }
            if(change == false && blackout >= 0){
            	blackout -= 5;
            }
            fill(0,0,0,blackout);
            // Covers the whole canvas. Drawn last so it sits over every screen.
            rect(-1,-1,1210,410);
           println(Whelp);
           // Runs every frame but writes only when saveing is set.
           Saveing();
  }
           
   //MOUSE------------------------------------------------------------------------           
     public void mousePressed(){
       // The !change guard keeps a click during the fade from restarting it. Help and Option
       // switch at once, while Start goes through the fade.
       if(mode == 0 && !change){
           if(mouseX>=60 && mouseX<=140 && mouseY>=121 && mouseY<=139){
           		modeC = 1;
           		change = true;
           		crick.rewind();
           		crick.play();
           }
			if(mouseX>=60 && mouseX<=140 && mouseY>=141 && mouseY<=159){
               	mode = 4;
           		crick.rewind();
           		crick.play();
           }
           	if(mouseX>=60 && mouseX<=140 && mouseY>=161 && mouseY<=179){
               	mode = 5;
           		crick.rewind();
           		crick.play();
           }
        }
       else if(mode == 1){
       		// The edge arrows at screen x 10-20 and 180-190 start scrolling, which continues until
       		// mouseReleased.
       		if(mouseX>=10 && mouseX<=20 && mouseY>=80 && mouseY<=120){
               slideadd=1;
       		}
       		else if(mouseX>=180 && mouseX<=190 && mouseY>=80 && mouseY<=120){
               slideadd=-1;
       		}
       		else if(mouseX>=50+slide*4 && mouseX<=150+slide*4 && mouseY>=78 && mouseY<=94){
                if(wood >= homelv * 2 && homelv < 10){
                  wood = wood - homelv * 2;
   		  homelv++; 
                  // Keeps the HP fraction, using the old homehpm because draw() recomputes it next
                  // frame. Example: level 1 to 2 with 60 of 100 gives 2*100*60/100 = 120 of 200.
                  homehp = (homelv * 100 * homehp/homehpm);
                  ug.rewind();
           		 ug.play();
                }else{
                    errer.rewind();
           		    errer.play();
                }   
   		
   	    }
           else if(mouseX>=50+slide*4 && mouseX<=150+slide*4 && mouseY>=98 && mouseY<=114){
                    // Only when damaged. Costs rep*100 life, with the count capped at 10, and
                    // refills homehp to the new level's maximum.
                    if(life - (rep *100) >= 0 && homehp < homehpm){
                        life =  life - (rep *100);
                        if(rep < 10){
                           rep++;
                        }
                          homehp = homelv * 100;
                        ug.rewind();
           		    ug.play();
                    }else{
                        errer.rewind();
           		    errer.play();
                    }   
   		
   	    }else{
                // The first hit breaks the loop by setting i to the bound, so one click cuts at
                // most one tree. The tree goes back to mode 1 and respawns elsewhere.
                for(int i = 0; i<woodM;i++){
                    if (mouseX >= (treeX[i]-20)+slide*4 && mouseX <= (treeX[i]+20)+slide*4 && mouseY >= 100 && mouseY <= 150 && treeXmode[i] == 0){ 
                             if(life - 100 >=0){
                              treeXmode[i] = 1;
                              wood++;
                              i = woodM;
                                life = life - 100;
                              cut.rewind();
           		          cut.play();
                           }else if(life - 100 <0){
                               errer.rewind();
           		        errer.play();
                           }
                    }
                }
               for(int i = 0; i<appleM;i++){
                    // Clickable while falling or landed. Taking it refills life to 1000 and
                    // returns it to idle, where it waits for the next day.
                    if (mouseX >= (appleX[i]-15)+slide*4 && mouseX <= (appleX[i]+15)+slide*4 && mouseY >= -133+appleXmode[i] && mouseY <= -97+appleXmode[i] && appleXmode[i] != 0){ 
                              appleXmode[i] = 0;
                              life = 1000;
                              i = appleM;
                              crick.rewind();
           		      crick.play();
                    }
               }
                for(int i = 0; i<20;i++){
                    if (monsterA[i] && mouseX >= (monsterX[i]-(monsterSz[i]/2))-5+slide*4 && mouseX <= (monsterX[i]+monsterSz[i])+5+slide*4 && mouseY >= 100 && mouseY <= 150){
                        // Needs strictly more than 100 life, and each click affects only the first
                        // monster matched. Damage is weapon. A surviving monster is pushed 3
                        // pixels away from the home and resized as HP*2+10, for example HP 5 gives
                        // 20.
                        if(life - 100 > 0){
                          monsterHP[i] = monsterHP[i]-weapon;
                          if(monsterHP[i]<=0){
                              // Freed slots go back to mode 1, so their next activation picks a
                              // fresh side and kind.
                              monsterXmode[i] = 1;
                              monsterA[i]=false;
                              mylv ++;
                              kill.rewind();
           		      kill.play();
                          }else{
                              if(monsterX[i]<100){
                                  monsterX[i] = monsterX[i]-3;
                              }else{
                                  monsterX[i] = monsterX[i]+3;
                              }
                              monsterSz[i] = monsterHP[i]*2 +10;
                              attack.rewind();
           		      attack.play();
                          }
                          i = 20;
                          life = life - 100;
                        }else{
                          errer.rewind();
           		    errer.play();
                        }
                    }
                }
   		// HUD buttons in screen coordinates. They are reached only when the click missed the
   		// arrows and both bars. The boxes run from y 174 to 206, taller than the 16-pixel icons.
   		if(mouseX>=142 && mouseX<=158 && mouseY>=174 && mouseY<=206){
                    if(wood >= homelv * 2 && homelv < 10){
                        wood = wood - homelv * 2;
   		        homelv++; 
                        homehp = (homelv * 100 * homehp/homehpm);
                        ug.rewind();
           		ug.play();
                    }else{
                        errer.rewind();
           		errer.play();
                    }   
   		}
   		if(mouseX>=162 && mouseX<=178 && mouseY>=174 && mouseY<=206){
                    // No level cap here, unlike the home upgrade.
                    if(wood >= weapon * 2){
                        wood = wood - weapon * 2;
   		        weapon++; 
                        ug.rewind();
           		ug.play();
                    }else{
                        errer.rewind();
           		errer.play();
                    }   
   		}
   		if(mouseX>=182 && mouseX<=198 && mouseY>=174 && mouseY<=206){
                    if(wood >= rec * 2){
                        wood = wood - rec * 2;
   		        rec++; 
                        ug.rewind();
           		ug.play();
                    }else{
                        errer.rewind();
           		errer.play();
                    }   
   	    }
        }
       }
		
	else if(mode == 4){
            // Any click advances a page. The last page returns to the title and resets the page
            // index.
            if(helpmode < 2){
               helpmode++;
               crick.rewind();
           crick.play();
            }else{
                helpmode = 0;
                mode = 0;
                crick.rewind();
           crick.play();
            }

        }
       else if(mode == 5){
                // Right-arrow box around the triangle at x 130-135.
                if(mouseX>=127 && mouseX<=138 && mouseY>=90 && mouseY<=110){
                  difficulty++;
                        crick.rewind();
           		crick.play();
                    // Difficulty wraps around through 0, 1 and 2 in both directions.
                    if(difficulty > 2){
                        difficulty = 0;
                    }
                }        
                if(mouseX>=57 && mouseX<=73 && mouseY>=90 && mouseY<=110){
                  difficulty = difficulty - 1;
                        crick.rewind();
           		crick.play();
                    if(difficulty < 0){
                        difficulty = 2;
                    }
                }        
                // Back area covering the left half of the "Back to Title" text.
                if(mouseX>=50 && mouseX<=100 && mouseY>=110 && mouseY<=180){
                    mode = 0;
                        crick.rewind();
           		crick.play();
                }        
        }
    
	
}
           
           
           
    //keyPressed----------------------------------------------            
  public void keyPressed(){
    // Keys S, H and O do the same as the Start, Help and Option buttons, with the same fade guard.
    if(mode==0 && !change){
        if(key=='s'){
            modeC = 1;
            change = true;
            crick.rewind();
           crick.play();
        }else if(key=='h'){
            mode = 4;
            crick.rewind();
           crick.play();
        }else if(key=='o'){
            mode = 5;
            crick.rewind();
           crick.play();
        }
    }
    if(mode==1){
        // RIGHT sets slideadd to -1, which shifts the world left so the view moves right.
        if(keyCode==RIGHT){
        	Pright = true;
        	slideadd=-1;
        }
        if(keyCode==LEFT){
        	Pleft = true;
        	slideadd=1;
        }
    }
    else if(mode==2){
        // Scores the run and keeps the best in slot 0. Only a new high score sets saveing.
        if(key=='r'){
   			mode=3;
   			time = 0;
                score = homelv * 1000 + weapon * 300 + rec * 300 + (wave+1)*1000;
                if(score > Achievement[0]){
                   Achievement[0] = score;
                   saveing = true;
                }
                for(int i = 1;i < Achievement.length; i++){
                   if(Achievement[i] != AchievementNow[i]){
                        Achievement[i] = AchievementNow[i];
                         
                        
                   } 
                }
   		}
    }
    else if(mode==3){
        if(key=='r'){
   		 // Before frame 300, R jumps the reveal ahead by 300 frames, which shows every line at
   		 // once and skips the chimes tied to exact frames. After that, R resets all run state and
   		 // returns to the title with no fade; difficulty and Achievement are kept.
   		 if(time >=300){
                    for(int i = 0; i < woodM;i++){
                       treeXmode[i] = 1;
                    }
                    for(int i = 0; i < 20;i++){
                    	monsterXmode[i] = 1;
                    	monsterA[i] = false;
                     }
                    for(int i = 0; i < appleM;i++){
                       appleXmode[i] = 0;
                    }
                    crick.rewind();
           	     crick.play();
                    mode = 0;
            
                    modeC = 0;
                    blackout = 0;
                    
                    score = 0;   
                    mylv = 1;
                    homelv = 1;
                    homehp = 100;
	                    homehpm = 100;
                    life = 1000;
                    wood = 0;
                    slide = 0;
                    slideadd = 0;
                    rec = 1;
                    weapon = 1;
                    rep = 0;
                    wave = 0;
                    time = 0;
                    waveM = 0;
                    DayChange = 1;
                    change = false;	
                    
                    crick.rewind();
           	     crick.play();
                 }else{
                     time = time +300;
                 }
   		}
    }
	else if(mode==4){
    	// Same paging as a mouse click on the help screen.
    	if(key=='e'){
            if(helpmode < 2){
               helpmode++;
            }else{
                helpmode = 0;
                mode = 0;
            }
            crick.rewind();
           crick.play();
        }
    }
    else if(mode==5){
    	if(key=='e'){
            mode = 0;
            crick.rewind();
           crick.play();
        }
    }
	
    
}

	//keyReleased-----------------------------------------
public void keyReleased(){
	Pright = false;
	slideadd = 0;
}
/**
 * Also stops scrolling started by the edge arrows.
 */
public void mouseReleased(){
    slideadd = 0;
}
/**
 * Moves, animates, sets up and draws every active slot. A monster walks at monsterSP toward the
 * band 90-Sz/2 to 110+Sz/2 around the home. Inside that band it deals monsterAt per frame and
 * raises Whelp. Side and stat setup run after movement, so a fresh slot's position and stats take
 * effect from the next frame.
 */
public void monster(){
     for(int i=0; i<20; i++){
      if(monsterA[i]){
      monsterN[i] = monsterN[i] + 6;
      if(monsterX[i]<90-(monsterSz[i]/2)){
  	   monsterX[i] = monsterX[i] + monsterSP[i];
      }
      else if(monsterX[i] > 110+(monsterSz[i]/2) ){
  	   monsterX[i] = monsterX[i] - monsterSP[i];
      }
      else if(monsterX[i] <= 110+(monsterSz[i]/2) && monsterX[i] >= 90-(monsterSz[i]/2)){ 
  	    homehp = homehp - monsterAt[i];
           Whelp = true;
      }
      // Hops between y 150 and 120, one 0-to-180-degree arc per 30 frames.
      monsterY[i] = -30*sin(radians(monsterN[i]))+(150);
      if(monsterN[i]==180){
  	    monsterN[i] = 0;
      }
      if(monsterXmode[i] == 1){
          // Picks 0 or 1 to place the monster at x -400 or 600, off either end of the view.
          monsterW[i] = parseInt(random(0,2));
          if(monsterW[i] == 0){
              monsterX[i] = -400;
          }else{
              monsterX[i] = 600;
          }
         monsterXmode[i] = 2;
      }
      if(monsterXmode[i] == 2){
	 if(wave == 9){
             monsterKind[i] = 10;
         }else{
             // The cast gives wave or wave+1, so on day 4 (wave 3) the kind is 3 or 4.
             monsterKind[i] = parseInt(random(wave,wave+2));
         }
         if(monsterKind[i]==0){
  	    monsterColor[i]=color(120,255,120);
  	    monsterSP[i]=1;
  	    monsterHP[i]=1;
  	    monsterAt[i]=1;
  	    monsterSz[i]=10;
  	    waveM = waveM + 500;
         }
         else if(monsterKind[i]==1){
  	    monsterColor[i]=color(100,200,200);
  	    monsterSP[i]=1;
  	    monsterHP[i]=2;
  	    monsterAt[i]=1;
  	    monsterSz[i]=13;
  	    waveM = waveM + 300;
         }
         else if (monsterKind[i]==2){
  	    monsterColor[i]=color(220,220,100);
  	    // difficulty/2 is integer division, so speed is 2 on Hard and 1 otherwise.
  	    monsterSP[i]=1+(difficulty/2);
  	    monsterHP[i]=3;
  	    monsterAt[i]=1;
  	    monsterSz[i]=10;
  	    waveM = waveM + 300;
         }
         else if(monsterKind[i]==3){
  	    monsterColor[i]=color(250,200,100);
  	    monsterSP[i]=1;
  	    monsterHP[i]=6;
  	    monsterAt[i]=1;
  	    monsterSz[i]=19;
  	    waveM = waveM + 300;
         }
         else if(monsterKind[i]==4){
  	    monsterColor[i]=color(250,100,100);
  	    monsterSP[i]=1+(difficulty/2);
  	    monsterHP[i]=9;
  	    monsterAt[i]=1;
  	    monsterSz[i]=15;
  	   waveM = waveM + 300;
         }
         else if(monsterKind[i]==5){
  	    monsterColor[i]=color(200,150,100);
  	    monsterSP[i]=1;
  	    monsterHP[i]=13;
  	    monsterAt[i]=1;
  	    monsterSz[i]=25;
  	    waveM = waveM + 300;
         }
         else if(monsterKind[i]==6){
  	    monsterColor[i]=color(120,255,120);
  	    monsterSP[i]=1+(difficulty);
  	    monsterHP[i]=17;
  	    monsterAt[i]=1;
  	    monsterSz[i]=20;
  	   waveM = waveM + 300;
         }
         else if(monsterKind[i]==7){
  	    monsterColor[i]=color(150,100,255);
  	    monsterSP[i]=1;
  	    monsterHP[i]=19;
  	    monsterAt[i]=1;
  	    monsterSz[i]=31;
  	    waveM = waveM + 300;
         }
         else if(monsterKind[i]==8){
  	    monsterColor[i]=color(200,150,255);
  	    monsterSP[i]=1+(difficulty);
  	    monsterHP[i]=23;
  	    monsterAt[i]=1;
  	    monsterSz[i]=20;
  	   waveM = waveM + 300;
         }else if(monsterKind[i]==9){
  	    monsterColor[i]=color(255,100,150);
  	    monsterSP[i]=1;
  	    monsterHP[i]=29;
  	    monsterAt[i]=1;
  	    monsterSz[i]=37;
  	   waveM = waveM + 300;
         }else if(monsterKind[i]==10){
  	    monsterColor[i]=color(150,150,150);
  	    monsterSP[i]=2+difficulty;
  	    monsterHP[i]=50;
  	    monsterAt[i]=1;
  	    monsterSz[i]=50;
  	   waveM = waveM + 300;
         }
         // Below Hard, HP drops by (2 - difficulty) for each two days passed. Size is then
         // recomputed from HP. Negative HP is set to 1, but zero stays zero.
         monsterHP[i] = monsterHP[i]-((2-difficulty)*((wave+1)/2));
         // Example: kind 4 on day 4 on Easy gives 9 - 2*2 = 5 HP and size 20. Size uses the HP
         // before the clamp below, so HP -3 gives size 4 while HP becomes 1.
         monsterSz[i] = (10 + (monsterHP[i] * 2));
         if(monsterHP[i] < 0){
             monsterHP[i] = 1;
         }
         // Marks the slot as running, so setup does not run again until it is killed.
         monsterXmode[i] = 0;
      }
      fill(monsterColor[i]);
      // Centred drawing, raised by a third of its size so larger monsters sit on the hop line.
      rect(monsterX[i],monsterY[i]-(monsterSz[i]/3),monsterSz[i],monsterSz[i]);
     }
    }
}
	/**
	 * Draws grown trees, places trees in mode 1, and raises regrowing ones. A new spot is either
	 * 240-559 or -360 to -41, which keeps trees away from the home area.
	 */
	public void tree(){
		for(int i = 0; i<woodM;i++){
      		if(treeXmode[i]==0){
                fill(0);
  		    rect(treeX[i],140,10,20);
  		    triangle(treeX[i],100,treeX[i]+20,140,treeX[i]-20,140);
            }
            if(treeXmode[i]==1){
                if(parseInt(random(0,2))==0){
  	     	treeX[i] = parseInt(random(240,560));
  	      }else{
  	     	treeX[i] = parseInt(random(-360,-40));
  	      }
  	     // A tree set to 2 here also passes the next check, so it reaches 3 in the same frame.
  	     treeXmode[i] = 2;
            }
            // A regrowing tree rises by counting up. It becomes cuttable at 250, 200 or 150 by
            // difficulty. The rise rate uses 5 - difficulty, so it never divides by zero.
            if(treeXmode[i] > 1){
   		 treeXmode[i]++;
                 fill(100);
    		// The tree rises by counter/(5-difficulty). Each difficulty ends 50 pixels up: 250/5,
    		// 200/4 and 150/3. That matches the grown tree's top at y 100.
    		rect(treeX[i],190-(treeXmode[i]/(5-difficulty)),10,20);
    		triangle(treeX[i],150-(treeXmode[i]/(5-difficulty)),treeX[i]+20,190-(treeXmode[i]/(5-difficulty)),treeX[i]-20,190-(treeXmode[i]/(5-difficulty)));
                if(treeXmode[i] == 250-(difficulty * 50)){
                    treeXmode[i] = 0;
                }
            }
           }
		
	}
   	/**
   	 * Idle apples wander to a new random spot every frame until a day change starts their fall. A
   	 * falling apple moves 1 pixel per frame from y -114 and stops at 135 when the counter reaches
   	 * 250.
   	 */
   	public void apple() {
    appleP = loadImage("image/apple.png");	
        for(int i = 0; i<appleM;i++){
      		// Checked before the falling branch, so a landed apple stops counting at 250.
      		if (appleXmode[i] == 250) {
                    image(appleP,appleX[i],135,15,15);
                    fill(0);
            } else if (appleXmode[i] == 0) {
                if (parseInt(random(0,2)) == 0) {
                    appleX[i] = parseInt(random(240,560));
                } else {
                    appleX[i] = parseInt(random(-360,-40));
                }
            } else if (appleXmode[i] > 0) {
                appleXmode[i]++;
                 fill(100);
                 image(appleP,appleX[i],-115+appleXmode[i],15,15);
                 
            }
        }
    	}       
	public void home(){
            // Shows the broken home on the end and result screens after a loss. A cleared run
            // keeps showing the levelled home.
            if(mode >= 2 && !clear){
                homeBP = loadImage("image/homeB.png");
                image(homeBP,80,110,40,40);
            }else if(homelv <= 10){
                home[homelv-1] = loadImage("image/home"+(homelv-1)+".png");
                image(home[homelv-1],80,110,40,40);
            }else{
                // Brings an out-of-range level back down one step per frame until it is 10 again.
                homelv--;
            }
	}

    /**
     * Processing calls this on shutdown. It closes both main tracks and Minim before the base
     * shutdown.
     */
    public void stop() { 
        mainsong.close(); 
        titlesong.close(); 
        minim.stop(); 
    
        super.stop(); 
    } 
    /**
     * Rewrites the whole file each time, one value per line in slot order, matching what Loading()
     * reads back.
     */
    public void Saveing() {
        if (saveing) {
            SaveData = createWriter("save/SaveData.txt");
            for (int i = 0; i < Achievement.length; i++) {
                SaveData.println(Achievement[i]);
                SaveData.flush();
            } 
            SaveData.close();
        saveing = false;
        }
    }
    /**
     * Reads up to one line per slot. A shorter file stops at its end and leaves the remaining
     * slots at 0. A read error is treated as end of file.
     */
    public void Loading(){
      loading = createReader("save/SaveData.txt");
      // no save file yet
      if(loading == null){
        return;
      }
      for(int i=0; i < Achievement.length; i++){
        try{
          line = loading.readLine();
        }catch(IOException e){
          line = null;
        }
        if(line == null){
          i = Achievement.length;
        }else{
          Achievement[i] = parseInt(line);
        }
      }
      try{
        loading.close();
      }catch(IOException e){
      }
    }
		
  /**
   * Starts the sketch by class name, so the string must match the class name exactly.
   */
  static public void main(String args[]) {
    PApplet.main(new String[] { "--bgcolor=#F0F0F0", "myisland1" });
  }
}
