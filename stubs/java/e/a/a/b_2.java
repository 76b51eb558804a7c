// Stand-in for the data decryptor: no decryption is written and no key is invented (the app's keys are hidden); the sample data is plain JSON, so b() hands the text on unchanged.
package e.a.a;

public class b_2 {
    public static b_2 a(String key, String key2, byte[] iv) {
        return new b_2();
    }

    public String b(String text) {
        return text;
    }
}
