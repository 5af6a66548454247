/*
 * Custom view that draws the card-shaped scan frame over the camera preview. initFinder must run
 * before the first draw, because it creates the Paint and computes the frame edges from the
 * display size, the image size and a top margin. getFinder turns those edges into the rectangle
 * the handlers map to preview coordinates. setLineRect stores an edge mask from message 207 and
 * invalidates. draw then paints green corner marks, the full edges chosen by the mask, and a
 * translucent black fill outside the frame.
 */
package com.mirolio.sxsdk.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.mirolio.sxsdk.R;

public class ViewfinderView extends View {
    
    /**
     * Created in initFinder; draw dereferences it, so drawing before initFinder throws.
     */
    private Paint paint;
    /**
     * Display size in pixels, taken in initFinder; it also bounds the dimmed area in draw.
     */
    private int width,height;
    /**
     * Frame edges in view coordinates, centered on the display center by initFinder.
     */
    private float lineLeft;
    private float lineRight;
    private float lineTop;
    private float lineBottom;
    
    /**
     * Half the difference between display and image size on each axis; negative when the image is
     * larger. getFinder widens the frame by these amounts.
     */
    private float marginW = 0;
    private float marginH = 0;
    private float marginT = 0;
    
    
    private int mWidth = 0;
    private int mHeight = 0;
    
    //画四角线的宽度

    private int dLineWidth = 12;
    /**
     * Length of each corner mark; initFinder resets it to a sixth of the derived frame width.
     */
    private int dLen = 60;
    
    boolean lockLeft = false;
    boolean lockRight = false;
    boolean lockTop = false;
    boolean lockBottom = false;
    boolean lockLine = false;
    
    /**
     * Edge mask from setLineRect. draw handles 1 to 15 and draws no full edge for any other value,
     * including 0.
     */
    private int lineModel = 0;	//画线模式
    private int m_nImageWidth = 0;
    private int m_nImageHeight = 0;
    private Context mContext;
	/**
	 * Each constructor keeps the context because initFinder needs it for the window service and
	 * the dimension resource.
	 */
	public ViewfinderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public ViewfinderView(Context context) {
		super(context);
		mContext = context;
	}
	
	public void initFinder(int nImageWidth, int nImageHeight, int roate)
	{

	}

	public void initFinder(int  nImageWidth, int  nImageHeight,Handler hr)
	  {
	    this.m_nImageWidth   = nImageWidth;
	    this.m_nImageHeight  = nImageHeight;

	    // Display getWidth and getHeight give the current size in pixels, so the frame follows the
	    // orientation at call time.
	    Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 

	    this.width = display.getWidth();
	    this.height = display.getHeight();
	    
	    marginT = mContext.getResources().getDimension(R.dimen.public_30_dp);
	    
	  
	    marginW = (float) ((width - nImageWidth)/2.0);
	    marginH = (float) ((height - nImageHeight)/2.0);
	    
	    mWidth = width/2;
    	mHeight = height/2;
    	
    	
    	
    	// shrink the card frame (1.58 aspect) in 10% steps until it fits the image width
    	float drawH = height-marginT*2;
    	// Example: height 1080 and marginT 90 give drawH 900 and drawW 1422. With image width
    	// 1280, one pass at 0.9 gives drawW 1279.8 and drawH 810. Factors compound, so a second
    	// pass would scale by 0.8 on top of 0.9.
    	float drawW = drawH*1.58f;
    	float drawZom = 10;
    	while(drawW>nImageWidth) {
    		drawZom -= 1;
    		drawW = drawW*(drawZom/10);
    		drawH = drawH*(drawZom/10);
    	}
    	
    	// Half the drawn size either side of the display center (mWidth, mHeight) keeps the frame
    	// centered.
    	lineLeft = (float) (mWidth - drawW/2.0);
        lineRight = (float) (mWidth + drawW/2.0);
        lineTop = (float)(mHeight - drawH/2.0);
        lineBottom = (float)(mHeight + drawH/2.0);
    	
	    int viewWidth = display.getWidth();
	    int viewHeight= display.getHeight();

	    int nWidth    = m_nImageWidth;
	    int nHeight   = m_nImageHeight;

	    double dResultWidth  = 0.0f;
	    double dResultHeight = 0.0f;

	    // The condition compares aspect ratios without division. An image relatively narrower than
	    // the display is fitted to its height, otherwise to its width; a 1280x720 image on a
	    // 1920x1080 display takes the width branch and gives 1920x1080.
	    if(nWidth*viewHeight < viewWidth*nHeight)
	    {
	        dResultHeight = viewHeight;
	        dResultWidth  = viewHeight * ((double)nWidth/(double)nHeight);
	    }
	    else
	    {
	    	dResultWidth  = viewWidth;
	    	dResultHeight = viewWidth * ((double)nHeight/(double)nWidth);

	    }

	    // Any result at least as wide as it is tall is reset to 4:3 of its height, so 1920x1080
	    // becomes 1440x1080.
	    if((dResultWidth/dResultHeight) >= 1.0)
	    {
	    	dResultWidth = 4.0 * dResultHeight / 3.0;
	    }

	    // The frame width is 420/480 of that result: 1440 gives 1260.
	    double dFrameWidth = dResultWidth / 480.0 * 420.0;

	    paint = new Paint();
	    
	    dLineWidth = (int)dFrameWidth/28;
	    
	    dLineWidth = 4;
	    // Corner marks and mask edges share this stroke width of 4 pixels; draw offsets by half of
	    // it, integer 2.
	    this.paint.setStrokeWidth(dLineWidth);
	    // Example: a frame width of 1260 gives corner marks 210 pixels long.
	    this.dLen = (int)dFrameWidth/6;
	  }

