/*
 * Serializable plain record of string fields for one entry: id, name, spec, unit, quote and
 * status, several paired with display text.
 */
package com.torroren.android.main.mvp.ui.holder;

import java.io.Serializable;

public class ShuInfoHolder implements Serializable {
	public String skuid;
	public String skuname;
	public String spec;
	public String unit;
	public String unit_text;
	public String method_text;
	public String quote;
	public String status;
	public String status_text;

}
