package app.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.crypto.ByteEncoder;
import app.crypto.Encryptor;

/**
 * FileCache - Disk-based cache storage with encryption
 */
public class FileCache {
    
    /**
     * Empty byte array constant used as fallback for encoding
     */
    public static final byte[] EMPTY_BYTES = {};

    public FileCache() {}

    /**
     * Encodes byte array to a string
     * @param data Data to encode
     * @return encoded string
     */
    public String encode(byte[] data) {
        return ByteEncoder.encode(data);
    }

    // ==================== FORMAT CONSTANTS ====================
    
    /** Magic number for file format validation */
    private static final int MAGIC = 305419896;
    
    /** Expected version number for file format */
    private static final int FORMAT_VERSION = 1;
    
    /** Header size in bytes: 4 (magic) + 4 (max length) + 4 (version) = 12 */
    private static final int HEADER_SIZE = 12;

    // ==================== WRITE OPERATION ====================

    /**
     * Writes data to file with encryption
     * @param filePath Path to write file
     * @param data Data to write
     * @param secret Secret key for encryption (if null, uses default)
     * @param maxLength Value stored in the header, validated on read
     * @return true if write successful, false otherwise
     */
    public boolean writeEncrypted(String filePath, byte[] data, String secret, int maxLength) {
        DataOutputStream dataStream = null;
        try {
            // Use default secret if none provided
            String encryptKey = secret != null ? secret : encode(EMPTY_BYTES);

            // Encrypt data
            Encryptor encryptor = new Encryptor();
            byte[] encryptedData = encryptor.cipher.encrypt(data, encryptKey.getBytes());
            if (encryptedData == null) {
                return false;
            }

            // Create output stream
            dataStream = new DataOutputStream(new FileOutputStream(filePath));

            // Write header: magic number
            dataStream.writeInt(MAGIC);
            
            // Write header: max length for validation
            dataStream.writeInt(maxLength);
            
            // Write header: version number
            dataStream.writeInt(FORMAT_VERSION);
            
            // Write encrypted data
            dataStream.write(encryptedData);
            
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Close stream
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    // ==================== READ OPERATION ====================

    /**
     * Reads and decrypts data from file
     * @param filePath Path to read file from
     * @param secret Secret key for decryption (if null, uses default)
     * @param maxLength Upper limit for the max length value stored in the header
     * @return Decrypted data byte array, or null if read fails or decryption fails
     */
    public byte[] readEncrypted(String filePath, String secret, int maxLength) {
        // Open file
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        DataInputStream dataStream = null;
        try {
            // Create input stream
            dataStream = new DataInputStream(new FileInputStream(file));

            // Check file size (min: header size, max: 102400 bytes = 100KB)
            int fileSize = dataStream.available();
            if (fileSize <= HEADER_SIZE || fileSize > 102400) {
                return null;
            }
            
            // Read and validate magic number
            if (dataStream.readInt() != MAGIC) {
                return null;
            }
            
            // Read and validate max length
            int expectedLength = dataStream.readInt();
            if (expectedLength <= 0 || expectedLength > maxLength) {
                return null;
            }

            // Read and validate version number
            if (dataStream.readInt() != FORMAT_VERSION) {
                return null;
            }
            
            // Read encrypted data
            byte[] encryptedData = new byte[fileSize - HEADER_SIZE];
            if (encryptedData.length != dataStream.read(encryptedData)) {
                return null;
            }

            // Use default secret if none provided
            String decryptKey = secret != null ? secret : encode(EMPTY_BYTES);

            // Decrypt and return data
            Encryptor encryptor = new Encryptor();
            byte[] decryptedData = encryptor.cipher.decrypt(encryptedData, 0, encryptedData.length, decryptKey.getBytes());
            if (decryptedData == null) {
                return null;
            }
            return decryptedData;
            
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Close stream
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public FileCache(int i) {}
}
