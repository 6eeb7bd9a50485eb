/*
 * Runs a two-screen clicker game on a custom View: action 0 is the start screen with the record, a
 * sound toggle and a start button, and action 1 is the play screen with a pump, an oil drop, a
 * make button and a drifting price. Each onDraw draws the current screen, then posts a Runnable
 * that requests the next draw and adds one tick to several counters, so drawing loops and the
 * counters count frames since their last reset. onTouchEvent reads those counters and sets flags
 * such as isMake and isTowerMove for the next onDraw to consume. The best price and the sound
 * setting persist in default SharedPreferences under "SCORE" and "MUSIC".
 */
package com.quavavo.oilclicker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.Random;

class DrawView extends View {

	Paint p;
	Bitmap bitmap_make, bitmap_oil, bitmap_fon0,bitmap_fon1; // картинки
	Bitmap bitmap_pipe, bitmap_oil_tower,bitmap_oil_tower_1,bitmap_oil_tower_2,bitmap_back,bitmap_start;
	Bitmap bitmap_sound_on,bitmap_sound_off,bitmap_sound;
	
	/**
	 * fl0 and fl1 record whether the start and play screen bitmaps are ready. A start tap clears
	 * fl0, so the start screen rebuilds on return. fl1 is cleared nowhere in this class, so the
	 * play screen's sizes, score and first price are set only on its first draw.
	 */
	boolean fl0 = false,fl1 = false;
	private final MyAdListener myAdListener;
	
	/**
	 * action selects the screen: 0 for start, 1 for play. dy_percent scales vertical moves to a
	 * 976-pixel reference height.
	 */
	int action = 0; float canvX,canvY,dy_percent,sizeText,widthText;
	float touchX = 0,touchX1 = 0,touchY = 0,touchY1 = 0; 
	/**
	 * The oil drop climbs from oilYmax up to oilYmin at a fixed oilX, then jumps back to oilYmax.
	 */
	float oilX,oilY,oilYmin,oilYmax;
	float dy_oil;
	/**
	 * price is the shown value that taps raise and idle ticks lower; price_dx is the step oilPrice
	 * last picked.
	 */
	float price_dx,price; int score = 0;
	StringBuilder sb;
	public boolean isAdClosed; boolean isAdShow = false;
	/**
	 * Pixel sizes of the oil drop, make button and pump, all derived from the canvas width.
	 */
	public int oilRazmer,makeRazmer,oilTowerRazmer;
	int MAX_TOUCHPOINTS = 1;
	/**
	 * Tick counters: each timer run adds speedHandler to them, and resets to 0 set the gaps
	 * between events, e.g. 20 ticks before a price drift or 50 between sound toggles.
	 */
	private int speedHandler = 1, clickHandler = 0,clickSpeed = 0,oilTowerHandler = 0, musicHandler = 0,elapsedTime =  100000; 
	private int actionTime = 0, allPlayedTime = 0, oilHandler = 0;
	/**
	 * whatTower names the pump frame shown on the next toggle: 1 for oil_tower_1, 2 for
	 * oil_tower_2.
	 */
	public int whatTower = 2; private boolean isAds = true;
	/**
	 * Set together by a tap on the make button and cleared by onDraw once each effect has run.
	 */
	public boolean isTowerMove = false,isOilMove=false, isMake=false;
	/**
	 * adsCount counts screen changes. Once it reaches adsShow, an interstitial is shown if one is
	 * loaded, and only then does the count go back to 0.
	 */
	public int adsCount=0,adsShow = 5,adsA=0;
	
	// Shared
    SharedPreferences preferences;
    /**
     * Highest price reached. It is kept as a float here but saved as an int, so the fraction is
     * lost on reload; e.g. 123.87 comes back as 123.
     */
    public float bestScore;   
    /**
     * When false, no sound plays and the start screen shows the sound-off icon.
     */
    private boolean music;
    
    // vibrator
	private Vibrator v;

	
	// sounds
    SoundPool sp; public int sound_click, sound_click_game;
	public int sound_01;
	
