package com.zenrazo.adcronylib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdCronyUtil
{
	/**
	 * Spaces become '+', ASCII passes through unchanged (including & and ?), and every other char
	 * (or surrogate pair, taken together) is UTF-8 percent-encoded on its own.
	 */
	public static String checkUrlToUTF8(String url) throws UnsupportedEncodingException
	{
		StringBuilder newURLBuilder = new StringBuilder();
		
		char[] urlChar = url.toCharArray();
		for(int i = 0; i < urlChar.length; i++)
		{
			char c = urlChar[i];
			if (c == ' ')
			{
				newURLBuilder.append('+');
			}
			else if (c < 128)
			{
				newURLBuilder.append(c);
			}
			else if (Character.isHighSurrogate(c) && i + 1 < urlChar.length && Character.isLowSurrogate(urlChar[i + 1]))
			{
				newURLBuilder.append(URLEncoder.encode(new String(urlChar, i, 2), "UTF-8"));
				i++;
			}
			else
			{
				newURLBuilder.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
			}
		}

		return newURLBuilder.toString();
	}
}
