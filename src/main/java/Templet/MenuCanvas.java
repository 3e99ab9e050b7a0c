/*
 * Runs the main menu and routes drawing and input, by currentState, either to a five-item menu or
 * to the help, about or disclaimer screen, all drawn between shared top and bottom ad banners. In
 * the menu, selectedItem runs from 0 (top ad) through 1 to 5 (the items) to 6 (bottom ad). Up and
 * down wrap between firstItem and lastItem, and fire or a pointer release acts on the current
 * value. Ad images and links are static so the sub-screens can read them. They start as a fallback
 * image, and the ad loader's callbacks replace them. sizeChanged recomputes layout and images and
 * writes the new size into the three screens, so it relies on them having been built.
 */
package Templet;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Menu class
public final class MenuCanvas extends Canvas implements unnamed.AdListener {

    // state constants
    int menuState = 1;
    /**
     * State codes 1 to 4 are compared against currentState in paint, keyPressed and the pointer
     * handlers; each screen is used only while its code is current.
     */
    private int textState = 2;
    private int optionsState = 3;
    private int disclaimerState = 4;
    private unnamed.AdLoader adLoader = null;
    private Timer adTimer;
    // to remember the last interaction state
    int currentState = menuState;

    // Get screen dimensions
    private int screenHeight = getHeight();
    private int screenWidth = getWidth();
    // Menu layout
    private int itemHeight = 30;
    private static int itemGap = 0;


    private int itemCount = 5;
    private int menuX = screenWidth / 2;
    /**
     * The start value centers the item stack vertically, and the constructor and sizeChanged
     * recompute it. For example, with height 320, item height 40, gap 5 and 5 items, the stack is
     * 200 + 20 = 220 px tall, so menuY = 160 - 110 = 50.
     */
    private int menuY = screenHeight / 2 - (itemHeight * itemCount + itemGap * (itemCount - 1)) / 2;

    static String topAdLink = "";
    static String bottomAdLink = "";
    
    private int selectedItem = 1;
    /**
     * The flags decide whether the top ad (first flag) and the bottom ad (second flag) take part
     * in up/down cycling; initItemRange turns them into firstItem and lastItem.
     */
    private boolean[] enabledItems = {true, true};
    private int firstItem;
    private int lastItem;
    
    private Image[] itemImages = new Image[itemCount];
    private Image[] selectedItemImages = new Image[itemCount];
	
    static Image topAdImage = null;
    static Image bottomAdImage = null;
    ApplicationMidlet midlet;
    private LoadingCanvas exitCanvas;
    
    /**
     * This many pixels of each banner are pushed off-screen at the top and bottom edges;
     * DisclaimerScreen uses the same value for its border strips.
     */
    static int adOffset = 0;
    
    /**
     * Heights up to 240 px get banners pushed 15 px off-screen, no gap between items and a small
     * font; taller screens get a 5 px gap and a large font.
     */
    private static void applyScreenSize(int h) {
        if (h <= 240) {
            adOffset = 15;
            itemGap = 0;
            menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
            return;
        }
        adOffset = 0;
        itemGap = 5;
        menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }

