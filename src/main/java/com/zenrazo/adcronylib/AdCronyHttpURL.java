/*
 * Performs one ad request on its own thread and flattens the XML reply into a key-value map. The
 * constructor stores the request data, creates a Handler on the calling thread and starts itself,
 * so it must be built on a thread that has a Looper. run fetches the response with the given
 * cookie and SAX-parses it into m_Map. It then posts Load_Complete or Load_Failed back through
 * that Handler, tagging success with the thread index so AdCronyLib can ignore replies from
 * superseded requests. IsData, GetString and GetInt read m_Map afterwards.
 */
package com.zenrazo.adcronylib;

import android.os.Handler;
import android.util.Log;

import com.zenrazo.adcronylib.util.AdCronyUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class AdCronyHttpURL extends Thread
{
    protected static final String TAG = AdCronyHttpURL.class.getSimpleName();
    /**
     * Shared by the SAX callbacks: the most recently started element name and the text gathered
     * since it started.
     */
    String m_strElement = "";
    String m_strData = "";

    /**
     * Created on the worker thread in run and refilled on each parse, so readers should wait for
     * the completion callback before reading it.
     */
    HashMap<String, String> m_Map = null;
    AdCronyLib m_pAdCronyLib = null;
    String m_szURL = null;
    String m_szParameter = null;
    String m_szCookie = null;
    int m_iThread_Index = 0;
    Handler m_pHandler;


    public AdCronyHttpURL(AdCronyLib pAdCronyLib, String szURL, String szParameter, String szCookie, int iThread_Index)
    {
        m_pAdCronyLib = pAdCronyLib;
        m_szURL = szURL;
        m_szParameter = szParameter;
        m_szCookie = szCookie;
        m_iThread_Index = iThread_Index;
        m_pHandler = new Handler();
        start();
    }

    @Override
    public void run()
    {
        if(m_Map == null)
        {
            m_Map = new HashMap<String, String>();
        }

        try
        {
            // URL checking
            String newURL = AdCronyUtil.checkUrlToUTF8(m_szURL);
            Debug.d(TAG,"newURL: "+ newURL);

            URL encodingURL = new URL(newURL);
            HttpURLConnection conn = (HttpURLConnection) encodingURL.openConnection();
            if (conn != null)
            {
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Cookie", m_szCookie);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setDefaultUseCaches(false);

                Debug.d(TAG,String.format("Http Set Header Cookie[%s]", m_szCookie));

                // The parameter string is written as a request body before the reply is read;
                // AdCronyLib passes an empty string.
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
                bw.write(m_szParameter);
                bw.flush();
                bw.close();

                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"),8192);
                try
                {

                InputSource is = new InputSource(br);

                DefaultHandler myH = new DefaultHandler()
                {
                    // Clearing here means each parse starts from an empty map.
                    public void startDocument()
                    {
                        m_Map.clear();
                    }
                    public void endDocument(){}
                    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
                    {
                        m_strElement = localName;
                        m_strData = "";
                    }

                    // Only leaf elements are stored. For <R><MSG>x</MSG></R>, MSG becomes the
                    // current element and MSG=x is stored; at </R> the name differs from MSG, so
                    // nothing is stored. A repeated leaf name keeps its last value.
                    public void endElement(String namespaceURI, String localName, String qName)
                    {
                        Debug.d(TAG,String.format("endElement[%s],[%s]",localName, m_strData));

                        if(localName != null && localName.equals(m_strElement))
                        {
                            m_Map.put(localName, m_strData);
                        }
                    }

                    public void characters(char[] ch, int start, int length)
                    {
                        // Text can arrive in several chunks, so each chunk is appended.
                        m_strData += new String(ch, start, length);
                    }
                };

                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // the response comes from the network, so external entities are not resolved
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                xr.setContentHandler(myH);
                xr.parse(is);
                }
                finally
                {
                    br.close();
                    conn.disconnect();
                }

                // The success path returns here, so the code below runs only after an exception or
                // a null connection.
                Load_Complete();
                return;
            }
        }
        catch (Exception e)
        {
            Log.d("AdCronyLib", "AdCronyHttpURL exception "+e.getMessage());
            e.printStackTrace();
        }
        // On failure, type 3 still reports completion with whatever the map holds, possibly
        // nothing. Other types report the error "Etc".
        if(m_pAdCronyLib.m_iAdType == AdCronyLib.ADCRONY_TYPE_3)
        {
            Load_Complete();
        }
        else
            Load_Failed();
    }

    void Load_Failed()
    {
        m_pHandler.post(new Runnable()
        {
            public void run()
            {
                m_pAdCronyLib.Load_Failed("Etc");
            }
        });
    }

    void Load_Complete()
    {
        // Captured so the posted runnable hands this request object, with its index, to the
        // library on the Handler's thread.
        final AdCronyHttpURL url = this;
        m_pHandler.post(new Runnable()
        {
            public void run()
            {
                m_pAdCronyLib.Load_HttpImageView_Complete(url,m_iThread_Index);
            }
        });
    }

    public boolean IsData(String key)
    {
        return m_Map.containsKey(key);
    }

    public String GetString(String key)
    {
        return m_Map.get(key);
    }

    public int GetInt(String key)
    {
        // Returns 0 when the key is missing, empty or not an integer. For example, "15" gives 15,
        // and "abc" is logged and gives 0.
        int iRet = 0;
        try
        {
            String get_str = m_Map.get(key);
            if(get_str != null && get_str != "")
            {
                iRet = Integer.parseInt(get_str);
            }
        }
        catch(NumberFormatException e)
        {
            Log.d("AdCronyLib", "GetInt exception "+e.getMessage());
            e.printStackTrace();
        }
        return iRet;
    }
}
