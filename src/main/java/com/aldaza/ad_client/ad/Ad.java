/*
 * Holds three public static, non-final app ID strings that any code can read or reassign.
 */
package com.aldaza.ad_client.ad;

public class Ad {
	public static String anzhuoyichu = "YOUR_ANZHUOYICHU_APP_ID";
	public static String daoyoudao = "YOUR_DAOYOUDAO_APP_ID";
	public static String	amad = "YOUR_AMAD_APP_ID";
}
