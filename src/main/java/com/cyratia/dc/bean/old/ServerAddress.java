/*
 * Holds one string, serveraddress, exposed as getServerAddress and setServerAddress; the empty
 * constructor leaves it null.
 */
package com.cyratia.dc.bean.old;

public class ServerAddress {
	
	
	private String serveraddress;

	public ServerAddress(){};


	public String getServerAddress() {
		return serveraddress;
	}


	public void setServerAddress(String serve) {
		this.serveraddress = serve;
	}


	public ServerAddress(String serve) {
		super();
		this.serveraddress = serve;
	}


}
