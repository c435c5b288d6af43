/*
 * Stand-in for the Vivantor file picker's VFileInfo (see VFilePicker).
 */
package com.ahmednts.vivantor.filepicker;

/**
 * Holds a picked file's path and Base64 text.
 */
public class VFileInfo {
    private final String filePath;
    private final String fileBase64String;

    VFileInfo(String filePath, String fileBase64String) {
        this.filePath = filePath;
        this.fileBase64String = fileBase64String;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileBase64String() {
        return fileBase64String;
    }
}