	// interstitial
	InterstitialAd mInterstitialAd;
	
	
	/**
	 * Requires the activity to implement MyAdListener, since it is cast to it here. Loads the
	 * saved record and sound setting, the two click sounds and the interstitial object, but asks
	 * for no ad; the first request comes from requestNewInterstitial.
	 */
	public DrawView(Activity activity) {
		super(activity);
		
		// ad listener
		myAdListener = (MyAdListener) activity;
		preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		bestScore = preferences.getInt("SCORE",0);
		music = preferences.getBoolean("MUSIC",true);

		// ***** vibrator
		v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
		p = new Paint();	
        
        // ***** sounds
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        
        // The SoundPool above has one stream, so only one sound plays at a time. load returns IDs
        // at once but decodes in the background, so a play call made before loading finishes may
        // stay silent.
        sound_click = sp.load(getContext(), R.raw.click, 1);        
        sound_click_game = sp.load(getContext(),R.raw.click_game, 1);      
       	
        
        
		// interstitial
		mInterstitialAd = new InterstitialAd(getContext());                       
       	mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");       	
        // On close, the next interstitial is requested so that one can be ready at the next screen
        // change.
        mInterstitialAd.setAdListener(new AdListener() {
       	    @Override
       	    public void onAdClosed() {
        		requestNewInterstitial();
       			               	
           	    isAdClosed = true;
           	    
                   }
               });
	       }
	 
	// Called once the consent form closes, and again after each ad.
	void requestNewInterstitial() {
        mInterstitialAd.loadAd(adRequest());
	 	}

