package function;

import controller.LicenseController;

import java.io.BufferedReader;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;

import model.License;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class ProjectFunction {

	/**
	 * Return URL of database
	 * 
	 * @param pathfolder
	 * @return
	 */
	public static String getUrlDatabase(String pathfolder) {
		String urlDatabase = "jdbc:h2:/" + pathfolder + "/database";
		urlDatabase = urlDatabase.replace("//", "/");
		return urlDatabase;
	}

	/**
	 * Return connection
	 * 
	 * @param h2database
	 * @return
	 */
	public static Connection getDatabaseConnection(String h2database) {
		try {
			Class.forName("org.h2.Driver");

			return DriverManager.getConnection(h2database, "sa", "");

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Return JSONObject of file
	 * 
	 * @param pathfile
	 * @return
	 */
	public static JSONObject fileToJSONObject(String pathfile) {
		JSONObject jsonObject = null;
		try {
			BufferedReader br = new BufferedReader(new FileReader(pathfile));
			// Only the first line is parsed, so the JSON object must sit on one line. The result
			// stays null if the read fails or the value is not an object.
			String s = br.readLine();
			// Directly Convert to JSONObject
			Object value = JSONValue.parse(s);
			br.close();

			jsonObject = (JSONObject) value;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Convert text to hexadecimal, two digits for each of its UTF-8 bytes
	 * 
	 * @param asciiValue
	 * @return
	 */
	public static String asciiToHex(String asciiValue) {
		byte[] bytes = asciiValue.getBytes(StandardCharsets.UTF_8);
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			hex.append(String.format("%02x", bytes[i]));
		}
		return hex.toString();
	}

	/**
	 * Replace licenses in LICENSES Table by licenses contained in
	 * Licenses/Licenses.json
	 * 
	 * @param pathfolder
	 */
	public static void replaceLicenses(String pathfolder) {

		Connection conn;
		try {
			conn = getDatabaseConnection(getUrlDatabase(pathfolder));
			LicenseController licenseController = new LicenseController(conn);

			// On cree une licence "aucune licence autorisee" tout le temps
			allowNoLicense(pathfolder);

			// On recupere la description des licence dans le fichier
			// "../../Licenses/Licenses.json"
			JSONObject obj = ProjectFunction
					.fileToJSONObject("../../Licenses/Licenses.json");

			Set<String> licenses = obj.keySet();
			for (String name : licenses) {

				String text = (String) obj.get(name);

				License license = new License(name, text);

				licenseController.synchronize(license);
			}
			conn.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delete all tables in database
	 * 
	 * @param pathfolder
	 */
	public static void deleteAllTables(String pathfolder) {

		Statement stat = null;
		Connection conn = null;

		try {

			conn = getDatabaseConnection(getUrlDatabase(pathfolder));

			stat = conn.createStatement();
			// All deletes run in one execute call, separated by semicolons.
			stat.execute("DELETE FROM APPLICATIONDEPENDENCY;"

			+ "DELETE FROM APPLICATIONVERSION;" + "DELETE FROM APPLICATION;"
					+ "DELETE FROM SCANRESULT;"
					+ "DELETE FROM LIBRARYVERSION;"
					+ "DELETE FROM LIBRARY;"
					+ "DELETE FROM LIBRARYVENDOR;" + "DELETE FROM LICENSES;");

			stat.close();
			conn.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Put a no license to LICENSES table if it don't exists
	 * 
	 * @param pathfolder
	 */
	public static void allowNoLicense(String pathfolder) {

		Connection conn;
		try {
			conn = getDatabaseConnection(getUrlDatabase(pathfolder));
			LicenseController licenseController = new LicenseController(conn);

			// On cree une licence "aucune licence autorisee" si elle n existe
			// pas
			License noLicense = new License("-", "No License is permitted.");

			// The "-" row is inserted only if no row with that name exists, so repeated calls keep
			// one such row.
			String ID = licenseController.selectID(noLicense);
			if (ID.equals("")) {
				licenseController.insert(noLicense);
			}
			conn.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
