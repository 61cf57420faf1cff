/*
 * Shows a borderless window that displays either a picture with up to four lines of text drawn
 * onto it or, when no picture is given, a single centered text label, with an optional close
 * button (picture mode only) and an optional progress bar. A shared instance is created on demand
 * through getInstance, and callers then update it through setSizeOfProgressBar, setStatus and
 * setPrgressBar, which do nothing when no progress bar was requested. All building, drawing,
 * positioning and showing happen once, in open, which the constructor calls.
 */
package common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class AboutWindow extends Window
{
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null unless open was called with progress set, and the progress setters check for
	 * that.
	 */
	private JProgressBar jProgressBar = null;
	/**
	 * Created only in the no-picture branch of open, so it is null when a picture was shown.
	 */
	private Label textlabel = null;
	
	public static Font dimensionFont8 = new Font("verdana", Font.PLAIN, 8);
	public static Font windowFont8 = new Font("verdana", Font.PLAIN, 8);
	public static Font windowFont9 = new Font("verdana", Font.PLAIN, 9);
	public static Font windowFont12 = new Font("verdana", Font.PLAIN, 12);
	public static Font windowFont15B = new Font("verdana", Font.BOLD, 15);
	public static Font windowFont15 = new Font("verdana", Font.PLAIN, 15);
	
	private static AboutWindow instance = null;
	
	/**
	 * Builds the window only on the first call; later calls return that same window and ignore all
	 * their arguments.
	 */
	public static AboutWindow getInstance(String text1, String text2, String text3, String text4, boolean progress, String pictureName, Point loc, boolean closeButton)
	{
		if (instance == null)
		{
			instance = new AboutWindow(text1, text2, text3,text4, progress, pictureName, loc, closeButton);
		}
		return instance;
	}
	
	/**
	 * Returns null until the argument-taking getInstance has created the window.
	 */
	public static AboutWindow getInstance()
	{
		return instance;
	}
	
	public AboutWindow(String text1, String text2, String text3, String text4, boolean progress, String pictureName, Point loc, boolean closeButton)
	{
		// A Window needs an owner frame, so a new, never-shown JFrame is passed as the owner.
		super(new JFrame());
		open(text1, text2, text3, text4, progress, pictureName, loc, closeButton);
	}
	
	public void open(String text1, String text2, String text3, String text4, boolean progress, String pictureName, Point loc, boolean closeButton)
	{
		super.setBackground(new Color(255,255,200,255));
		// Kept on top only while the window is first shown; the end of open turns this off again.
		super.setAlwaysOnTop(true);
		super.setFont(windowFont12);
		
		int width = 0;
		int height = 0;
		
		if (pictureName != null)
		{
			ImageIcon icon = new ImageIcon(getClass().getClassLoader().getResource("resources/images/" + pictureName));
            BufferedImage splashImage = new BufferedImage(icon.getIconWidth(),icon.getIconHeight(),BufferedImage.TYPE_INT_RGB);
            Graphics gt = splashImage.createGraphics();
            icon.paintIcon(null,gt,0,0);
            gt.dispose();
            
            width = splashImage.getWidth(null);
            height = splashImage.getHeight(null);
            // Baselines are measured up from the bottom edge of the picture, so with a
            // 300-pixel-high image the four lines land at y 235, 255, 275 and 290.
            if (width != -1 && height != -1)
            {
	            Font f1 = new Font("verdana", Font.BOLD, 25);
	            Font f2 = new Font("verdana", Font.BOLD, 14);
	            Font f3 = new Font("verdana", Font.BOLD, 12);
	            BufferedImage bimg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	            
	            Graphics2D g = bimg.createGraphics();
	            
	            g.drawImage(splashImage, 0,0, this);
	            g.setFont (f1);
	            g.setColor(Color.BLACK);
	            g.drawString(text1, 20, height - 65);
	            if (text2 != null)
	            {
		            g.setFont (f2);
		            g.drawString(text2, 20, height - 45);
		            g.setFont (f3);
		            if (text3 != null)
		            {
		            	g.drawString(text3, 20, height - 25);
		            }
		            if (text4 != null)
		            {
		            	g.drawString(text4, 20, height - 10);
		            }
	            }
	            
	            ImageIcon iconImage = new ImageIcon(bimg);
	            
	            JLabel jImage = new JLabel();
	            jImage.setIcon(iconImage);
	            add(jImage,BorderLayout.NORTH);
	            
	            if (closeButton)
	            {
	            	JButton closeBut = new JButton("Close");
	            	closeBut.setSize(new Dimension(50,20));
	            	closeBut.setPreferredSize(new Dimension(428,20));
	            	add(closeBut,BorderLayout.EAST);
	            	closeBut.addActionListener(event -> dispose());
	            }
	            
	            g.setColor (Color.black);
	            g.drawRect(0,0,427,285);
            }
		}
		else
		{
			// Text-only mode uses a small fixed size with the label centered.
			width = 260;
			height = 60;
			setSize(new Dimension(width,height));
			textlabel = new Label(text1);
			textlabel.setAlignment(Label.CENTER);
			textlabel.setFont(windowFont12);
			add(textlabel, BorderLayout.CENTER);
		}
		
		if (progress)
		{
			jProgressBar = new JProgressBar();
			jProgressBar.setSize(new Dimension(428,15));
			jProgressBar.setPreferredSize(new Dimension(428,15));
			jProgressBar.setFont(windowFont12);
			jProgressBar.setForeground(Color.black);
			jProgressBar.setStringPainted(true);
			add(jProgressBar,BorderLayout.SOUTH);
			jProgressBar.setString("-");
			// The maximum starts at the JProgressBar default of 100, so 50 shows the bar half full
			// until setSizeOfProgressBar changes the maximum.
			jProgressBar.setValue(50);
		}
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();    
		// These bounds are read before the final setSize, so they reflect only the size set so far
		// (260 by 60 in text-only mode).
		Rectangle frame = this.getBounds(); 
		if (loc == null)
		{
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();              
            Point p = ge.getCenterPoint();
            // Centers using the picture size, or in text-only mode the small fixed size.
            setLocation(p.x - width/2, p.y - height/2); 
		}
		else
		{
			// Horizontal offset is a quarter of the free screen width plus loc.x; on a 1920 by
			// 1080 screen with a 260 by 60 window that gives x = 415 + loc.x and y = 510 + loc.y.
			setLocation((screen.width-frame.width)/4 + loc.x, (screen.height-frame.height)/2 + loc.y);
		}
        setVisible(true);
        // Bringing the window to the front while it is still always on top makes it appear above
        // other windows once.
        toFront();
        
        // In picture mode the window takes this fixed size after it has been shown.
        if (pictureName != null)
        {
        	setSize(new Dimension(428,300));
        }
        
        super.setAlwaysOnTop(false);
	}
	
	public void setSizeOfProgressBar(int value)
	{
		if (jProgressBar != null)
		{
			// Later values passed to setStatus or setPrgressBar are shown relative to this
			// maximum.
			jProgressBar.setMaximum(value);
		}
	}
	
	public void setStatus(String msg, int value)
	{
		if (jProgressBar != null)
		{
			// Underscores become spaces before the text is shown; a null msg throws here.
			msg = msg.replaceAll("_", " ");
			
			jProgressBar.setString(msg);
			jProgressBar.setValue(value);
		}
	}
	
	public void setPrgressBar(int value)
	{
		if (jProgressBar !=  null)
		{
			jProgressBar.setValue(value);
		}
	}
	
	public void setNewTextInLabel(String text)
	{
		textlabel.setText(text);
	}
}