	// Non-personalized unless the user chose personalized ads in the consent form.
	AdRequest adRequest() {
		Bundle extras = new Bundle();
		// The status read here is the one MainActivity stores from the consent form; any other
		// status, unknown included, sends "npa" = "1".
		if (ConsentInformation.getInstance(getContext()).getConsentStatus() != ConsentStatus.PERSONALIZED) extras.putString("npa", "1");
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
	}
	
	
    /**
     * Draws one frame of the current screen, then schedules the next. speedHandler is both the
     * delay in milliseconds and the tick added to each counter, so counters count frames, whose
     * real length depends on drawing time.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    	Random rand = new Random(); 
    	
    	// Displays number format
    	DecimalFormat df = new DecimalFormat();
        // Keeps at most two decimals; e.g. a price of 87.456 prints as 87.46.
        df.setMaximumFractionDigits(2);
        // ****** Custom Typeface
        Typeface tf = Typefaces.get(getContext(), "fonts/font.ttf");
    	
        // printText appends into sb, so sb must exist before the frame's first printText call.
        sb = new StringBuilder(); p.setTypeface(tf);
        p.setStrokeWidth(4.1f);

        canvX = canvas.getWidth(); canvY = canvas.getHeight();
        // E.g. a 1952-pixel-high canvas gives dy_percent 2, which makes dy_oil 6 pixels.
        dy_percent = canvY/976;  
      
        // The banner stays hidden on both screens, and the call repeats every frame.
        if (action == 0) myAdListener.hideBannerAd();       
        if (action == 1) myAdListener.hideBannerAd();   
        
        // bitmaps of the start screen are loaded and scaled only once
        if (action == 0) {
        	// Runs on the first start-screen frame and again after each start tap clears fl0.
        	if(!fl0){
       	bitmap_fon0 = BitmapFactory.decodeResource(getResources(), R.drawable.fon0);
       	bitmap_sound_on = BitmapFactory.decodeResource(getResources(), R.drawable.sound_on);
       	bitmap_sound_off = BitmapFactory.decodeResource(getResources(), R.drawable.sound_off);
       	bitmap_start = BitmapFactory.decodeResource(getResources(), R.drawable.button);      	

       	// The background is stretched to the canvas, the sound icons are squares of side canvX/6,
       	// and the start button is canvX/2 wide and one third of that high.
       	bitmap_fon0 = Bitmap.createScaledBitmap(bitmap_fon0, (int)(canvX), (int) (canvY), true);
       	bitmap_sound_on = Bitmap.createScaledBitmap(bitmap_sound_on, (int)(canvX/6), (int) (canvX/6), true);
       	bitmap_sound_off = Bitmap.createScaledBitmap(bitmap_sound_off, (int)(canvX/6), (int) (canvX/6), true);
       	bitmap_start = Bitmap.createScaledBitmap(bitmap_start, (int)(canvX/2), (int) ((canvX/2)/3), true);
       	
       	
        	fl0 = true;     
        	} 
        	
        	if (music) bitmap_sound = bitmap_sound_on;
        	if (!music) bitmap_sound = bitmap_sound_off;
        	
        	        	
        	canvas.drawBitmap(bitmap_fon0, 0, 0, null);
        	// The icon sits 20 pixels from the top and right edges, matching the sound hit box in
        	// onTouchEvent.
        	canvas.drawBitmap(bitmap_sound, (canvX - canvX/6) - 20, 20, null);
        	// A left edge at canvX/4 centres the canvX/2-wide button; its canvX/6 height puts its
        	// middle at canvY/2 - canvX/12, the centre of the start hit box.
        	canvas.drawBitmap(bitmap_start, (canvX/2) /2, canvY/2 - (canvX/6), null);   
        	        	
        	p.setTextSize(canvY/20); 
        	sizeText = canvX/4;
        	
        	// Alignment 1 centres the text on canvX/2; the baseline sits one text height below
        	// 411/550 of the screen height.
        	printText(canvX/2,(411 * canvY/550) + canvY/20, 1,"RECORD: " + df.format(bestScore) + " $", canvas);

        	// ***** create rnd ad number             			      	
        	if (!isAds) {
        		// adsA takes a value from 1 to 4.
        		adsA = rand.nextInt(4) + 1;	        			
        		isAds = true;        		
        		}
             	
        	} // konec        	
               
       	  
       //****************** 2 screen //
        if (action == 1) {

        	// Создаем переменные ширину и высоту, для единичного элемента для назначения его положения и размера.      	        	
        	if(!fl1){
           	bitmap_fon1 = BitmapFactory.decodeResource(getResources(), R.drawable.fon1);
           	bitmap_back = BitmapFactory.decodeResource(getResources(), R.drawable.back);
           	bitmap_oil = BitmapFactory.decodeResource(getResources(), R.drawable.oil);
           	bitmap_oil_tower_1 = BitmapFactory.decodeResource(getResources(), R.drawable.oil_tower_1);
           	bitmap_oil_tower_2 = BitmapFactory.decodeResource(getResources(), R.drawable.oil_tower_2);
           	bitmap_make = BitmapFactory.decodeResource(getResources(), R.drawable.make_button);
           	
           	// E.g. canvX 1080 gives a 344-pixel pump, an 82-pixel drop and a 567-pixel make
           	// button.
           	oilTowerRazmer = (int)(canvX/3.1333);
           	oilRazmer = (int)(canvX/13.16);
           	makeRazmer = (int)(canvX/1.9017); 	
           	
           	oilYmin = (float) (canvY/2.6618);
           	// Subtracting oilRazmer keeps the drop's bottom edge at canvY/1.3374 when it is at its
           	// lowest.
           	oilYmax = (float) (canvY/1.3374) - oilRazmer;
           	oilX = (float) (canvX/3.655);
           	oilY = oilYmax;
           	
           	// Each pump step lifts the drop by 3 reference pixels.
           	dy_oil = 3 * dy_percent;
           	// scale
           	bitmap_fon1 = Bitmap.createScaledBitmap(bitmap_fon1, (int)(canvX), (int) (canvY), true);
           	bitmap_back = Bitmap.createScaledBitmap(bitmap_back, (int)(canvX/6), (int) (canvX/6), true);           	           	
           	bitmap_oil_tower_1 = Bitmap.createScaledBitmap(bitmap_oil_tower_1, oilTowerRazmer, oilTowerRazmer, true);
           	bitmap_oil_tower_2 = Bitmap.createScaledBitmap(bitmap_oil_tower_2, oilTowerRazmer, oilTowerRazmer, true);
           	bitmap_oil = Bitmap.createScaledBitmap(bitmap_oil, oilRazmer, oilRazmer, true);
           	bitmap_make = Bitmap.createScaledBitmap(bitmap_make, makeRazmer, makeRazmer, true);
           	
           	
           	// score starts at 0; nextInt(24) below gives 0 to 23, so the first price is 75 to 98.
           	score = 0;  
           	 
           	// create price
           	price = rand.nextInt(24) + 75;
           	    	        		        	        
           	fl1 = true;
           	// Starts on frame 1 while whatTower is 2, so the first toggle shows frame 2.
           	bitmap_oil_tower = bitmap_oil_tower_1;
           	
        	}

        	
	        canvas.drawBitmap(bitmap_fon1, 0, 0, null);
        	canvas.drawBitmap(bitmap_back, 20, 20, null);
        	
        	// ***** столб качает нефть
        	if (isOilMove & oilHandler >= 6) {
        		// A tap allows one step, taken once oilHandler has reached 6 since the last step;
        		// a tap that comes sooner stays pending until then. Reaching oilYmin sends the
        		// drop back to the bottom instead of stepping.
        		if (oilY <= oilYmin) oilY = oilYmax;
        		else oilY = oilY - dy_oil;
        		
        		isOilMove = false; oilHandler = 0;
        		       			        		
        		oilHandler = 0;
    			}
        	if(oilHandler >= 40) isOilMove = false;
        	
        	canvas.drawBitmap(bitmap_oil, oilX, oilY, null);
        	
        	// ****** change tower
        	if (isTowerMove & oilTowerHandler >= 10) {
        		// Same pattern as the drop, with a 10-tick gap; each honoured tap flips between
        		// the two pump frames.
        		if (whatTower == 1) {
        			bitmap_oil_tower = bitmap_oil_tower_1;
        			whatTower = 2;
        			}
        		else {
        			bitmap_oil_tower = bitmap_oil_tower_2;
        			whatTower = 1;
        			}
        		isTowerMove = false;  oilTowerHandler = 0;     		        		
    			}
        	// The x offset is only a few pixels, e.g. 360 - 345 = 15 for canvX 1080. The pump's
        	// bottom edge sits at canvY/2.6490.
        	canvas.drawBitmap(bitmap_oil_tower, canvX/3 - (int) (canvX/3.13) ,(int) (canvY/2.6490) - oilTowerRazmer, null);
        	// Drawn at the same corner and size as the make hit box in onTouchEvent.
        	canvas.drawBitmap(bitmap_make, (int) (canvX/2.4370), (int) (canvY/2.4273), null);
        	      	
        	
        	p.setTextSize(canvY/25);
        	sizeText = canvX/4;
        	// Alignment 3 matches no case in printText, so the text starts at x = 0.
        	printText(0,(411 * canvY/550) + canvY/25, 3,"PRICE: " + df.format(price) + " $", canvas);
        	
        	// ***** type price 
        	if (clickHandler >= 20) { 
        		// After 20 ticks without a tap, isMake is cleared, so oilPrice moves the price
        		// down and the text turns red. Every further 20 ticks drifts it again.
        		isMake = false; 
        			oilPrice(); 
        			clickHandler = 0;         			     		        			
        			}       
        	
        	// check best score
        	if (price > bestScore) {
        		// Checked every frame, so the record follows the price as it rises. apply() saves
        		// in the background.
        		bestScore = price;    	   			
                
           		// shared score
           		preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor =  preferences.edit();
                editor.putInt("SCORE", (int)bestScore);
                editor.apply();
                
        		}
	}

        //********** 2 screen END ***************************************//
               
