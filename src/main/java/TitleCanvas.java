import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleCanvas extends Canvas {
   
    
    // This is the tiled background image that fills the screen.
    public Image backgroundTile;
    // The following images are drawn on top of the background tile.
    public Image titleTop;
    // The following images are drawn on top of the background tile.
    public Image titleBottom;
    
    public int canvasWidth;
    public int canvasHeight;
    
    /**
     * Constructs the title screen, loading all necessary images.
     */
    public TitleCanvas() {
        super();
        canvasHeight = getHeight();
        canvasWidth = getWidth();
        
        try {
            backgroundTile = Image.createImage("/firstCanvas.png");
            titleTop = Image.createImage("/Title1.png");
            titleBottom = Image.createImage("/Title2.png");
        }
        catch (Exception e) {
            // If a load throws, that image and any listed after it stay null.
            e.printStackTrace();
        }
    }
    
    
    // <editor-fold defaultstate="collapsed" desc=" Rendering ">


    /**
     * The main rendering routine.  Draws the background tile and the title images.
     */
    public final void paint(Graphics g) {
        // First, black out the background.
    	g.setColor(0);
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        // Now, tile the image vertically.  No horizontal tiling is necessary.
        for(int y = 0;y*30 <= canvasHeight;y += 1){
        	// Rows are 30 pixels apart, and the <= test also draws a row starting exactly at the
        	// bottom edge: height 90 gives rows at 0, 30, 60 and 90.
        	g.drawImage(
        		backgroundTile,
        		0,
        		y*30,
        		Graphics.TOP | Graphics.LEFT
        	);
        }
        g.drawImage(
            titleTop,
            canvasWidth/2,
            0,
            Graphics.TOP | Graphics.HCENTER
        );
        // The top edge sits 38 pixels above the bottom, so a 320-pixel-high canvas draws it at y =
        // 282.
        g.drawImage(
            titleBottom,
            canvasWidth/2,
            canvasHeight-38,
            Graphics.TOP | Graphics.HCENTER
        );
    }
    // </editor-fold>
}
