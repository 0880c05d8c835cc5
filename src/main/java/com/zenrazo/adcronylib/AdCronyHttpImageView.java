/*
 * Downloads an image synchronously inside the constructor and decodes it into a Bitmap, which
 * GetBitmap returns. The String constructor normalizes the address through
 * AdCronyUtil.checkUrlToUTF8 and makes an uncached HTTP GET with ten-second connect and read
 * timeouts. The URL constructor just opens the URL's stream. Any failure is logged and leaves
 * bitmap null, so callers must check the result.
 */
package com.zenrazo.adcronylib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zenrazo.adcronylib.util.AdCronyUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdCronyHttpImageView
{
	Bitmap bitmap = null;

	public AdCronyHttpImageView(String szURL)
	{
		try
		{
			// URL checking
			String newURL = AdCronyUtil.checkUrlToUTF8(szURL);
			URL encodingURL = new URL(newURL);
			HttpURLConnection conn = (HttpURLConnection)encodingURL.openConnection();
			if(conn != null)
			{
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				conn.setDoOutput(false);
				conn.setUseCaches(false);
				conn.setDefaultUseCaches(false);
				BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
				// decodeStream returns null when the bytes are not a decodable image, so bitmap
				// can be null even without an exception.
				bitmap = BitmapFactory.decodeStream(bis);
				bis.close();
				conn.disconnect();
			}
		}
		catch(Exception e)
		{
			Log.d("AdCronyLib", "AdCronyHttpImageView exception "+e.getMessage());
			e.printStackTrace();
		}
	}

	public AdCronyHttpImageView(URL szFileURL)
	{
		if(szFileURL != null)
		{
			try
			{
				InputStream is = szFileURL.openStream();
				try
				{
					bitmap = BitmapFactory.decodeStream(is);
				}
				finally
				{
					is.close();
				}
			}
			catch(IOException e)
			{
				Log.d("AdCronyLib", "AdCronyHttpImageView URL exception "+e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public Bitmap GetBitmap()
	{
		return bitmap;
	}
}
