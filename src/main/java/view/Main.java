/*
 * Reads the database folder and a flag from the arguments, may empty every table, then reloads the
 * licenses.
 */
package view;

import function.ProjectFunction;

public class Main {

	public static void main(String[] args) {

		String pathfolder = "";
		String removeAllTables = "";

		try {
			pathfolder = args[0];
			removeAllTables = args[1];
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} finally {

			removeAllTables = removeAllTables.toLowerCase().trim();
			// Case and outer spaces are ignored, so " RemoveAllTables=YES" matches.
			if (removeAllTables.equals("removealltables=yes")) {
				ProjectFunction.deleteAllTables(pathfolder);
			}
			ProjectFunction.replaceLicenses(pathfolder);
		}
	}
}
