package com.peldefen.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The hand-kept R is the one compiled: every resource that aapt built must have the id R gives it,
 * or the code finds the wrong resource.
 */
public class RTest {

    @Test
    public void everyBuiltResourceHasTheIdOfTheHandKeptR() throws Exception {
        List<String> symbols = Files.readAllLines(Paths.get("target/aapt-r/R.txt"));
        int checked = 0;
        for (String line : symbols) {
            String[] parts = line.split(" ");
            if (!parts[0].equals("int") || parts[1].equals("styleable")) {
                continue;
            }
            Class<?> type;
            try {
                type = Class.forName("com.peldefen.app.R$" + parts[1]);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                assertEquals(parts[1] + "/" + parts[2], (int) Long.decode(parts[3]).longValue(), type.getField(parts[2]).getInt(null));
                checked++;
            } catch (NoSuchFieldException notInR) {
                // a library's own resource that the app never names
            }
        }
        assertEquals(true, checked > 100);
    }
}
