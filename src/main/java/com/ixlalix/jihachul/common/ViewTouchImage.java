/*
 * Shows a subway map image that can be panned, pinch-zoomed and double-tapped, and turns single
 * taps into station lookups. onTouch rewrites the shared `matrix` from `savedMatrix`, the snapshot
 * taken at gesture start, and then runs matrixTurning, which clamps scale and position and records
 * the accepted result in `savedMatrix2`. On release, animationHas (fling) and animationOrigin
 * (snap back inside the bounds) repost themselves through Handlers until they finish or a new
 * touch sets `mode` away from NONE. A short tap that starts no animation is converted to map
 * coordinates in clickPoint and handed to ZModeDataBase_Store, whose result goes to the registered
 * callback. setOnGetImageTouchCallBack and setCity_Text must run before an image is set, because
 * init reads `_city_max` and matrixTurning calls the callback, and the Context must be a
 * JihachulActivity.
 */
package com.ixlalix.jihachul.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.util.IdLog;

import java.util.ArrayList;

/**
 * The view listens to its own touches, and its scale type is MATRIX so that every setImageMatrix
 * call decides how the image is drawn.
 */
@SuppressLint("ClickableViewAccessibility")
public class ViewTouchImage extends ImageView implements View.OnTouchListener {

	private static final boolean D = false;
	private static final String TAG = ViewTouchImage.class.getSimpleName();

	/**
	 * Live transform applied to the image; every gesture and animation step writes here.
	 */
	private Matrix matrix = new Matrix();
	/**
	 * Snapshot taken at DOWN, POINTER_DOWN and UP; drag and pinch rebuild from it on each MOVE so
	 * offsets and scale factors replace each other instead of piling up.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * Last transform accepted by matrixTurning; a pinch that grows too large reverts to it, and
	 * setScale uses its scale as a floor.
	 */
	private Matrix savedMatrix2 = new Matrix();

	/**
	 * newmid is the release point; beforemid and lastmid hold the latest and previous move points,
	 * and their gap sets the fling speed.
	 */
	public PointF newmid = new PointF();
	public PointF beforemid = new PointF();
	/**
	 * Current gesture, one of NONE, DRAG, ZOOM or DOUBLECLICK.
	 */
	public int mode = 0;
	/**
	 * Remaining pixels needed to pull the image back inside its bounds, filled by the snap-back
	 * checks and used up by animationOrigin.
	 */
	public int lastXpoint = 0;
	public int lastYpoint = 0;
	/**
	 * Written by setScale; it never drops below the scale stored in savedMatrix2.
	 */
	float scale = 1;
	float zoom;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the view, so all
	 * posted animation steps run on that thread.
	 */
	Handler mHandler = new Handler();
	Handler oHandler = new Handler();
	Handler clickHandler = new Handler();

	Context context;

	/**
	 * Set once setImageValue restores a transform; after that setImagePit leaves the matrix alone.
	 */
	boolean setting = false;
	/**
	 * Stops the fling loop; animationHas sets it when speed runs out, and matrixTurning sets it
	 * whenever it pulls an edge back.
	 */
	boolean limit = false;

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private static final int DOUBLECLICK = 3;
	private static final int WIDTH = 0;
	private static final int HEIGHT = 1;
	
	public int xWidth;
	public int xHeight;

	public String city_text;

	/**
	 * start is the last DOWN point and end the last UP point; both feed the double-tap and tap
	 * distance checks.
	 */
	private PointF start = new PointF();
	private PointF end = new PointF();
	private PointF mid = new PointF();
	private PointF move = new PointF();
	private PointF lastmid = new PointF();

	/**
	 * Finger spacing when the pinch began; newDist / oldDist gives the zoom factor.
	 */
	private float oldDist = 1f;
	public float _city_max;	//서울 2400, 부산·대구 2080, 대전·광주 1568

	/**
	 * True after a pinch, so the release skips the fling and only snaps back.
	 */
	private boolean zoomAction = false;

	/**
	 * Static, so it is shared by every instance; while true, a pending tap does not look up a
	 * station.
	 */
	private static boolean animationOn = false;

	/**
	 * Time of the last DOWN or POINTER_DOWN, measured against the 50, 200, 300 and 1000 ms windows
	 * in onTouch.
	 */
	long mLastGestureTime;
	long moveLastGestureTime;

	/**
	 * Lets onLayout run init once after each image change, when the view size is known.
	 */
	private boolean isInit = false;
	OnGetImageTouchCallBack myCallBack;

	/**
	 * Ratio of drawable width to `_city_max`, converting between map units and image pixels.
	 */
	float gop;

	//클릭 했을 때 패널이 내려가는지 여부 확인
	boolean _goPannel;
    /**
     * Step counter for animationOrigin; it starts at 1 and is incremented before each step.
     */
    private int originMove = 1;

