/*
 * Writes the SHA-256 of the file named by the first argument, as 64 lowercase hex digits, to
 * apk_sha256.txt in that file's directory, removing any earlier copy first. main handles the
 * output file, and getSHA256ByFile memory-maps the input and feeds it to the digest.
 */
package edu.evvonia.getsha;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class GetSHAName {
	public static void main(String args[]) throws IOException {
		String apk_path = args[0];
		GetSHAName getsha = new GetSHAName();
		File apk = new File(apk_path);

		File sha = new File(apk.getAbsoluteFile().getParent() + "/apk_sha256.txt");
		if (sha.exists()) {
			System.out.println("exist, delete");
			sha.delete();
		}
		RandomAccessFile rf = new RandomAccessFile(sha, "rw");
		long fl = rf.length();
		rf.seek(fl);
		// The old file was deleted above, so the length is normally zero and the hash is written
		// once from the start.
		if (fl == 0) {
			rf.writeBytes(getsha.getSHA256ByFile(apk));
		}
		rf.close();
	}

	public String getSHA256ByFile(File file) throws FileNotFoundException {
		MessageDigest messageDigest;
		String value = null;

		FileInputStream in = new FileInputStream(file);
		try {
			messageDigest = MessageDigest.getInstance("SHA-256");
			// One mapping holds at most Integer.MAX_VALUE bytes, so a larger file is mapped in parts
			for (long pos = 0; pos < file.length(); pos += Integer.MAX_VALUE) {
				MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, pos, Math.min(Integer.MAX_VALUE, file.length() - pos));
				messageDigest.update(byteBuffer);
			}
			// Signum 1 reads the digest bytes as non-negative, so no minus sign reaches the hex.
			BigInteger bi = new BigInteger(1, messageDigest.digest());
			// Pad to the full 64 hex digits of a SHA-256 digest
			value = String.format("%064x", bi);
		} catch (Exception e) {
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		// Stays null when getting the digest, mapping or updating throws.
		return value;
	}
}