           // ****TIMER***        	
        	Handler handler = new Handler();

            // A new Handler on the UI thread's Looper is made each frame, and its Runnable fires
            // once.
            handler.postDelayed(new Runnable() {
                public void run() {

                    // Requesting a redraw here is what keeps onDraw running continuously.
                    postInvalidate();
                    allPlayedTime += speedHandler;
                    
                    elapsedTime += speedHandler;
                    
                    musicHandler += speedHandler;
                    actionTime += speedHandler;
                    clickHandler += speedHandler;           
                    oilTowerHandler += speedHandler;
                    oilHandler += speedHandler;
                    
                }
            }, speedHandler);
    };

    
    /**
     * Writes one int under key with apply(), which returns before the write reaches storage.
     */
    private void SharedPref(String key, int value) {
    	preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    };
    
    public void SharedPref(String key, String value) {
    	preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor =  preferences.edit();
        editor.putString(key, value);
        editor.apply();
    };
   
    /**
     * Draws print_text at the paint's current size. fl_align 0 right-aligns it 20 pixels left of
     * x1, 1 centres it on x1, 2 starts it one text width right of x1, and any other value starts
     * it at x1. E.g. a width of 200 at x1 540 with 1 starts at 440.
     */
    private void printText (float x1, float y1, int fl_align, String print_text, Canvas canvas) {               
        // delete clamps its end to the buffer length, so a shorter leftover is simply emptied.
        sb.delete(0, 60);
        widthText = p.measureText(print_text);
        if (fl_align == 0) x1 = (x1 - widthText)-20;                                             
        if (fl_align == 1) x1 -= widthText/2;
        if (fl_align == 2) x1 += widthText;
        // Colour depends on the screen; on the play screen it is green right after a tap and red
        // otherwise.
        if (action == 0) p.setColor(Color.argb(200, 255, 255, 255));
        if (action == 1) {
        	if (isMake) p.setColor(Color.argb(255, 10, 160, 0));
        	if (!isMake) p.setColor(Color.argb(200, 255, 0, 0));
    	
        }
        p.setStyle(Paint.Style.FILL);
        sb.append(print_text);
        canvas.drawText(sb.toString(), x1, y1, p);        
        
        }
    
    // ************* sounds * playSound ***********************************************
    private void soundPlay(int sound_name) {
    	// 1 plays the menu click and 2 the game click; other values, or muted sound, play nothing.
    	if (music) {        	
        	if (sound_name == 1) sp.play(sound_click, 1, 1, 1, 0, 1f); //(soundID, volume, volume, priority, loop, rate)       
        	if (sound_name == 2) sp.play(sound_click_game, 1, 1, 1, 0, 1f); //(soundID, volume, volume, priority, loop, rate)       
        	}
    	}
 
    /**
     * Only ACTION_DOWN drives the game; the other cases just request a redraw. Returning true
     * keeps the rest of each gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      int actionMask = event.getActionMasked();
      int pointerIndex = event.getActionIndex();
      int pointerCount = event.getPointerCount();
      
      if (pointerCount > MAX_TOUCHPOINTS ) pointerCount = MAX_TOUCHPOINTS;

      switch (actionMask) {
        case MotionEvent.ACTION_DOWN:
        	
          // Only the first pointer's coordinates are used.
          touchX = event.getX(0); touchY = event.getY(0);            
          
          //*** 0 screen
          if (action == 0)  {
        	  
        	  // The hit box for start is wider than the drawn button: it spans 3/4 of the width
        	  // and covers ±canvX·0.125 vertically around the button's middle, canvY/2 - canvX/12.
        	  if(touchX>=canvX/8 && touchX<=canvX-canvX/8 && touchY>=canvY/2-canvX/12-((canvX-canvX/8-canvX/8)/6) && touchY<=canvY/2-canvX/12+((canvX-canvX/8-canvX/8)/6)){
        		  // Every start tap counts toward adsCount, and action becomes 1 on every branch
        		  // below, with or without an ad.
        		  fl0 = false; soundPlay(1); actionTime = 0; 
        		  
        		  // ********** interstitial
      			adsCount++; 
      			// E.g. if the fifth change finds no ad loaded, adsCount stays at 5 or more, so
      			// each later change tries again until one is loaded.
      			if (adsCount >= adsShow) {
      				if (mInterstitialAd.isLoaded()) { 
      					mInterstitialAd.show();
      					requestNewInterstitial();
      					adsCount = 0;      					      					      				
      					action = 1;
      				} else {action = 1;}
      			} else {action = 1;}
           		
     		}
        	  
        	   // Setting musicHandler to 0 inside is what stops the !music block, which runs in
        	   // the same event, from switching sound straight back on. It also enforces 50 ticks
        	   // between toggles.
        	   if (music) {
        	       
        	  if (musicHandler >= 50)
        		if (touchX > canvX - canvX/6 - 20 && touchX <= canvX-20
        			 && touchY >= 20 && touchY <= canvX/6 + 20) {
        			music = false; musicHandler = 0;
                    
               		// shared music setting
               		preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor =  preferences.edit();
                    editor.putBoolean("MUSIC", false);
                    editor.apply();
        			
        		}      	            	            
        	  }
        	  
        	   // This hit box uses a 10-pixel margin where the one above uses 20.
        	   if (!music) {
             	  if (musicHandler >= 50)
           		if (touchX > (canvX - canvX/6) - 10 && touchX <= canvX-10
           			 && touchY >= 10 && touchY <= (canvX/6) + 10) {
           			music = true; musicHandler = 0;
                    
               		// shared music setting
               		preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor =  preferences.edit();
                    editor.putBoolean("MUSIC", true);
                    editor.apply();
                    // Played after music is set true, so the click is heard only when turning
                    // sound on.
                    soundPlay(1);
           			
           		}
           	        	            	            
           	}
          }
          
          
        	//*** 1 screen oiltowers (not on the tap that has just left screen 0)
          else if (action == 1)  {        
        	  // back
        	  if (touchX > 20 && touchX <= canvX/6 + 20
         			 && touchY >= 20 && touchY <= canvX/6 + 20) { soundPlay(1); musicHandler = 0; actionTime = 0; 
         			 
         			// Reached by a tap in the box around the back icon at (20, 20) with side
         			// canvX/6. It shares adsCount and adsShow with the start button, and action
         			// returns to 0 on every branch.
         			adsCount++; 
        			if (adsCount >= adsShow) {
        				if (mInterstitialAd.isLoaded()) { 
        					mInterstitialAd.show();
        					requestNewInterstitial();
        					adsCount = 0;        					
        					action = 0;
        				} else {action = 0;}
        			} else {action = 0;}
         		}
        	// tower
        	  if(touchX>=canvX /2.4370 && touchX<=canvX /2.4370 + canvX/1.9017 && touchY>=canvY /2.4273 && touchY<=canvY /2.4273 + canvX/1.9017){   
        		  // onDraw consumes these flags as one pump frame change, one drop step and green
        		  // price text.
        		  isTowerMove = true; isOilMove = true; isMake = true;
        		  soundPlay(2);  
        		  
          		 // The tap moves the price at once; resetting clickHandler puts off the next
          		 // downward drift by 20 ticks.
          		 oilPrice();         		 
          		 clickHandler = 0;      
        		}
        	   	        	        	        	  
          }

          postInvalidate();
          break;
          
        case MotionEvent.ACTION_POINTER_DOWN:
          if (pointerIndex == 1) {
            postInvalidate();
          }
          break;
        // With no break, ACTION_UP also runs the ACTION_POINTER_UP branch and requests a second
        // redraw.
        case MotionEvent.ACTION_UP:
          postInvalidate();
        case MotionEvent.ACTION_POINTER_UP:
          postInvalidate();
          break;
        default:
          break;
      }
      return true;
    }
    /**
     * Picks a random step whose range narrows as the price rises, then adds it after a tap and
     * subtracts it on a drift. Each step is a + r·b with r from nextFloat in [0, 1), so most bands
     * allow a small opposite move. E.g. at price 85 the step lies just above -0.10 up to 0.15, so
     * r = 0.2 adds 0.10 while r = 0.8 makes a tap lower the price by 0.05.
     */
    private void oilPrice() {
    	Random rand = new Random();
    	// Band bounds are exclusive below and inclusive above; e.g. exactly 70 uses the 30 to 70
    	// band.
    	if (price > -15 && price <= 0) 
	    	price_dx = (float) (0.35 + rand.nextFloat() * (0 - 0.35));
    	if (price > 0 && price <= 30) 
	    	price_dx = (float) (0.27 + rand.nextFloat() * (0 - 0.38));	  
    	if (price > 30 && price <= 70) 
	    	price_dx = (float) (0.22 + rand.nextFloat() * (0 - 0.36));
    	if (price > 70 && price <= 100) 
	    	price_dx = (float) (0.15 + rand.nextFloat() * (0 - 0.25));
    	if (price > 100 && price <= 120) 
	    	price_dx = (float) (0.10 + rand.nextFloat() * (0 - 0.15));
    	if (price > 120 && price <= 150) 
	    	price_dx = (float) (0.07 + rand.nextFloat() * (0 - 0.10));
    	if (price > 150 && price <= 180) 
	    	price_dx = (float) (0.05 + rand.nextFloat() * (0.05 - 0.15));
    	if (price > 180 && price <= 220) 
	    	price_dx = (float) (0.03 + rand.nextFloat() * (0 - 0.08));
    	// Above 220 the step lies between just over -0.01 and 0.01.
    	if (price > 220) 
	    	price_dx = (float) (0.01 + rand.nextFloat() * (0.01 - 0.03));
	    	     		
    	// Inside (-15, 1000) the direction follows isMake. Outside it, the step is added at -15 or
    	// below and subtracted at 1000 or above, whatever isMake is.
    	if (price > -15 && price < 1000) {
    		if(isMake) price = price + price_dx; 
    		if(!isMake) price = price - price_dx;
    		}
    	if (price <= -15) {
    		price = price + price_dx;
    		}
    	if (price >= 1000) {
    		price = price - price_dx;
    		}
    }
}
