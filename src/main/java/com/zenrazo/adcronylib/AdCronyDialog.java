/*
 * Builds an image ad dialog from plain views and sizes it by the owning AdCronyLib's m_iAdType and
 * the screen orientation. Once a background bitmap thread reports back, it fills in the image.
 * Show resets per-show state and calls MakeDialog to build the view tree. It then calls
 * SetDialog_Size_and_Pos for the layout and either starts an AdCronyBitmapThread or goes straight
 * to Load_Failed. Bitmap_Load_Complete hops back through m_pHandler, drops stale results and
 * re-runs sizing with the real bitmap dimensions. Clicks, closes and failures are reported back to
 * AdCronyLib.
 */
package com.zenrazo.adcronylib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.net.URL;

public class AdCronyDialog {

	Context m_pContext = null;
	AdCronyLib m_pAdCronyLib = null;
	Dialog m_pDlg = null;
	RelativeLayout m_pLayout  = null;
	ImageButton m_pImageButton  = null;
	ImageButton m_pCloseButton = null;
	RelativeLayout m_pLayout_Bottom = null;
	TextView m_pTextView = null;
	Button m_pButton_Left = null;
	Button m_pButton_Right = null;
	ProgressBar m_pProgressBar = null;
	Handler m_pHandler;

	/**
	 * Portrait-orientation screen size in pixels, fixed at construction; every dip size and show
	 * size is derived from the width.
	 */
	int m_iActivity_Width = 0;
	int m_iActivity_Height = 0;
	/**
	 * Source image size used for aspect-ratio math; starts at 720x1280 so the layout can be sized
	 * before any bitmap arrives, then is replaced by the real bitmap or fail-image size.
	 */
	int m_iImage_Width = 720;
	int m_iImage_Height = 1280;
	/**
	 * Scaled image size written by Calculate_Show_Size; only meaningful for ad types 2, 3 and 4.
	 */
	int m_iShow_Width = 0;
	int m_iShow_Height = 0;
	/**
	 * Gates the image button click so a tap before the image (or fail image) is shown does
	 * nothing.
	 */
	boolean m_bLoad_Image_Done = false;
	/**
	 * Generation counter; each Show increments it so results from threads started by an earlier
	 * Show are ignored.
	 */
	int m_iBitmap_Thread_Index = 0;

	/**
	 * This constructor must be used in Activity type.
	 * after this you must call Show();
	 *
	 * @param pAdCronyLib	AdCronyLib
	 */
	public AdCronyDialog(AdCronyLib pAdCronyLib)
	{
		m_pContext = pAdCronyLib.m_pContext;
		m_pAdCronyLib = pAdCronyLib;

		// The no-argument Handler binds to the constructing thread's looper, so
		// Bitmap_Load_Complete can post UI work back to it.
		m_pHandler = new Handler();

		DisplayMetrics disp = m_pContext.getResources().getDisplayMetrics();
		Configuration config = m_pContext.getResources().getConfiguration();

		// In landscape the display metrics are swapped so width and height always describe the
		// portrait layout, which is what all sizing below assumes.
		if(config.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			m_iActivity_Width = disp.widthPixels;
			m_iActivity_Height = disp.heightPixels;
		}
		else
		{
			m_iActivity_Width = disp.heightPixels;
			m_iActivity_Height = disp.widthPixels;
		}
	}



	///////////////////////////////////////////////////////////////////////////////////
	//////////Initialize
	///////////////////////////////////////////////////////////////////////////////////

