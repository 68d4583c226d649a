/*
 * Holds a fixed table of hex-encoded ciphertexts that SD decrypts by index.
 */
package cbc.ali.util;

public class SC {

    private static final String[] arr = {
	"415E8389B6E57265486B03E9FCCA5D03",
	"158CDC3C1A874FFA65464A04C19A47C5",
    };

    /**
     * An index at or past the table length returns an empty string.
     */
    public static String getEncryptStr(int index) {
        if (index < arr.length) {
            return arr[index];
        } else {
            return "";
        }
    }

}
