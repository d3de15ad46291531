/*
 * Plain data holder for a feedback submission: four string fields with matching getters and
 * setters and no validation. Any field stays null until it is set, and nothing here checks or
 * converts the phone number or the attachment text.
 */
package com.cyratia.dc.bean;

public class HM_Feedback {
	private String attachments;
	private String description;
	private String fbType;
	private String phoneNumber;
	public String getAttachments() {
		return attachments;
	}
	public String getDescription() {
		return description;
	}
	public String getFbType() {
		return fbType;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFbType(String fbType) {
		this.fbType = fbType;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	
}
