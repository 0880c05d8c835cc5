/*
 * Read-only wrapper that forwards key lookups to an AdCronyHttpURL and returns false, null or 0
 * when none was given.
 */
package com.zenrazo.adcronylib;

public class AdCronyData {

	AdCronyHttpURL m_pAdCronyHttpURL = null;

	public AdCronyData(AdCronyHttpURL pAdCronyHttpURL)
	{
		m_pAdCronyHttpURL = pAdCronyHttpURL; 
	}
	
	public boolean IsData(String szKey)
	{
		if( m_pAdCronyHttpURL == null )
			return false;
				
		return m_pAdCronyHttpURL.IsData(szKey);
	}
	
	public String GetString(String szKey)
	{
		if( m_pAdCronyHttpURL == null )
			return null;
		
		return m_pAdCronyHttpURL.GetString(szKey);
	}
	
	public int GetInt(String szKey)
	{
		if( m_pAdCronyHttpURL == null )
			return 0;
		
		return m_pAdCronyHttpURL.GetInt(szKey);
	}
}
