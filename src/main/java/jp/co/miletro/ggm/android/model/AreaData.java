/*
 * Holds an integer area code and its name; both are set in the constructor and only read
 * afterwards, and toDebugString lists them for logs.
 */
package jp.co.miletro.ggm.android.model;

public class AreaData {
	private int mCode;
	private String mName;
	public AreaData(int code, String name) {
		mCode = code;
		mName = name;
	}

	public int getCode() {return mCode; }
	public String getName() {return mName;}

	public String toDebugString() {
		StringBuilder sb = new StringBuilder();

		sb.append("code=").append(mCode);
		sb.append(", name=").append(mName).append("]");

		return sb.toString();
	}
}
