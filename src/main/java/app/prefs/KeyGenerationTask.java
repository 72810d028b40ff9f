/*
 * Creates a 2048-bit RSA key pair on a background thread and writes it to private.key and
 * public.key in the app's files folder, giving the Fire TV connection its key files.
 */
package app.prefs;

import firetv.RsaKeyPair;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyPairGenerator;

public final class KeyGenerationTask implements Runnable {

    public final DeviceController owner;

    public KeyGenerationTask(DeviceController owner) {
        this.owner = owner;
    }

    public final void run() {
        File appDir = owner.context.getFilesDir();
        File publicKeyFile = new File(appDir, "public.key");
        File privateKeyFile = new File(appDir, "private.key");

        try {
            RsaKeyPair kp = new RsaKeyPair();
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(2048);
            kp.keyPair = keyGen.genKeyPair();

            FileOutputStream strmPrivate = new FileOutputStream(privateKeyFile);
            FileOutputStream strmPublic = new FileOutputStream(publicKeyFile);
            // getEncoded gives PKCS#8 bytes for the private key and X.509 SubjectPublicKeyInfo
            // bytes for the public one; any exception along the way is ignored without being
            // reported.
            strmPrivate.write(kp.keyPair.getPrivate().getEncoded());
            strmPublic.write(kp.keyPair.getPublic().getEncoded());
            strmPrivate.close();
            strmPublic.close();
        } catch (Exception ignored) {
        }
    }
}
