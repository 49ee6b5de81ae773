/*
 * Holds the pub settings of the config: the activeAdMob, activeAdMobIntertitial and activeSponsor
 * switches, the admob identifier strings and an optional nested Sponsor. Each element is optional,
 * so strings and the sponsor stay null when absent. Setters only assign.
 */
package com.sylatra.model.object;

import org.simpleframework.xml.Element;

public class Pub {

	/**
	 * Int flags default to 0 when the element is missing.
	 */
	@Element(required = false)
	private int activeAdMob;

	public int getActiveAdMob() {
		return activeAdMob;
	}

	public void setActiveAdMob(int activeAdMob) {
		this.activeAdMob = activeAdMob;
	}

	@Element(required = false)
	private int activeAdMobIntertitial;

	public int getActiveAdMobIntertitial() {
		return activeAdMobIntertitial;
	}

	public void setActiveAdMobIntertitial(int activeAdMobIntertitial) {
		this.activeAdMobIntertitial = activeAdMobIntertitial;
	}
	
	@Element(required = false)
	private String admobNative;
	
	public String getAdmobNative() {
		return admobNative;
	}

	public void setAdmobNative(String admobNative) {
		this.admobNative = admobNative;
	}

	@Element(required = false)
	private int activeSponsor;
	
	public int getActiveSponsor() {
		return activeSponsor;
	}

	public void setActiveSponsor(int activeSponsor) {
		this.activeSponsor = activeSponsor;
	}

	/**
	 * Both strings share one optional-element annotation and are read from elements named
	 * admobCarre and admobIntertitial.
	 */
	@Element(required = false)
	private String admobCarre,admobIntertitial;

	public String getAdmobCarre() {
		return admobCarre;
	}

	public void setAdmobCarre(String admobCarre) {
		this.admobCarre = admobCarre;
	}

	public String getAdmobIntertitial() {
		return admobIntertitial;
	}

	public void setAdmobIntertitial(String admobIntertitial) {
		this.admobIntertitial = admobIntertitial;
	}

	/**
	 * Null when the pub element has no sponsor child, so callers must check it before reading its
	 * fields.
	 */
	@Element(required = false)
	private Sponsor sponsor;

	public Sponsor getSponsor() {
		return sponsor;
	}

	public void setSponsor(Sponsor sponsor) {
		this.sponsor = sponsor;
	}
	
}
