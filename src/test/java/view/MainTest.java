/*
 * Builds an H2 database from schema.sql in a temporary folder, runs Main against that folder and
 * inspects the tables through a separate connection. One test compares the stored license texts
 * with Licenses.json plus the "-" entry, then checks that a second run keeps every ID and adds no
 * rows. The other fills every table, passes RemoveAllTables=YES and checks that the tables were
 * emptied before the licenses were reloaded.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import controller.LicenseController;
import function.ProjectFunction;

import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import model.License;

import org.h2.tools.RunScript;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs view.Main as a user starts it, from target/classes, on a database made from schema.sql.
 */
public class MainTest {

	/**
	 * Each of these gets one default row first, so any table left unemptied shows a nonzero count.
	 */
	private static final String[] OTHERTABLES = { "APPLICATIONDEPENDENCY", "APPLICATIONVERSION",
			"APPLICATION", "SCANRESULT", "LIBRARYVERSION", "LIBRARY", "LIBRARYVENDOR" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Connection createDatabase() throws Exception {
		// The URL comes from the same folder path that is later passed to Main, so these checks
		// read what Main wrote.
		String url = ProjectFunction.getUrlDatabase(folder.getRoot().getPath());
		// With continueOnError false, a failing statement in schema.sql aborts the test instead of
		// leaving a partial schema.
		RunScript.execute(url, "sa", "", "schema.sql", StandardCharsets.UTF_8, false);
		return DriverManager.getConnection(url, "sa", "");
	}

	/** LICENSENAME of every row, mapped to the given column */
	private static Map<String, String> select(Connection conn, String column) throws Exception {
		Map<String, String> rows = new HashMap<>();
		ResultSet rs = conn.createStatement().executeQuery(
				"SELECT LICENSENAME, " + column + " FROM LICENSES");
		while (rs.next()) {
			rows.put(rs.getString(1), rs.getString(2));
		}
		return rows;
	}

	private static int count(Connection conn, String table) throws Exception {
		ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
		rs.next();
		return rs.getInt(1);
	}

	private static String hex(String text) {
		// Expected texts go through this encoding so that they match the string form select
		// returns for the TEXT column.
		return HexFormat.of().formatHex(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void loadsEveryLicenseOnceAndKeepsTheirIDs() throws Exception {
		Connection conn = createDatabase();
		Main.main(new String[] { folder.getRoot().getPath() });

		// The path is relative, so it resolves against the working directory the tests run from.
		JSONObject file = (JSONObject) JSONValue.parse(new FileReader("../../Licenses/Licenses.json"));
		Map<String, String> expected = new HashMap<>();
		expected.put("-", hex("No License is permitted."));
		for (Object name : file.keySet()) {
			expected.put((String) name, hex((String) file.get(name)));
		}
		assertEquals(expected, select(conn, "TEXT"));

		Map<String, String> IDs = select(conn, "ID");
		Main.main(new String[] { folder.getRoot().getPath() });
		assertEquals(IDs, select(conn, "ID"));
		// The map collapses duplicate names, so this row count is what catches a second run that
		// inserted licenses again.
		assertEquals(IDs.size(), count(conn, "LICENSES"));
		conn.close();
	}

	@Test
	public void removeAllTablesEmptiesEveryTableBeforeLoading() throws Exception {
		Connection conn = createDatabase();
		for (String table : OTHERTABLES) {
			conn.createStatement().execute("INSERT INTO " + table + " DEFAULT VALUES");
		}
		// The name is not in Licenses.json, so its absence afterwards shows that LICENSES was
		// emptied, not just updated.
		new LicenseController(conn).insert(new License("Old", "Removed"));

		Main.main(new String[] { folder.getRoot().getPath(), "RemoveAllTables=YES" });

		for (String table : OTHERTABLES) {
			assertEquals(table, 0, count(conn, table));
		}
		Map<String, String> names = select(conn, "ID");
		assertFalse(names.containsKey("Old"));
		assertTrue(names.containsKey("-"));
		conn.close();
	}
}
