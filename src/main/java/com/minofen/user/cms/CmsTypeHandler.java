package com.minofen.user.cms;

/**
 * Only the conversion step is overridden. Every type except 34 keeps the CmsRequest behaviour.
 */
public class CmsTypeHandler extends CmsRequest
{
	@Override
	protected Object convertData(int type, Object  data)
	{
		// type 34 is passed through without conversion
		if(type == 34)
		{
			return data;
		}

		return super.convertData(type, data);
	}
}
