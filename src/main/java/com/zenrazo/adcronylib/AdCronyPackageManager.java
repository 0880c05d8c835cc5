/*
 * Runs an AdCronyPackageManagerThread to compute an extra request parameter and caches the result.
 * m_bLoading allows only one load at a time; GetAddParam starts one if none is pending and returns
 * the last value given to Load_Done, empty until then.
 */
package com.zenrazo.adcronylib;

import android.content.Context;

public class AdCronyPackageManager
{
	Context m_pContext = null;
	String m_szAppVer_Server = null;

	String m_szParam = "";
	boolean m_bLoading = false;

	public AdCronyPackageManager(AdCronyLib pAdCronyLib)
	{
		m_pContext = pAdCronyLib.m_pContext;

		Load_Thread();
	}

	public void SetAppVer_Server(String szVersion)
	{
		m_szAppVer_Server = szVersion;
	}

	void Load_Thread()
	{
		if(m_bLoading == false)
		{
			m_bLoading = true;
			new AdCronyPackageManagerThread(this, m_szAppVer_Server);
		}
	}

	public void Load_Done(String szParam)
	{
		m_bLoading = false;
		m_szParam = szParam;
	}

	public String GetAddParam()
	{
		Load_Thread();
		return m_szParam;
	}
}
