package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class AboutUs implements BaseType {
	private String appintro;
	private String apptitle;
	private String email;
	private String letvintro;
	private String letvtitle;
	private String newVersion;
	private String siteUrl;
	private String upgrade;
	private String url;
	private String version;

	public void setAppintro(String appintro) {
		this.appintro = appintro;
	}
	public void setApptitle(String apptitle) {
		this.apptitle = apptitle;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setLetvintro(String letvintro) {
		this.letvintro = letvintro;
	}
	public void setLetvtitle(String letvtitle) {
		this.letvtitle = letvtitle;
	}
	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
	public void setUpgrade(String upgrade) {
		this.upgrade = upgrade;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getAppintro() {
		return appintro;
	}
	public String getApptitle() {
		return apptitle;
	}
	public String getEmail() {
		return email;
	}
	public String getLetvintro() {
		return letvintro;
	}
	public String getLetvtitle() {
		return letvtitle;
	}
	public String getSiteUrl() {
		return siteUrl;
	}
	public String getVersion() {
		return version;
	}
}
