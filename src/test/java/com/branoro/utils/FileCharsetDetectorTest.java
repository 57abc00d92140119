/*
 * Plain JUnit tests of FileCharsetDetector.guessFileEncoding on files written into a temporary
 * folder: one file of pure ASCII bytes and one of UTF-8 encoded Chinese text.
 */
package com.branoro.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCharsetDetectorTest {
    /**
     * JUnit creates the folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String name, byte[] bytes) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void plainAsciiTextIsReportedAsAscii() throws Exception {
        File file = write("a.txt", "hello, world\n".getBytes(StandardCharsets.US_ASCII));
        assertEquals("ASCII", new FileCharsetDetector().guessFileEncoding(file));
    }

    @Test
    public void chineseTextGivesUtf8AsTheFirstCandidate() throws Exception {
        StringBuilder text = new StringBuilder();
        // The sentence is repeated 40 times to give the detector a long multi-byte sample.
        for (int i = 0; i < 40; i++) {
            text.append("公司通讯录和会议日程，今天下午三点开会。");
        }
        File file = write("zh.txt", text.toString().getBytes(StandardCharsets.UTF_8));
        // The result may be a comma-separated list of candidates, and only the first one is
        // checked.
        assertEquals("UTF-8", new FileCharsetDetector().guessFileEncoding(file).split(",")[0]);
    }
}
