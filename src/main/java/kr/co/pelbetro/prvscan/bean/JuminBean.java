/*
 * Holds the result of one scan: the first match, every match and their count, which CheckBusN and
 * CheckCNs set together.
 */
package kr.co.pelbetro.prvscan.bean;

public class JuminBean {
    private String jumin = "";
    private String[] newJumin;
    private int count = 0;
    

    public JuminBean() {
    	// Starts with an empty array so getNewJumin returns no null before a setter is called.
    	this.newJumin = new String[0];
    }

	public void setJumin(String jumin) {
		this.jumin = jumin;
	}
	
	public void setNewJumin(String[] newJumin) {
		this.newJumin = newJumin;
	}
	
	
	public void setCount(int count) {
		this.count = count;
	}

	public String getJumin() {
		return this.jumin;
	}
	
	public String[] getNewJumin() {
		return this.newJumin;
	}	
	
	public int getCount() {
		return this.count;
	}

}
