package com.zenrazo.adcronylib;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a package list, checks which entries are installed, and posts the result as URL
 * parameters to Load_Done on the Handler's thread.
 */
public class AdCronyPackageManagerThread extends Thread
{
	protected static final String TAG = AdCronyPackageManagerThread.class.getSimpleName();

	/**
	 * Shared by all instances, so a later thread can reuse the list without downloading it again.
	 */
	static List<String>					m_AppList_Server	= null;
	static String						m_szVersion			= "";
	/**
	 * Starts true so the first thread downloads the list.
	 */
	static boolean						m_bLoad_Server_Data	= true;

	AdCronyPackageManager				m_pAdCronyPackageManager = null;

	Handler								m_pHandler;

	public AdCronyPackageManagerThread(AdCronyPackageManager _pAdCronyPackageManager, String szAppVer_Server)
	{
		m_pAdCronyPackageManager = _pAdCronyPackageManager;
		// Binds to the constructing thread's Looper, so the constructor must be called on a thread
		// that has one. Load_Done runs there.
		m_pHandler = new Handler();

		if (m_AppList_Server == null)
			m_AppList_Server = new ArrayList<String>();

		if (szAppVer_Server != null)
		{
			// compareTo is a plain string comparison, so "10" sorts before "9". A null server
			// version leaves the flag unchanged.
			int iRet = m_szVersion.compareTo(szAppVer_Server);
			if (iRet < 0)
				m_bLoad_Server_Data = true;
		}

		// The thread starts before the constructor returns.
		start();
	}

	@Override
	public void run()
	{
		if (m_bLoad_Server_Data == true)
		{
			// Cleared before the download, so a failed fetch is not retried until a newer server
			// version arrives. The list then keeps only the lines read before the failure.
			m_bLoad_Server_Data = false;
			m_AppList_Server.clear();
			try
			{
				URL					url;
				String				szTmp;
				
				url	= new URL("https://adimg.example/cnf/applist.txt");
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				if (conn != null)
				{
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("GET");
					conn.setUseCaches(false);
					conn.setDefaultUseCaches(false);

					BufferedReader	br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					boolean			bVersion = true;
					while (true)
					{
						if ( (szTmp = br.readLine()) == null)
							break;

						// first line is the list version, the rest are package names
						if (bVersion)
						{
							m_szVersion = szTmp;
							bVersion = false;
						}
						else
						{
							m_AppList_Server.add(szTmp);
						}
					}

					br.close();
					conn.disconnect();
				}
			}
			catch (Exception e)
			{
				Log.d("AdCronyLib", "AdCronyPackageManagerThread exception " + e.getMessage());
				e.printStackTrace();
			}
		}

		String szBin;
		String szParam = "";
		// An empty list leaves szParam empty, and that is what Load_Done receives.
		int iLen = m_AppList_Server.size();
		if (iLen > 0)
		{
			szBin = "";
			for (int i=0; i<iLen; i++)
			{
				String szKey = m_AppList_Server.get(i);

				// One flag per list entry, in list order, so the server's ordering defines each
				// flag's position.
				if (hasApp(szKey) == true)
					szBin += '1';
				else
					szBin += '0';
			}

			// Example: flags "10110" become "b0".
			szParam = "&vapp=" + m_szVersion + "&apps=" + GetHexString(szBin);
		}

		Debug.d(TAG, String.format("[%s]", szParam));

		final String szParam_final = szParam;
		m_pHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				m_pAdCronyPackageManager.Load_Done(szParam_final);
			}
		});
	}

	protected boolean hasApp(String _package)
	{
		try
		{
			PackageManager pm = m_pAdCronyPackageManager.m_pContext.getPackageManager();
			if (pm != null)
			{
				// An absent package throws NameNotFoundException. The catch below turns that into
				// false.
				PackageInfo pkgInfo = pm.getPackageInfo(_package, PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_DISABLED_COMPONENTS);
				if (pkgInfo != null)
					return true;
			}
		}
		catch (Exception ex)
		{
		}

		return false;
	}

	// converts a string of '0'/'1' flags to hex, four flags per digit
	String GetHexString(String szBin)
	{
		// Bits are read most significant first. A short final group is left-aligned, so "101" is
		// 8+2 = "a". Digits are lowercase.
		int iLen = szBin.length();
		if (iLen == 0)
			return "0";

		int iCount = 0, iTotalDec = 0;
		String szRet = "";
		for (int i=0; i<iLen; i++)
		{
			if (szBin.charAt(i) == '1')
			{
				switch (iCount)
				{
					case 0 : iTotalDec += 8; break;
					case 1 : iTotalDec += 4; break;
					case 2 : iTotalDec += 2; break;
					case 3 : iTotalDec += 1; break;
				}
			}

			iCount++;
			if (iCount >= 4)
			{
				szRet += Integer.toHexString(iTotalDec);
				iCount = 0;
				iTotalDec = 0;
			}
		}

		if (iCount != 0)
		{
			szRet += Integer.toHexString(iTotalDec);
		}

		return szRet;
	}
}
