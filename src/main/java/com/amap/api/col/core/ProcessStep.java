/*
 * Runs a chain of byte transforms: each step applies transform to its data, stores the result in
 * the next step's data and lets that step continue, so calling process on the first step returns
 * the last step's output.
 */
package com.amap.api.col.core;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ProcessStep {
    byte[] data = null;
    /**
     * The next step in the chain, or null at its end.
     */
    ProcessStep next;

    public ProcessStep() {
    }

    public ProcessStep(ProcessStep nextStep) {
        this.next = nextStep;
    }

    public abstract byte[] transform(byte[] input) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    public byte[] process() throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        // The first step reads data as it stands, null unless assigned through the package-visible
        // field; the data of every later step is overwritten here by its predecessor.
        byte[] result = this.transform(this.data);
        if(this.next != null) {
            this.next.data = result;
            // Recursion depth equals the chain length, and any checked exception from a later step
            // propagates out of the first step's call.
            result = this.next.process();
        }

        return result;
    }

    public void setData(byte[] data) {
    }
}
