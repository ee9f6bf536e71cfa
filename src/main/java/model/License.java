/*
 * Holds one license: its ID, name, content type, file name and text. The two-argument and
 * one-argument constructors leave the other fields null. LicenseController.insert writes only the
 * name and the text to the database. It fills in the ID through setID once a row is found or
 * created.
 */
package model;

public class License {

	private String ID;
	private String LICENSENAME;
	private String CONTENTTYPE;
	private String FILENAME;
	private String TEXT;

	public License(String ID, String LICENSENAME, String CONTENTTYPE,
			String FILENAME, String TEXT) {
		super();
		this.ID = ID;
		this.LICENSENAME = LICENSENAME;
		this.CONTENTTYPE = CONTENTTYPE;
		this.FILENAME = FILENAME;
		this.TEXT = TEXT;
	}

	public License(String LICENSENAME, String TEXT) {
		super();
		// A null ID marks a license whose database row has not been looked up yet.
		this.ID = null;
		this.LICENSENAME = LICENSENAME;
		this.CONTENTTYPE = null;
		this.FILENAME = null;
		this.TEXT = TEXT;
	}

	public License(String LICENSENAME) {
		super();
		this.ID = null;
		this.LICENSENAME = LICENSENAME;
		this.CONTENTTYPE = null;
		this.FILENAME = null;
		this.TEXT = null;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getLICENSENAME() {
		return LICENSENAME;
	}

	public void setLICENSENAME(String LICENSENAME) {
		this.LICENSENAME = LICENSENAME;
	}

	public String getCONTENTTYPE() {
		return CONTENTTYPE;
	}

	public void setCONTENTTYPE(String CONTENTTYPE) {
		this.CONTENTTYPE = CONTENTTYPE;
	}

	public String getFILENAME() {
		return FILENAME;
	}

	public void setFILENAME(String FILENAME) {
		this.FILENAME = FILENAME;
	}

	public String getTEXT() {
		return TEXT;
	}

	public void setTEXT(String TEXT) {
		this.TEXT = TEXT;
	}

	@Override
	public String toString() {
		// Content type, file name and text are left out of this string.
		return "License [ID=" + ID + ", LICENSENAME=" + LICENSENAME + "]";
	}

}