	/**
	 * Show Dialog
	 *
	 * @param szADID	ADID
	 * @param szENDDAY	ENDDAY
	 * @param szIMG_URL	IMG_URL
	 * @param szMSG	error msg
	 */
	public void Show(String szADID, String szENDDAY, String szIMG_URL, String szMSG)
	{
		// Dialog needs an Activity context to show a window; otherwise the failure is logged and
		// passed to AdCronyLib without building anything.
		if( (m_pContext instanceof Activity) == false )
		{
			Log.d("AdCronyLib", "AdCronyLib 생성자를 Activity 타입으로 사용해 주세요!!");
			m_pAdCronyLib.Load_Failed("AdCronyLib 생성자를 Activity 타입으로 사용해 주세요!!");
			return;
		}

		// Bumping the index before starting a new thread invalidates any bitmap still loading from
		// a previous Show.
		m_iBitmap_Thread_Index++;
		m_bLoad_Image_Done = false;
		m_iImage_Width = 720;
		m_iImage_Height = 1280;

		MakeDialog();
		// A true result means the dialog was already dismissed (landscape or fail for non-type-3
		// ads), so nothing is shown or wired up.
		boolean bCreateFail = SetDialog_Size_and_Pos(false);

		if(bCreateFail == false)
		{
			// The close button stays hidden until the image or fail image finishes loading.
			m_pCloseButton.setVisibility(View.INVISIBLE);

			//Set Text
			UpdateText();

			//Show
			m_pDlg.setCancelable(false);
			m_pDlg.show();

			//Set ClickListener
			m_pImageButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Opens the link only after loading is done; when the link is null the dialog
					// still closes and reports Click_Close.
					if(m_bLoad_Image_Done)
					{
						if(m_pAdCronyLib.m_szLinkURL != null)
						{
							Intent pIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(m_pAdCronyLib.m_szLinkURL));
							m_pContext.startActivity(pIntent);
						}

						m_pAdCronyLib.Click_Close();
						m_pDlg.dismiss();
					}
				}
			});

			m_pCloseButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					m_pAdCronyLib.Click_Close();
					m_pDlg.dismiss();
				}
			});

			m_pButton_Left.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					m_pAdCronyLib.Click_ButtonLeft();
					m_pDlg.dismiss();
				}
			});

			m_pButton_Right.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					m_pAdCronyLib.Click_ButtonRight();
					m_pDlg.dismiss();
				}
			});

			//Get Bitmap
			if(szMSG != null)
			{
				Load_Failed(szMSG);
			}
			else if(szADID == null || szIMG_URL == null || szENDDAY == null)
			{
				Load_Failed("Server Data Error");
			}
			else
			{
				new AdCronyBitmapThread(this, m_pContext, szADID, szIMG_URL, szENDDAY, m_iBitmap_Thread_Index);
			}
		}
	}

	/**
	 * Make Basic Dialog
	 */
	public void MakeDialog()
	{
		// Builds the full view tree once per Show; sizes and visibility are set later by
		// SetDialog_Size_and_Pos, so this only fixes structure and anchoring.
		m_pDlg = new Dialog(m_pContext);
		m_pDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_pDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		m_pLayout = new RelativeLayout(m_pContext);
		m_pDlg.setContentView(m_pLayout);

		m_pImageButton = new ImageButton(m_pContext);
		m_pLayout.addView(m_pImageButton);
		m_pImageButton.setPadding(0, 0, 0, 0);
		m_pImageButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
		// getLayoutParams works right after addView because the parent RelativeLayout supplies
		// default RelativeLayout.LayoutParams.
		RelativeLayout.LayoutParams ImageButton_lp = (LayoutParams) m_pImageButton.getLayoutParams();
		ImageButton_lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		ImageButton_lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		ImageButton_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ImageButton_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		m_pImageButton.setLayoutParams(ImageButton_lp);

		m_pProgressBar = new ProgressBar(m_pContext);
		m_pLayout.addView(m_pProgressBar);
		RelativeLayout.LayoutParams ProgressBar_lp = (LayoutParams) m_pProgressBar.getLayoutParams();
		ProgressBar_lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		ProgressBar_lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		ProgressBar_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ProgressBar_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		m_pProgressBar.setLayoutParams(ProgressBar_lp);

		m_pCloseButton = new ImageButton(m_pContext);
		// The close icon is read from the class path, first at the root and then under img/.
		URL pUrl = getClass().getClassLoader().getResource("AdCronyLib_X_Button.png");
		if(pUrl == null)
			pUrl = getClass().getClassLoader().getResource("img/AdCronyLib_X_Button.png");
		AdCronyHttpImageView mcImageView_Up = new AdCronyHttpImageView(pUrl);
		Drawable dCloseImg = new BitmapDrawable(m_pContext.getResources(), mcImageView_Up.GetBitmap());
		m_pCloseButton.setBackground(dCloseImg);
		m_pLayout.addView(m_pCloseButton);
		RelativeLayout.LayoutParams CloseButton_lp = (LayoutParams) m_pCloseButton.getLayoutParams();
		CloseButton_lp.width = GetDipSize(40);
		CloseButton_lp.height = GetDipSize(40);
		CloseButton_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		CloseButton_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		CloseButton_lp.setMargins(0, GetDipSize(5), GetDipSize(5), 0);
		m_pCloseButton.setLayoutParams(CloseButton_lp);

		m_pLayout_Bottom = new RelativeLayout(m_pContext);
		m_pLayout.addView(m_pLayout_Bottom);
		m_pLayout_Bottom.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams Layout_Bottom_lp = (LayoutParams) m_pLayout_Bottom.getLayoutParams();
		Layout_Bottom_lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		Layout_Bottom_lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		// Explicit ids 1 and 2 are needed so the bottom panel can sit BELOW the image and the
		// button row BELOW the text.
		m_pImageButton.setId(1);
		Layout_Bottom_lp.addRule(RelativeLayout.BELOW, m_pImageButton.getId());
		m_pLayout_Bottom.setLayoutParams(Layout_Bottom_lp);

		m_pTextView = new TextView(m_pContext);
		m_pLayout_Bottom.addView(m_pTextView);
		m_pTextView.setText("종료 하시겠습니까?");
		RelativeLayout.LayoutParams TextView_lp = (LayoutParams) m_pTextView.getLayoutParams();
		TextView_lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		TextView_lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		TextView_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		TextView_lp.setMargins(0, 1, 0, 0);
		m_pTextView.setLayoutParams(TextView_lp);

		LinearLayout pLinearLayout = new LinearLayout(m_pContext);
		m_pLayout_Bottom.addView(pLinearLayout);
		RelativeLayout.LayoutParams LinearLayout_lp = (LayoutParams)pLinearLayout.getLayoutParams();
		LinearLayout_lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		LinearLayout_lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		LinearLayout_lp.setMargins(0, 1, 0, 0);
		m_pTextView.setId(2);
		LinearLayout_lp.addRule(RelativeLayout.BELOW, m_pTextView.getId());
		pLinearLayout.setLayoutParams(LinearLayout_lp);

		m_pButton_Left = new Button(m_pContext);
		pLinearLayout.addView(m_pButton_Left);
		m_pButton_Left.setText("확인");
		LinearLayout.LayoutParams Button_Left_lp = (LinearLayout.LayoutParams) m_pButton_Left.getLayoutParams();
		Button_Left_lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		Button_Left_lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		Button_Left_lp.weight = 1.0f;
		m_pButton_Left.setLayoutParams(Button_Left_lp);

		m_pButton_Right = new Button(m_pContext);
		pLinearLayout.addView(m_pButton_Right);
		m_pButton_Right.setText("취소");
		LinearLayout.LayoutParams Button_Right_lp = (LinearLayout.LayoutParams) m_pButton_Right.getLayoutParams();
		Button_Right_lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		Button_Right_lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		Button_Right_lp.weight = 1.0f;
		m_pButton_Right.setLayoutParams(Button_Right_lp);
	}

	/**
	 * Control Dialog Image
	 *
	 * @param bFail	true fail
	 * @return true if the dialog was dismissed
	 */
	public boolean SetDialog_Size_and_Pos(boolean bFail)
	{
		if(m_pDlg != null)
		{
			Configuration config = m_pContext.getResources().getConfiguration();

			// In landscape, or on a failure with no fail image, only type 3 survives, shrunk to
			// its 360x95 scaled text-and-buttons panel with the image hidden; every other type is
			// dismissed and true is returned.
			if(config.orientation == Configuration.ORIENTATION_LANDSCAPE || bFail)
			{
				if(m_pAdCronyLib.m_iAdType == 3)
				{
					m_pLayout.getLayoutParams().width = GetDipSize(360);
					m_pLayout.getLayoutParams().height = GetDipSize(95);
					m_pImageButton.setVisibility(View.GONE);
				}
				else
				{
					m_pDlg.dismiss();
					return true;
				}
			}
			else if(config.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				if(m_pAdCronyLib.m_iAdType == 1)
				{
					// Type 1 fills the whole portrait screen with the image and hides the bottom
					// panel.
					m_pLayout.getLayoutParams().width = m_iActivity_Width;
					m_pLayout.getLayoutParams().height = m_iActivity_Height;
					m_pImageButton.getLayoutParams().width = m_iActivity_Width;
					m_pImageButton.getLayoutParams().height = m_iActivity_Height;
					m_pImageButton.setVisibility(View.VISIBLE);
					m_pLayout_Bottom.setVisibility(View.GONE);
				}
				else if(m_pAdCronyLib.m_iAdType == 2)
				{
					Calculate_Show_Size();
					// Type 2 centres the scaled image in a layout 50 scaled units larger each way,
					// leaving room for the corner close button.
					m_pLayout.getLayoutParams().width = m_iShow_Width + GetDipSize(50);
					m_pLayout.getLayoutParams().height = m_iShow_Height + GetDipSize(50);
					m_pImageButton.getLayoutParams().width = m_iShow_Width;
					m_pImageButton.getLayoutParams().height = m_iShow_Height;
					m_pImageButton.setVisibility(View.VISIBLE);
					m_pLayout_Bottom.setVisibility(View.GONE);
				}
				else if(m_pAdCronyLib.m_iAdType == 3)
				{
					Calculate_Show_Size();
					m_pLayout.getLayoutParams().width = m_iShow_Width;
					// Type 3 stacks the image at the top with the 95-unit text-and-buttons panel
					// below it.
					m_pLayout.getLayoutParams().height = m_iShow_Height + GetDipSize(95);
					m_pImageButton.getLayoutParams().width = m_iShow_Width;
					m_pImageButton.getLayoutParams().height = m_iShow_Height;
					m_pImageButton.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams ImageButton_lp = (LayoutParams) m_pImageButton.getLayoutParams();
					ImageButton_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					m_pImageButton.setLayoutParams(ImageButton_lp);
				}
				else if(m_pAdCronyLib.m_iAdType == 4)
				{
					Calculate_Show_Size();
					m_pLayout.getLayoutParams().width = m_iActivity_Width;
					m_pLayout.getLayoutParams().height = m_iActivity_Height;
					m_pImageButton.getLayoutParams().width = m_iShow_Width;
					m_pImageButton.getLayoutParams().height = m_iShow_Height;
					m_pImageButton.setVisibility(View.VISIBLE);
					m_pLayout_Bottom.setVisibility(View.GONE);
					// Type 4 covers the screen without dimming and lets touches outside the window
					// pass through, with the image anchored to the bottom.
					m_pDlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					m_pDlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
					RelativeLayout.LayoutParams ImageButton_lp = (LayoutParams) m_pImageButton.getLayoutParams();
					ImageButton_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					m_pImageButton.setLayoutParams(ImageButton_lp);

					RelativeLayout.LayoutParams CloseButton_lp = (LayoutParams) m_pCloseButton.getLayoutParams();
					// Places the close button at the top edge of the bottom-anchored image: with a
					// 1080x1920 screen and a 720x1280 image, the show height is 1920 and the
					// offset is 0. If the image is taller than the screen the offset would be
					// negative, so it falls back to 5 scaled units.
					int iButton_PosY = m_iActivity_Height - m_iShow_Height;
					if(iButton_PosY < 0)
						iButton_PosY = GetDipSize(5);
					CloseButton_lp.setMargins(0, iButton_PosY, GetDipSize(5), 0);
					m_pCloseButton.setLayoutParams(CloseButton_lp);
				}
			}
		}

		return false;
	}

	/**
	 * Calculate Show Size
	 */
	public void Calculate_Show_Size()
	{
		// Scales the image to a fraction of the portrait width (70% for type 2, 75% for type 3,
		// 100% for type 4) and keeps its aspect ratio. For example, with a width of 1080 and type
		// 2 the width is 756, the rate is 756/720 = 1.05, and the height is 1280*1.05 = 1344.
		if(m_pAdCronyLib.m_iAdType == 2)
		{
			int iWidth = (int) (m_iActivity_Width * 0.7f);
			float fRate = (float)iWidth / (float)m_iImage_Width;
			int iHeight = (int) (m_iImage_Height * fRate);
			m_iShow_Width = iWidth;
			m_iShow_Height = iHeight;
		}
		else if(m_pAdCronyLib.m_iAdType == 3)
		{
			int iWidth = (int) (m_iActivity_Width * 0.75f);
			float fRate = (float)iWidth / (float)m_iImage_Width;
			int iHeight = (int) (m_iImage_Height * fRate);
			m_iShow_Width = iWidth;
			m_iShow_Height = iHeight;
		}
		else if(m_pAdCronyLib.m_iAdType == 4)
		{
			int iWidth = (int) m_iActivity_Width;
			float fRate = (float)iWidth / (float)m_iImage_Width;
			int iHeight = (int) (m_iImage_Height * fRate);
			m_iShow_Width = iWidth;
			m_iShow_Height = iHeight;
		}
	}

	/**
	 * Load Failed
	 *
	 * @param szError	error msg
	 */
	public void Load_Failed(String szError)
	{
		// With no fail resource (-1), failure sizing runs with bFail true, which dismisses every
		// type but 3. Otherwise the fail image is shown as if it were the ad.
		if(m_pAdCronyLib.m_iFail_Res_Id == -1)
		{
			SetDialog_Size_and_Pos(true);
		}
		else
		{
			BitmapFactory.Options dimensions = new BitmapFactory.Options();
			// inJustDecodeBounds reads only the fail image's dimensions, so the layout can be
			// sized without decoding pixels.
			dimensions.inJustDecodeBounds = true;

			BitmapFactory.decodeResource(m_pContext.getResources(), m_pAdCronyLib.m_iFail_Res_Id, dimensions);

			m_iImage_Width = dimensions.outWidth;
			m_iImage_Height = dimensions.outHeight;
			m_pImageButton.setBackgroundResource(m_pAdCronyLib.m_iFail_Res_Id);

			SetDialog_Size_and_Pos(false);
			m_pProgressBar.setVisibility(View.INVISIBLE);
			m_bLoad_Image_Done = true;

			// Type 3 never shows the close button; its bottom panel buttons dismiss the dialog
			// instead.
			if(m_pAdCronyLib.m_iAdType == 1 || m_pAdCronyLib.m_iAdType == 2 || m_pAdCronyLib.m_iAdType == 4)
				m_pCloseButton.setVisibility(View.VISIBLE);
		}

		// AdCronyLib is told of the failure in both branches.
		m_pAdCronyLib.Load_Failed(szError);
	}

	/**
	 * Bitmap Thread Load Complete
	 *
	 * @param bmp			Bitmap
	 * @param iBitmap_Thread_Index	Bitmap Thread Index
	 */
	public void Bitmap_Load_Complete(final Bitmap bmp, int iBitmap_Thread_Index)
	{
		final int iIndex = iBitmap_Thread_Index;
		// The index and showing checks run here on the calling thread and again inside the
		// runnable, because Show or a dismiss may happen between post and run.
		if(iBitmap_Thread_Index == m_iBitmap_Thread_Index && m_pDlg != null &&  m_pDlg.isShowing())
		{
			m_pHandler.post(new Runnable() {
				public void run() {
					if(iIndex != m_iBitmap_Thread_Index || m_pDlg == null || !m_pDlg.isShowing())
						return;
					if(bmp != null)
					{
						// The real bitmap size replaces the 720x1280 default, so the following
						// resize uses the ad's true aspect ratio.
						m_iImage_Width = bmp.getWidth();
						m_iImage_Height = bmp.getHeight();
						Drawable dImg = new BitmapDrawable(m_pContext.getResources(), bmp);
						m_pImageButton.setBackground(dImg);

						SetDialog_Size_and_Pos(false);
					}
					else
					{
						// A null bitmap goes through Load_Failed, which may dismiss the dialog;
						// the lines after it still run on the views.
						Load_Failed("Bitmap Null Error");
					}
					m_pProgressBar.setVisibility(View.INVISIBLE);
					m_bLoad_Image_Done = true;

					if(m_pAdCronyLib.m_iAdType == 1 || m_pAdCronyLib.m_iAdType == 2 || m_pAdCronyLib.m_iAdType == 4)
						m_pCloseButton.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Update Text Set
	 */
	public void UpdateText()
	{
		// Null texts keep the defaults set in MakeDialog.
		if(m_pAdCronyLib.m_szDescriptionText != null)
			m_pTextView.setText(m_pAdCronyLib.m_szDescriptionText);

		if(m_pAdCronyLib.m_szLeftButtonText != null)
			m_pButton_Left.setText(m_pAdCronyLib.m_szLeftButtonText);

		if(m_pAdCronyLib.m_szRightButtonText != null)
			m_pButton_Right.setText(m_pAdCronyLib.m_szRightButtonText);
	}

	/**
	 * Configuration Change Listener
	 */
	public void onConfigurationChanged()
	{
		// Re-applies sizing for the new orientation; turning to landscape dismisses non-type-3
		// ads.
		SetDialog_Size_and_Pos(false);
	}



	///////////////////////////////////////////////////////////////////////////////////
	//////////Util Func
	///////////////////////////////////////////////////////////////////////////////////

	public int GetDipSize(int iSize)
	{
		// Scales by portrait width over 480 rather than by screen density: with a width of 1080
		// the factor is 2.25, so GetDipSize(40) returns 90.
		float dp2pixels = (m_iActivity_Width/480.0f);
		return (int)((float)iSize * dp2pixels);
	}
}
