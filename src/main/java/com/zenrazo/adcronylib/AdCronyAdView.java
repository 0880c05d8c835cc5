/*
 * Builds, sizes and shows an image ad with a close button inside an Activity, for the two ad types
 * (4 and 5) held on the owning AdCronyLib. Show checks the server fields, builds the views once
 * through MakeAdView, wires the click handlers, then starts an AdCronyBitmapThread that reports
 * back through Bitmap_Load_Complete with the index it was given. That callback, Load_Failed and
 * onConfigurationChanged all go through SetAdView_Size_and_Pos, which uses Calculate_Show_Size to
 * scale the image to the screen width. m_iBitmap_Thread_Index rises on each Show so that results
 * from older loads are dropped, and m_bLoad_Image_Done blocks clicks on the image until an image
 * or the fail image is in place.
 */
package com.zenrazo.adcronylib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.net.URL;

public class AdCronyAdView {

	Context m_pContext = null;
	AdCronyLib m_pAdCronyLib = null;
		
	RelativeLayout m_pLayout = null;
	ImageButton m_pImageButton = null;
	ImageButton m_pCloseButton = null;

	/**
	 * Screen size in portrait terms: in landscape the constructor swaps the display metrics, so
	 * Width keeps the portrait width and Height the portrait height.
	 */
	int m_iActivity_Width = 0;
	int m_iActivity_Height = 0;
	/**
	 * Default image size, replaced by the decoded bitmap's size or the fail resource's bounds
	 * before the ad is sized.
	 */
	int m_iImage_Width = 720;	
	int m_iImage_Height = 1280;	
	int m_iShow_Width = 0;	
	int m_iShow_Height =0;

	/**
	 * Cleared on each Show and set once a bitmap or the fail image has been applied; until then a
	 * click on the image does nothing.
	 */
	boolean m_bLoad_Image_Done = false;

	/**
	 * Load counter: each Show increments it and passes it to the loader thread, so only the latest
	 * load's result is used.
	 */
	int m_iBitmap_Thread_Index = 0;
	
	Handler m_pHandler;
		
	public AdCronyAdView(AdCronyLib pAdCronyLib)
	{
		m_pContext = pAdCronyLib.m_pContext;
		m_pAdCronyLib = pAdCronyLib;

		// Created on the constructing thread; Bitmap_Load_Complete runs on the loader thread and
		// posts its view work through this Handler.
		m_pHandler = new Handler();
								
		DisplayMetrics disp = m_pContext.getResources().getDisplayMetrics();
		Configuration config = m_pContext.getResources().getConfiguration();
		// Example: a 1080x1920 portrait screen gives 1080x1920; the same device in landscape
		// reports 1920x1080, which is swapped back to 1080x1920.
		if( config.orientation == Configuration.ORIENTATION_PORTRAIT )		{		
			m_iActivity_Width = disp.widthPixels;
			m_iActivity_Height = disp.heightPixels;
		}
		else {
			m_iActivity_Width = disp.heightPixels;
			m_iActivity_Height = disp.widthPixels;			
		}

		// For type 5 the layout is created here without being attached to any window; MakeAdView
		// only creates and attaches a layout for type 4.
		if( m_pAdCronyLib.m_iAdType == 5 ) {
			m_pLayout = new RelativeLayout(m_pContext);		
		}
	}

