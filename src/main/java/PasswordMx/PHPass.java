package PasswordMx;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//check of a portable phpass hash ("$P$" or "$H$"), as WordPress stores the passwords:
//MD5 of the salt and the password, iterated 2^n times, written in phpass's own base-64
public class PHPass {
    private static final String itoa64 = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    //the iteration count is given for new hashes; a check reads it from the stored hash
    public PHPass(int iterationCountLog2) {
    }

    public boolean CheckPassword(String password, String storedHash) {
        String hash = cryptPrivate(password, storedHash);
        return hash != null && hash.equals(storedHash);
    }

    //null for a stored hash that is not a portable one
    private String cryptPrivate(String password, String setting) {
        if (setting.length() != 34 || !(setting.startsWith("$P$") || setting.startsWith("$H$")))
            return null;
        int countLog2 = itoa64.indexOf(setting.charAt(3));
        if (countLog2 < 7 || countLog2 > 30)
            return null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] pass = password.getBytes(StandardCharsets.UTF_8);
            md5.update(setting.substring(4, 12).getBytes(StandardCharsets.UTF_8));
            byte[] hash = md5.digest(pass);
            for (int count = 1 << countLog2; count > 0; count--) {
                md5.update(hash);
                hash = md5.digest(pass);
            }
            return setting.substring(0, 12) + encode64(hash);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String encode64(byte[] input) {
        StringBuilder output = new StringBuilder();
        int i = 0;
        while (i < input.length) {
            int value = input[i++] & 0xff;
            output.append(itoa64.charAt(value & 0x3f));
            if (i < input.length)
                value |= (input[i] & 0xff) << 8;
            output.append(itoa64.charAt((value >> 6) & 0x3f));
            if (i++ >= input.length)
                break;
            if (i < input.length)
                value |= (input[i] & 0xff) << 16;
            output.append(itoa64.charAt((value >> 12) & 0x3f));
            if (i++ >= input.length)
                break;
            output.append(itoa64.charAt((value >> 18) & 0x3f));
        }
        return output.toString();
    }
}
