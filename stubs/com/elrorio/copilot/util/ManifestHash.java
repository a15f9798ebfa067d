// Stand-in for the SDK's ManifestHash: the manifest format is unknown, so it is read as empty.
package com.elrorio.copilot.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ManifestHash {
    private final List<Element> mElements = new ArrayList<>();

    static class Element {
        String filename;
        int numChunks;
        long filesize;
    }

    static ManifestHash readFromStream(BufferedReader reader) throws IOException {
        return new ManifestHash();
    }

    Iterable<Element> getElements() {
        return mElements;
    }

    boolean contains(Element element) {
        return mElements.contains(element);
    }
}
