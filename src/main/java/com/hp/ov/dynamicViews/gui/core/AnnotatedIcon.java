/*
 * Paints an 18-pixel square icon from a base image with a smaller overlay image drawn in one
 * corner, lower left or upper right. The constructor fixes the images, corner and scale. paintIcon
 * derives the overlay's size and offset from the scale on each paint. Both size getters report the
 * fixed size whatever the images' own dimensions.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class AnnotatedIcon implements Icon {

    /**
     * Corner codes for the location argument. Any value other than LOCATION_UPPER_RIGHT paints the
     * overlay in the lower left.
     */
    public static final int LOCATION_LOWER_LEFT = 1;
    public static final int LOCATION_UPPER_RIGHT = 2;
	
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Constants
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static final int IMAGESIZE     = 18;
    

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Members
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private final ImageIcon baseImageIcon;
    private final ImageIcon overlayImageIcon;


    private final int location;
    private final double overlayScale;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

	public AnnotatedIcon (ImageIcon base, ImageIcon overlay, double scale, int location) 
	{
		super();
        
		baseImageIcon = base; 
        overlayImageIcon = overlay;
        this.location = location;
        
        // The scale must lie in (0, 1]. Zero, negative values and values above 1 all fall back to
        // 0.4.
        if (scale > 0 && scale <= 1.0) {
            overlayScale = scale;
        } else {
            overlayScale = .4;
        }
        
	}
    
    
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Methods
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////
 
    public int getIconHeight ()
    {
        return IMAGESIZE;
    }


    public int getIconWidth ()
    {
        return IMAGESIZE;
    }


    public void paintIcon (Component c, Graphics g, int x, int y)
    {
        // The base image is stretched or shrunk to fill the whole 18 by 18 square.
        g.drawImage(baseImageIcon.getImage(), x, y, IMAGESIZE, IMAGESIZE, baseImageIcon.getImageObserver());
        
        // Both values are truncated to int. At the default 0.4 scale, inset is (int)10.8 = 10 and
        // newSize is (int)7.2 = 7, so the overlay ends one pixel short of the far edge.
        int inset = (int)(IMAGESIZE * (1 - overlayScale));
        int newSize = (int)(IMAGESIZE * overlayScale); // this scales the overlay icon
        int newXPos;
        int newYPos;
        
        
        if (this.location == LOCATION_UPPER_RIGHT) 
        {
            newXPos = x + inset;
            newYPos = y;
        }
        else 
        {
            newXPos = x;
            newYPos = y + inset;
        }
        
        g.drawImage(overlayImageIcon.getImage(), newXPos, newYPos, newSize, newSize,
                baseImageIcon.getImageObserver());
    }

}