    /**
     * Order matters: applyScreenSize sets the gap used by menuY, and loadMenuImages has to run
     * before itemHeight is read from the new images.
     */
    protected final void sizeChanged(int w, int h) {
    	setFullScreenMode(true);
        // Recompute dimensions from the actual new size
        screenHeight = h;
        screenWidth  = w;
        applyScreenSize(screenHeight);

        // Reload images for new size
        loadMenuImages();

        // Recompute menu geometry from the actual asset size
        itemHeight = itemImages[0].getHeight();

        menuY = screenHeight / 2 - (itemHeight * itemCount + itemGap * (itemCount - 1)) / 2;
        menuX = screenWidth / 2;

        // Push new size to sub-screens
        this.textScreen.canvasHeight    = h;
        this.textScreen.canvasWidth     = w;
        this.disclaimerScreen.screenHeight = h;
        this.disclaimerScreen.screenWidth  = w;
        this.optionsScreen.iHeight       = h;
        this.optionsScreen.iWidth        = w;

        // Re-scale fallback images
        try {
            SplashCanvas.backgroundImage = SplashCanvas.scaleImage(Image.createImage("/res/background.png"), screenWidth, screenHeight);
            // The back image is scaled to about a fifth of the width and 7.5% of the height; the
            // fallback ad image is scaled to full width and 50 px high.
            SplashCanvas.backImage = SplashCanvas.scaleImage(Image.createImage("/res/back.png"), (int)(screenWidth * 0.20833333333333337), (int)(screenHeight * 0.075));
            SplashCanvas.addImage = SplashCanvas.scaleImage(Image.createImage("/res/add.png"), screenWidth, 50);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    private final HelpPanel textScreen;
    private final AboutScreen optionsScreen;
    private final DisclaimerScreen disclaimerScreen;
    
    // Menu labels
    private String[][] menuLabels = {{"Start","Disclaimer", "Help", "About", "Exit"}};
 
    // Fonts
    private static Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

    /**
     * The fallback ads are set before ads are requested, so paint and the pointer handlers, which
     * read banner heights, have images before any callback arrives.
     */
    public MenuCanvas(ApplicationMidlet midlet) {
    	setFullScreenMode(true);
        this.midlet = midlet;


        exitCanvas = new LoadingCanvas();
        screenHeight = getHeight();
        screenWidth	= getWidth();

        // Fallback ad until real ads arrive
        topAdImage = bottomAdImage = SplashCanvas.addImage;	
    	bottomAdLink = "http://www.appmaker.example/";
    	topAdLink = "http://www.appmaker.example/";
        
        // The loader reports back through onAdsReceived or onAdsFailed on this canvas.
        adLoader = new unnamed.AdLoader(this.midlet, "YOUR_AD_APP_ID", getWidth(), getHeight(), this, "others", "false");
		adLoader.requestAds();

        //Init screens
    	textScreen = new HelpPanel(this);
    	optionsScreen = new AboutScreen(this);
    	disclaimerScreen = new DisclaimerScreen(this);
        
        // Apply sizing, then load images and layout
        applyScreenSize(screenHeight);
        loadMenuImages();
        itemHeight = itemImages[0].getHeight();
        menuY = screenHeight / 2 - (itemHeight * itemCount + itemGap * (itemCount - 1)) / 2;
        menuX = screenWidth / 2;
		
        // Start the repeating menu timer task
        if (adTimer == null) {
    		// MenuTask first runs after 5 seconds and then every 500 ms; the null check keeps this
    		// to one timer per canvas.
    		adTimer = new Timer();
			adTimer.schedule(new MenuTask(this), 5000, 500);
		}
	
		// This has to run before any key handling, because the wrap-around in keyPressed compares
		// against firstItem and lastItem.
		initItemRange();
    }
    
    public final void refreshAds() {
    	adLoader.requestAds();
    }

    
    // Loads the plain and selected menu item images
    private void loadMenuImages() {
        try {
            // Every item shares one plain and one selected image, about 58% of the screen width
            // and an eighth of its height. If loading throws, the arrays keep their previous
            // contents.
            Image plain = SplashCanvas.scaleImage(Image.createImage("/res/menu/1.png"), (int)(0.5833333333333334 * screenWidth), (int)(screenHeight/8));
            Image select  = SplashCanvas.scaleImage(Image.createImage("/res/menu/1s.png"), (int)(0.5833333333333334 * screenWidth), (int)(screenHeight/8));
            for (int i = 0; i < itemCount; i++) {
            	itemImages[i] = plain;
            	selectedItemImages[i] = select;
	        }
        } catch (Exception e) {
		}
    }

    public final void paint(Graphics g) {
        // Set the background from imported images
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        
    	// The background is centered, so a size that doesn't match the screen is cropped or
    	// bordered evenly.
    	g.drawImage(SplashCanvas.backgroundImage, screenWidth/2, screenHeight/2, Graphics.VCENTER|Graphics.HCENTER );

        try {
            // Highlight the selected ad
            if (selectedItem == 0) {
            	g.setColor(246,234,46);
            	// The highlight is drawn before the banner and is 2 px taller, so only a yellow
            	// edge shows beneath the top banner.
            	g.fillRect(0, -adOffset, topAdImage.getWidth(), topAdImage.getHeight() + 2);
            }
            
        	if (selectedItem == itemCount + 1) {
        		g.setColor(246,234,46);
        		g.fillRect(0, screenHeight - bottomAdImage.getHeight() - 2 + adOffset, bottomAdImage.getWidth(), bottomAdImage.getHeight());
        	}
        	
			// Both banners are offset by adOffset, so on short screens part of each sits
			// off-screen. Any exception here, such as from a null image, skips the rest of the
			// banner drawing but not the menu.
			g.drawImage(bottomAdImage, 0, screenHeight - bottomAdImage.getHeight() + adOffset, Graphics.TOP|Graphics.LEFT);

			g.drawImage(topAdImage, 0, -adOffset, Graphics.TOP|Graphics.LEFT);
    	} catch (Exception e) {
		}

        if (currentState == menuState) 
        {
			// Offset to render the menu at the center
	        int offY = menuY;
	        
			for (int i = 0; i < itemCount; i++) 
			{
				// Use selective loading here
				if (selectedItem == i + 1) 
				{
					// Text for every item is centered on the height of the first plain image, so
					// the plain and selected images are assumed to be the same height.
					g.drawImage(selectedItemImages[i], menuX, offY, Graphics.TOP|Graphics.HCENTER);
					g.setFont( menuFont );
					g.setColor( 25, 25, 25 );
				} 
				else 
				{
					g.drawImage(itemImages[i], menuX, offY, Graphics.TOP|Graphics.HCENTER);
					g.setFont(menuFont );
					g.setColor( 25, 25, 25 );
				}
				// draw text
				g.drawString( menuLabels[0][i], screenWidth/2, offY+(itemImages[0].getHeight()/2)-(menuFont.getHeight()/2), Graphics.HCENTER|Graphics.TOP);
				// Shift the offset by the button height
		        offY += (itemGap + itemHeight);
			}
        }
        else if(currentState == textState) {
        	this.textScreen.paint(g);
        	
        }
        else if(currentState == optionsState) {
        	this.optionsScreen.paintAbout(g);
        	
        }
        else if(currentState == disclaimerState) {
        	this.disclaimerScreen.paintScreen(g);
        }
    }


    public final void repaintNow() {
        // Serviced in the event queue
    	repaint();
		serviceRepaints();
    }
    
    protected final void keyPressed(int keyCode) {
            if (currentState == menuState) {
            	switch (keyCode) {
            	// Up and down wrap around. For example, with firstItem 0 and lastItem 6, pressing
            	// up on the top ad gives -1, which becomes 6 (the bottom ad).
            	case -1: selectedItem--; if (selectedItem < firstItem) selectedItem = lastItem; break;
            	case -2: selectedItem++; if (selectedItem > lastItem) selectedItem = firstItem; break;
            	case -5:
            		
            		// Fire acts on the selection: 0 and 6 open ad links, 2 to 4 switch to a
            		// sub-screen, and 1 and 5 hand the display to another displayable while
            		// currentState stays on the menu.
            		if (selectedItem==0) {
        	    		try {
							midlet.platformRequest(topAdLink);
						} catch (Exception e) {
						}
            		}
            		else {
            			if(selectedItem==1)  {
	                	 // Start shows midlet.hangmanCanvas; currentState stays menuState.
	                	 Display.getDisplay(midlet).setCurrent(midlet.hangmanCanvas);
            			}
		    			else 
		            		if(selectedItem==2) {
		    	            	currentState = disclaimerState;
		    	        	}
		    	        	else if(selectedItem ==3){
		    	        		currentState = textState;
		    	        	} else if(selectedItem ==4) {
		    	        		currentState = optionsState;
		    	        	} 
		    	        	
		    	        	else if(selectedItem==5) {
		    	        		// Item 5, labelled Exit, shows exitCanvas instead of changing
		    	        		// currentState.
		    	        		exitCanvas.start(midlet, false);
								Display.getDisplay(midlet).setCurrent(exitCanvas);
							}

		            	else if(selectedItem ==6){
		            		try {
								midlet.platformRequest(bottomAdLink);
							} catch (Exception e) {
							}
		            	}
            		}
            		break;
            	default:
            		break;
				}
            	
            	
            }
            else if(currentState == textState)
            	textScreen.handleKey(keyCode);
            else if(currentState == optionsState)
            	optionsScreen.handleKey(keyCode);
		    else if(currentState == disclaimerState)
		    	disclaimerScreen.handleKey(keyCode);
            
            // Every key press, handled or not, repaints right away through serviceRepaints.
            repaintNow();
    }
    	
	protected final void pointerPressed(int x, int y) 
	{
		if (currentState == menuState) 
		{
			// Top ad, bottom ad or one of the menu items
			if (y < topAdImage.getHeight())
				selectedItem = 0;
			else
				if (y >= screenHeight - topAdImage.getHeight())
					selectedItem =  itemCount+1;
				else {
					// The item index comes from the tap's distance below menuY. For example, with
					// menuY 50, item height 40 and gap 5, y = 100 gives 50 / 45 + 1 = 2. Taps just
					// above the stack also round to 1, and taps below it can give 6 or more.
					selectedItem = (y-menuY)/(itemHeight+itemGap)+1;
				}
		}
		else
			if (currentState == textState) {
				// No selection on press
				if (y >= topAdImage.getHeight())
					topAdImage.getHeight();
			}
			else
				if (currentState == optionsState) {
					// Top ad, bottom ad or the button above the bottom ad
					if (y < topAdImage.getHeight())
						optionsScreen.iSelectedComponent = 0;
					else if (y >= optionsScreen.iHeight - topAdImage.getHeight())
						optionsScreen.iSelectedComponent = 2;
					else if (y >= optionsScreen.iHeight - topAdImage.getHeight() - (optionsScreen.iLabelFont.getHeight() + 5) && y < optionsScreen.iHeight - topAdImage.getHeight())
						optionsScreen.iSelectedComponent = 1;
				}
				else
					if (currentState == disclaimerState) {
						// No selection on press
						if (y >= topAdImage.getHeight())
							topAdImage.getHeight();
					}
					
		repaintNow();
	}

	protected final void pointerReleased (int x, int y) 
	{
		if (currentState == menuState) 
		{
			// A release in the menu fires on whatever the matching press selected, so pressing and
			// releasing on an item opens it.
			keyPressed(-5);
		}
		else
			if (currentState == textState)
				textScreen.handlePointer(x, y);
			else
				if (currentState == optionsState)
					optionsScreen.handlePointer(x, y);
				else
					if (currentState == disclaimerState)
						disclaimerScreen.handlePointer(x, y);
		repaintNow();
		
	}

    private void initItemRange() 
	{
    	// With both flags true, cycling covers 0 to 6, including both ads; with both false, it
    	// covers only 1 to 5.
    	if (enabledItems[0])
			firstItem = 0;
		else
			firstItem = 1;
		if (enabledItems[1])
			lastItem = itemCount + 1;
		else
			lastItem = itemCount;
	}

	protected final void pointerDragged (int x, int y) 
	{
		// nothing
	}


	public final void onAdsReceived(Vector ads) {
    	System.out.println("Tester Ads Recived and updated TOP---------------------------------");

    	// Both banners take element 0 as the image and element 1 as the link.
    	topAdImage = (Image)ads.elementAt(0);
    	topAdLink = (String)ads.elementAt(1);
   	
    	bottomAdImage = (Image)ads.elementAt(0);
    	bottomAdLink = (String)ads.elementAt(1);
    	
		// A null image from the loader falls back to the fallback image and link, so paint and the
		// pointer code always have a banner height to read.
		if (topAdImage==null) {
			topAdImage = SplashCanvas.addImage;
			topAdLink  = "http://www.appmaker.example/";		
		}
		
		if (bottomAdImage==null) {
			bottomAdImage = SplashCanvas.addImage;
			bottomAdLink  = "http://www.appmaker.example/";		
		}		
    	
    	repaintNow();
    	
    	System.out.println("Tester Ads Recived and updated-0-------------------------");  	
    }

	public final void onAdsFailed()
	{
	   	// Unlike onAdsReceived, this does not repaint, so the fallback only appears on the next
	   	// paint.
	   	bottomAdImage = topAdImage = SplashCanvas.addImage;
    	topAdLink = "http://www.appmaker.example/";
    	bottomAdLink = "http://www.appmaker.example/";
	}
}
