package com.zenrazo.adcronylib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdCronyUtil
{
	/**
	 * Spaces become '+', ASCII passes through unchanged (including & and ?), and every other char
	 * is UTF-8 percent-encoded on its own.
	 */
	public static String checkUrlToUTF8(String url) throws UnsupportedEncodingException
	{
		StringBuilder newURLBuilder = new StringBuilder();
		
		char[] urlChar = url.toCharArray();
		for(char c : urlChar)
		{
			if (c == ' ')
			{
				newURLBuilder.append('+');
			}
			else if (c < 128)
			{
				newURLBuilder.append(c);
			}
			else
			{
				newURLBuilder.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
			}
		}

		return newURLBuilder.toString();
	}
}