	  public Rect getFinder(){
          
	    // Widens the frame by the margins on every side; casts truncate. With display 1920x1080
	    // and image 1280x720, the margins are 320 and 180, so left 320.1 becomes 0 and right
	    // 1599.9 becomes 1919.
	    return new Rect((int)(lineLeft - this.marginW), (int)(lineTop-this.marginH), (int)(lineRight + this.marginW), (int)(lineBottom + this.marginH));
	  }
	  
	  public void setLineRect(int model){
	      
	      // No range check is made; invalidate schedules a redraw with the new mask.
	      lineModel = model;
	      
	      invalidate();
	  }

	  @Override
	  public void draw(Canvas canvas)
	  {
	    super.draw(canvas);
	    // Green is set on every draw, which also restores full alpha after the previous frame's
	    // dimming pass.
	    paint.setColor(Color.GREEN);
	    
	    // Each corner gets two segments of length dLen, both starting half a stroke outside the
	    // corner so the mark is closed.
	    canvas.drawLine(lineLeft-dLineWidth/2, lineTop, lineLeft + dLen, lineTop, paint);
	    canvas.drawLine(lineLeft, lineTop-dLineWidth/2, lineLeft, lineTop + dLen, paint);
	
	    canvas.drawLine(lineRight, lineTop-dLineWidth/2, lineRight, lineTop + dLen, paint);
	    canvas.drawLine(lineRight+dLineWidth/2, lineTop, lineRight - dLen, lineTop, paint);
	
	    canvas.drawLine(lineLeft, lineBottom+dLineWidth/2, lineLeft, lineBottom - dLen, paint);
	    canvas.drawLine(lineLeft-dLineWidth/2, lineBottom, lineLeft + dLen, lineBottom, paint);
	
	    canvas.drawLine(lineRight+dLineWidth/2, lineBottom, lineRight - dLen, lineBottom, paint);
	    canvas.drawLine(lineRight, lineBottom+dLineWidth/2, lineRight, lineBottom - dLen, paint);

	    // Mask bits are 1 left, 2 right, 4 top and 8 bottom, and each case draws exactly the edges
	    // whose bits are set.
	    switch(lineModel) {
	    case 1://左
	    	canvas.drawLine(lineLeft, lineTop, lineLeft, lineBottom, paint);
	    	break;
	    case 2://右
	    	canvas.drawLine(lineRight, lineTop, lineRight, lineBottom, paint);
	    	break;
	    case 3://左右
	    	canvas.drawLine(lineLeft, lineTop, lineLeft, lineBottom, paint);
	    	canvas.drawLine(lineRight, lineTop, lineRight, lineBottom, paint);
	    	break;
	    case 4://上
	    	canvas.drawLine(lineLeft, lineTop, lineRight, lineTop, paint);
	    	break;
	    case 5://左上
	    	canvas.drawLine(lineLeft, lineTop, lineLeft, lineBottom, paint);
	    	canvas.drawLine(lineLeft, lineTop, lineRight, lineTop, paint);
	    	break;
	    case 6://右上
	    	canvas.drawLine(lineRight, lineTop, lineRight, lineBottom, paint);
	    	canvas.drawLine(lineLeft, lineTop, lineRight, lineTop, paint);
	    	break;
	    case 7://左右上
	    	canvas.drawLine(lineLeft, lineTop, lineLeft, lineBottom, paint);
	    	canvas.drawLine(lineRight, lineTop, lineRight, lineBottom, paint);
	    	canvas.drawLine(lineLeft, lineTop, lineRight, lineTop, paint);
	    	break;
	    case 8://下
	    	canvas.drawLine(lineLeft, lineBottom, lineRight, lineBottom, paint);
	    	break;
	    case 9://左下
	    	canvas.drawLine(lineLeft, lineTop, lineLeft, lineBottom, paint);
	    	canvas.drawLine(lineLeft, lineBottom, lineRight, lineBottom, paint);
	    	break;
	    case 10://右下
	    	canvas.drawLine(lineRight, lineTop, lineRight, lineBottom, paint);
	    	canvas.drawLine(lineLeft, lineBottom, lineRight, lineBottom, paint);
	    	break;
	    case 11://左右下
	    	canvas.drawLine(lineLeft, lineTop, lineLeft, lineBottom, paint);
	    	canvas.drawLine(lineRight, lineTop, lineRight, lineBottom, paint);
	    	canvas.drawLine(lineLeft, lineBottom, lineRight, lineBottom, paint);
	    	break;
	    case 12://上下
	    	canvas.drawLine(lineLeft, lineTop, lineRight, lineTop, paint);
	    	canvas.drawLine(lineLeft, lineBottom, lineRight, lineBottom, paint);
	    	break;
	    case 13://左上下
	    	canvas.drawLine(lineLeft, lineTop, lineRight, lineTop, paint);
	    	canvas.drawLine(lineLeft, lineBottom, lineRight, lineBottom, paint);
	    	canvas.drawLine(lineLeft, lineTop, lineLeft, lineBottom, paint);
	    	break;
	    case 14://右上下
	    	canvas.drawLine(lineLeft, lineTop, lineRight, lineTop, paint);
	    	canvas.drawLine(lineLeft, lineBottom, lineRight, lineBottom, paint);
	    	canvas.drawLine(lineRight, lineTop, lineRight, lineBottom, paint);
	    	break;
	    case 15://四边
	    	canvas.drawLine(lineLeft, lineTop, lineLeft, lineBottom, paint);
	    	canvas.drawLine(lineRight, lineTop, lineRight, lineBottom, paint);
	    	canvas.drawLine(lineLeft, lineTop, lineRight, lineTop, paint);
	    	canvas.drawLine(lineLeft, lineBottom, lineRight, lineBottom, paint);
	    	break;
	    }
	    // The color is set before the alpha because setColor replaces alpha too; in the other
	    // order the fill would be opaque black.
	    paint.setColor(Color.BLACK);
	    
	    // dim everything outside the frame
	    int alpha = 100;
	    paint.setAlpha(alpha);
	    // The four rectangles cover the top strip, left band, bottom strip and right band, leaving
	    // the frame plus half a stroke undimmed.
	    canvas.drawRect(0, 0, width, lineTop-dLineWidth/2, paint);
	    canvas.drawRect(0, lineTop-dLineWidth/2, lineLeft-dLineWidth/2, lineBottom+dLineWidth/2, paint);
	    canvas.drawRect(0, lineBottom+dLineWidth/2, width, height, paint);
	    canvas.drawRect(lineRight+dLineWidth/2, lineTop-dLineWidth/2, width, lineBottom+dLineWidth/2, paint);
	  }
	  
	

}
