/*
 * Bean with one string property, initially "Start value"; setting null is ignored.
 */
package kr.co.pelbetro.common.util;

public class IndexBean {

	private String sample = "Start value";

	public String getSample() {
		return (this.sample);
	}

	public void setSample(String newValue) {
		if (newValue != null) {
			this.sample = newValue;
		}
	}
}
