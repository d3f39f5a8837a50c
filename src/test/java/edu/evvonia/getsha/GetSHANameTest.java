/*
 * Checks GetSHAName with JUnit 4: each test builds its input files in a fresh temporary folder,
 * then compares the digest string that getSHA256ByFile returns, or that main writes to
 * apk_sha256.txt beside the input, with a fixed expected value.
 */
package edu.evvonia.getsha;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetSHANameTest {
	/**
	 * Expected digest for the three-character content written by apk().
	 */
	static final String SHA = "000f21ac06aceb9cdd0575e82d0d85fc39bed0a7a1d71970ba1641666a44f530";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	File apk() throws Exception {
		File apk = dir.newFile("app.apk");
		Files.writeString(apk.toPath(), "886");
		return apk;
	}

	@Test
	public void mainReplacesOldHashFile() throws Exception {
		File apk = apk();
		// A stale file already sits where main writes its output, so the assertion only passes if
		// main overwrites it.
		Files.writeString(dir.newFile("apk_sha256.txt").toPath(), "old");
		GetSHAName.main(new String[] { apk.getPath() });
		assertEquals(SHA, Files.readString(new File(dir.getRoot(), "apk_sha256.txt").toPath()));
	}

	@Test
	public void getSHA256ByFile() throws Exception {
		assertEquals(SHA, new GetSHAName().getSHA256ByFile(apk()));
		File big = dir.newFile("big.apk");
		try (RandomAccessFile rf = new RandomAccessFile(big, "rw")) {
			// Length one past Integer.MAX_VALUE, so the file is longer than any int can count.
			rf.setLength(Integer.MAX_VALUE + 1L);
		}
		assertEquals("a7c744c13cc101ed66c29f672f92455547889cc586ce6d44fe76ae824958ea51", new GetSHAName().getSHA256ByFile(big));
	}

	/**
	 * A missing input must raise FileNotFoundException rather than return a digest.
	 */
	@Test(expected = FileNotFoundException.class)
	public void missingFileThrows() throws Exception {
		new GetSHAName().getSHA256ByFile(new File(dir.getRoot(), "none.apk"));
	}
}
