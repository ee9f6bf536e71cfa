/*
 * Finds or creates the LICENSES row for a License and records its ID on that object. synchronize
 * first looks the license up by name with selectID; when that gives the empty string it calls
 * insert, which writes the row and then looks the name up again. The empty string stands for both
 * "no row" and "query failed". Each method uses the connection given to the constructor, which the
 * caller closes.
 */
package controller;

import function.ProjectFunction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import model.License;

public class LicenseController {

	private Connection conn;

	public LicenseController(Connection conn) {
		super();
		this.conn = conn;
	}

	public boolean synchronize(License license) {

		String ID = selectID(license);
		// An empty result may mean no row matched or a SQLException was printed, so an insert is
		// tried in either case.
		if (ID.equals("")) {
			ID = insert(license);
		}

		if (!ID.equals("")) {
			license.setID(ID);
			return true;
		}

		return false;
	}

	public String selectID(License license) {

		PreparedStatement stat = null;
		String ID = "";
		try {
			stat = conn.prepareStatement("SELECT ID FROM LICENSES"
					+ " WHERE LICENSENAME=?");
			stat.setString(1, license.getLICENSENAME());
			ResultSet rs = stat.executeQuery();
			if (rs.next()) {
				ID = rs.getString("ID");
			}

			stat.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return ID;
	}

	public String insert(License license) {

		PreparedStatement stat = null;

		// TEXT must not be null here, and it is stored as hex of its UTF-8 bytes, e.g. "A" becomes
		// "41".
		String TEXThexa = ProjectFunction.asciiToHex(license.getTEXT());

		try {
			stat = conn.prepareStatement("INSERT INTO LICENSES (LICENSENAME, TEXT)"
					+ " VALUES (?, ?)");
			stat.setString(1, license.getLICENSENAME());
			stat.setString(2, TEXThexa);
			stat.execute();
			stat.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The new ID is found again by name, so with duplicate names the first row the query
		// returns wins.
		return selectID(license);
	}
}
