/*
 * Checks that synchronize reports failure and leaves the license's ID null when the database has
 * no LICENSES table.
 */
package controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;

import model.License;

import org.junit.Test;

public class LicenseControllerTest {

	@Test
	public void synchronizeFailsAndLeavesIDUnsetWithoutLicensesTable() throws Exception {
		// An unnamed in-memory H2 URL opens a fresh private database with no tables.
		try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:", "sa", "")) {
			License license = new License("MIT", "Permissive");
			assertFalse(new LicenseController(conn).synchronize(license));
			assertNull(license.getID());
		}
	}
}
