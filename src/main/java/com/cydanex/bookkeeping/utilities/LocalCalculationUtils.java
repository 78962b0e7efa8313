/*
 * Saves and loads text files in a "report" folder under the app's private files directory, looked
 * up by file name. writeDataToFile creates the folder if needed and replaces any existing content.
 * readDataFromFile returns the text with its line breaks removed, or an empty string for a missing
 * or empty file.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Scanner;

public class LocalCalculationUtils {
    private final Context context;

    public LocalCalculationUtils(Context context) {
        this.context = context;
    }

    /**
     * Lines are appended without separators, so a file with lines "a" and "b" comes back as "ab".
     * Errors are printed, and whatever was read so far is returned instead of thrown.
     */
    public String readDataFromFile(String fileName) {
        StringBuilder data = new StringBuilder();
        try {
            File myDirectory = new File(context.getFilesDir(), "report");
            File myFile = new File(myDirectory, fileName);
            if (myFile.exists() && myFile.length() > 0) {
                try (FileInputStream fis = new FileInputStream(myFile.getPath());
                     Scanner scanner = new Scanner(fis, "UTF-8")) {
                    while (scanner.hasNextLine()) {
                        data.append(scanner.nextLine());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();  // Return the data as a string
    }

    /**
     * FileWriter without the append flag truncates the file first. Errors are printed and not
     * rethrown, so the caller cannot detect a failed write.
     */
    public void writeDataToFile(String data, String fileName) {
        try {
            File directory = new File(context.getFilesDir(), "report");

            if (!directory.exists()) {
                directory.mkdir();
            }

            File file = new File(directory, fileName);
            Writer fileWriter = new FileWriter(file);
            fileWriter.append(data);
            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
