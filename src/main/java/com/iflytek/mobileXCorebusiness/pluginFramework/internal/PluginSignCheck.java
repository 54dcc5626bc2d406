/*
 * Decides whether a plugin archive is signed with the same keys as the running application.
 * checkJarSign takes a zip, apk or jar path, collects the certificates that sign the archive's
 * entries, and turns them into public keys. It also reads the app's own signing certificates from
 * PackageManager and turns those into public keys. The two key sets are compared, and any missing
 * or failed step makes the result false.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

final class PluginSignCheck{
    private static final String TAG = "PluginSignCheck";

    protected static boolean checkJarSign(Context context, String filepath){
    	
    	// Rejects empty paths and paths that do not end in .zip, .apk or .jar before opening
    	// anything.
    	if (TextUtils.isEmpty(filepath) || !isValidSignFile(filepath)) {
    		Logging.i(TAG, "checkJarSign file path is empty");
            return false;
        }
    	
    	// Null when the archive is unreadable, has an unsigned entry, or its entries disagree on
    	// signers.
    	PublicKey keys[]=getJarFilePublicKey(filepath);
    	
    	PublicKey keyInstall[]=getInstalledAppPublicKey(context);
    	
        return comparePublicKeys(keys,keyInstall);
    }
    
    private static boolean isValidSignFile(String filepath){
        return filepath.endsWith(".zip") || filepath.endsWith(".apk") || filepath.endsWith(".jar");
    }
    
    /**
     * Goes through non-directory entries outside META-INF/. The first entry's certificates become
     * the reference, and every later entry must contain each reference certificate, or the method
     * returns null. An archive with no such entries also returns null.
     */
    private static PublicKey[] getJarFilePublicKey(String jarPath){
        // One buffer is reused for every entry; the bytes read into it are discarded.
        final byte[] readBuffer = new byte[8192];
        Certificate[] certs = null;
        try {
            JarFile jarFile = new JarFile(jarPath);
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                final JarEntry je = entries.nextElement();
                if (je.isDirectory())
                    continue;
                // Signature files under META-INF/ carry no certificates of their own, so they are
                // excluded from the check.
                if (je.getName().startsWith("META-INF/"))
                    continue;
                final Certificate[] localCerts = loadCertificates(jarFile, je, readBuffer);
                if (localCerts == null) {
                    Logging.e(TAG, "Package " + jarPath
                            + " has no certificates at entry " + je.getName() + "; ignoring!");
                    jarFile.close();
                    jarFile = null;
                    return null;
                } else {
                    if (certs == null) {
                        certs = localCerts;
                    } 
                    else {
                        // Example: reference {A} passes against an entry signed {A, B}, but
                        // reference {A, B} fails against an entry signed {A}.
                        for (int i=0; i<certs.length; i++) {
                            boolean found = false;
                            for (int j=0; j<localCerts.length; j++) {
                                if (certs[i] != null && certs[i].equals(localCerts[j])) {
                                    found = true;
                                }
                            }
                            if (!found && certs.length > 0 && localCerts.length > 0) {
                                    Logging.e(TAG, "Package " + jarPath
                                            + " has mismatched certificates at entry "+ je.getName() + "; ignoring!");
                                    jarFile.close();
                                    jarFile = null;
                                    return null;
                            }
                         }
                    }
                }
            }
            
            jarFile.close();
            jarFile = null;
            
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
        
        if (certs != null && certs.length != 0) {
        	return getPublicKey(certs);
        }
        else {
        	return null;
        }
    }
    
    private static PublicKey[] getInstalledAppPublicKey(Context context){
        
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        String appName = context.getPackageName();

        // Looks up the running app's own package with signatures; a not-found package, a null
        // versionName or an empty signature list yields null.
        try{
            // Analysis package information database
            pi = pm.getPackageInfo(appName, PackageManager.GET_SIGNATURES);
            
            // Basic verification information, failure is considered to be uninstalled
            if (pi == null || pi.versionName == null|| pi.signatures == null || pi.signatures.length == 0) {
                pi = null;
                return null;
            }
            return getPublicKey(pi);
        }
        catch (final PackageManager.NameNotFoundException e){
            pi = null;
        }
        return null;
    }
    
    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer){
        try {
            // We must read the stream for the JarEntry to retrieve its certificates.
            InputStream is = new BufferedInputStream(jarFile.getInputStream(je));
            // JarEntry.getCertificates only returns a result after the entry's stream has been
            // read to the end, so the data is read fully and discarded.
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                // not using
            }
            is.close();
            return je != null ? je.getCertificates() : null;
        } catch (final IOException e) {
            // I/O and runtime errors are logged and produce null, which the caller treats as an
            // unsigned entry.
            Logging.e(TAG,
                    "Exception reading " + je.getName() + " in " + jarFile.getName(), e);
        } catch (final RuntimeException e) {
            Logging.e(TAG,
                    "Exception reading " + je.getName() + " in " + jarFile.getName(), e);
        }
        return null;
    }
    
    private static PublicKey[] getPublicKey(Certificate[] certs){
    	PublicKey[] publicKeys = new PublicKey[certs.length];
    	for (int i = 0; i < certs.length; i++){
    		publicKeys[i] = certs[i].getPublicKey();
    	}
    	return publicKeys;
    }
    
    private static PublicKey[] getPublicKey(PackageInfo pi){
    	PublicKey[] publicKeys = new PublicKey[pi.signatures.length];
        for (int i = 0; i < pi.signatures.length; i++){
            // Empty signature bytes, and bytes that fail to parse as an X.509 certificate, leave
            // that slot of the array null.
            byte[] rawCert = pi.signatures[i].toByteArray();
            if (rawCert == null || rawCert.length == 0){
            	continue;
            }
            InputStream certStream = new ByteArrayInputStream(rawCert);
            
            try{
                CertificateFactory certFactory = CertificateFactory.getInstance("X." + "509");
                X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);
                publicKeys[i] = x509Cert.getPublicKey();
            }catch (CertificateException e) {
                e.printStackTrace();
            }
        }
        return publicKeys;
    }
    
    private static boolean comparePublicKeys(PublicKey publicKeys[], PublicKey installedPublicKeys[]){
    	
    	if (publicKeys == null){
            return false;
        }
        
        if (installedPublicKeys == null){
            return false;
        }
    	
    	// Keys are compared through their concatenated toString text, so order matters: keys [A,
    	// B] do not match installed keys [B, A].
    	StringBuilder keyBuilder = new StringBuilder();
        for (final PublicKey key : publicKeys){
        	keyBuilder.append(key.toString());
        }
        
        StringBuilder installedKeyBuilder = new StringBuilder();
        for(final PublicKey key : installedPublicKeys){
        	installedKeyBuilder.append(key.toString());
        }
        
        if (keyBuilder.toString().equals(installedKeyBuilder.toString())){
            return true;
        }
        
        return false;
    }
}