	/**
	 * The other constructors delegate here; each sets itself as touch listener and MATRIX scale
	 * type.
	 */
	public ViewTouchImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOnTouchListener(this);
		setScaleType(ScaleType.MATRIX);
	}

	public ViewTouchImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		setOnTouchListener(this);
		setScaleType(ScaleType.MATRIX);
	}

	public ViewTouchImage(Context context) {
		this(context, null);
		this.context = context;
		setOnTouchListener(this);
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * onImageStateChange fires on every matrixTurning call and animation step,
	 * onScrollORZoomingImageView on each drag or pinch move, and the data method after a tap
	 * lookup.
	 */
	public interface OnGetImageTouchCallBack{
		void onImageStateChange();
		void onScrollORZoomingImageView();
		void onGetJihachulDataAtSingleTouch(ArrayList<JihachulData> jihachulData);
	}
    public void setOnGetImageTouchCallBack(OnGetImageTouchCallBack callBack){
		myCallBack = callBack;
	}

    /**
     * The five suffix variants of a city share one size; for example "busan_e" gives 2080. An
     * unlisted name leaves `_city_max` as it was, which is 0 if never set.
     */
    public void setCity_Text(String city){
		city_text = city;
		switch(city){
		case "seoul_k":
		case "seoul_c":
		case "seoul_e":
		case "seoul_j":
        case "seoul_t":
			_city_max = 2400;
			break;
		case "busan_k":
		case "busan_c":
		case "busan_e":
		case "busan_j":
        case "busan_t":
			_city_max = 2080;
			break;
		case "daejeon_k":
		case "daejeon_c":
		case "daejeon_e":
		case "daejeon_j":
        case "daejeon_t":
			_city_max = 1568;
			break;
		case "gwangju_k":
		case "gwangju_c":
		case "gwangju_e":
		case "gwangju_j":
        case "gwangju_t":
			_city_max = 1568;
			break;
		case "daegu_k":
		case "daegu_c":
		case "daegu_e":
		case "daegu_j":
        case "daegu_t":
			_city_max = 2080;
			break;
		}
	}

	/**
	 * Recomputes from the current drawable rather than reading the cached field; a 4800 px wide
	 * Seoul image gives 4800 / 2400 = 2.0.
	 */
	public float getGop()
	{
		float gop = getDrawable().getIntrinsicWidth() / _city_max; //gop는 실제이미지크기/_city_max.
		IdLog.i(TAG,"getGop : "+gop);
		return gop;
	}

    /**
     * Copies the live matrix into the caller's array, which must hold at least nine floats.
     */
    public void getValue(float[] values){
		matrix.getValues(values);
	}
    
	/**
	 * Restores a saved transform. savedMatrix2 is set before matrixTurning so that a revert lands
	 * on these values, and `setting` keeps later setImagePit calls from overriding them.
	 */
	public void setImageValue(float[] values){
		matrix.setValues(values);
		savedMatrix2.set(matrix);
		setImageMatrix(matrix);
		matrixTurning(matrix, this);

		setting = true;
	}

	/**
	 * Records the bitmap size and re-initialises; onLayout will run init again once the view has
	 * been measured.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		xWidth = bm.getWidth();
		xHeight  = bm.getHeight();
		isInit = false;
		init();
	}


	public float getScale(){
		float[] values = getContentPos();

		return values[Matrix.MSCALE_X];
	}

	/**
	 * Keeps the larger of the argument and the accepted scale; with savedMatrix2 at 1.5,
	 * setScale(1.2) stores 1.5.
	 */
	public void setScale(float scale){
		float[] values = new float[9];
		savedMatrix2.getValues(values);
		if(values[Matrix.MSCALE_X] > scale){
			this.scale = values[Matrix.MSCALE_X];
		}else
			this.scale = scale;
	}
    
	/**
	 * Map point to screen: multiplying by gop * 2 gives image pixels (the inverse of the halving
	 * in clickPoint), then scale and translation apply. The result is the screen position negated;
	 * x=100, gop=2, scale 1.15, transX -50 gives -410 for a screen x of 410.
	 */
	public PointF getScreenPointForStation(float x, float y){
		float gop = this.gop;
		float[] values = new float[9];
		matrix.getValues(values);
		float xpoint = -(x * gop * 2) * values[Matrix.MSCALE_X] - values[Matrix.MTRANS_X];
		float ypoint = -(y * gop * 2) * values[Matrix.MSCALE_Y] - values[Matrix.MTRANS_Y];
		return new PointF(xpoint, ypoint);
	}

	/**
	 * Before the first layout the view has zero size, so the fit done in init is repeated here
	 * once real dimensions exist.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (isInit == false) {
			init();
			isInit = true;
		}
	}

	public void setImageBitmapReuse(Bitmap createBitmap){
		setImageBitmap(createBitmap);
	}

	@Override
	public void setImageDrawable(Drawable bm){
		super.setImageDrawable(bm);
		isInit = false;
		init();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		isInit = false;
		init();
	}

	/**
	 * Recomputes gop, clamps through matrixTurning, applies the matrix, then fits the image unless
	 * a saved transform was restored.
	 */
	protected void init() {
		gop = getDrawable().getIntrinsicWidth() / _city_max;
		matrixTurning(matrix, this);
		setImageMatrix(matrix);
		setImagePit();
	}

	/**
	 * Resets translation to 0 and chooses the starting scale and position for a newly set image.
	 */
	public void setImagePit(){
		if(!setting){

			IdLog.d("pit", "on");
			ImageView view = this;
			float[] values = new float[9];
			matrix.getValues(values);
			// Gets the size of the ImageView.
			int vWidth = view.getWidth();
			int vHeight = view.getHeight();
			// Gets the size of the Image.
			Drawable d = view.getDrawable();

			if (d != null) {
				int dWidth = d.getIntrinsicWidth();
				int dHeight = d.getIntrinsicHeight();

				float mWidth = dWidth*values[Matrix.MSCALE_X];
				float mHeight =  dHeight*values[Matrix.MSCALE_Y];

				values[Matrix.MTRANS_X] = 0;
				values[Matrix.MTRANS_Y] = 0;

				// When the drawable exceeds the view in either dimension, the fit scale is chosen
				// by the drawable's longer side.
				boolean wVisibleScreen = (dWidth > vWidth || dHeight > vHeight)? true : false;
				if (wVisibleScreen) {
					boolean height_bigger = (dWidth > dHeight? true : false);
					if (!height_bigger){
						values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = vWidth / (float)dWidth;
					}
					if (height_bigger){
						values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = vHeight / (float)dHeight;
					}

					int scaleX = (int)(dWidth*values[Matrix.MSCALE_X]);
					int scaleY = (int)(dHeight*values[Matrix.MSCALE_Y]);
					if (!height_bigger) {
						if (scaleX > vWidth) {
							values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = vWidth / (float) dWidth;
						}
					}else {
						if (scaleY > vHeight) {
							values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = vHeight / (float) dHeight;
						}
					}
				}

				// The starting scale ends at 1.15 on both axes; a 2000 px wide drawable becomes
				// 2300 px.
				values[Matrix.MSCALE_Y] = 1.15f;
				values[Matrix.MSCALE_X] = 1.15f;

				int nWidth = (int)(dWidth*values[Matrix.MSCALE_X]);
				int nHeight = (int)(dHeight*values[Matrix.MSCALE_Y]);

				// Centres horizontally: vWidth 1080 and nWidth 2300 give transX = 540 - 1150 =
				// -610.
				if(nWidth < vWidth){
					values[Matrix.MTRANS_X] = vWidth/2.0f - nWidth/2.0f;
				}else
					values[Matrix.MTRANS_X] = vWidth/2.0f - nWidth/2.0f;

				// Vertical centring happens only when the image is shorter than the view;
				// otherwise the top stays at 0.
				if (nHeight < vHeight){
					values[Matrix.MTRANS_Y] = vHeight/2.0f - nHeight/2.0f;
				}

				matrix.setValues(values);
				setImageMatrix(matrix);
			}
		}
	}

	/**
	 * Clamps translation so no edge pulls away from the view. Right and bottom are checked before
	 * left and top, so for an image narrower than the view (reWidth 800, vWidth 1080) transX first
	 * becomes 280 and then 0, pinning it left.
	 */
	public void setOrientation(){
		float[] values = new float[9];
		matrix.getValues(values);
		int vWidth = getWidth();
		int vHeight = getHeight();
		Drawable d = getDrawable();
		int dWidth = d.getIntrinsicWidth();
		int dHeight = d.getIntrinsicHeight();
		int reWidth = (int)(dWidth*values[Matrix.MSCALE_X]);
		int reHeight = (int)(dHeight*values[Matrix.MSCALE_Y]);
		if(values[Matrix.MTRANS_X] < vWidth - reWidth){  // 지도의 우측이 멀어졌을 경우
			values[Matrix.MTRANS_X] = vWidth-reWidth;
		}
		if (values[Matrix.MTRANS_Y] < vHeight - reHeight) {  // 지도의 아래측이 멀어졌을 경우
			values[Matrix.MTRANS_Y] = vHeight - reHeight;
		}
		if(values[Matrix.MTRANS_X] > 0)  // 지도의 좌측이 멀어졌을경우
			values[Matrix.MTRANS_X] = 0;
		if (values[Matrix.MTRANS_Y] > 0) // 지도의 위측이 멀어졌을 경우
			values[Matrix.MTRANS_Y] = 0;

		matrix.setValues(values);
		matrixTurning(matrix, this);
		setImageMatrix(matrix);
	}

	/**
	 * return Bitmap
	 * @return Bitmap
	 */
	public Bitmap getImageBitmap() {
		// Throws ClassCastException if the drawable is not a BitmapDrawable.
		BitmapDrawable drawable = (BitmapDrawable) getDrawable();
		return drawable.getBitmap();
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;

		float[] values = new float[9];
		// Masking strips the pointer index so secondary-finger events match the POINTER_ cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Both move points reset to the touch point, so a tap with no move yields zero fling
			// speed.
			beforemid = new PointF(event.getX(), event.getY());
			lastmid = new PointF((float) beforemid.x, (float) beforemid.y); // 현재 mid(이동중 값)에  기본 mid(이동전값)을 넣어준다

			_goPannel = true;

			// Manhattan distance from the previous DOWN; while start is still at its initial 0,0
			// it stays 0.
			float distanceAD = 0;
			if(start.x > 0.0f){
                distanceAD = Math.abs(start.x-event.getX()) + Math.abs(start.y-event.getY());
			}

			// If the previous gesture travelled over 30 px on either axis, the distance is forced
			// to 51 so this touch cannot count as a double tap.
			if(end.x > 0.0f){
				float distanceX = Math.abs(start.x-end.x);

				if(distanceX > 30) distanceAD = 51;

				float distanceY = Math.abs(start.y - end.y);
				if(distanceY > 30) distanceAD = 51;
			}

			// Double tap: under 200 ms since the last DOWN and under 50 px away.
			if (mLastGestureTime + 200 > SystemClock.uptimeMillis() && distanceAD < 50) { //더블 클릭했을 경우
				IdLog.d("click", "double click");

				_goPannel = false;
				mode = DOUBLECLICK;
				// With one finger, reading pointer 1 throws, so midPoint falls back to the tap
				// point as zoom centre.
				midPoint(mid, event);
				matrix.set(savedMatrix);
				matrix.getValues(values);
				setScale(values[Matrix.MSCALE_X]);
				float zoomIn = 3;
				float zoomOut = 0.5f;
				
				int vWidth = view.getWidth();
				int vHeight = view.getHeight();
				Drawable d = view.getDrawable();
				int dWidth = d.getIntrinsicWidth();
				int dHeight = d.getIntrinsicHeight();
				
				int reWidth = (int)(dWidth*values[Matrix.MSCALE_X]);
				int reHeight = (int)(dHeight*values[Matrix.MSCALE_Y]);
				
				if(values[Matrix.MTRANS_X] < vWidth - reWidth){  // 지도의 우측이 멀어졌을 경우 원래 상태로 돌린다
					values[Matrix.MTRANS_X] = vWidth-reWidth;
				}
				if (values[Matrix.MTRANS_Y] < vHeight - reHeight) {  // 지도의 아래측이 멀어졌을 경우 원래 상태로 돌린다
					values[Matrix.MTRANS_Y] = vHeight - reHeight;
				}
				if(values[Matrix.MTRANS_X] > 0)  // 지도의 좌측이 멀어졌을경우 원래 상태로 돌린다
					values[Matrix.MTRANS_X] = 0;
				if (values[Matrix.MTRANS_Y] > 0) // 지도의 위측이 멀어졌을 경우 원래 상태로 돌린다
					values[Matrix.MTRANS_Y] = 0;
				
				
				// Zooms out by half when either scale exceeds 1, otherwise in threefold, around
				// the tap; scale 1.15 becomes 0.575, which matrixTurning may raise again.
				if((values[Matrix.MSCALE_X] > 1) || (values[Matrix.MSCALE_Y] > 1))
					matrix.postScale(zoomOut, zoomOut, mid.x, mid.y);
				else
					matrix.postScale(zoomIn, zoomIn, mid.x, mid.y);
			} else {
				zoomAction = false;
				mode = DRAG;
			}
			// Recorded after the double-tap test so the next DOWN measures from this one.
			mLastGestureTime = SystemClock.uptimeMillis();
			savedMatrix.set(matrix);
			if (start.x != event.getX() || start.y != event.getY()) {
				start.set(event.getX(), event.getY());
			}
			animationOn = false;
			break;

		// On release: finish the drag, decide between tap and animation, then prepare the fling or
		// snap-back below.
		case MotionEvent.ACTION_UP:
			end.set(event.getX(), event.getY());
			float distanceA = 0;
			if(start.x > 0.0f) {
				float distanceX = start.x - event.getX();
				float distanceY = start.y - event.getY();
				distanceA = Math.abs(distanceX) + Math.abs(distanceY);
			}

			// A drag held past 50 ms applies its final offset from the release point; animationOn
			// marks that a fling may follow.
			if(mode == DRAG){
				if(mLastGestureTime + 50 < SystemClock.uptimeMillis()){
					newmid.set(event.getX(), event.getY());
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
					moveLastGestureTime = SystemClock.uptimeMillis();
					animationOn = true;
				}
			}else{
				newmid.set(event.getX(), event.getY());
			}

			// A tap-like release (within 300 ms and under 60 px) looks at the position to decide
			// whether a snap-back is due instead of a station lookup.
			if (mLastGestureTime + 300 > SystemClock.uptimeMillis() && Math.abs(distanceA) < 60) {
				animationOn = false;
				values = new float[9];
				matrix.getValues(values);
				setScale(values[Matrix.MSCALE_X]);

				int vWidth = getWidth();
				int vHeight = getHeight();
				Drawable d = getDrawable();
				int dWidth = d.getIntrinsicWidth();
				int dHeight = d.getIntrinsicHeight();
				int reWidth = (int)(dWidth*values[Matrix.MSCALE_X]);		//확대된 가로길이 구하기
				int reHeight = (int)(dHeight*values[Matrix.MSCALE_Y]);	//확대된 세로길이 구하기

				// Only this local copy changes; any translation below 1, negative ones included,
				// becomes 0, so the following right and bottom tests hold only when the image is
				// smaller than the view.
				if(values[Matrix.MTRANS_X] < 1){
					values[Matrix.MTRANS_X] = 0;
				}
				if (values[Matrix.MTRANS_Y] < 1) {
					values[Matrix.MTRANS_Y] = 0;
				}

				if(0 + values[Matrix.MTRANS_X] < vWidth - reWidth)
					animationOn = true;
				if(0 + values[Matrix.MTRANS_Y] < vHeight- reHeight)
					animationOn = true;

				if(values[Matrix.MTRANS_X] > 0)  // 지도의 좌측이 멀어졌을경우 원래 상태로 돌린다
					animationOn = true;

				// With the route panel shown, the top bound is the bottom of its title layout
				// instead of 0, and the local Y is capped there.
				if(((JihachulActivity)context).routeInfoView != null){
					int pannelHeight = ((JihachulActivity)context).routeInfoView.findViewById(R.id.ll_subway_v2_route_info_title_layout).getBottom();
					if(values[Matrix.MTRANS_Y] > pannelHeight) animationOn = true;
					if(values[Matrix.MTRANS_Y] >= pannelHeight) values[Matrix.MTRANS_Y] = pannelHeight;
				}else {
					if (values[Matrix.MTRANS_Y] > 0) // 지도의 위측이 멀어졌을 경우 원래 상태로 돌린다
						animationOn = true;
				}

				// A double tap never triggers a station lookup.
				if(mode != DOUBLECLICK){
					if(!animationOn){
						final float clickX = event.getX();
						final float clickY = event.getY();
						// Posted to run after this event; `_goPannel` and `animationOn` are
						// checked again at run time, so a gesture that starts in between can
						// cancel the lookup.
						clickHandler.post(new Runnable() {
							public void run() {
								try {
									if(_goPannel)
										if(!animationOn)
											clickPoint(clickX, clickY);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
				}
			}
			// The gesture ends here; the snapshot becomes the base for the next DOWN and the
			// double-tap zoom.
			mode = NONE;
			savedMatrix.set(matrix);
			break;

		// Lifting one finger of a pinch sets NONE, so the remaining finger does not drag until a
		// new DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			savedMatrix.set(matrix);
			matrix.getValues(values);
			setScale(values[Matrix.MSCALE_X]);
			break;
		// A pinch starts only when the two fingers are more than 10 px apart; spacing returns 1 if
		// the second pointer is missing.
		case MotionEvent.ACTION_POINTER_DOWN:
			mLastGestureTime = SystemClock.uptimeMillis();
			oldDist = spacing(event);
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
				animationOn = true;
				zoomAction = true;
			}
			matrix.getValues(values);
			setScale(values[Matrix.MSCALE_X]);
			break;
		// Drag rebuilds from the snapshot plus the total offset from start; lastmid and beforemid
		// keep the last two points for the fling.
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				myCallBack.onScrollORZoomingImageView();
				lastmid.set(beforemid.x, beforemid.y);
				beforemid.set(event.getX(), event.getY());
				matrix.set(savedMatrix);
				move.set(event.getX(), event.getY());
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
				moveLastGestureTime = SystemClock.uptimeMillis();
			} else if (mode == ZOOM) {
				myCallBack.onScrollORZoomingImageView();
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Ratio against the starting spacing: 200 px to 300 px zooms 1.5x around the
					// pinch centre.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			} 
			values = new float[9];
			matrix.getValues(values);
			setScale(values[Matrix.MSCALE_X]);
			invalidate();
		}
		// Every event is clamped through matrixTurning before the matrix is applied.
		matrixTurning(matrix, view);
		setImageMatrix(matrix);

		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			if(animationOn){
				limit = false;
				lastXpoint = (int)(newmid.x - (((lastmid.x + beforemid.x))/4));
				lastYpoint = (int)(newmid.y - (((lastmid.y + beforemid.y))/4));

				// Fling only for a drag released within 1 s of its DOWN; a pinch or slower release
				// uses the snap-back branch.
				if(!zoomAction && (mLastGestureTime + 1000 > SystemClock.uptimeMillis())){
					mHandler.post(new Runnable() {
						public void run() {
							// Speed is the size of the last move step on each axis; lastmid.x 300
							// and beforemid.x 340 give powerX 40.
							powerX = Math.max(beforemid.x, lastmid.x) - Math.min(beforemid.x, lastmid.x);
							powerY = Math.max(beforemid.y, lastmid.y) - Math.min(beforemid.y, lastmid.y);
							animationHas(newmid);
						}
					});
				}else{
					matrix.getValues(values);

					setScale(values[Matrix.MSCALE_X]);
					boolean stateMove = false;

					int vWidth = getWidth();
					int vHeight = getHeight();
					Drawable d = getDrawable();
					int dWidth = d.getIntrinsicWidth();
					int dHeight = d.getIntrinsicHeight();

					int reWidth = (int)(dWidth*values[Matrix.MSCALE_X]);
					int reHeight = (int)(dHeight*values[Matrix.MSCALE_Y]);

					if(values[Matrix.MTRANS_X] < vWidth - reWidth){  // 지도의 우측이 멀어졌을 경우 원래 상태로 돌린다
						// Overshoot past the right edge: vWidth 1080, reWidth 2300 (bound -1220)
						// and transX -1300 give lastXpoint = 80 to move right.
						lastXpoint = -((int)values[Matrix.MTRANS_X] - (vWidth-reWidth));
						stateMove = true;
					}

					if (values[Matrix.MTRANS_Y] < vHeight - reHeight) { // 지도의 아래측이 멀어졌을 경우 원래 상태로 돌린다
						lastYpoint = -((int)values[Matrix.MTRANS_Y] - (vHeight - reHeight));
						stateMove = true;
					}

					if(values[Matrix.MTRANS_X] > 0){
						lastXpoint = -(int)values[Matrix.MTRANS_X];
						stateMove = true;
					}

					if (values[Matrix.MTRANS_Y] > 0) // 지도의 위측이 멀어졌을 경우 원래 상태로 돌린다
					{
						lastYpoint = -(int)values[Matrix.MTRANS_Y];
						stateMove = true;
					}

					if(stateMove){
						// Resets the step counter before starting a new snap-back chain.
						originMove = 1;
						if(mode == NONE)
							oHandler.post(new Runnable(){
								public void run() {
									originMove++;
									animationOrigin(newmid);
								}
							});
					}
				}
			}
		}
		super.invalidate();
		return true; 
	}
	
	
	/**
	 * Fling speed in pixels per step, set when the release is handled and decayed by animationHas.
	 */
	private float powerX = 0;
	private float powerY = 0;
	/**
	 * One fling step: speed shrinks by a seventh (40, 34.3, 29.4 ...) and the image moves in the
	 * direction of the last move. The chain ends once either axis drops to 1 or below, so a move
	 * with no vertical component ends at the first step.
	 */
	public void animationHas(final PointF newmid) {
		try{
			float final_Point_X = beforemid.x;
			float final_Point_Y = beforemid.y;
			float start_Point_X = lastmid.x;
			float start_Point_Y = lastmid.y;
			boolean stateMove = false;

			powerX = powerX - (powerX/7);
			powerY = powerY - (powerY/7);
			if(powerX <= 1 || powerY <= 1){
				powerX = 0;
				powerY = 0;
				limit = true;
			}else
				limit = false;

			//움직임 연산
			float powerPow_x  = powerX;
			float powerPow_y = powerY;
			// If the latest point is left of or above the previous one, the step is negative on
			// that axis.
			if(final_Point_X <= start_Point_X){
				powerPow_x = -powerX;
			}
			if(final_Point_Y <= start_Point_Y){
				powerPow_y = -powerY;
			}

			matrix.postTranslate(powerPow_x, powerPow_y);

			setImageMatrix(matrix);

			// Reposts only while mode is NONE; a new DOWN sets DRAG and halts the fling.
			if (limit == false && mode == NONE){
				mHandler.post(new Runnable() {
					public void run() {
						animationHas(newmid);
						myCallBack.onImageStateChange();
					}
				});
			}

			//바운더리 원상태로 바꾸기
			float[] values = new float[9];
			matrix.getValues(values);

			int vWidth = getWidth();
			int vHeight = getHeight();
			Drawable d = getDrawable();
			int dWidth = d.getIntrinsicWidth();
			int dHeight = d.getIntrinsicHeight();

			int reWidth = (int)(dWidth*values[Matrix.MSCALE_X]);		//확대된 가로길이 구하기
			int reHeight = (int)(dHeight*values[Matrix.MSCALE_Y]);	//확대된 세로길이 구하기

			if(values[Matrix.MTRANS_X] < vWidth - reWidth) {  // 지도의 우측이 멀어졌을 경우 원래 상태로 돌린다
				lastXpoint = -((int) values[Matrix.MTRANS_X] - (vWidth - reWidth));
				stateMove = true;
			}
			if (values[Matrix.MTRANS_Y] < vHeight - reHeight) {  // 지도의 아래측이 멀어졌을 경우 원래 상태로 돌린다
				lastYpoint = -((int) values[Matrix.MTRANS_Y] - (vHeight - reHeight));
				stateMove = true;
			}
			if(values[Matrix.MTRANS_X] > 0){  // 지도의 좌측이 멀어졌을경우 원래 상태로 돌린다
				lastXpoint = -(int)values[Matrix.MTRANS_X];
				stateMove = true;
			}
			if (values[Matrix.MTRANS_Y] > 0) // 지도의 위측이 멀어졌을 경우 원래 상태로 돌린다
			{
				lastYpoint = -(int)values[Matrix.MTRANS_Y];
				stateMove = true;
			}
			if(stateMove && mode == NONE){
				originMove = 1;
				oHandler.post(new Runnable(){
					public void run() {
						originMove++;
						animationOrigin(newmid);
						myCallBack.onImageStateChange();
					}
				});

			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * One snap-back step: overshoot is recomputed from the live matrix each call, and the chain
	 * repeats while the image stays out of bounds and no touch is active.
	 */
	public void animationOrigin(PointF newmid) {
		try{
			float[] values = new float[9];
			matrix.getValues(values);

			int vWidth = getWidth();
			int vHeight = getHeight();
			Drawable d = getDrawable();
			int dWidth = d.getIntrinsicWidth();
			int dHeight = d.getIntrinsicHeight();

			boolean stateMove = false;

			int reWidth = (int)(dWidth*values[Matrix.MSCALE_X]);//확대된 가로길이 구하기
			int reHeight = (int)(dHeight*values[Matrix.MSCALE_Y]);  //확대된 세로길이 구하기

			lastXpoint = 0;
			lastYpoint = 0;

			if(values[Matrix.MTRANS_X] < vWidth - reWidth){  // 지도의 우측이 멀어졌을 경우 원래 상태로 돌린다
				int vW = vWidth-reWidth;
				lastXpoint = -(int)(values[Matrix.MTRANS_X]-vW);
				stateMove = true;
			}
			if (values[Matrix.MTRANS_Y] < vHeight - reHeight) {  // 지도의 아래측이 멀어졌을 경우 원래 상태로 돌린다
				if(((JihachulActivity)context).routeInfoView != null){
					int pannelHeight = - (reHeight - vHeight);
					if(values[Matrix.MTRANS_Y] < pannelHeight){
						int vH = reHeight - vHeight;
						lastYpoint = -(int)(values[Matrix.MTRANS_Y] + vH);
						stateMove = true;
					}
				}else {
					int vH = vHeight - reHeight;
					lastYpoint = -(int)(values[Matrix.MTRANS_Y]-vH);
					stateMove = true;
				}
			}
			if(values[Matrix.MTRANS_X] > 0){  // 지도의 좌측이 멀어졌을경우 원래 상태로 돌린다
				lastXpoint = -(int)(values[Matrix.MTRANS_X]);
				stateMove = true;
			}

			// With the route panel shown, the top edge may rest as low as the bottom of the panel
			// title instead of 0.
			if(((JihachulActivity)context).routeInfoView != null){
				int pannelHeight = ((JihachulActivity)context).routeInfoView.findViewById(R.id.ll_subway_v2_route_info_title_layout).getBottom();
				if(values[Matrix.MTRANS_Y] > pannelHeight){
					lastYpoint = -(int)values[Matrix.MTRANS_Y] + pannelHeight;
					stateMove = true;
				}
			}else {
				if (values[Matrix.MTRANS_Y] > 0) { // 지도의 위측이 멀어졌을 경우 원래 상태로 돌린다
					lastYpoint = -(int) (values[Matrix.MTRANS_Y]);
					stateMove = true;
				}

			}

			// Within 15 px on both axes the remaining offset is applied at once and the chain
			// stops.
			if(lastXpoint > -15 && lastXpoint < 15 && lastYpoint > -15 && lastYpoint < 15){
				float XPoint = lastXpoint;
				float Ypoint = lastYpoint;
				matrix.postTranslate(XPoint, Ypoint);
				setImageMatrix(matrix);
				return;
			}else{
				// Otherwise it moves 0.4 of (offset - offset / originMove) in integer division; at
				// originMove 2, an offset of 100 moves 20 px, and at 3 an offset of 80 moves 0.4 *
				// 54 = 21.6 px.
				float XPoint = lastXpoint - (lastXpoint / originMove );
				float Ypoint = lastYpoint - (lastYpoint / originMove );
				matrix.postTranslate(XPoint*0.4f, Ypoint*0.4f);
				setImageMatrix(matrix);
			}
			if(stateMove && mode == NONE){
				oHandler.post(new Runnable(){
					public void run() {
						originMove++;
						animationOrigin(newmid);
						myCallBack.onImageStateChange();
					}
				});

			}
		}catch(Exception e){
		}
	}

	/**
	 * Euclidean distance between the first two pointers; with fewer pointers it returns 1, below
	 * the 10 px pinch threshold.
	 */
	private float spacing(MotionEvent event) {
		double x;
		try{
			float x0 = event.getX(0);
			float x1 = event.getX(1);
			float y0 = event.getY(0);
			float y1 = event.getY(1);
			x = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
			return (float) x;
		}catch(Exception e){
			e.printStackTrace();
			return 1;
		}
	}

	/**
	 * Average of the first two pointers, or pointer 0 alone when a second one does not exist.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		try{
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}catch(Exception e){
			point.set(event.getX(0), event.getY(0));
		}
	}

	/**
	 * Clamps the matrix after every change and stores the accepted result in savedMatrix2; the
	 * callback runs first, even when there is no drawable.
	 */
	private void matrixTurning(Matrix mtx, ImageView view){
		myCallBack.onImageStateChange();
		float[] values = new float[9];
		mtx.getValues(values);

		float[] values2 = new float[9];
		savedMatrix2.getValues(values2);

		int mWidth = view.getWidth();
		int mHeight = view.getHeight();

		Drawable d = view.getDrawable();

		if (d == null)	return;

		int dWidth = d.getIntrinsicWidth();
		int dHeight = d.getIntrinsicHeight();

		int mX = (int)(values[Matrix.MSCALE_X]*dWidth);
		int mY = (int)(values[Matrix.MSCALE_Y]*dHeight);

		boolean heightTurn = false;
		if(mode == ZOOM){
			// Zoom cap: a scaled width over six times the view's longer side reverts to the last
			// accepted transform; on a 1080x1920 view a 2000 px image stops near scale 5.76.
			if(Math.max(mWidth, mHeight) * 6 < mX){ // 확대시 최고 사이즈,
				values[Matrix.MSCALE_X] = values2[Matrix.MSCALE_X];
				values[Matrix.MSCALE_Y] = values2[Matrix.MSCALE_X];

				values[Matrix.MTRANS_X] = values2[Matrix.MTRANS_X];
				values[Matrix.MTRANS_Y] = values2[Matrix.MTRANS_Y];
			}else if (mWidth > mX || mHeight > mY) {

				float scale_width = mWidth/(float)dWidth;
				float scale_height = mHeight/(float)dHeight;

				if(scale_width > scale_height){
					values[Matrix.MSCALE_X] = scale_width;
					values[Matrix.MSCALE_Y] = scale_width;
				}else{
					values[Matrix.MSCALE_X] = scale_height;
					values[Matrix.MSCALE_Y] = scale_height;
				}

				values[Matrix.MTRANS_X] = values2[Matrix.MTRANS_X];
				values[Matrix.MTRANS_Y] = values2[Matrix.MTRANS_Y];
			}				
		}else{
			// Outside a pinch, an edge past its bound is pulled back by 60% of the overshoot on
			// each call (100 px becomes 40), which gives the rubber-band feel while dragging.
			float paddingRight = mX;
			if (values[Matrix.MTRANS_X] < -(paddingRight - mWidth)) //왼쪽으로만 이동제한
			{
				float mVariableX = (values[Matrix.MTRANS_X] + (paddingRight - mWidth));
				float value = 0.6f;
				values[Matrix.MTRANS_X] -= mVariableX * value;
				limit = true;
			}
			if (values[Matrix.MTRANS_X] > 0) {
				float mVariableX = values[Matrix.MTRANS_X];
				float value = 0.6f;
				values[Matrix.MTRANS_X] -= mVariableX * value;
				limit = true;
			}
			if(((JihachulActivity)context).routeInfoView != null){
				float paddingBottom = mY;
				if (values[Matrix.MTRANS_Y] < -(paddingBottom - mHeight)) //아랫쪽으로만 이동제한
				{
					float mVariableY = (values[Matrix.MTRANS_Y] + (paddingBottom - mHeight));
					float value = 0.6f;
					values[Matrix.MTRANS_Y] -= mVariableY * value;
					limit = true;
					heightTurn = true;
				}
				// The top bound is the panel title's bottom; heightTurn set in this branch enables
				// the vertical centring below.
				float pannelheight = ((JihachulActivity)context).routeInfoView.findViewById(R.id.ll_subway_v2_route_info_title_layout).getBottom();
				if(values[Matrix.MTRANS_Y] > pannelheight){
					float mVariableY = values[Matrix.MTRANS_Y] - pannelheight;
					float value = 0.6f;
					values[Matrix.MTRANS_Y] -= mVariableY * value;
					limit = true;
					heightTurn = true;
				}
			}else {
				float paddingBottom = mY;
				if (values[Matrix.MTRANS_Y] < -(paddingBottom - mHeight)) //아랫쪽으로만 이동제한
				{
					float mVariableY = (values[Matrix.MTRANS_Y] + (paddingBottom - mHeight));
					float value = 0.6f;
					values[Matrix.MTRANS_Y] -= mVariableY * value;
					limit = true;
					heightTurn = false;
				}
				if (values[Matrix.MTRANS_Y] > 0) {
					float mVariableY = values[Matrix.MTRANS_Y];
					float value = 0.6f;
					values[Matrix.MTRANS_Y] -= mVariableY * value;
					limit = true;
					heightTurn = false;
				}
			}
		}

		// At rest or after a double tap: a drawable that fits the view is never shrunk below 1;
		// otherwise a scaled image smaller than the view is fitted by height in portrait or width
		// in landscape.
		if(mode != ZOOM && mode != DRAG){
			if (dWidth <= mWidth && dHeight <= mHeight){
				if (values[Matrix.MSCALE_X] < 1)
					values[Matrix.MSCALE_X] = 1;

				if (values[Matrix.MSCALE_Y] < 1)
					values[Matrix.MSCALE_Y] = 1;
			}else if (mX < mWidth || mY < mHeight) {
				boolean height_bigger = (mWidth < mHeight? true : false);
				if (!height_bigger){
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = mWidth / (float)dWidth;
				}
				if (height_bigger){
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = mHeight / (float)dHeight;
				}

				int scaleX = (int)(dWidth*values[Matrix.MSCALE_X]);
				int scaleY = (int)(dHeight*values[Matrix.MSCALE_Y]);
				if (!height_bigger) {
					if (scaleX > mWidth) {
						values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = mWidth / (float) dWidth;
					}
				}else {
					if (scaleY > mHeight) {
						values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = mHeight / (float) dHeight;
					}
				}
			}
		}

		int photoWidth = (int)(dWidth * values[Matrix.MSCALE_X]);
		int photoHeight = (int)(dHeight * values[Matrix.MSCALE_Y]);

		// A narrower image is centred horizontally; vertical centring applies only when heightTurn
		// was set.
		if(mode != ZOOM){
			if(photoWidth < mWidth){
				values[Matrix.MTRANS_X] = mWidth/2.0f - photoWidth/2.0f;
			}
			if(heightTurn){
				if(photoHeight < mHeight)
					values[Matrix.MTRANS_Y] = mHeight/2.0f - photoHeight/2.0f;
			}
		}
		mtx.setValues(values);
		// Records the accepted transform, used later by setScale, zoom reverts and tap conversion.
		savedMatrix2.set(mtx);
		invalidate();
	}
	
	/**
	 * Returns a fresh copy of the nine matrix values.
	 */
	public float[] getContentPos(){
		float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}
	
	/**
	 * Copies only scale and translation from the argument, keeping the other entries of the live
	 * matrix; savedMatrix2 is set first so matrixTurning can revert to it.
	 */
	public void setContentPos(float[] value){
		float[] values = new float[9];
		matrix.getValues(values);
		values[Matrix.MTRANS_X] = value[Matrix.MTRANS_X];
		values[Matrix.MTRANS_Y] = value[Matrix.MTRANS_Y];
		values[Matrix.MSCALE_X] = value[Matrix.MSCALE_X];
		values[Matrix.MSCALE_Y] = value[Matrix.MSCALE_Y];

		matrix.setValues(values);
		savedMatrix2.set(matrix);
		setImageMatrix(matrix);
		matrixTurning(matrix, this);
	}
	
	/**
	 * Shifts the image left by `move` pixels without clamping; savedMatrix2 keeps the position
	 * from before the shift.
	 */
	public void setMoveXpoint(float move){
		float[] values = new float[9];
		matrix.getValues(values);
		savedMatrix2.set(matrix);
		values[Matrix.MTRANS_X] = values[Matrix.MTRANS_X]-move;
		matrix.setValues(values);
		setImageMatrix(matrix);

	}
	
	/**
	 * Vertical counterpart of setMoveXpoint: a positive `move` shifts the image up.
	 */
	public void setMoveYpoint(float move){
		float[] values = new float[9];
		matrix.getValues(values);
		savedMatrix2.set(matrix);
		values[Matrix.MTRANS_Y] = values[Matrix.MTRANS_Y]-move;
		matrix.setValues(values);
		setImageMatrix(matrix);
	}

    /**
     * Screen tap to map units: image pixel = (screen - trans) / scale, then halved. x=540, transX
     * -610 and scale 1.15 give 1000 px, so map x 500.
     */
    public void clickPoint(float xpoint, float ypoint){
		float[] values = new float[9];
		matrix.getValues(values);
		float[] values2 = new float[9];
		savedMatrix2.getValues(values2);

		Drawable d = getDrawable();
		IdLog.d(TAG, "y point: "+ypoint);
		if (d == null)	return;

		Rect r = new Rect();
	    getWindowVisibleDisplayFrame(r);

	    // The top of the visible display frame is subtracted from the y coordinate before it is
	    // converted.
	    int statusBarHeight = r.top;
	    ypoint = ypoint - (float)statusBarHeight;

	    // Opens the database named after the current city; results are forwarded to the view's
	    // callback.
	    ZModeDataBase_Store s = new ZModeDataBase_Store(getContext(), city_text+".zdb");
	    s.setOnGetZModeData(new ZModeDataBase_Store.OnGetZModeData() {
            @Override
            public void onGetZModeDataGetPoint(ArrayList<JihachulData> jihachulData) {
                myCallBack.onGetJihachulDataAtSingleTouch(jihachulData);
            }
        });
        float gop = d.getIntrinsicWidth() / _city_max;
        s.setGop(gop);

        float xx = -(((values[Matrix.MTRANS_X]/values[Matrix.MSCALE_X]) - (xpoint/values[Matrix.MSCALE_X]))/2);
        float yy = -(((values[Matrix.MTRANS_Y]/values[Matrix.MSCALE_Y]) - (ypoint/values[Matrix.MSCALE_Y]))/2);

        s.getPointForJihachulStation(xx, yy);
    }

}