	public void Show(String szADID, String szENDDAY, String szIMG_URL)
	{
		// An Activity is required because MakeAdView casts the context to Activity to add the
		// overlay, and the click handler starts an activity from it.
		if( !(m_pContext instanceof Activity) ) {
			Log.d("AdCronyLib", "AdCronyLib 생성자를 Activity 타입으로 사용해 주세요!!");
			m_pAdCronyLib.Load_Failed("AdCronyLib 생성자를 Activity 타입으로 사용해 주세요!!");
			return;
		}
		
		// All three server fields must be non-null; otherwise Load_Failed runs, which may still
		// show the fail image.
		if ( szADID != null && szIMG_URL != null && szENDDAY != null ) {
	  
		  // Incremented before the thread starts, so a bitmap from an earlier Show arrives with a
		  // stale index and is ignored.
		  m_iBitmap_Thread_Index++;
		  m_bLoad_Image_Done = false;
		  
		  MakeAdView();

		  // Returns true in landscape; then no click handlers are set and no image is downloaded.
		  boolean bCreateFail = SetAdView_Size_and_Pos(false);

		  if ( bCreateFail == false ) {
			
			  // Hidden until the image arrives; type 4 is shown again by SetAdView_Size_and_Pos
			  // after the load, other types by the runnable in Bitmap_Load_Complete.
			  m_pLayout.setVisibility(View.GONE);
			  
			  m_pImageButton.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View v) {
					  
					  // Once loaded, opens the lib's link URL with ACTION_VIEW; type 4 also closes
					  // itself, just as the close button does.
					  if( m_bLoad_Image_Done ) {
						  if( m_pAdCronyLib.m_szLinkURL != null ) {
								m_pContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(m_pAdCronyLib.m_szLinkURL)));
						  }
						  if( m_pAdCronyLib.m_iAdType == 4 ) {
							  m_pAdCronyLib.Click_Close();								
							  m_pLayout.setVisibility(View.GONE);										  
						  }
					  }
				  }
			  });
			  
			  m_pCloseButton.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View v) {
					  m_pAdCronyLib.Click_Close();
					  m_pLayout.setVisibility(View.GONE);
				  }
			  });

			  // The thread starts itself in its constructor; the current index lets its result be
			  // matched against later Shows.
			  new AdCronyBitmapThread(this, m_pContext, szADID, szIMG_URL, szENDDAY, m_iBitmap_Thread_Index);
		  }	  
		}
		else {
			Load_Failed("Server Data Error");
		}
	}

	public void Hide()	{
		m_pLayout.setVisibility(View.GONE);
	}


	public void MakeAdView()
	{		
		// Makes the build happen only once: views created by the first Show or Load_Failed are
		// reused afterwards.
		if( m_pImageButton != null )
			return;
		if( m_pAdCronyLib.m_iAdType == 4 ) {
			// Type 4 gets a layout sized to the portrait screen, added over the Activity's
			// content.
			m_pLayout = new RelativeLayout(m_pContext);
			((Activity)m_pContext).addContentView( m_pLayout , new LinearLayout.LayoutParams(m_iActivity_Width, m_iActivity_Height));	
		}
		m_pImageButton = new ImageButton( m_pContext );
		m_pLayout.addView(m_pImageButton);
		m_pImageButton.setPadding(0, 0, 0, 0);	
		// Made transparent; the ad image is set later as the button's background, not as its
		// source image.
		m_pImageButton.setBackground(new ColorDrawable(0x00000000));
		RelativeLayout.LayoutParams ImageButton_lp = (RelativeLayout.LayoutParams)m_pImageButton.getLayoutParams();
		ImageButton_lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		ImageButton_lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		ImageButton_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);			
		ImageButton_lp.addRule(RelativeLayout.CENTER_VERTICAL);			
		m_pImageButton.setLayoutParams(ImageButton_lp);

		m_pCloseButton = new ImageButton( m_pContext );
		// The close image is looked up in class loader resources, first at the root and then under
		// img/.
		URL pUrl = this.getClass().getClassLoader().getResource("AdCronyLib_X_Button.png");
		if( pUrl == null )	//못 찾으면 img 폴더에서 다시 찾는다
			pUrl = this.getClass().getClassLoader().getResource("img/AdCronyLib_X_Button.png");
			
		AdCronyHttpImageView mcImageView_Up = new AdCronyHttpImageView(pUrl);	
		Drawable dCloseImg = new BitmapDrawable(m_pContext.getResources(), mcImageView_Up.GetBitmap());
		m_pCloseButton.setBackground( dCloseImg );
	
		m_pLayout.addView(m_pCloseButton);
		RelativeLayout.LayoutParams CloseButton_lp = (RelativeLayout.LayoutParams)m_pCloseButton.getLayoutParams();
		// Scaled against a 480 px wide screen: on a 1080 px wide screen 40 becomes 90 px.
		CloseButton_lp.width = GetDipSize(40);
		CloseButton_lp.height = GetDipSize(40);

		CloseButton_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);	
		CloseButton_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);	
		CloseButton_lp.setMargins(0, GetDipSize(5), GetDipSize(5), 0);
		m_pCloseButton.setLayoutParams(CloseButton_lp);		
	}

	public boolean SetAdView_Size_and_Pos( boolean bFail )
	{
		boolean bResult = false;
		
		if( m_pLayout != null ) {
			Configuration config = m_pContext.getResources().getConfiguration();
			// Landscape or a failure returns true and hides type 4; the layout's size is left as
			// it was.
			if ( config.orientation == Configuration.ORIENTATION_LANDSCAPE || bFail == true ) {
				
				if( m_pAdCronyLib.m_iAdType == 4 ) {
					m_pLayout.setVisibility(View.GONE);
				}

				bResult = true;	
			}
			else if ( config.orientation == Configuration.ORIENTATION_PORTRAIT ) {
				if( m_pAdCronyLib.m_iAdType == 4 ) {
					Calculate_Show_Size();

					// The image takes the full scaled size and is pinned to the bottom of the
					// layout.
					m_pImageButton.getLayoutParams().width = m_iShow_Width;
					m_pImageButton.getLayoutParams().height = m_iShow_Height;				
					RelativeLayout.LayoutParams ImageButton_lp = (RelativeLayout.LayoutParams)m_pImageButton.getLayoutParams();						
					ImageButton_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
					m_pImageButton.setLayoutParams(ImageButton_lp);	

					RelativeLayout.LayoutParams CloseButton_lp = (RelativeLayout.LayoutParams)m_pCloseButton.getLayoutParams();
					// The top margin puts the close button at the ad's top-right corner: screen
					// 1920 high, ad 600 high gives 1320; an ad taller than the screen falls back
					// to 5 scaled units.
					int iButton_PosY = m_iActivity_Height - m_iShow_Height;
					if( iButton_PosY < 0 )
						iButton_PosY = GetDipSize(5);
					CloseButton_lp.setMargins(0, iButton_PosY, GetDipSize(5), 0);
					m_pCloseButton.setLayoutParams(CloseButton_lp);	

					m_pCloseButton.setVisibility(View.VISIBLE);
					m_pLayout.setVisibility(View.VISIBLE);
					
					// Slides the layout up from one ad height below its place over 500 ms.
					TranslateAnimation	move_ani = new TranslateAnimation(0.0f, 0.0f, (float)m_iShow_Height, 0.0f);
					move_ani.setDuration(500);
					m_pLayout.startAnimation(move_ani);
				}
				else if( m_pAdCronyLib.m_iAdType == 5 ) {
					
					Calculate_Show_Size();
					// Type 5 resizes the layout itself to the ad size, with no animation.
					m_pLayout.getLayoutParams().width = m_iShow_Width;
					m_pLayout.getLayoutParams().height = m_iShow_Height;

					m_pImageButton.getLayoutParams().width = m_iShow_Width;
					m_pImageButton.getLayoutParams().height = m_iShow_Height;
					
					Debug.d("SetAdView_Size_and_Pos", "m_pLayout.width : " + m_pLayout.getLayoutParams().width + " | m_pLayout.height : " + m_pLayout.getLayoutParams().height);
					Debug.d("SetAdView_Size_and_Pos", "m_pImageButton.width : " + m_pImageButton.getLayoutParams().width + " | m_pImageButton.height : " + m_pImageButton.getLayoutParams().height);

					m_pCloseButton.setVisibility(View.INVISIBLE);	//이 타입은 X 버튼 안보인다.
				}
			}
		}
		
		return bResult;
	}
	
	public void Calculate_Show_Size()
	{
		if( m_pAdCronyLib.m_iAdType == 4 ) {
			int iWidth = m_iActivity_Width;
			// Scales to the screen width keeping the image's aspect: width 1080 with a 720x1280
			// image gives rate 1.5 and height 1920. Both types use the same formula.
			float fRate = (float)iWidth / m_iImage_Width;
			int iHeight = (int)(m_iImage_Height * fRate);
					
			m_iShow_Width = iWidth;
			m_iShow_Height = iHeight;
		}
		else if( m_pAdCronyLib.m_iAdType == 5 ) {
			int iWidth = m_iActivity_Width;
			float fRate = (float)iWidth / m_iImage_Width;
			int iHeight = (int)(m_iImage_Height * fRate);

			m_iShow_Width = iWidth;
			m_iShow_Height = iHeight;

			Debug.d("AdCronyAdView", "m_iShow_Width : " + m_iShow_Width + " | m_iShow_Height : " + m_iShow_Height);
		}
	}
		
	public void Load_Failed(String szError)
	{
		// -1 means no fail image, so the ad is hidden through the failure path; in either case the
		// lib is told about the error at the end.
		if( m_pAdCronyLib.m_iFail_Res_Id == -1 ) {
			SetAdView_Size_and_Pos(true);
		}
		else {
			// Only the resource's bounds are decoded, to get its size for scaling without loading
			// the pixels.
			BitmapFactory.Options dimensions = new BitmapFactory.Options();
			dimensions.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(m_pContext.getResources(), m_pAdCronyLib.m_iFail_Res_Id, dimensions);

			m_iImage_Width = dimensions.outWidth;
			m_iImage_Height = dimensions.outHeight;
			// Needed because Load_Failed can run from Show's server-data branch before any view
			// exists.
			MakeAdView();
			m_pImageButton.setBackgroundResource(m_pAdCronyLib.m_iFail_Res_Id);
			SetAdView_Size_and_Pos(false);
	
			// Lets the image be clicked even though the fallback image is shown.
			m_bLoad_Image_Done = true;
		}
		
		m_pAdCronyLib.Load_Failed(szError);
	}
	
	public void Bitmap_Load_Complete(final Bitmap bmp, final int iBitmap_Thread_Index)
	{
		// Runs on the loader thread; a result whose index is not the latest is dropped.
		if( iBitmap_Thread_Index == m_iBitmap_Thread_Index ) {
			if( m_pLayout != null ) {
				m_pHandler.post(new Runnable() {    	
					@Override
					public void run() {
						if( bmp != null ) {
							m_iImage_Width = bmp.getWidth();
							m_iImage_Height = bmp.getHeight();
							Debug.d("AdCronyAdView", "m_iImage_Width : " + m_iImage_Width + " | m_iImage_Height : " + m_iImage_Height);
							Drawable dImg = new BitmapDrawable(m_pContext.getResources(), bmp);
							m_pImageButton.setBackground(dImg);
	
							SetAdView_Size_and_Pos( false );
						}
						else {
							Load_Failed("Bitmap Null Error");
						}
						
						// Set on the failure path too, where Load_Failed may already have applied
						// the fail image.
						m_bLoad_Image_Done = true;
						
						// Type 4 visibility is handled by SetAdView_Size_and_Pos; other types are
						// shown here.
						if( m_pAdCronyLib.m_iAdType != 4 )
							m_pLayout.setVisibility(View.VISIBLE);
					}
				});	
			}
		}
	}
	
	public void onConfigurationChanged()
	{
		// Re-applies sizing for the current orientation; the stored screen size still comes from
		// the constructor.
		SetAdView_Size_and_Pos( false );
	}
	
	public int GetDipSize(int iSize)
	{
		// On a 720 px wide screen 40 becomes 60, because 720 / 480 = 1.5.
		return (int)(iSize * (m_iActivity_Width / 480.0f));
	}
}
