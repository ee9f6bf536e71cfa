/*
 * Checks that fileToJSONObject returns null when the file holds valid JSON whose top-level value
 * is an array rather than an object.
 */
package function;

import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectFunctionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fileToJSONObjectGivesNullForAValueThatIsNotAnObject() throws Exception {
		File file = folder.newFile();
		Files.writeString(file.toPath(), "[\"MIT\"]");
		assertNull(ProjectFunction.fileToJSONObject(file.getPath()));
	}
}
