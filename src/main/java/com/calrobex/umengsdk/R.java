package com.calrobex.umengsdk;

public final class R
{
	private R()
	{}

	public static final class string
	{
		public static final int app_name = 2131099648;

		private string()
		{}
	}
}
