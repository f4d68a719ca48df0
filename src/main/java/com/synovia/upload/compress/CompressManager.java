package com.synovia.upload.compress;

/**
 * MediaCompressor under the name the publish queue uses.
 */
public final class CompressManager {

    private CompressManager() {
    }

    public static MediaCompressor getInstance() {
        return MediaCompressor.getInstance();
    }
}
