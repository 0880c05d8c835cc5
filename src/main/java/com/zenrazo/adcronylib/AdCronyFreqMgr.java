/*
 * Counts how many times each ad has been recorded and persists the entries to Freq.frq under the
 * app's img_cache folder. The constructor loads the file and then prunes expired entries.
 * AddFreqData either increments a matching entry or replaces it with a fresh count of 1, saving
 * after each change. GetFreqData turns the counts into a "; f_ID=count; " string. Dates are
 * yyyyMMdd strings, so plain string comparison orders them.
 */
package com.zenrazo.adcronylib;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AdCronyFreqMgr
{
	Context m_pContext = null;
	ArrayList<AdCronyFreqClass> m_list;
	String m_szFilePath = null;

	/**
	 * @param	context	Context
	 */
	public AdCronyFreqMgr(Context context)
	{
		m_pContext = context;
		m_list = new ArrayList<AdCronyFreqClass>();
		m_szFilePath = m_pContext.getFilesDir() + "/img_cache/";

		LoadFreqData();
		Check_DeleteFreqData();
	}

	public void LoadFreqData()
	{
		String szFileName = "Freq.frq";

		File file = new File(m_szFilePath + szFileName);
		if(file.exists())
		{
			ObjectInputStream in = null;
			try
			{
				in = new ObjectInputStream(new FileInputStream(m_szFilePath+szFileName));
				// Reading stops at end of file via the EOFException, an IOException that the catch
				// swallows; the null check only ends the loop early if a null was written.
				while(true)
				{
					AdCronyFreqClass pFind = (AdCronyFreqClass) in.readObject();
					if(pFind == null)
						break;

					m_list.add(pFind);
				}
				in.close();
			}
			catch (FileNotFoundException e)
			{
			} 
			catch (IOException e)
			{
			} 
			catch (ClassNotFoundException e)
			{
			}
			finally
			{
				if(in != null)
				{
					try { in.close(); } catch (IOException e) { }
				}
			}
		}
	}

	public void SaveFreqData()
	{
		String szFileName = "Freq.frq";

		File file = new File(m_szFilePath);
		if (!file.exists())
			file.mkdirs();

		try
		{
			// Rewrites the whole file from m_list each time, one serialized object per entry.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(m_szFilePath+szFileName));

			AdCronyFreqClass pFind = null;
			for(int i = 0;i < m_list.size();i++)
			{
				pFind = m_list.get(i);
				out.writeObject(pFind);
			}

			out.flush();
			out.close();
		}
		catch(Exception e)	
		{
			Log.d("AdCronyLib", "AdCronyFreqMgr SaveFreqData exception " + e.getMessage());
			e.printStackTrace();
		}
	}

	public String GetFreqData()
	{
		// Skips entries with a zero count; for example, entries A=3 and B=1 give "; f_A=3; f_B=1;
		// ".
		String szFreqData = "; ";
		AdCronyFreqClass pFind = null;
		for(int i = 0;i < m_list.size();i++)
		{
			pFind = m_list.get(i);
			if(pFind.iCount > 0)
				szFreqData += "f_" + pFind.szADID + "=" + pFind.iCount + "; ";
		}

		return szFreqData;
	}

	public void AddFreqData(String szADID, int iFreqExp, String szENDDAY)
	{
		AdCronyFreqClass pFind = null;
		for(int i = 0;i < m_list.size();i++)
		{
			pFind = m_list.get(i);
			if(pFind.szADID.compareTo(szADID) == 0)
			{
				// An ADID with changed expiry type or end day is treated as a new campaign: the
				// old entry is dropped and the count restarts at 1.
				if(pFind.iFreqExp == iFreqExp && pFind.szENDDAY.compareTo(szENDDAY) == 0)
				{
					UpdateFreqData(pFind);
					return;
				}
				else
				{
					m_list.remove(pFind);
					break;
				}
			}						
		}

		m_list.add(new AdCronyFreqClass(szADID, 1, iFreqExp, szENDDAY, GetNowDate()));
		SaveFreqData();

		Debug.d("AdCronyLib", "szADID: " + szADID);
		Debug.d("AdCronyLib", "szFREQEXP: " + iFreqExp);
	}

	public void UpdateFreqData(AdCronyFreqClass pFreqNode)
	{
		pFreqNode.iCount++;
		SaveFreqData();
	}

	public String GetNowDate()
	{
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Fixed-width yyyyMMdd, for example 20240105, so lexical comparison matches date order.
		String now_date = String.format(Locale.US, "%d%02d%02d", year, month, day);
		return now_date;
	}

	public void Check_DeleteFreqData()
	{
		String szNowDate = GetNowDate();
		AdCronyFreqClass pFind = null;

		boolean bSave = false;
		for(int i = 0;i < m_list.size();)
		{
			pFind = m_list.get(i);

			// Type 1 entries expire once their show day is before today, and type 2 entries once
			// ENDDAY has passed; other types are kept.
			if(pFind.iFreqExp == 1)
			{
				if(pFind.szSHOW_DAY.compareTo(szNowDate) < 0)
				{
					m_list.remove(pFind);
					bSave = true;
					continue;
				}
			}
			else if(pFind.iFreqExp == 2)
			{
				if(pFind.szENDDAY.compareTo(szNowDate) < 0)
				{
					m_list.remove(pFind);
					bSave = true;
					continue;
				}
			}

			// The index advances only when nothing was removed, since removal shifts the next
			// entry into slot i.
			i++;
		}

		if(bSave)
			SaveFreqData();
	}
}
